/*
 * Binds one list item that shows a category or record-type trend as a line chart above a ranked
 * category list. onCreateViewBinding inflates the layout and looks up each required child view.
 * onCreateViewHolder sets up the chart, the "all" link and the rank list once per holder. convert
 * fills both sections from a CategoryChartItem on every bind. The single rank adapter created in
 * the constructor is attached to every holder this binder creates, so each convert call replaces
 * the list that adapter holds.
 */
package dalvivan.me.analyze.ui.categoryortype.card.chart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dalvivan.me.analyze.view.AnalyzeLineChartMarkerView;
import dalvivan.me.base.view.chart.FixedLineChart;
import dalvivan.me.lightbookkeeping.AttrIds;
import dalvivan.me.lightbookkeeping.CategoryChartAdapter;
import dalvivan.me.lightbookkeeping.CategoryChartBinding;
import dalvivan.me.lightbookkeeping.CategoryChartClickListener;
import dalvivan.me.lightbookkeeping.CategoryChartItem;
import dalvivan.me.lightbookkeeping.CategoryListHelper;
import dalvivan.me.lightbookkeeping.CategoryNameResolver;
import dalvivan.me.lightbookkeeping.ChartHeader;
import dalvivan.me.lightbookkeeping.LineChartHelper;
import dalvivan.me.lightbookkeeping.NumberFormatter;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.ThemeColors;
import dalvivan.me.lightbookkeeping.ViewFinder;
import dalvivan.me.lightbookkeeping.ViewUtils;

public final class CategoryChartItemBinder extends QuickViewBindingItemBinder<CategoryChartItem, CategoryChartBinding> {

    /**
     * One instance per binder, attached to the rank RecyclerView of every holder, so its contents
     * are whatever the most recent convert submitted.
     */
    public final CategoryChartAdapter adapter;

    public CategoryChartItemBinder() {
        // Registering this id is what routes taps on the "all" link to onChildClick.
        addChildClickViewIds(R.id.tvCatRankAll);
        adapter = new CategoryChartAdapter(0);
    }

    @Override
    public CategoryChartBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.category_or_record_type_analyze_chart_layout, parent, false);
        // id is reassigned before each lookup and the checks run in order, so when a lookup
        // returns null, id still names the first view that was missing.
        int id = R.id.clCatRank;
        ConstraintLayout clCatRank = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
        if (clCatRank != null) {
            id = R.id.clLineChart;
            ConstraintLayout clLineChart = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clLineChart != null) {
                id = R.id.lineChartCatOrRecordTypeTrend;
                FixedLineChart lineChart = (FixedLineChart) ViewFinder.findChildViewById(view, id);
                if (lineChart != null) {
                    id = R.id.recyclerViewCatRank;
                    RecyclerView recyclerViewCatRank = (RecyclerView) ViewFinder.findChildViewById(view, id);
                    if (recyclerViewCatRank != null) {
                        id = R.id.tvCatRankAll;
                        TextView tvCatRankAll = (TextView) ViewFinder.findChildViewById(view, id);
                        if (tvCatRankAll != null) {
                            id = R.id.tvCatRankTitle;
                            TextView tvCatRankTitle = (TextView) ViewFinder.findChildViewById(view, id);
                            if (tvCatRankTitle != null) {
                                id = R.id.tvLineChartSubtitle;
                                TextView tvLineChartSubtitle = (TextView) ViewFinder.findChildViewById(view, id);
                                if (tvLineChartSubtitle != null) {
                                    id = R.id.tvLineChartTitle;
                                    TextView tvLineChartTitle = (TextView) ViewFinder.findChildViewById(view, id);
                                    if (tvLineChartTitle != null) {
                                        // The inflated root is cast to LinearLayout, so the
                                        // layout's root element must be one.
                                        return new CategoryChartBinding((LinearLayout) view, clCatRank, clLineChart,
                                                lineChart, recyclerViewCatRank, tvCatRankAll, tvCatRankTitle,
                                                tvLineChartSubtitle, tvLineChartTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if clLineChart is absent, id still holds R.id.clLineChart and the exception
        // message carries that resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public BinderVBHolder<CategoryChartBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        BinderVBHolder<CategoryChartBinding> holder = super.onCreateViewHolder(parent, viewType);
        CategoryChartBinding binding = holder.getViewBinding();

        // Chart setup and the marker view happen once per holder rather than on every bind, so
        // convert only swaps data and styling.
        LineChartHelper.INSTANCE.setupChart(getContext(), binding.lineChartCatOrRecordTypeTrend,
                new AnalyzeLineChartMarkerView(getContext()));

        // The label is built once per holder as the localized "all" string followed by " >".
        String allString = getContext().getString(R.string.all);
        String finalString = allString + " >";
        binding.tvCatRankAll.setText(finalString);

        // Vertical scrolling is turned off on the rank list's layout manager.
        binding.recyclerViewCatRank.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                }
        );
        // detach first, then attach the rank adapter
        binding.recyclerViewCatRank.setAdapter(null);
        binding.recyclerViewCatRank.setAdapter(adapter);
        // The click listener is built with this binder and this holder's binding, and it is set on
        // the adapter that all holders share.
        adapter.setOnItemClickListener(new CategoryChartClickListener(this, binding, 0));
        return holder;
    }

    @Override
    public void convert(BinderVBHolder<CategoryChartBinding> holder, CategoryChartItem data) {
        CategoryChartBinding binding = holder.getViewBinding();
        Map<Integer, Double> trend = data.trend;

        // The subtitle is hidden when maxValue is zero, but its text is still set, so it is
        // correct once it becomes visible again.
        ViewUtils.setVisible(binding.tvLineChartSubtitle, data.maxValue != 0);
        binding.tvLineChartSubtitle.setText(getContext().getString(R.string.analyze_single_max)
                + " " + NumberFormatter.format(data.maxValue));
        // A null or empty trend clears the chart data, and invalidate makes the chart redraw
        // instead of keeping the previous item's line.
        if (trend == null || trend.isEmpty()) {
            binding.lineChartCatOrRecordTypeTrend.setData(null);
            binding.lineChartCatOrRecordTypeTrend.invalidate();
        } else {
            CategoryNameResolver resolver = CategoryNameResolver.INSTANCE;
            FixedLineChart lineChart = binding.lineChartCatOrRecordTypeTrend;
            // lowest value of the trend, used as the chart's baseline
            Double minValue = null;
            // Finds the minimum by folding over the map values, for example 5, 2, 8 gives 2; the
            // map keys play no part here.
            Iterator<? extends Number> iterator = trend.values().iterator();
            if (iterator.hasNext()) {
                double value = iterator.next().doubleValue();
                while (iterator.hasNext()) {
                    value = Math.min(value, iterator.next().doubleValue());
                }
                minValue = value;
            }
            // The 0.0 fallback applies only if the iterator yields nothing, which the non-empty
            // check above already rules out in this branch.
            List<Entry> entries = resolver.buildEntries(lineChart, trend,
                    minValue != null ? minValue : 0.0, null);
            LineDataSet dataSet = LineChartHelper.INSTANCE.createDataSet(getContext(), entries,
                    ThemeColors.getThemeColor(getContext(), AttrIds.colorThemePrimary),
                    ThemeColors.getThemeColor(getContext(), AttrIds.colorPageRootBgPrimary),
                    entries.size() > 31,
                    null
            );
            binding.lineChartCatOrRecordTypeTrend.setData(new LineData(dataSet));
            // Styling is applied after setData, so it acts on the newly set data.
            LineChartHelper.INSTANCE.style(binding.lineChartCatOrRecordTypeTrend);
        }
        // The rank section is hidden when there are no categories, yet the empty list is still
        // submitted so the shared adapter holds no rows from the previous item.
        ViewUtils.setVisible(binding.clCatRank, !data.categories.isEmpty());
        adapter.submitList(CategoryListHelper.toDisplayList(data.categories));
    }

    @Override
    public void onChildClick(BinderVBHolder<CategoryChartBinding> holder, View view, CategoryChartItem data, int position) {
        // Only tvCatRankAll is registered for child clicks, but the id check keeps any other view
        // from triggering the reset.
        if (view.getId() == R.id.tvCatRankAll) {
            Object last = CategoryListHelper.findHeader(getData());
            // If findHeader returns anything other than a ChartHeader, including null, header is
            // null and the click does nothing.
            ChartHeader header = last instanceof ChartHeader ? (ChartHeader) last : null;
            if (header != null) {
                // clear the chart's selection and refresh the last item
                header.selected = null;
                getAdapter().O00OODoO0oOOOoDo(getData().size() - 1);
                // The link is hidden only after a header was found and its selection cleared.
                ViewUtils.hide(holder.getViewBinding().tvCatRankAll);
            }
        }
    }
}
