/*
 * Shows a modal list dialog for choosing a day of the month, laid out as a five-column grid. Days
 * 1 to 28 are always listed, and a non-null lastDay adds an end-of-month entry that reports
 * lastDay itself. A tap passes the day to onSelected and then dismisses the dialog. Cancelling
 * never calls onSelected.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.afollestad.materialdialogs.DialogBehavior;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DayOfMonthPicker {

    public static final DayOfMonthPicker INSTANCE = new DayOfMonthPicker();

    /**
     * title is a string resource id passed to the dialog. lastDay is not range-checked and is
     * handed back unchanged.
     */
    public final void show(Context context, int title, Integer lastDay,
                           Function1<? super Integer, Unit> onSelected) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSelected, "onSelected");
        MaterialDialog dialog = new MaterialDialog(context, ModalDialog.INSTANCE);
        dialog.title(title, null);
        dialog.negativeButton(StringRes2.cancel,
                null, null);
        ArrayList<String> data = new ArrayList<>();
        // only days present in every month are offered
        int day = 0;
        // day is raised before it is added, so the list holds "1" to "28", which is 28 entries.
        while (day < 28) {
            day++;
            data.add(String.valueOf(day));
        }
        if (lastDay != null) {
            lastDay.intValue();
            data.add(AppUtils.getStringById(StringRes2.date_end_of_month));
        }

        StringListAdapter adapter = new StringListAdapter(data, false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> clickedAdapter, View view, int pos) {
                Intrinsics.checkNotNullParameter(clickedAdapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                String selectedDay = adapter.items.get(pos);
                // The end-of-month entry is recognised by its position. With lastDay 31 the list
                // has 29 entries and pos 28 reports 31. Otherwise the label is parsed, so pos 27
                // reports 28.
                if (pos == adapter.items.size() - 1 && lastDay != null) {
                    onSelected.invoke(lastDay);
                } else {
                    onSelected.invoke(Integer.parseInt(selectedDay));
                }

                dialog.dismiss();
            }
        });
        DialogListExtKt.customListAdapter(dialog, adapter,
                new GridLayoutManager(context, 5));
        dialog.show();
    }
}
