/*
 * Binds a CategoryChartItem into a card holding a line chart of amounts, one point per map key,
 * and a category rank list. onCreateViewBinding inflates the layout and checks that the required
 * views exist. onCreateViewHolder sets up the marker, the label, the layout manager and the
 * adapter once per holder. convert then fills the chart and the rank list for each item. The
 * binder owns one categoryAdapter, which it attaches to every holder's rank list. So the rank
 * items last passed in by convert are what every holder shows, and onChildClick changes the outer
 * adapter's data, not this card.
 */
package dalvivan.me.bookkeeping.ui.analyze.categoryortype.card.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import dalvivan.me.base.helper.record.filter.AnalyzeFilter;
import dalvivan.me.base.view.chart.FixedLineChart;
import dalvivan.me.bookkeeping.view.analyze.AnalyzeLineChartMarkerView;
import dalvivan.me.lightbookkeeping.CategoryAdapter;
import dalvivan.me.lightbookkeeping.CategoryAxisFormatter;
import dalvivan.me.lightbookkeeping.AmountFormatter;
import dalvivan.me.lightbookkeeping.ListUtils;
import dalvivan.me.lightbookkeeping.ViewVisibility;
import dalvivan.me.lightbookkeeping.CategoryChartItem;
import dalvivan.me.lightbookkeeping.TextSizes;
import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.ChartSelection;
import dalvivan.me.lightbookkeeping.ColorRes2;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.LayoutRes2;
import dalvivan.me.lightbookkeeping.IdRes;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.lightbookkeeping.ChartEntryTag;
import dalvivan.me.lightbookkeeping.ItemClickListener;
import dalvivan.me.lightbookkeeping.ViewFinder;
import dalvivan.me.lightbookkeeping.CategoryChartBinding;
import dalvivan.me.lightbookkeeping.ChartValues;

public final class CategoryChartItemBinder extends QuickViewBindingItemBinder {
    /**
     * Created once in the constructor from the filter and shared by all holders this binder
     * creates; convert replaces its items each time.
     */
    public final CategoryAdapter categoryAdapter;

    @Override
    public final ViewBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View view = layoutInflater.inflate(LayoutRes2.category_or_record_type_analyze_chart_layout, viewGroup, false);
        // i always holds the id being looked up, so the failure path below can name the view that
        // was missing.
        int i = IdRes.clCatRank;
        ConstraintLayout clCatRank = (ConstraintLayout) ViewFinder.findView(i, view);
        if (clCatRank != null) {
            i = IdRes.clLineChart;
            ConstraintLayout clLineChart = (ConstraintLayout) ViewFinder.findView(i, view);
            if (clLineChart != null) {
                i = IdRes.lineChartCatOrRecordTypeTrend;
                FixedLineChart fixedLineChart = (FixedLineChart) ViewFinder.findView(i, view);
                if (fixedLineChart != null) {
                    i = IdRes.recyclerViewCatRank;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(i, view);
                    if (recyclerView != null) {
                        i = IdRes.tvCatRankAll;
                        TextView tvCatRankAll = (TextView) ViewFinder.findView(i, view);
                        if (tvCatRankAll != null) {
                            i = IdRes.tvCatRankTitle;
                            TextView tvCatRankTitle = (TextView) ViewFinder.findView(i, view);
                            if (tvCatRankTitle != null) {
                                i = IdRes.tvLineChartSubtitle;
                                TextView tvLineChartSubtitle = (TextView) ViewFinder.findView(i, view);
                                if (tvLineChartSubtitle != null) {
                                    i = IdRes.tvLineChartTitle;
                                    TextView tvLineChartTitle = (TextView) ViewFinder.findView(i, view);
                                    if (tvLineChartTitle != null) {
                                        return new CategoryChartBinding((LinearLayout) view, clCatRank, fixedLineChart, recyclerView, tvCatRankAll, tvLineChartSubtitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null; lookups stop at the first failure, so i is
        // that view's id and the message names it.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final QuickViewBindingItemBinder.BinderVBHolder<CategoryChartBinding> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // The base class builds the holder and its binding through onCreateViewBinding above.
        QuickViewBindingItemBinder.BinderVBHolder<CategoryChartBinding> holder = super.onCreateViewHolder(viewGroup, i);
        AnalyzeLineChartMarkerView analyzeLineChartMarkerView = new AnalyzeLineChartMarkerView(getContext());
        // The marker asks the ONLY_NUM supplier for its display mode, so it shows the bare value.
        analyzeLineChartMarkerView.setAnalyzeDisplayType(CategoryChartItemBinder$OnlyNumDisplayType.INSTANCE);
        CategoryChartBinding categoryChartBinding = (CategoryChartBinding) holder.viewBinding;
        Context context = getContext();
        FixedLineChart fixedLineChart = categoryChartBinding.lineChartCatOrRecordTypeTrend;
        Intrinsics.checkExpressionValueIsNotNull(fixedLineChart, "lineChartCatOrRecordTypeTrend");
        TextSizes.attachMarkerView(context, fixedLineChart, analyzeLineChartMarkerView);
        // Builds the label as the localized "all" string followed by " >".
        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(StringRes.all));
        sb.append(" >");
        String allText = sb.toString();
        TextView textView = categoryChartBinding.tvCatRankAll;
        textView.setText(allText);
        Context managerContext = getContext();
        // Uses the non-scrolling vertical manager so the rank rows stay inside the card.
        CategoryChartItemBinder$onCreateViewHolder$1$2$1 layoutManager = new CategoryChartItemBinder$onCreateViewHolder$1$2$1(managerContext);
        RecyclerView recyclerView = categoryChartBinding.recyclerViewCatRank;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(null);
        recyclerView.setAdapter(this.categoryAdapter);
        // The listener carries this binder and this holder's binding; because the adapter is
        // shared, each new holder registers again on the same adapter.
        this.categoryAdapter.setOnItemClickListener(new ItemClickListener(this, 0, categoryChartBinding));
        return holder;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        QuickViewBindingItemBinder.BinderVBHolder binderVBHolder = (QuickViewBindingItemBinder.BinderVBHolder) baseViewHolder;
        CategoryChartItem categoryChartItem = (CategoryChartItem) obj;
        Intrinsics.checkParameterIsNotNull(categoryChartItem, "data");
        CategoryChartBinding categoryChartBinding = (CategoryChartBinding) binderVBHolder.viewBinding;
        Map<String, ChartValues.ValueItem> map = categoryChartItem.dataValues;
        TextView textView = categoryChartBinding.tvLineChartSubtitle;
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvLineChartSubtitle");
        // The subtitle is hidden only when maxValue is exactly 0.0; its text is still set on the
        // next line even then.
        ViewVisibility.setVisible(textView, !(categoryChartItem.maxValue == 0.0));
        // The text is the localized label, a space, then the formatted maximum amount.
        categoryChartBinding.tvLineChartSubtitle.setText(getContext().getString(StringRes.analyze_single_max) + ' ' + AmountFormatter.formatAmount(categoryChartItem.maxValue, true, 5));
        // i starts as the "no data" flag and drops to 0 only when the map is non-null and
        // non-empty; i2 later flags a long series.
        int i = 1;
        int i2 = 0;
        if (map != null && !map.isEmpty()) {
            i = 0;
        }
        if (i != 0) {
            // Clearing the data and redrawing stops a reused holder from showing the previous
            // item's line.
            categoryChartBinding.lineChartCatOrRecordTypeTrend.setData(null);
            categoryChartBinding.lineChartCatOrRecordTypeTrend.invalidate();
        } else {
            FixedLineChart fixedLineChart = categoryChartBinding.lineChartCatOrRecordTypeTrend;
            Intrinsics.checkExpressionValueIsNotNull(fixedLineChart, "lineChartCatOrRecordTypeTrend");
            Intrinsics.checkParameterIsNotNull(map, "dataValues");
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            float f = 0.0f;
            // Each entry becomes a point at x = 0, 1, 2 and so on, in map order, with y set to the
            // amount as a float. Its key goes into arrayList2 at the same index, so the axis
            // formatter can map x back to the key. For example, {"Food"=30, "Rent"=-10} gives
            // (0,30), (1,-10) and the labels ["Food","Rent"].
            for (Map.Entry<String, ChartValues.ValueItem> entry : map.entrySet()) {
                String str = entry.getKey();
                ChartValues.ValueItem valueItem = entry.getValue();
                // The tag carries the value item and the key, so the marker can describe the point
                // it is shown on.
                ChartEntryTag chartEntryTag = new ChartEntryTag(valueItem, valueItem, str);
                arrayList.add(new Entry(f, (float) valueItem.amount, chartEntryTag));
                arrayList2.add(str);
                f += 1.0f;
            }
            // Lowest amount, so the y axis can reach below zero
            Iterator<ChartValues.ValueItem> it = map.values().iterator();
            // d stays null only for an empty map, which this branch never sees, so the 0.0
            // fallback below is only a guard.
            Double d;
            if (!it.hasNext()) {
                d = null;
            } else {
                double min = it.next().amount;
                while (it.hasNext()) {
                    min = Math.min(min, it.next().amount);
                }
                d = min;
            }
            double minValue = d != null ? d : 0.0d;
            // The axis starts at 0 unless some amount is negative. A minimum of -10 gives an axis
            // floor of -10f, while a minimum of 5 still gives 0.
            fixedLineChart.getAxisLeft().setAxisMinimum(minValue >= 0.0d ? 0.0f : (float) minValue);
            fixedLineChart.getXAxis().setValueFormatter(new CategoryAxisFormatter(arrayList2));
            // The flag is set from 32 points upward and is passed to createLineDataSet as a
            // boolean, along with the accent and page background colors.
            if (arrayList.size() > 31) {
                i2 = 1;
            }
            LineDataSet createLineDataSet = TextSizes.createLineDataSet(getContext(), arrayList, AppUtils.getColor(getContext(), ColorRes2.colorAccent), AppUtils.getColor(getContext(), ColorRes2.colorPageRootBgPrimary), i2 != 0, 32);
            categoryChartBinding.lineChartCatOrRecordTypeTrend.setData(new LineData(createLineDataSet));
            FixedLineChart fixedLineChart2 = categoryChartBinding.lineChartCatOrRecordTypeTrend;
            Intrinsics.checkExpressionValueIsNotNull(fixedLineChart2, "lineChartCatOrRecordTypeTrend");
            // Markers are turned off once the new data is set.
            fixedLineChart2.setDrawMarkers(false);
            // Animates both axes over 360 ms. notifyDataSetChanged then makes the chart recompute
            // from the new data before invalidate redraws it.
            fixedLineChart2.animateXY(360, 360);
            fixedLineChart2.notifyDataSetChanged();
            fixedLineChart2.invalidate();
        }
        ConstraintLayout constraintLayout = categoryChartBinding.clCatRank;
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "clCatRank");
        // The rank section shows only when the item has rank entries.
        ViewVisibility.setVisible(constraintLayout, true ^ categoryChartItem.rankItems.isEmpty());
        // The shared adapter gets the rank ids, so the most recently bound item decides what every
        // holder's list shows.
        this.categoryAdapter.setCategoryItems(ListUtils.toRankIds(categoryChartItem.rankItems));
    }

    @Override
    public final void onChildClick(BaseViewHolder baseViewHolder, View view, Object obj) {
        BinderVBHolder binderVBHolder = (BinderVBHolder) baseViewHolder;
        CategoryChartItem categoryChartItem = (CategoryChartItem) obj;
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Only the "all" label reacts, since it is the one child id registered in the constructor.
        if (view.getId() == IdRes.tvCatRankAll) {
            // Looks at the last element of the outer adapter's data. An empty list or any other
            // type leaves chartSelection null, because instanceof is false for null.
            Object last = ListUtils.lastOrNull(getAdapter().data);
            ChartSelection chartSelection;
            if (last instanceof ChartSelection) {
                chartSelection = (ChartSelection) last;
            } else {
                chartSelection = null;
            }
            if (chartSelection != null) {
                // Clears the selection, removes that trailing element from the outer list, then
                // hides the label with GONE so it takes no space.
                chartSelection.selectedItem = null;
                getAdapter().removeAt(getAdapter().data.size() - 1);
                TextView textView = ((CategoryChartBinding) binderVBHolder.viewBinding).tvCatRankAll;
                Intrinsics.checkExpressionValueIsNotNull(textView, "holder.viewBinding.tvCatRankAll");
                ViewVisibility.setGone(textView);
            }
        }
    }

    /**
     * Registers the "all" label as a child-click view so its taps reach onChildClick, then creates
     * the one rank adapter this binder shares.
     */
    public CategoryChartItemBinder(AnalyzeFilter analyzeFilter) {
        int[] iArr = {IdRes.tvCatRankAll};
        for (int id : iArr) {
            Integer boxedId = Integer.valueOf(id);
            ((ArrayList) this.childClickViewIds$delegate.getValue()).add(boxedId);
        }
        this.categoryAdapter = new CategoryAdapter(analyzeFilter);
    }
}
