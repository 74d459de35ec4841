/*
 * Shows a CalendarFragment created with false inside the base container activity; Back first
 * returns the fragment from its year view to the current month, and the screen closes only when
 * the year view is hidden.
 */
package dalvivan.me.home.ui.calendar;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dalvivan.me.lightbookkeeping.BaseContainerActivity;
import dalvivan.me.lightbookkeeping.CalendarFragment;

public final class CalendarActivity extends BaseContainerActivity {
    public final CalendarFragment calendarFragment = CalendarFragment.newInstance(false);

    @Override
    public Fragment createFragment() {
        return calendarFragment;
    }

    @Override
    public void onBackPressed() {
        if (calendarFragment.isYearViewVisible()) {
            calendarFragment.backToCurrentMonth();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        initTitleView();
    }
}
