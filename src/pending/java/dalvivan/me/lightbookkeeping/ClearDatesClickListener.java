/*
 * Click handler that asks for confirmation before clearing the calendar's marked dates. The click
 * builds a second dialog on the outer dialog's context, with a title, a message and a cancel
 * button, and attaches ClearConfirmAction as the confirm action. That action clears
 * calendarView.oODD.schemeCache, resets and redraws every child of the two pagers, then disables
 * the outer dialog's buttons.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.ViewGroup;

import com.haibin.calendarview.BaseMonthView;
import com.haibin.calendarview.BaseWeekView;
import com.haibin.calendarview.CalendarView;

public final class ClearDatesClickListener implements View.OnClickListener {
    public final MaterialDialog dialog;
    public final CalendarView calendarView;

    public ClearDatesClickListener(MaterialDialog materialDialog, CalendarView calendarView) {
        this.dialog = materialDialog;
        this.calendarView = calendarView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MaterialDialog materialDialog = new MaterialDialog(this.dialog.context, null, 2);
        MaterialDialog.title$default(materialDialog, StringRes.tip, null, 2);
        MaterialDialog.message$default(materialDialog, StringRes.period_record_cycle_year_date_clear_confirm, null, null, 6);
        // The cancel button has no callback, so cancelling leaves the calendar unchanged.
        MaterialDialog.negativeButton$default(materialDialog, StringRes.cancel, null, null, 6);
        // Confirming clears the selected dates and disables both buttons of the outer dialog
        final class ClearConfirmAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // Generic Function1 entry point: casts the argument and returns Unit after the
                // typed overload runs.
                invoke((MaterialDialog) o);
                return Unit.INSTANCE;
            }

            public final void invoke(MaterialDialog it) {
                Intrinsics.checkNotNullParameter(it, "it");
                CalendarView calendarView = ClearDatesClickListener.this.calendarView;
                calendarView.oODD.schemeCache.clear();
                ViewGroup monthPager = calendarView.OD;
                // Only the child views present when confirm is pressed get D00 set to -1 and are
                // invalidated.
                for (int i = 0; i < monthPager.getChildCount(); i++) {
                    BaseMonthView monthView = (BaseMonthView) monthPager.getChildAt(i);
                    monthView.D00 = -1;
                    monthView.invalidate();
                }
                ViewGroup weekPager = calendarView.D00O0Oo;
                for (int i = 0; i < weekPager.getChildCount(); i++) {
                    BaseWeekView weekView = (BaseWeekView) weekPager.getChildAt(i);
                    weekView.D00 = -1;
                    weekView.invalidate();
                }
                // These calls act on the dialog passed to the constructor, not on the confirmation
                // dialog it.
                DialogActions.setActionButtonEnabled(ClearDatesClickListener.this.dialog, DialogButton.NEGATIVE, false);
                DialogActions.setActionButtonEnabled(ClearDatesClickListener.this.dialog, DialogButton.POSITIVE, false);
            }

            public ClearConfirmAction() {
                // Arity 1 matches the single MaterialDialog argument.
                super(1);
            }
        }
        MaterialDialog.positiveButton$default(materialDialog, StringRes.confirm, null, new ClearConfirmAction(), 2);
        materialDialog.show();
    }
}
