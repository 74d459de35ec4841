/*
 * Click handler for the picker's back-to-current-month button: it confirms the current year and
 * month through the picker's static confirmSelection.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Objects;

public final class TodayClickListener implements View.OnClickListener {

    public final MaterialDialog dialog;
    public final YearMonthPickerDialog picker;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(this.picker);
        RecordYearConfig current = CalendarUtils.getCurrentYearMonth();
        // If the current year and month are already the selection, no listener is called and the
        // dialog just closes.
        YearMonthPickerDialog.confirmSelection(this.picker, this.dialog, current.year, current.month);
    }

    public TodayClickListener(MaterialDialog dialog, YearMonthPickerDialog picker) {
        this.dialog = dialog;
        this.picker = picker;
    }
}
