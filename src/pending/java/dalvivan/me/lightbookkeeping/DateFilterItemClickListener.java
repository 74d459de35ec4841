/*
 * Handles a tap in a month list: combines the year held by one adapter with the month text at the
 * tapped position, writes that month's start and end time into the shared filter object, then runs
 * the apply callback and closes the dialog.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;

import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

/**
 * Applies the month picked in the date filter list.
 */
public final class DateFilterItemClickListener implements OnItemClickListener {

    public final MaterialDialog dialog;
    public final StringListAdapter dateHolder;
    public final StringListAdapter itemSource;
    public final Function0 onApply;
    public final AnalyzeFilter filterTemplate;

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> adapter, View data,
                                  int position) {
        Checks.checkParameter(adapter, "<anonymous parameter 0>");
        Checks.checkParameter(data, "<anonymous parameter 1>");
        String year = dateHolder.selectedYear;
        // With no year selected the tap is ignored and the dialog stays open.
        if(year != null) {
            // Item text must be a plain integer month; other text makes parseInt throw
            // NumberFormatException, as does a non-numeric year.
            int month = Integer.parseInt(itemSource.items.get(position));
            RecordDateFilters filters = RecordDateFilters.INSTANCE;
            AnalyzeFilter filter = filters.createMonthFilter(Integer.parseInt(year), month);
            filters.updateFilterRange(filterTemplate, filter.startTime, filter.endTime);

            MaterialDialog dialog = this.dialog;
            Function0 onApply = this.onApply;
            AppUtils.logDebugWithDefaultTag(null, "选择的日期过滤器：" + filterTemplate, 1);
            // The callback runs after filterTemplate has been given the new range, and before the
            // dialog closes.
            onApply.invoke();
            dialog.dismiss();
        }

    }

    public DateFilterItemClickListener(MaterialDialog dialog, StringListAdapter dateHolder, StringListAdapter itemSource,
            Context context, AnalyzeFilter filterTemplate, Function0 onApply, CapturedRef firstRef,
            CapturedRef secondRef) {
        this.dialog = dialog;
        this.dateHolder = dateHolder;
        this.itemSource = itemSource;
        this.filterTemplate = filterTemplate;
        this.onApply = onApply;
    }

}
