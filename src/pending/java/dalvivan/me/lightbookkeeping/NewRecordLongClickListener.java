/*
 * On long click, routes to the new-record screen for the CalendarHost's selected date, with
 * direct-to-new-record off, asset -1 and a slide-from-bottom transition.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class NewRecordLongClickListener implements View.OnLongClickListener {

    public final CalendarHost dateProvider;

    public NewRecordLongClickListener(CalendarHost dateProvider) {
        this.dateProvider = dateProvider;
    }

    // Opens the new-record screen for the selected date in continuous-entry mode
    @Override
    public final boolean onLongClick(View v) {
        long selected = dateProvider.getSelectedDateMillis();
        boolean re = true;
        long date = selected;
        int asset = -1;
        ArouterHelper.getRouter()
                .build("/bkp/NRAct")
                .withBoolean("KEY_PARA_DIRECT_TO_NEW_RECORD", false)
                .withBoolean("KEY_PARA_RECORD_CONTINUES", re)
                .withLong("KEY_PARA_DATE_TO_NEW_RECORD", date)
                .withInt("KEY_ASSET", asset)
                .withTransition(AnimRes.slide_in_bottom, AnimRes.slide_out_bottom)
                .navigation();
        // Returning true consumes the long click, so no ordinary click follows it.
        return true;
    }

}
