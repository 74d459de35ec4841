/*
 * Shows the records of one category as a list, with a record count header and a line chart header
 * above it. applyTheme injects sampleRecord, category and analyzeFilter from the intent. initView
 * then either looks up child category ids and feeds them through ListObserver to
 * LoadTrendFunction, or calls LoadTrendFunction with null. The query result goes to the view model
 * through ClassifyDataObserver. onDataReady listens on the view model's statistics pair of total
 * amount and record list, and fills the top summary, the adapter, the headers and the chart from
 * it. The sort tabs set up in restoreState re-sort the adapter data in place and store the choice
 * in sortByMoney, so later statistics updates keep the money order.
 */
package dalvivan.me.bookkeeping.ui.recordclassify;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;
import com.flyco.tablayout.CommonTabLayout;
import dalvivan.me.lightbookkeeping.AppHelpers;
import dalvivan.me.lightbookkeeping.AttrResources;
import dalvivan.me.lightbookkeeping.ChartFloatValueFormatter;
import dalvivan.me.lightbookkeeping.BaseTopViewActivity;
import dalvivan.me.lightbookkeeping.LineChartValueListener;
import dalvivan.me.lightbookkeeping.ClassifyAdapter;
import dalvivan.me.lightbookkeeping.ClassifyRecordActivityBinding;
import dalvivan.me.lightbookkeeping.ClassifyTopViewLayoutBinding;
import dalvivan.me.lightbookkeeping.BaseViewModel;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoordinateMode;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import dalvivan.me.lightbookkeeping.FindChildCategoryIdsContinuationKt;
import dalvivan.me.lightbookkeeping.LayoutResources;
import kotlin.Lazy;
import dalvivan.me.lightbookkeeping.LineChartDataContinuationKt;
import dalvivan.me.lightbookkeeping.LineChartObserver;
import kotlin.collections.CollectionsKt;
import dalvivan.me.lightbookkeeping.ModuleKind;
import dalvivan.me.lightbookkeeping.ModuleType;
import com.flyco.tablayout.listener.OnTabSelectListener;
import dalvivan.me.lightbookkeeping.RecordClassify;
import com.alibaba.android.arouter.launcher.ARouter;
import dalvivan.me.lightbookkeeping.StatisticsViewModel;
import dalvivan.me.lightbookkeeping.StringResources;
import dalvivan.me.lightbookkeeping.TabTitleItem;
import kotlin.LazyThreadSafetyMode;
import dalvivan.me.lightbookkeeping.ToastUtil;
import kotlin.Pair;
import dalvivan.me.lightbookkeeping.ViewIdResources;
import dalvivan.me.lightbookkeeping.ComponentGetter;
import dalvivan.me.lightbookkeeping.StatDataKt;

/**
 * 分类流水界面
 */
@Route(path = "/bkp/RCAct")
public final class RecordClassifyActivity extends BaseTopViewActivity {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Sets the values the base activity reads through its getters. The view model is not built
     * here: viewModelLazy creates it on the first getViewModel call, in SYNCHRONIZED mode.
     */
    public RecordClassifyActivity() {
        super();
        topViewRatio = "1:0.224";
        coordinateMode = CoordinateMode.COORDINATE_MANUAL;
        moduleTypes = CoroutineUtils.listOf(ModuleKind.DEFAULT);
        viewModelLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ComponentGetter(this, null, null));
    }

    /**
     * Filled by the injection in applyTheme from the KEY_RECORD extra. isClassifiableRecord and
     * LoadTrendFunction read its fields, so it must be set before initView runs.
     */
    @Autowired(name = "KEY_RECORD")
    public Record sampleRecord;
    /**
     * Only checked for null and for being a sub-category, which decides whether child categories
     * are looked up.
     */
    @Autowired(name = "KEY_CATEGORY")
    public RecordCategory category;
    /**
     * Supplies the time range and book ids for the query, and is also passed to the chart data
     * builder.
     */
    @Autowired(name = "KEY_ANALYZE_FILTER")
    public AnalyzeFilter analyzeFilter;

    /**
     * Set by the sort tabs. When true, each new statistics list is sorted by money before binding;
     * when false, the list is bound in the order it arrives.
     */
    public boolean sortByMoney;
    /**
     * Created by the first bindAdapter call and reused afterwards. While it is null, no data has
     * arrived, and the tab listener answers with a wait toast.
     */
    public ClassifyAdapter adapter;

    /**
     * Created by addHeaderViews. totalCountView is the title TextView inside headerView and shows
     * the record count.
     */
    public View headerView;
    public TextView totalCountView;
    /**
     * Also created by addHeaderViews. lineChart is found inside the inflated header and is
     * configured again on every statistics update.
     */
    public View lineChartHeaderView;
    public LineChart lineChart;

    public final String topViewRatio;
    public final CoordinateMode coordinateMode;
    public final List<ModuleType> moduleTypes;
    public final Lazy viewModelLazy;

    /**
     * 初始化箭头路由器
     */
    @Override
    public void applyTheme() {
        // The base theme setup runs first, and only then are the @Autowired fields filled from the
        // intent extras.
        super.applyTheme();
        ARouter.getInstance().inject(this);
    }

    @Override
    public String getTitleText() {
        return topViewRatio;
    }

    @Override
    public CoordinateMode getCoordinateMode() {
        return coordinateMode;
    }

    public List<ModuleType> getModuleTypes() {
        return moduleTypes;
    }

    /**
     * True only when the record has a real category id (not -1), a category was passed, and
     * it is no sub-category (a parent's children are queried with it). sampleRecord must be non-null.
     */
    private boolean isClassifiableRecord() {
        RecordCategory rc = category;
        boolean result;
        if (sampleRecord.recordCatId == -1 || rc == null || StatDataKt.isSubCategory(rc)) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        // A single LoadTrendFunction serves both branches, so the query is built the same way
        // either way.
        LoadTrendFunction loadTrend = new LoadTrendFunction(this);
        if (isClassifiableRecord()) {
            // findChildCategoryIds is handed the same LiveData that ListObserver watches, so the
            // record query starts only once the child ids arrive there.
            StatisticsViewModel viewModel = getViewModel();
            int categoryId = sampleRecord.recordCatId;
            MutableLiveData data = new MutableLiveData<>();
            FindChildCategoryIdsContinuationKt.findChildCategoryIds(viewModel, categoryId, data);
            data.observe(this, new ListObserver<>(loadTrend));
        } else {
            // Sub-categories, records with category -1 and a missing category skip the child
            // lookup and query only their own category id.
            loadTrend.invoke(null);
        }
    }

    @Override
    public void onDataReady() {
        getViewModel().loading.observe(this, it -> showLoading(it, -1));
        // statistics carries a Pair: the total amount as any Number first, and the RecordClassify
        // list second.
        getViewModel().statistics.observe(this, it -> {
            Pair pair = (Pair) it;
            final double totalAmount = ((Number) pair.getFirst()).doubleValue();
            final List recordData = (List) pair.getSecond();
            // A null or empty list closes the screen after a toast, so the code below always has
            // at least one row.
            if (recordData == null || recordData.isEmpty()) {
                ToastUtil.finishActivityAfterToast(this, getString(StringResources.record_to_be_empty));
            } else {
                // The screen title is the category name of the first row, and it is set only if
                // the title view exists.
                String title = CoroutineUtils.getCategoryName(((RecordClassify) CollectionsKt.first(recordData)).sourceData);
                TextView titleView = this.title;
                if (titleView != null) {
                    titleView.setText(title);
                }
                //显示分类统计概况
                AppHelpers.setRecordText(((ClassifyTopViewLayoutBinding) topViewBinding).tvTotalAmount,
                        "selfTopViewVB.tvTotalAmount", totalAmount, null, false, 3);
                TextView labelText = ((ClassifyTopViewLayoutBinding) topViewBinding).tvAverage;
                // The average is the total divided by the row count, so a total of 300 over 4 rows
                // shows 75. The list is non-empty here, so the divisor is never zero.
                labelText.setText(CoroutineUtils.formatMoney(totalAmount / recordData.size(), null, false, 3));
                // The money order is applied again on each update while the money tab is active. A
                // single row needs no sorting.
                if (sortByMoney && recordData.size() > 1) {
                    java.util.Collections.sort(recordData, new SortByMoneyComparator<>());
                }
                // Binding first makes sure the adapter exists, because addHeaderViews attaches the
                // headers only to an existing adapter.
                bindAdapter(RecordClassifyActivity.this, recordData);
                addHeaderViews();
                int size = recordData.size();
                addHeaderViews();
                // The header was created showing 0, and here it gets the real size, so 12 rows
                // format record_total_count with 12.
                if (totalCountView != null) {
                    String resString = RecordClassifyActivity.this.getString(StringResources.record_total_count, size);
                    totalCountView.setText(resString);
                }
                // lineChart is used without a null check, so the chart header layout must contain
                // the lineChartClassifyRecord view.
                LineChart chart = lineChart;
                chart.setOnChartValueSelectedListener(new LineChartValueListener(chart));
                chart.setNoDataText(getString(StringResources.loading_tip_default));
                chart.setNoDataTextColor(CommonUtils.obtainAttrColor(this, AttrResources.colorThemePrimary, 0, 2));
                ComponentBase description = chart.getDescription();
                description.setEnabled(false);
                chart.setScaleEnabled(false);
                chart.setDragEnabled(false);
                // Scaling and dragging are off, but touch stays on so that tapping a point can
                // highlight it, show the marker and notify LineChartValueListener.
                chart.setTouchEnabled(true);
                MarkerView marker = new ClassifyLineChartMarker(this);
                marker.setChartView(chart);
                chart.setMarker(marker);
                XAxis xAxis = chart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                xAxis.setDrawAxisLine(true);
                int textColorAttr = AttrResources.colorTextDisplayPrimary;
                xAxis.setTextColor(CommonUtils.obtainAttrColor(this, textColorAttr, 0, 2));
                xAxis.setTextSize(10.0F);
                xAxis.setDrawLabels(true);
                // A granularity of 1 keeps x labels on whole steps, so the same label is not
                // repeated between two points.
                xAxis.setGranularity(1.0F);
                xAxis.setLabelRotationAngle(90.0F);
                YAxis axisLeft = chart.getAxisLeft();
                axisLeft.setDrawGridLines(false);
                axisLeft.setTextColor(CommonUtils.obtainAttrColor(this, textColorAttr, 0, 2));
                axisLeft.setEnabled(true);
                // The left axis starts at 0, so amounts are drawn from zero and not from the
                // smallest value. The right axis and the legend are hidden.
                axisLeft.setAxisMinimum(0.0F);
                axisLeft.setValueFormatter(new ChartFloatValueFormatter());
                ComponentBase axisRight = chart.getAxisRight();
                axisRight.setEnabled(false);
                chart.setExtraBottomOffset(4.0F);
                ComponentBase legend = chart.getLegend();
                legend.setEnabled(false);
                StatisticsViewModel viewModel = getViewModel();
                AnalyzeFilter af = analyzeFilter;
                MutableLiveData result = new MutableLiveData<>();
                // Chart data is built from the same list the adapter shows and is delivered
                // through a new LiveData on each update, which LineChartObserver renders.
                LineChartDataContinuationKt.getDataForClassifyLineChart(viewModel, af, recordData, result);
                result.observe(RecordClassifyActivity.this, new LineChartObserver<>(RecordClassifyActivity.this));
            }
        });
    }

    /**
     * Swaps the data of an existing adapter. The first time, it creates the adapter and attaches
     * it to the RecyclerView, which happens only once. Both the statistics observer and the tab
     * listener call it.
     */
    public static final void bindAdapter(final RecordClassifyActivity commonRecordActivity, List recordClassify) {
        ClassifyAdapter it = commonRecordActivity.adapter;
        if (it != null) {
            it.setNewData(recordClassify);
        } else {
            commonRecordActivity.adapter = new ClassifyAdapter(recordClassify);
            final RecyclerView rangeBinding =
                    ((ClassifyRecordActivityBinding) commonRecordActivity.binding).recyclerViewTrendClassify;
            rangeBinding.setAdapter(commonRecordActivity.adapter);
        }
    }

    @Override
    public ViewBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup container = getCenterContainer();
        View view = layoutInflater.inflate(LayoutResources.classify_top_view_layout, container, false);
        container.addView(view);
        int id = ViewIdResources.average;
        TextView average = (TextView) view.findViewById(id);
        if (average != null) {
            id = ViewIdResources.totalAmount;
            TextView totalAmount = (TextView) view.findViewById(id);
            if (totalAmount != null) {
                id = ViewIdResources.tvAverage;
                TextView tvAverage = (TextView) view.findViewById(id);
                if (tvAverage != null) {
                    id = ViewIdResources.tvTotalAmount;
                    TextView tvTotalAmount = (TextView) view.findViewById(id);
                    if (tvTotalAmount != null) {
                        return new ClassifyTopViewLayoutBinding((ConstraintLayout) view, average, totalAmount,
                                tvAverage, tvTotalAmount);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ViewBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup container = getPageContainer();
        View view = layoutInflater.inflate(LayoutResources.classify_record_activity, container, false);
        container.addView(view);
        int id = ViewIdResources.recyclerViewTrendClassify;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
        if (recyclerView != null) {
            id = ViewIdResources.tabSortWay;
            CommonTabLayout tabLayout = (CommonTabLayout) view.findViewById(id);
            if (tabLayout != null) {
                return new ClassifyRecordActivityBinding((ConstraintLayout) view, recyclerView, tabLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 初始化最外层页面视图数据
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Tab position 0 means sort by time and position 1 means sort by money, which is the order
        // onTabSelect relies on.
        setPageTitle(StringResources.classify_category_data);
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new TabTitleItem(getString(StringResources.classify_sort_by_time)));
        list.add(new TabTitleItem(getString(StringResources.classify_sort_by_money)));
        ((ClassifyRecordActivityBinding) binding).tabSortWay.setTabData(list);
        ((ClassifyRecordActivityBinding) binding).tabSortWay.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                RecordClassifyActivity activity = RecordClassifyActivity.this;
                ClassifyAdapter currentAdapter = activity.adapter;
                if (currentAdapter != null) {
                    List recordClassify = currentAdapter.getData();
                    if (recordClassify != null) {
                        if (position == 0) {
                            if (recordClassify.size() > 1) {
                                java.util.Collections.sort(recordClassify, new SortByTimeComparator<>());
                            }
                            activity.sortByMoney = false;
                        } else {
                            if (recordClassify.size() > 1) {
                                java.util.Collections.sort(recordClassify, new SortByMoneyComparator<>());
                            }
                            activity.sortByMoney = true;
                        }
                        // The same list object, now re-sorted, is passed back to the adapter
                        // through setNewData.
                        bindAdapter(RecordClassifyActivity.this, recordClassify);
                        return;
                    }
                }
                ToastUtil.show(activity, activity.getString(StringResources.wait));
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Creates each header only when it or its inner view is missing, so repeated calls don't add
     * the same header twice. The headers go to adapter slots 0 and 1 only if the adapter exists at
     * that moment; once created, later calls skip them, so bindAdapter must run first.
     */
    public final void addHeaderViews() {
        if (headerView == null || totalCountView == null) {
            RecyclerView rangeBinding = ((ClassifyRecordActivityBinding) binding).recyclerViewTrendClassify;
            headerView = AppHelpers.createTitleHeader(rangeBinding, 0,
                    RecordClassifyActivity.this.getString(StringResources.record_total_count, 0), 12.0F, 0,
                    Gravity.END, 0, false, 105);
            RecordClassifyActivity commonRecordActivity = RecordClassifyActivity.this;

            TextView textView = null;
            // If headerView comes back null, totalCountView stays null and the next call tries
            // again.
            if (commonRecordActivity.headerView != null) {
                textView = (TextView) commonRecordActivity.headerView.findViewById(ViewIdResources.tvHeaderTitle);
            }
            commonRecordActivity.totalCountView = textView;
            if (commonRecordActivity.headerView != null && commonRecordActivity.adapter != null) {
                commonRecordActivity.adapter.addHeaderView(commonRecordActivity.headerView, 0);
            }
        }

        if (lineChartHeaderView == null || lineChart == null) {

            RecyclerView rangeBinding = ((ClassifyRecordActivityBinding) binding).recyclerViewTrendClassify;
            lineChartHeaderView = AppHelpers.inflateHeaderLayout(rangeBinding,
                    LayoutResources.classify_record_top_line_chart_header);
            RecordClassifyActivity commonRecordActivity = RecordClassifyActivity.this;
            View headerView = commonRecordActivity.lineChartHeaderView;

            LineChart chartView = null;
            if (headerView != null) {
                // If the chart header or its chart view is missing, lineChart stays null and the
                // next call inflates the header again.
                chartView = (LineChart) headerView.findViewById(ViewIdResources.lineChartClassifyRecord);
            }
            commonRecordActivity.lineChart = chartView;

            if (commonRecordActivity.lineChartHeaderView != null) {
                if (commonRecordActivity.adapter != null) {
                    commonRecordActivity.adapter.addHeaderView(commonRecordActivity.lineChartHeaderView, 1);
                }
            }
        }
    }

    /**
     * The first call creates the view model through viewModelLazy, and later calls return that
     * same instance.
     */
    public final StatisticsViewModel getViewModel() {
        return (StatisticsViewModel) viewModelLazy.getValue();
    }

}
