/*
 * Shows the popup for a highlighted point on the line chart: that day's total and up to three of
 * its latest records. The entry's data must be a non-empty list of RecordWithProperty. Otherwise,
 * or when the Y value is zero or any step throws, the marker layout is hidden. The records are
 * sorted newest first, cut to three, and used to pick a title and build a new list adapter.
 */
package dalvivan.me.analyze.view;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.base.database.forlist.RecordWithPropertyKt;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.Dispatchable;
import dalvivan.me.lightbookkeeping.R;
import kotlin.collections.CollectionsKt;
import dalvivan.me.lightbookkeeping.RecordListAdapter;
import dalvivan.me.lightbookkeeping.StringResIds;
import dalvivan.me.lightbookkeeping.ViewIdRegistry;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.StatTabExtKt;

public final class DiyLineChartMarkerView extends MarkerView {
    public final TextView yValueText;
    public final RecyclerView todayRecycler;
    public final TextView maxTitleText;
    /**
     * This root container is switched between visible and gone on each refresh.
     */
    public final ConstraintLayout markerLayout;

    public DiyLineChartMarkerView(Context context) {
        super(context, R.layout.layout_line_chart_marker_view);
        this.yValueText = (TextView) this.findViewById(ViewIdRegistry.tvYValue);
        RecyclerView recyclerView = (RecyclerView) this.findViewById(ViewIdRegistry.recyclerViewTodayData);
        this.todayRecycler = recyclerView;
        this.maxTitleText = (TextView) this.findViewById(ViewIdRegistry.tvMaxTitle);
        this.markerLayout = (ConstraintLayout) this.findViewById(ViewIdRegistry.clMarkerView);
    }

    /**
     * Sizes other than 1 to 3 leave the previous title. refreshContent only passes 1 to 3, because
     * an empty list returns early and longer lists are cut to three.
     */
    private final void setTitleValue(int size) {
        switch(size) {
            case 1:
                this.maxTitleText.setText(this.getContext().getString(StringResIds.line_chart_maker_title_1));
                break;
            case 2:
                this.maxTitleText.setText(this.getContext().getString(StringResIds.line_chart_maker_title_2));
                break;
            case 3:
                this.maxTitleText.setText(this.getContext().getString(StringResIds.line_chart_maker_title_3));
        }
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            if (e.getY() != 0.0F) {
                CommonUtils.makeVisible(this.markerLayout);
                Object data = e.getData();
                // A list that is also Dispatchable counts as no data and hides the marker.
                List records = data instanceof List && !(data instanceof Dispatchable) ? (List) data : null;
                if (records == null || records.isEmpty()) {
                    CommonUtils.makeGone(this.markerLayout);
                    // This path returns without calling the superclass refresh.
                    return;
                }

                // Expense or income is taken from the first record alone, before sorting.
                if (RecordWithPropertyKt.isExpense((RecordWithProperty) CollectionsKt.first(records))) {
                    this.yValueText.setText(this.getContext().getString(StringResIds.today_all_expense, StatTabExtKt.formatAmount(e.getY())));
                } else {
                    this.yValueText.setText(this.getContext().getString(StringResIds.today_all_income, StatTabExtKt.formatAmount(e.getY())));
                }

                if (records.size() > 1) {
                    // Sorts the entry's own list in place, so its stored order changes.
                    CollectionsKt.sortWith(records, new RecordDateDescComparator<>());
                }

                // Show at most the three latest records
                if (records.size() > 3) {
                    // The subList is a view over the first three of the sorted list, not a copy.
                    records = records.subList(0, 3);
                }

                // Example: five records are trimmed to three, so title 3 is shown.
                this.setTitleValue(records.size());
                RecordListAdapter adapter = new RecordListAdapter(records);
                this.todayRecycler.setAdapter(adapter);
            } else {
                CommonUtils.makeGone(this.markerLayout);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CommonUtils.makeGone(this.markerLayout);
        }

        super.refreshContent(e, highlight);
    }
}
