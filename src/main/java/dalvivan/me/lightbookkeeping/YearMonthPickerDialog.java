/*
 * Builds and shows a modal year/month picker in a custom dialog view. show fills a three-column
 * year grid and a three-column month grid, selects the stored year and month, and wires the click
 * handlers; month clicks and the back-to-current-month button both end in confirmSelection. That
 * method calls onSelected only when the chosen pair differs from the stored selection, then
 * dismisses the dialog. setOnSelected should be called before show so the handlers see the
 * listener.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;

import dalvivan.me.base.view.lm.WrapContentGridLayoutManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class YearMonthPickerDialog {

    public final Context windowContext;
    /**
     * Starts at the current year; -1 here makes show do nothing.
     */
    public int selectedYear;
    public int selectedMonth;
    /**
     * Defaults to the shared no-op listener, so confirmSelection can always invoke it.
     */
    public Function2<? super Integer, ? super Integer, Unit> onSelected;


    public YearMonthPickerDialog(Context windows) {
        NullChecks.checkNotNullParameter(windows, "windowContext");
        this.windowContext = windows;
        this.selectedYear = CalendarUtils.year();
        this.selectedMonth = CalendarUtils.month();
        this.onSelected = NoOpSelectionListener.INSTANCE;
    }

    public final void setOnSelected(Function2<? super Integer, ? super Integer, Unit> function) {
        NullChecks.checkNotNullParameter(function, "onSelected");
        onSelected = function;
    }

    public final void show() {
        // Either field at -1 blocks the whole dialog; nothing is built or shown.
        if (this.selectedYear != -1 && this.selectedMonth != -1) {
            MaterialDialog dialog = new MaterialDialog(this.windowContext, ModalDialog.INSTANCE);
            Context dialogContext = dialog.getWindowContext();
            // The dialog is tied to its context's lifecycle only when that context is a
            // LifecycleOwner.
            if (dialogContext instanceof LifecycleOwner) {
                LifecycleOwner owner = (LifecycleOwner) dialogContext;
                if (owner != null) {
                    LifecycleExtKt.lifecycleOwner(dialog, owner);
                }
            }

            DialogCustomViewExtKt.customView(dialog, LayoutIds2.dialog_material_date_picker, null, false, false, false, false);
            // The custom view is set before show and looked up after it, so the list views exist
            // when findViewById runs.
            dialog.show();
            View customView = DialogCustomViewExtKt.getCustomView(dialog);
            View yearView = customView.findViewById(ViewIds.recyclerViewYear);
            NullChecks.checkNotNullExpressionValue(yearView, "findViewById(id)");
            RecyclerView yearList = (RecyclerView) yearView;
            yearList.setLayoutManager(new WrapContentGridLayoutManager(dialog.getWindowContext(), 3));

            // Years run from next year back to 2010
            int yearNumber = CalendarUtils.year() + 1;
            ArrayList<String> yearNumbers = new ArrayList<>();
            // For example, if the current year is 2025, the list is 2026 down to 2010, 17 entries;
            // if next year is before 2010, the list stays empty.
            if (yearNumber >= 2010) {
                while (true) {
                    yearNumbers.add(String.valueOf(yearNumber));
                    if (yearNumber == 2010) {
                        break;
                    }

                    --yearNumber;
                }
            }

            StringListAdapter yearAdapter = new StringListAdapter(yearNumbers, false);
            yearAdapter.setTextSize(12.0F);
            yearAdapter.setTextColorAttr(AttrRes2.colorTextSubDisplay1);
            yearAdapter.setOnItemClickListener(new YearClickListener(yearAdapter));
            yearList.setAdapter(yearAdapter);

            View monthView = customView.findViewById(ViewIds.recyclerViewMonth);
            NullChecks.checkNotNullExpressionValue(monthView, "findViewById(id)");
            RecyclerView monthList = (RecyclerView) monthView;
            monthList.setLayoutManager(new WrapContentGridLayoutManager(dialog.getWindowContext(), 3));

            ArrayList<String> monthNumbers = new ArrayList<>();
            int monthNumber = 0;
            // The counter is raised before each add, so the labels are 1 to 12, not 0 to 11.
            while (monthNumber < 12) {
                ++monthNumber;
                monthNumbers.add(String.valueOf(monthNumber));
            }

            StringListAdapter monthAdapter = new StringListAdapter(monthNumbers, false);
            monthAdapter.setTextSize(12.0F);
            // The month handler is given the dialog, both adapters and this picker, so it can read
            // the chosen year when a month is tapped.
            monthAdapter.setOnItemClickListener(new MonthClickListener(dialog, yearAdapter, monthAdapter, this));
            monthList.setAdapter(monthAdapter);
            // Selection is matched by string label after both adapters are attached.
            yearAdapter.selectItem(String.valueOf(this.selectedYear));
            monthAdapter.selectItem(String.valueOf(this.selectedMonth));

            View backView = customView.findViewById(ViewIds.tvBackCurrentMonth);
            NullChecks.checkNotNullExpressionValue(backView, "findViewById(id)");
            ((TextView) backView).setOnClickListener(new TodayClickListener(dialog, this));
        }

    }

    // Notifies the listener only when the selection changed, then closes the dialog
    public static final void confirmSelection(YearMonthPickerDialog picker, MaterialDialog dialog, int year, int month) {
        // For example, with 2024 and 3 stored, confirming 2024 and 3 skips the listener; 2024 and
        // 4 calls it with those values.
        if (month != picker.selectedMonth || year != picker.selectedYear) {
            // The picker's stored year and month are not updated here.
            picker.onSelected.invoke(year, month);
        }

        dialog.dismiss();
    }
}
