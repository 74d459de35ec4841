/*
 * Serves several CalendarFragment views with one listener class, choosing the action by the kind
 * fixed at construction. Every branch casts target to CalendarFragment, so a target of another
 * type throws ClassCastException.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // 0: go back, 1: open a new record for the selected date, 2: move the calendar to the selected year
    @Override
    public final void onClick(View view) {
        // Any kind other than 0, 1 or 2 reaches throw null, which raises a NullPointerException,
        // so callers must pass only those three values.
        switch (this.kind) {
            case 0:
                ((CalendarFragment)this.target).getHostActivity().onBackPressed();
                return;
            case 1:
                long date = ((CalendarFragment)this.target).getSelectedDate();
                // The selected date is sent as the date for the new record, with both boolean
                // flags false, KEY_ASSET set to -1, and a slide animation for entering and
                // leaving.
                PageRouter.getInstance().build("/bkp/NRAct").withBoolean("KEY_PARA_DIRECT_TO_NEW_RECORD", false)
                        .withBoolean("KEY_PARA_RECORD_CONTINUES", false).withLong("KEY_PARA_DATE_TO_NEW_RECORD", date)
                        .withInt("KEY_ASSET", -1).withTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .navigation();
                return;
            case 2:
                CalendarFragment.getBinding(((CalendarFragment)this.target)).calendarView.O00D(CalendarFragment.getBinding(((CalendarFragment)this.target)).calendarView.getSelectedCalendar().getYear());
                return;
            default:
                throw null;
        }
    }
}
