package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

public final class DayOfMonthPicker {

    public static final DayOfMonthPicker INSTANCE = new DayOfMonthPicker();

    /**
     * Shows a grid of days 1 to 28, plus an end-of-month entry when lastDay is non-null. The
     * choice goes to onSelected and then the dialog closes.
     */
    public final void show(Context context, int title, Integer lastDay,
                           oOooo0oD<? super Integer, O00DO0oOO> onSelected) {
        oDO0ODDD.D00O0Oo(context, "context");
        oDO0ODDD.D00O0Oo(onSelected, "onSelected");
        OD dialogBehavior = OD.OOO;
        DDD0 dialog = new DDD0(context, dialogBehavior);
        DDD0.OODOoO(dialog, title, null, 2);
        DDD0.O00D(dialog, StringRes2.cancel,
                null, null, 6);
        ArrayList<String> data = new ArrayList<>();
        // only days present in every month are offered
        int day = 0;
        while (day < 28) {
            day++;
            data.add(String.valueOf(day));
        }
        if (lastDay != null) {
            lastDay.intValue();
            data.add(AppUtils.getStringById(StringRes2.date_end_of_month));
        }

        StringListAdapter adapter = new StringListAdapter(data, false);
        adapter.setOnItemClickListener(new ooO0OD0DOD() {
            @Override
            public final void OOO(oD00OoDOOO<?, ?> clickedAdapter, View view, int pos) {
                oDO0ODDD.D00O0Oo(clickedAdapter, "<anonymous parameter 0>");
                oDO0ODDD.D00O0Oo(view, "<anonymous parameter 1>");
                String selectedDay = adapter.oOoO0o.get(pos);
                // The extra entry is always last, so its position returns lastDay itself instead
                // of parsing the label. With lastDay 31, position 28 yields 31.
                if (pos == adapter.oOoO0o.size() - 1 && lastDay != null) {
                    onSelected.invoke(lastDay);
                } else {
                    onSelected.invoke(Integer.parseInt(selectedDay));
                }

                dialog.dismiss();
            }
        });
        // Five columns: 28 days fill six rows, the last holding three, and the end-of-month entry
        // makes it four.
        OOoDoDO.ooOoDDD0D0(dialog, adapter,
                new GridLayoutManager(context, 5));
        dialog.show();
    }
}
