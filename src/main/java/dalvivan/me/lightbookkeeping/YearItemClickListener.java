/*
 * Handles a tap on a year cell in the picker grid. It marks that cell selected, parses its text as
 * the year, passes the year to the picker's onYearSelected only when it differs from selectedYear,
 * and then dismisses the dialog.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

public final class YearItemClickListener implements OnItemClickListener {
    public final MaterialDialog dialog;
    public final StringListAdapter adapter;
    public final YearPickerDialog picker;

    @Override
    public final void onItemClick(
            BaseQuickAdapter<?, ?> ad, View view, int position
    ) {
        // Indexes the adapter's own items list; the ad parameter is not used.
        String yearValue = adapter.items.get(position);
        // The selection moves even when the year is unchanged and no callback follows.
        adapter.setSelectedItem(yearValue);

        YearPickerDialog dia = picker;
        MaterialDialog d = dialog;

        // Cells hold decimal year strings built by YearPickerDialog.show; any other text would
        // throw NumberFormatException.
        int year = Integer.parseInt(yearValue);

        if (year != dia.selectedYear) {
            Function1<? super Integer, Unit> callback = dia.onYearSelected;
            callback.invoke(year);
        }

        d.dismiss();
    }

    public YearItemClickListener(MaterialDialog dialog, StringListAdapter adapter, YearPickerDialog picker) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.picker = picker;
    }

}
