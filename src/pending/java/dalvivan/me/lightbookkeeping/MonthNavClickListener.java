/*
 * On click, calls HomeFragment.loadMonth in LOAD_LAST_MONTH mode on the fragment held by the given
 * NavHandler.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

/**
 * Loads the previous month when clicked.
 */
public final class MonthNavClickListener implements View.OnClickListener {

    public final HomeFragment.NavHandler navHandler;

    public MonthNavClickListener(HomeFragment.NavHandler navHandler) {
        this.navHandler = navHandler;
    }

    @Override
    public final void onClick(View v) {
        HomeFragment.loadMonth(this.navHandler.host, CalendarLoadMode.LOAD_LAST_MONTH);
    }
}
