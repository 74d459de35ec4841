/*
 * Builds and shows a MaterialDialog with a four-column grid of years, newest first, that runs down
 * to 2010. The grid's StringListAdapter holds the years as strings. Taps on a cell go to
 * YearItemClickListener, and taps on the back-to-current-year view go to CurrentYearClickListener.
 * Both listeners compare the chosen year with selectedYear, call onYearSelected only on a change,
 * and dismiss the dialog. includeNextYear and selectedYear are read when show builds the list;
 * useCurrentYear and the callback are read at tap time.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dalvivan.me.base.view.lm.WrapContentGridLayoutManager;

public final class YearPickerDialog {
    public final Context windowContext;

    /**
     * The year highlighted on open; a pick equal to it fires no callback. Starts as the current
     * year.
     */
    public int selectedYear;

    /**
     * Defaults to true, so the list starts one year ahead.
     */
    public boolean includeNextYear;
    /**
     * Read only by CurrentYearClickListener, which uses it to choose between CalendarUtils.year()
     * and the current year-month's year.
     */
    public boolean useCurrentYear;

    public Function1<? super Integer, Unit> onYearSelected;

    public YearPickerDialog(Context context) {
        super();
        windowContext = context;

        selectedYear = CalendarUtils.year();
        includeNextYear = true;

        // A no-op default lets the listeners invoke the callback without a null check.
        onYearSelected = (Function1<Object, Unit>) DefaultYearSelectedCallback.INSTANCE;
    }

    public final void setOnYearSelected(Function1<? super Integer, Unit> onSelected) {
        // Null is rejected, which keeps onYearSelected non-null for the listeners.
        Intrinsics.checkNotNullParameter(onSelected, "onSelected");
        onYearSelected = onSelected;
    }

    public final void show() {
        Object dialog = new MaterialDialog(windowContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        Context dialogContext = ((MaterialDialog) dialog).getWindowContext();
        // Ties the dialog to a lifecycle only when its window context is a LifecycleOwner.
        if (dialogContext instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) dialogContext;
            if (owner != null) {
                LifecycleExtKt.lifecycleOwner((MaterialDialog) dialog, owner);
            }
        }
        DialogCustomViewExtKt.customView(
                (MaterialDialog) dialog, LayoutIds.dialog_material_year_picker, null, false, true, false, false
        );
        ((MaterialDialog) dialog).show();

        View customView = DialogCustomViewExtKt.getCustomView((MaterialDialog) dialog);

        View view = customView.findViewById(ViewIds.recyclerViewYear);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(id)");

        RecyclerView recyclerViewYear = (RecyclerView) view;
        recyclerViewYear.setLayoutManager((RecyclerView.LayoutManager)
                                          new WrapContentGridLayoutManager(((MaterialDialog) dialog).getWindowContext(), 4));

        Collection<Integer> items = new ArrayList<>();
        // Example: for current year Y with includeNextYear set, yearMax is Y+1 and the loop adds
        // Y+1, Y, and so on down to 2010.
        int yearMax = (includeNextYear) ? (CalendarUtils.year() + 1) : CalendarUtils.year();
        int yearMin = 2010;

        // A top year below 2010 leaves the list empty; otherwise the loop counts down and stops
        // after adding 2010.
        if (yearMax >= yearMin) {
            while (true) {
                items.add(yearMax);
                if (yearMax == yearMin) { break; }
                --yearMax;
            }
        }

        Iterable<Integer> source = items;
        Collection<String> destination = new ArrayList(CoroutineUtils.collectionSizeOrDefault(items, 10));

        for (Object item : source) {
            destination.add(String.valueOf(((Number) item).intValue()));
        }

        List<String> years = CollectionsKt.toList(destination);
        StringListAdapter yearAdapter = new StringListAdapter(years, false);

        yearAdapter.setOnItemClickListener(new YearItemClickListener(((MaterialDialog) dialog), yearAdapter, this));
        recyclerViewYear.setAdapter((RecyclerView.Adapter) yearAdapter);

        // A selectedYear outside the listed range highlights the current year instead.
        // selectedYear itself is not changed, so later picks still compare against it.
        if (items.contains(selectedYear)) {
            yearAdapter.setSelectedItem(String.valueOf(selectedYear));
        } else {
            yearAdapter.setSelectedItem(String.valueOf(CalendarUtils.year()));
        }

        View viewById = customView.findViewById(ViewIds.tvBackCurrentYear);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(id)");

        TextView tvBackCurrentYear = (TextView) viewById;
        tvBackCurrentYear.setOnClickListener(new CurrentYearClickListener(((MaterialDialog) dialog), this));
    }
}
