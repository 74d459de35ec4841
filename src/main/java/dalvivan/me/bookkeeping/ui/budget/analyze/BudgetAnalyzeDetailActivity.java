/*
 * Shows the spending analysis of one category budget. A header gives the budget amount, how much
 * is used and what remains or is overspent, a line chart plots values from the view model, and a
 * tab strip with a pager shows record lists grouped by key. restoreState reads the budget from the
 * launching intent and writes the chosen year and month into the view model's uiState. initView
 * switches that state to a record query, and the query's map result rebuilds the tabs and
 * fragments. onDataReady observes loading, delete and chart results from the same lazily resolved
 * BudgetViewModel, and a tab listener plus a page callback keep pager and tabs in step.
 */
package dalvivan.me.bookkeeping.ui.budget.analyze;

import android.content.ComponentCallbacks;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.listener.OnTabSelectListener;

import dalvivan.me.base.database.forlist.BudgetWithProperty;
import dalvivan.me.base.view.tablayout.SlidingTabLayout;
import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity;
import dalvivan.me.lightbookkeeping.BudgetAnalyzeDetailActivityBinding;
import dalvivan.me.lightbookkeeping.BudgetAnalyzePartsKt;
import dalvivan.me.lightbookkeeping.BudgetPagePartsKt;
import dalvivan.me.lightbookkeeping.BudgetViewModel;
import dalvivan.me.lightbookkeeping.CalendarUtils;
import dalvivan.me.lightbookkeeping.ColorRes3;
import dalvivan.me.lightbookkeeping.ColorRes4;
import dalvivan.me.lightbookkeeping.DecimalValueFormatter;
import dalvivan.me.lightbookkeeping.DimenRes3;
import dalvivan.me.lightbookkeeping.FragmentListAdapter;
import dalvivan.me.lightbookkeeping.LayoutRes3;
import dalvivan.me.lightbookkeeping.YearMonthPickerDialog;
import dalvivan.me.lightbookkeeping.RecordListFragment;
import dalvivan.me.lightbookkeeping.RecordQuery;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.ToastUtil;
import dalvivan.me.lightbookkeeping.ViewIdResources;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;

public final class BudgetAnalyzeDetailActivity extends BaseViewBindingActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Casts the binding held by the base class to the type built in createBinding, so callers can
     * reach the named views; every view access in this class goes through here.
     */
    public static final BudgetAnalyzeDetailActivityBinding getSelfPageVB(BudgetAnalyzeDetailActivity activity) {
        ViewBinding viewBinding = activity.getBinding();
        return (BudgetAnalyzeDetailActivityBinding) viewBinding;
    }

    /**
     * The budget being analyzed. restoreState sets it from the intent extra, and bindBudget
     * replaces it whenever selectedBudget emits a non-null value. bindBudget, the delete dialog
     * and the record query all read it, so it must be set before they run.
     */
    public BudgetWithProperty queryBudget;
    /**
     * Defaults to the current year and month. restoreState overwrites both from the intent extras,
     * falling back to the same current values, and updateDate changes them after a picker choice.
     */
    public int year = CalendarUtils.year();
    public int month = CalendarUtils.month();
    /**
     * A single-element immutable list that getItems returns.
     */
    public final List<Module> tabs = java.util.Collections.singletonList(BudgetPagePartsKt.getBudgetListItem());

    @Override
    public List<Module> getItems() {
        return tabs;
    }

    @Override
    protected void onDataReady() {
        // Shows or hides the loading indicator with the default tip each time the loading value
        // changes.
        getViewModel().loading.observe(this, it ->
                BudgetAnalyzeDetailActivity.this.showLoading(it, StringRes.loading_tip_default));

        // On success the toast is shown and the screen is closed, since the budget it displays has
        // been removed; on failure the result's message goes into the toast and the screen stays
        // open.
        getViewModel().getDeleteState().observe(this, it -> {
            ResultBoolean result = (ResultBoolean) it;
            if (result.success) {
                ToastUtil.finishActivityAfterToast(BudgetAnalyzeDetailActivity.this, getString(StringRes.delete_success));
            } else {
                ToastUtil.toastLong(BudgetAnalyzeDetailActivity.this, getString(StringRes.delete_failed_with_message, result.message), 0, 2);
            }
        });

        getViewModel().getChartData().observe(this, it -> {
            ResultBoolean result = (ResultBoolean) it;
            if (!result.success) {
                ToastUtil.toastLong(BudgetAnalyzeDetailActivity.this, getString(StringRes.error_occur), 0, 2);
            } else {
                double[] yVals = (double[]) result.data;
                if (yVals != null) {
                    // An all-zero series clears the chart, and so does an empty array, because the
                    // loop never runs and allZero stays true. The no-data text set in initView is
                    // then drawn instead of a flat line.
                    boolean allZero = true;
                    for (double value : yVals) {
                        if (value != 0.0) {
                            allZero = false;
                            break;
                        }
                    }

                    if (allZero) {
                        getSelfPageVB(BudgetAnalyzeDetailActivity.this).lineChartBudget.setData((LineData) null);
                        getSelfPageVB(BudgetAnalyzeDetailActivity.this).lineChartBudget.invalidate();
                    } else {
                        LineChart lineChart = getSelfPageVB(BudgetAnalyzeDetailActivity.this).lineChartBudget;

                        // Points are numbered from 1 on the x axis
                        List<Entry> entries = new ArrayList<>();
                        // x values start at 1, so {5.0, -2.0, 3.0} becomes the entries (1,5),
                        // (2,-2) and (3,3).
                        int index = 0;
                        for (double value : yVals) {
                            index++;
                            entries.add(new Entry(index, (float) value));
                        }

                        // Only whether some value is negative matters. If one is, as with -2
                        // above, the left axis minimum is reset so the chart can scale below zero;
                        // otherwise the minimum stays pinned at 0, as set in initView.
                        Double firstNegative = null;
                        for (double value : yVals) {
                            if (value < 0.0) {
                                firstNegative = value;
                                break;
                            }
                        }

                        if (firstNegative != null) {
                            lineChart.getAxisLeft().resetAxisMinimum();
                        } else {
                            YAxis axisLeft = lineChart.getAxisLeft();
                            axisLeft.setAxisMinimum(0.0F);
                        }

                        // The helper styles the data set, with the line colored from the theme's
                        // title background attribute.
                        ILineDataSet dataSet = BudgetAnalyzePartsKt.lineDataSet(entries,
                                AppUtils.obtainAttrColor(BudgetAnalyzeDetailActivity.this, ColorRes4.colorTopViewTitleBg, 0, 2));
                        lineChart.setData(new LineData(dataSet));
                        lineChart = getSelfPageVB(BudgetAnalyzeDetailActivity.this).lineChartBudget;
                        // notifyDataSetChanged makes the chart recompute its range from the new
                        // data before invalidate redraws it.
                        lineChart.notifyDataSetChanged();
                        lineChart.invalidate();
                    }
                }
            }
        });
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Both date extras fall back to the current year and month when absent.
        year = getIntent().getIntExtra("KEY_RECORD_YEAR", CalendarUtils.year());
        month = getIntent().getIntExtra("KEY_RECORD_MONTH", CalendarUtils.month());
        BudgetWithProperty budgetWithProperty = (BudgetWithProperty) getIntent().getParcelableExtra("KEY_BUDGET");
        // Without a budget extra, only an error toast is shown; no listeners, date or header are
        // set up.
        if (budgetWithProperty != null) {
            queryBudget = budgetWithProperty;
            getSelfPageVB(this).ivTitleBack.setOnClickListener(view -> finish());
            AppBarLayout appBarLayout = getSelfPageVB(this).appBarLayoutBudgetDetail;
            // An offset of 0 is passed to ElevationHandler as true, which flattens the title bar
            // and hides the inner title; any other offset passes false.
            appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) ->
                    new BudgetAnalyzeDetailActivity.ElevationHandler().invoke(offset == 0));
            // The picker opens on the date currently shown. A choice goes through updateDate,
            // which refreshes the label and pushes a new query into the view model.
            getSelfPageVB(this).tvBudgetViewDate.setOnClickListener(view -> {
                YearMonthPickerDialog dialog = new YearMonthPickerDialog(BudgetAnalyzeDetailActivity.this);
                dialog.selectedYear = year;
                dialog.selectedMonth = month;
                dialog.setOnSelected((selectedYear, selectedMonth) -> {
                    updateDate(selectedYear, selectedMonth);
                    return Unit.INSTANCE;
                });
                dialog.show();
            });
            // Pushes the initial query and fills the header from the budget just read; passing
            // null to bindBudget keeps queryBudget as it is.
            updateDate(year, month);
            bindBudget(null);
            // Tab taps move the pager; pageChangeListener handles the reverse direction.
            getSelfPageVB(this).tabBudgetDay.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    ViewPager2 viewPager2Budget = getSelfPageVB(BudgetAnalyzeDetailActivity.this).viewPager2Budget;
                    viewPager2Budget.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
            // Asks for confirmation, naming the category. Only the positive button calls
            // deleteBudget, and the outcome arrives through the deleteState observer in
            // onDataReady.
            getSelfPageVB(this).tvDeleteCategoryBudget.setOnClickListener(view -> {
                MaterialDialog dialog = new MaterialDialog(BudgetAnalyzeDetailActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR());
                int delete = StringRes.delete;
                dialog.title(delete, null);
                String category = queryBudget.getCategory().name;
                dialog.message(null, getString(StringRes.budget_category_delete_confirm, category), null);
                dialog.negativeButton(StringRes.cancel, null, null);
                dialog.positiveButton(delete, null, it -> {
                    getViewModel().deleteBudget(queryBudget.getBudget());
                    return Unit.INSTANCE;
                });
                dialog.show();
            });
        } else {
            ToastUtil.toastLong(BudgetAnalyzeDetailActivity.this, getString(StringRes.error_page_load), 0, 2);
        }
    }

    @Override
    public ViewBinding createBinding() {
        // Inflates the layout without a parent, then looks up each required view in turn.
        View root = getLayoutInflater().inflate(LayoutRes3.budget_analyze_detail_activity, (ViewGroup) null, false);
        // id always holds the last id looked up. When a lookup returns null, the chain falls
        // through to the exception with id naming that first missing view.
        int id = ViewIdResources.appBarLayoutBudgetDetail;
        AppBarLayout appBarLayout = (AppBarLayout) root.findViewById(id);
        if (appBarLayout != null) {
            id = ViewIdResources.ivTitleBack;
            ImageView icon = (ImageView) root.findViewById(id);
            if (icon != null) {
                id = ViewIdResources.lineChartBudget;
                LineChart chart = (LineChart) root.findViewById(id);
                if (chart != null) {
                    id = ViewIdResources.llBudgetDetailTitle;
                    LinearLayout container = (LinearLayout) root.findViewById(id);
                    if (container != null) {
                        id = ViewIdResources.tabBudgetDay;
                        SlidingTabLayout tabLayout = (SlidingTabLayout) root.findViewById(id);
                        if (tabLayout != null) {
                            id = ViewIdResources.tvBudgetInfo;
                            TextView titleText = (TextView) root.findViewById(id);
                            if (titleText != null) {
                                id = ViewIdResources.tvBudgetTitleInside;
                                TextView subtitleText = (TextView) root.findViewById(id);
                                if (subtitleText != null) {
                                    id = ViewIdResources.tvBudgetTitleOutside;
                                    TextView titleOutside = (TextView) root.findViewById(id);
                                    if (titleOutside != null) {
                                        id = ViewIdResources.tvBudgetViewDate;
                                        TextView totalText = (TextView) root.findViewById(id);
                                        if (totalText != null) {
                                            id = ViewIdResources.tvDeleteCategoryBudget;
                                            ImageView actionIcon = (ImageView) root.findViewById(id);
                                            if (actionIcon != null) {
                                                id = ViewIdResources.viewPager2Budget;
                                                ViewPager2 pager = (ViewPager2) root.findViewById(id);
                                                if (pager != null) {
                                                    return new BudgetAnalyzeDetailActivityBinding((ConstraintLayout) root, appBarLayout, icon, chart, container, tabLayout, titleText, subtitleText, titleOutside, totalText, actionIcon, pager);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the missing view's id into its resource name for the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores the new date, shows it with a two-digit month, and sets a new RecordQuery on uiState.
     * The switchMap in initView reacts to that value by loading records for queryBudget.
     */
    public final void updateDate(int year, int month) {
        this.year = year;
        this.month = month;
        TextView totalText = getSelfPageVB(this).tvBudgetViewDate;
        totalText.setText(getString(StringRes.date_year_month, this.year, CalendarUtils.twoDigits(this.month)));
        BudgetViewModel viewModel = getViewModel();
        RecordQuery query = new RecordQuery(this.year, this.month);
        viewModel.uiState.setValue(query);
    }

    public final void bindBudget(BudgetWithProperty result) {
        // A null argument reuses the current queryBudget, so it must already be set.
        if (result != null) {
            queryBudget = result;
        }

        // Both titles get the same text, built from the category name and the formatted budget
        // amount.
        double budgetAmount = queryBudget.getBudget().amount;
        TextView titleView = getSelfPageVB(this).tvBudgetTitleOutside;
        int titleRes = StringRes.budget_analyze_title;
        Object[] args = new Object[]{queryBudget.getCategory().name, AppUtils.formatMoney(budgetAmount, false)};
        titleView.setText(getString(titleRes, args));
        titleView = getSelfPageVB(this).tvBudgetTitleInside;

        args = new Object[]{queryBudget.getCategory().name, AppUtils.formatMoney(budgetAmount, false)};
        titleView.setText(getString(titleRes, args));
        double used = queryBudget.getUsedMoney();
        // The subtraction goes through BigDecimals built from the decimal strings and is rounded
        // half-up to two places. Amount 100.1 and used 100.3 therefore give exactly -0.2, not a
        // binary double slightly off from it.
        double rest = new java.math.BigDecimal(String.valueOf(budgetAmount)).subtract(new java.math.BigDecimal(String.valueOf(used))).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
        // A rest of exactly 0 counts as within budget. A negative rest switches to the overspend
        // text and shows its absolute value, so -0.2 appears as a formatted 0.2.
        if (rest >= 0) {
            titleView = getSelfPageVB(this).tvBudgetInfo;
            args = new Object[]{AppUtils.formatMoney(used, false), AppUtils.formatMoney(rest, false)};
            titleView.setText(getString(StringRes.budget_analyze_summary_info, args));
        } else {
            titleView = getSelfPageVB(this).tvBudgetInfo;
            args = new Object[]{AppUtils.formatMoney(used, false), AppUtils.formatMoney(Math.abs(rest), false)};
            titleView.setText(getString(StringRes.budget_analyze_summary_info_overspend, args));
        }

    }

    @Override
    protected void initView() {
        // Swiping is enabled, and the registered callback moves the tab strip to match each swipe.
        getSelfPageVB(this).viewPager2Budget.setUserInputEnabled(true);
        // The same pageChangeListener instance is passed to unregisterOnPageChangeCallback in
        // onDestroy.
        getSelfPageVB(this).viewPager2Budget.registerOnPageChangeCallback(pageChangeListener);
        // The observer below captures these two lists and reuses them across emissions. Each
        // successful result clears them and rebuilds one title and one RecordListFragment per map
        // entry, in the map's insertion order.
        List titles = new ArrayList();
        ArrayList fragments = new ArrayList();
        // Each selectedBudget emission re-renders the header; a null one leaves queryBudget
        // unchanged.
        getViewModel().selectedBudget.observe(this, it -> bindBudget(it));
        BudgetViewModel viewModel = getViewModel();
        // Each new RecordQuery on uiState swaps in a fresh budgetRecords LiveData for the current
        // queryBudget. Results for an earlier date then stop reaching the observer.
        LiveData data = Transformations.switchMap(viewModel.uiState, query -> BudgetAnalyzePartsKt.budgetRecords(viewModel, queryBudget, query));
        data.observe(this, it -> {
            ResultBoolean dd = (ResultBoolean) it;
            if (!dd.success) {
                ToastUtil.toastLong(BudgetAnalyzeDetailActivity.this, getString(StringRes.load_failed_with_message, dd.message), 0, 2);
            } else {
                titles.clear();
                fragments.clear();
                // A null map in a successful result leaves the lists empty and the tabs and pager
                // untouched.
                Map bindRecordResult = (LinkedHashMap) dd.data;
                if (bindRecordResult != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) bindRecordResult.entrySet()) {
                        String title = (String) entry.getKey();
                        ArrayList records = (ArrayList) entry.getValue();
                        titles.add(title);
                        Bundle bundle = new Bundle();
                        // Each fragment receives its group's records as a parcelable list under
                        // KEY_RECORD.
                        bundle.putParcelableArrayList("KEY_RECORD", records);
                        Fragment fragment = new RecordListFragment();
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                        SlidingTabLayout tabLayout = getSelfPageVB(BudgetAnalyzeDetailActivity.this).tabBudgetDay;
                        ViewPager2 viewPager2Budget = getSelfPageVB(BudgetAnalyzeDetailActivity.this).viewPager2Budget;
                        FragmentManager fragmentManager = BudgetAnalyzeDetailActivity.this.getSupportFragmentManager();
                        Lifecycle lifecycle = BudgetAnalyzeDetailActivity.this.getLifecycle();
                        // The tab strip and a new adapter get the lists as they stand after each
                        // entry is added.
                        tabLayout.setViewPager(viewPager2Budget, fragmentManager, lifecycle, titles, fragments);
                        viewPager2Budget = getSelfPageVB(BudgetAnalyzeDetailActivity.this).viewPager2Budget;
                        FragmentListAdapter adapter = new FragmentListAdapter(BudgetAnalyzeDetailActivity.this, fragments);
                        viewPager2Budget.setAdapter(adapter);
                    }
                }
            }
        });
        LineChart chart = getSelfPageVB(BudgetAnalyzeDetailActivity.this).lineChartBudget;
        // The no-data text, its color and the bold typeface show whenever the chart has no data,
        // including after an all-zero result.
        chart.setNoDataText(getString(StringRes.record_empty_common));
        chart.setNoDataTextColor(AppUtils.obtainAttrColor(this, ColorRes4.colorTextDisplayOnThemeOrImagePrimary, 0, 2));
        chart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
        chart.setScaleEnabled(true);
        chart.setDragEnabled(true);
        chart.setTouchEnabled(true);
        // Animates both axes over 520 milliseconds.
        chart.animateXY(520, 520);
        chart.setDoubleTapToZoomEnabled(false);
        chart.getDescription().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        int secondaryTextColor = ColorRes4.colorTextDisplayOnThemeOrImageSecondary;
        xAxis.setTextColor(AppUtils.obtainAttrColor(this, secondaryTextColor, 0, 2));
        xAxis.setTextSize(8.0F);
        xAxis.setDrawLabels(true);
        // Granularity 1 keeps x labels on whole numbers, matching the 1-based point indexes.
        xAxis.setGranularity(1.0F);
        xAxis.setLabelRotationAngle(0.0F);
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        // Starts with a floor of 0; the chart observer resets it when a result contains a negative
        // value.
        axisLeft.setAxisMinimum(0.0F);
        axisLeft.setTextColor(AppUtils.obtainAttrColor(this, secondaryTextColor, 0, 2));
        axisLeft.setEnabled(true);
        axisLeft.setValueFormatter(new DecimalValueFormatter());
        // Only the left axis is drawn.
        chart.getAxisRight().setEnabled(false);
        int colorWhiteDim = ColorRes3.colorWhiteDim;
        xAxis.setAxisLineColor(getColor(colorWhiteDim));
        axisLeft.setAxisLineColor(getColor(colorWhiteDim));
        chart.setExtraBottomOffset(4.0F);
        chart.getLegend().setEnabled(false);
    }

    @Override
    public void onDestroy() {
        // This runs before super.onDestroy while the binding is still reachable, with the instance
        // that was passed to registerOnPageChangeCallback in initView.
        getSelfPageVB(this).viewPager2Budget.unregisterOnPageChangeCallback(pageChangeListener);
        super.onDestroy();
    }

    public final BudgetViewModel getViewModel() {
        // The first call resolves the view model through Koin under synchronized lazy
        // initialization; later calls get the same instance.
        return (BudgetViewModel) viewModelLazy.getValue();
    }

    public final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {

        @Override
        public final Object invoke() {
            return org.koin.java.KoinJavaComponent.get(BudgetViewModel.class);
        }
    });

    /**
     * Keeps the tab strip on the page the pager shows, after a swipe or a programmatic change.
     * initView registers it, and onDestroy removes the same instance.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            getSelfPageVB(BudgetAnalyzeDetailActivity.this).tabBudgetDay.setCurrentTab(position);
        }
    };

    // Removes the title elevation and hides the inner title while the app bar reports true
    private final class ElevationHandler extends Lambda implements Function1 {
        ElevationHandler() {
            // Arity 1 matches the single Boolean argument this function takes.
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            // The generic entry point unboxes the Boolean and returns Unit, as Kotlin function
            // types require.
            invoke(((Boolean) o).booleanValue());
            return Unit.INSTANCE;
        }

        public final void invoke(boolean isStatic) {
            LinearLayout container = BudgetAnalyzeDetailActivity.getSelfPageVB(BudgetAnalyzeDetailActivity.this).llBudgetDetailTitle;
            // true, meaning the app bar is at offset 0, gives no elevation; false gives the
            // theme's page-title elevation.
            container.setElevation(isStatic ? 0.0F : getResources().getDimension(DimenRes3.yi_yu_global_elevation_page_title));
            // The inner title shows only while the bar is scrolled away from offset 0.
            if (!isStatic) {
                TextView insideTitle = BudgetAnalyzeDetailActivity.getSelfPageVB(BudgetAnalyzeDetailActivity.this).tvBudgetTitleInside;
                insideTitle.setVisibility(View.VISIBLE);
            } else {
                TextView insideTitle = BudgetAnalyzeDetailActivity.getSelfPageVB(BudgetAnalyzeDetailActivity.this).tvBudgetTitleInside;
                // INVISIBLE rather than GONE keeps the title's space, so the layout does not shift
                // when it toggles.
                insideTitle.setVisibility(View.INVISIBLE);
            }

        }
    }
}
