/*
 * Handles each new category summary list for the analysis detail screen. It toggles the data
 * header, then rebuilds the pie chart from the list or clears it when there is nothing to show.
 * Next it hands the same list to the detail RecyclerView adapter, which is created on the first
 * call and kept in the fragment's cachedEndDate field. Later calls route the list through
 * resetData or submitData depending on the shared AnalyzeFlags.isDataLoading flag, and every call
 * clears that flag at the end.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.analyze.ui.AnalyzeDetailFragment;
import dalvivan.me.analyze.view.SuperPieChart;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

@SuppressWarnings("unchecked")
public final class AnalyzeDataObserver<T> implements Observer<T>{
    public final AnalyzeDetailFragment fragment;

    public AnalyzeDataObserver(AnalyzeDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable T result){
        // The cast is unchecked: elements that are not CategorySummary only fail later, when the
        // loop reads them.
        List<CategorySummary> dataList = (List<CategorySummary>) result;
        // The header shows only when the list has at least one item; null counts as empty.
        CommonUtils.setVisible(AnalyzeDetailFragment.getSelfVB(fragment).layoutData.groupHeader,
                !(dataList == null || dataList.isEmpty()));
        CommonUtils.logDebug(null, "分类账单数据：" + dataList, 1);
        // 饼状图
        boolean noData = (dataList == null || dataList.isEmpty());
        // Null or empty clears the chart and redraws it so old slices vanish; the adapter step
        // below still runs with that same null or empty list.
        if(noData){
            fragment.getLayoutPieChart().pieChartAnalyzeDetail.setData(null);
            fragment.getLayoutPieChart().pieChartAnalyzeDetail.invalidate();
        }else{
            fragment.getLayoutPieChart().pieChartAnalyzeDetail.setCenterText("");// 中心部分文字去掉
            DialogContext context = fragment.mDialogContext();
            SuperPieChart pieChart = fragment.getLayoutPieChart().pieChartAnalyzeDetail;
            List<CategorySummary> pieDataAnalyzes = dataList;
            // 品类种类数据了转换成饼状图数据类型
            List<PieEntry> entries = new ArrayList<>();
            for(CategorySummary criteria: pieDataAnalyzes){
                float perc = criteria.percent;
                String percentageStr = AppHelpers.newBuilderWithChar(' ')
                        .append(DisplayHelpers.percentageStr(perc, true)).append('%').toString();
                // A zero value gives a slice with no area, so its label gets an explicit marker.
                if(perc == 0F){//百分比为0得单独计算
                    percentageStr = AppHelpers.concatPair(percentageStr, "(0 amount)");
                }
                // The slice size uses the absolute percent, so -12.5 still draws a 12.5 slice,
                // while the label is built from the signed value.
                float absPerc = Math.abs(perc);
                String labelInfo = DisplayHelpers.displayName(criteria.catalogType)
                        + percentageStr; // 饼图外层显示分类信息，科目，百分比
                // Each entry carries its CategorySummary as data, so a selected slice can be
                // traced back to its category.
                entries.add(new PieEntry(absPerc, labelInfo, criteria));
            }
            PieDataSet dataSet = new PieDataSet(entries, "");//构建数据集
            // 饼图每个项目的颜色配置
            Integer[] listColors = new Integer[]{
                    CommonUtils.getColor(context, AppColors.colorPieChart1),
                    CommonUtils.getColor(context, AppColors.colorPieChart2),
                    CommonUtils.getColor(context, AppColors.colorPieChart3),
                    CommonUtils.getColor(context, AppColors.colorPieChart4),
                    CommonUtils.getColor(context, AppColors.colorPieChart5),
                    CommonUtils.getColor(context, AppColors.colorPieChart6),
                    CommonUtils.getColor(context, AppColors.colorPieChart7),
                    CommonUtils.getColor(context, AppColors.colorPieChart8),
                    CommonUtils.getColor(context, AppColors.colorPieChart9),
                    CommonUtils.getColor(context, AppColors.colorPieChart10),
                    CommonUtils.getColor(context, AppColors.colorPieChart11),
                    CommonUtils.getColor(context, AppColors.colorPieChart12),
                    CommonUtils.getColor(context, AppColors.colorPieChart13),
                    CommonUtils.getColor(context, AppColors.colorPieChart14),
                    CommonUtils.getColor(context, AppColors.colorPieChart15),
                    CommonUtils.getColor(context, AppColors.colorPieChart16),
            };
            // MPAndroidChart cycles through this list by index, so with sixteen colors a
            // seventeenth slice reuses the first.
            dataSet.setColors(CollectionHelpers.toList(listColors));
            // 饼图小区块的偏移，区块之间的离散间隙，饼图是否能点选
            float selectShift = 4F;
            // A highlighted slice is pushed 4 units outward, and with slice space 0 the slices
            // touch.
            dataSet.setSelectionShift(selectShift);
            dataSet.setSliceSpace(0F);
            dataSet.setHighlightEnabled(true);
            // 饼图小区块侧边直线
            int primaryColor = CommonUtils.obtainAttrColor(context, AppAttrs.colorThemePrimary, 0, 2);
            dataSet.setValueLineColor(primaryColor);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            // 小区块区域颜色和字体大小
            dataSet.setDrawValues(true);
            dataSet.setValueTextSize(9F);
            dataSet.setValueLineVariableLength(true);
            dataSet.setValueTextColor(CommonUtils.obtainAttrColor(context, AppAttrs.colorTextDisplayPrimary, 0, 2));
            dataSet.setValueFormatter(new EmptyValueFormatter());
            dataSet.setValues(entries);
            // 饼图填充，关联
            pieChart.setData(new PieData(dataSet));
            // Data is set before animating, and notifyDataSetChanged then invalidate make the
            // chart recompute and redraw with the new set.
            pieChart.animateXY(520, 520);
            pieChart.notifyDataSetChanged(); // 通知数据已经改变
            pieChart.invalidate();
        }
        // RecyclerView部分
        AnalyzeDetailAdapter cachedEndDate = fragment.cachedEndDate;
        // A null cachedEndDate marks the first delivery: the adapter is built from this list,
        // attached to the RecyclerView with an empty view, then given the fragment's filter and an
        // item click listener.
        if(cachedEndDate == null){
            fragment.cachedEndDate = new AnalyzeDetailAdapter(dataList);
            View emptyView = DisplayHelpers.createEmptyView(fragment.mDialogContext(), 0, 0, null, 7);
            RecyclerView recyclerView = AnalyzeDetailFragment.getSelfVB(fragment).layoutData.recyclerViewDetailData;
            CommonUtils.setupRecyclerView(fragment.cachedEndDate, null, emptyView, null, null,
                    false, false, recyclerView, 61);
            AnalyzeDetailAdapter adapter = fragment.cachedEndDate;
            if(adapter != null){
                AnalyzeFilter analyzeFilter = AnalyzeDetailFragment.getAnalyzeFilter(fragment);
                adapter.analyzeFilter = analyzeFilter;
                adapter.setOnItemClickListener(
                        new AnalyzeItemClickListener(adapter));
            }
        }else if(AnalyzeFlags.isDataLoading){
            cachedEndDate.resetData(dataList);
        }else{
            cachedEndDate.submitData(dataList);
        }
        // Cleared on every delivery, including the first, so only the one delivery right after the
        // flag is set takes the resetData path.
        AnalyzeFlags.isDataLoading = false;
    }
}
