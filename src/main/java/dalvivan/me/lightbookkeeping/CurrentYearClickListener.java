/*
 * Handles a tap on the year picker's back-to-current-year view. It works out a year and passes it
 * to the picker's onYearSelected only when it differs from selectedYear, then dismisses the
 * dialog.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CurrentYearClickListener implements View.OnClickListener {

    public final MaterialDialog dialog;
    public final YearPickerDialog picker;

    @Override
    public final void onClick(View it) {
        // With useCurrentYear false, the year comes from the current year-month value instead of
        // CalendarUtils.year().
        int year = (picker.useCurrentYear) ? CalendarUtils.year() :
                                             CalendarUtils.getCurrentYearMonth().year;
        YearPickerDialog yd = picker;
        MaterialDialog d = dialog;

        // An unchanged year fires no callback, but the dialog is still dismissed.
        if (year != yd.selectedYear) {
            Function1<? super Integer, Unit> callback = yd.onYearSelected;
            callback.invoke(Integer.valueOf(year));
        }

        d.dismiss();
    }

    public CurrentYearClickListener(MaterialDialog dialog, YearPickerDialog picker) {
        this.dialog = dialog;
        this.picker = picker;
    }

}
