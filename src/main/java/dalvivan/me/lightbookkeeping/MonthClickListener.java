/*
 * Handles a tap on a month cell of a year/month picker. It reads the selected year from the year
 * list and the tapped month text from the month list. Both are parsed as integers and passed, with
 * the dialog, to the picker's confirm step.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MonthClickListener implements NestRecyclerViewListener {

    public final MaterialDialog dialog;
    public final StringListAdapter yearAdapter;
    public final StringListAdapter monthAdapter;
    public final YearMonthPickerDialog picker;

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        NullChecks.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        NullChecks.checkNotNullParameter(view, "<anonymous parameter 1>");
        // With no selected year the tap does nothing, so a month can be confirmed only after a
        // year is chosen.
        String yearText = this.yearAdapter.getSelectedItem();
        if (yearText != null) {
            // The position indexes the month list's items directly.
            String selectedMonth = this.monthAdapter.items.get(position);
            // Integer.parseInt throws NumberFormatException if either text is not a decimal
            // integer.
            YearMonthPickerDialog.confirmSelection(this.picker, this.dialog, Integer.parseInt(yearText), Integer.parseInt(selectedMonth));
        }

    }

    public MonthClickListener(MaterialDialog dialog, StringListAdapter yearAdapter, StringListAdapter monthAdapter, YearMonthPickerDialog picker) {
        this.dialog = dialog;
        this.yearAdapter = yearAdapter;
        this.monthAdapter = monthAdapter;
        this.picker = picker;
    }
}
