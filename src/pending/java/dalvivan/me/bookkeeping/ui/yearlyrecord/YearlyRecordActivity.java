/*
 * Shows one year's bookkeeping record: a per-month summary list plus yearly income, expense and
 * balance totals. inflateBinding builds the view binding by hand, initView reads the year from the
 * intent and wires the back, title and review controls, and initObservers redraws the list and
 * totals on each monthSummaries emission. The field recordYear is the shared state: initView and
 * YearSelectCallback write it and push it into the view model's selectedYear, while the observer
 * and the review button read it. The view model is resolved lazily through ViewModelFactory on the
 * first getViewModel call.
 */
package dalvivan.me.bookkeeping.ui.yearlyrecord;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dalvivan.me.base.database.forlist.MonthSummaryInYear;
import dalvivan.me.lightbookkeeping.ActivityYearlyRecordBinding;
import dalvivan.me.lightbookkeeping.BalanceFormatter;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.BookManager;
import dalvivan.me.lightbookkeeping.ContextUtils;
import dalvivan.me.lightbookkeeping.CurrentDate;
import dalvivan.me.lightbookkeeping.Intrinsics;
import dalvivan.me.lightbookkeeping.Lazies;
import dalvivan.me.lightbookkeeping.Lazy;
import dalvivan.me.lightbookkeeping.LazyThreadSafetyMode;
import dalvivan.me.lightbookkeeping.LayoutYearlyRecordBinding;
import dalvivan.me.lightbookkeeping.ListUtils;
import dalvivan.me.lightbookkeeping.MonthSummaryAdapter;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.RouterHelper;
import dalvivan.me.lightbookkeeping.TabItem;
import dalvivan.me.lightbookkeeping.TabType;
import dalvivan.me.lightbookkeeping.ToastUtils;
import dalvivan.me.lightbookkeeping.ViewUtils;
import dalvivan.me.lightbookkeeping.YearlyRecordViewModel;

@Route(path = "/bkp/YRAct")
public final class YearlyRecordActivity extends BaseActivity {
    /**
     * recordYear holds -1 only until initView replaces it with the intent extra or the current
     * year.
     */
    private static final int DEFAULT_YEAR = -1;

    public static final int FLAGS;

    static {
        FLAGS = 0;
    }

    /**
     * Thread-safe lazy holder; the first getViewModel call runs ViewModelFactory once, and later
     * calls return the same instance.
     */
    public final Lazy viewModelLazy = Lazies.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new ViewModelFactory(this, null, null)
    );
    public final YearlyRecordViewModel getViewModel() {
        return (YearlyRecordViewModel)viewModelLazy.getValue();
    }

    /**
     * Tab list for the YEARLY tab type, built when the activity is constructed and returned
     * unchanged by getTabItems.
     */
    public final List<TabItem> tabItems = Lazies.tabsFor(TabType.YEARLY);

    /**
     * Year being displayed, shared by the observer (title), the review button (future-year check
     * and navigation extra) and the year picker (initial value).
     */
    public int recordYear = DEFAULT_YEAR;

    @Override
    public void initView(Bundle savedInstanceState) {
        // binding is typed by the base class, so each access is null-checked and cast to
        // ActivityYearlyRecordBinding.
        Intrinsics.checkNotNull(binding);
        ((ActivityYearlyRecordBinding)binding).ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                YearlyRecordActivity.this.finish();
            }
        });
        // Captured once here and reused both as the default for the intent extra and as the upper
        // limit checked by the review button.
        final int actualNowYear = CurrentDate.get().year;
        // Without a KEY_RECORD_YEAR extra the page opens on the current year; with one, that year
        // is shown even if it lies in the future.
        recordYear = getIntent().getIntExtra("KEY_RECORD_YEAR", actualNowYear);
        // Publishes the starting year to the same selectedYear LiveData that YearSelectCallback
        // updates later.
        getViewModel().selectedYear.setValue(recordYear);
        Intrinsics.checkNotNull(binding);
        ((ActivityYearlyRecordBinding)binding).tvYearlyRecordTitle.setOnClickListener(new ReviewClickListener(this));
        Intrinsics.checkNotNull(binding);
        ((ActivityYearlyRecordBinding)binding).tvReviewYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only years after actualNowYear are rejected: with current year Y, recordYear Y+1
                // shows the toast naming Y and returns, while Y or earlier navigates.
                if (recordYear > actualNowYear) {
                    String message = getString(R.string.yearly_record_review_over, actualNowYear);
                    ToastUtils.showToast(YearlyRecordActivity.this, message);
                    return;
                }
                // The target page gets a one-element list holding just the default book id.
                ArrayList<Integer> bookIds = ListUtils.toArrayList(new Integer[]{BookManager.defaultBookId()});
                RouterHelper.getInstance()
                        .build("/anz/ARAct")
                        .withInt("KEY_RECORD_YEAR", recordYear)
                        .withIntegerArrayList("KEY_BOOK_ID", bookIds)
                        .navigation();
            }
        });
    }

    /**
     * Binding of the included summary layout that holds the three total text views.
     */
    public final LayoutYearlyRecordBinding getLayoutYearly() {
        Intrinsics.checkNotNull(binding);
        return ((ActivityYearlyRecordBinding)binding).layoutYearlyRecord;
    }

    @Override
    public void initObservers() {
        // Each emission rebuilds the list adapter and empty view and recomputes all three totals
        // from scratch, so no totals carry over between years.
        getViewModel().monthSummaries.observe(this, new Observer<List<MonthSummaryInYear>>() {
            @Override
            public void onChanged(List<MonthSummaryInYear> summaries) {
                // A null emission is treated as an empty list, so the adapter and the summing loop
                // never see null.
                List<MonthSummaryInYear> monthSummaryList = summaries != null ?
                        ListUtils.copyList(summaries) : new ArrayList<MonthSummaryInYear>();
                ContextUtils.log(null, "全年每月概览：" + monthSummaryList, 1);
                Intrinsics.checkNotNull(binding);
                TextView textView = ((ActivityYearlyRecordBinding)binding).tvYearlyRecordTitle;
                // The title comes from recordYear rather than from the summaries, which is why the
                // year must be stored before selectedYear changes.
                textView.setText(getString(R.string.yearly_record, recordYear));
                // A new adapter is created for every emission; the empty view shows the
                // yearly_record_empty text when the list has no months.
                MonthSummaryAdapter adapter = new MonthSummaryAdapter(monthSummaryList);
                View view = ViewUtils.createEmptyView(YearlyRecordActivity.this, 0, R.string.yearly_record_empty, null, 5);
                Intrinsics.checkNotNull(binding);
                RecyclerView recyclerView = ((ActivityYearlyRecordBinding)binding).recyclerViewCommon;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "selfPageVB.recyclerViewCommon");
                ContextUtils.setupList(adapter, null, view, null, null, false, false, recyclerView, 61);

                // 统计全年总额
                double totalIncome = 0.0, totalExpense = 0.0;
                // The loop's update clause runs after the body has assigned month, so each element
                // is added exactly once; on an empty list both totals stay 0.0. Example: incomes
                // 100 and 50 with expenses 30 and 20 give totals 150 and 50.
                MonthSummaryInYear month;
                for (Iterator iterator = monthSummaryList.iterator(); iterator.hasNext();
                     totalIncome += month.getMonthIncome(), totalExpense += month.getMonthExpense()) {
                    month = (MonthSummaryInYear)iterator.next();
                }
                TextView tvTotalIncome = getLayoutYearly().tvTotalIncome;
                Intrinsics.checkNotNullExpressionValue(tvTotalIncome, "layoutYearly.tvTotalIncome");
                tvTotalIncome.setText(ViewUtils.formatAmount$default(totalIncome, null, false, 1));
                TextView tvTotalExpense = getLayoutYearly().tvTotalExpense;
                Intrinsics.checkNotNullExpressionValue(tvTotalExpense, "layoutYearly.tvTotalExpense");
                tvTotalExpense.setText(ViewUtils.formatAmount$default(totalExpense, null, false, 1));

                // May be negative when expense exceeds income; with the example above it is 150 −
                // 50 = 100.
                double totalBalance = totalIncome - totalExpense;
                TextView tvTotalBalance = getLayoutYearly().tvTotalBalance;
                // The view's id name is passed along with the balance value and the text view to
                // BalanceFormatter.
                BalanceFormatter.setBalanceText$default(tvTotalBalance, "layoutYearly.tvTotalBalance", totalBalance, null, false, 1);
            }
        });
    }

    @Override
    public List<TabItem> getTabItems() {
        return tabItems;
    }

    @Override
    public void setupStatusBar() {
        // Status bar takes the title background color and the navigation bar the page root
        // background; init comes last so the collected settings are applied together.
        final ImmersionBar with = ImmersionBar.with(this);
        with.statusBarColorInt(ContextUtils.getColorRes$default(YearlyRecordActivity.this, R.color.colorTopViewTitleBg, 0, 2));
        with.navigationBarColorInt(ContextUtils.getColorRes$default(YearlyRecordActivity.this, R.color.colorPageRootBgPrimary, 0, 2));
        with.autoDarkModeEnable(true);
        with.init();
    }

    @Override
    public ViewBinding inflateBinding() {
        // Inflated with no parent and attach false; every required view is then looked up and a
        // missing id throws a NullPointerException naming that resource.
        View root = getLayoutInflater().inflate(R.layout.yearly_record_activity, null, false);
        ConstraintLayout clYearlyRecordTitle = (ConstraintLayout) root.findViewById(R.id.clYearlyRecordTitle);
        if (clYearlyRecordTitle == null) throw missingView(root, R.id.clYearlyRecordTitle);
        SmartRefreshLayout commonRecyclerViewLayout = (SmartRefreshLayout) root.findViewById(R.id.commonRecyclerViewLayout);
        if (commonRecyclerViewLayout == null) throw missingView(root, R.id.commonRecyclerViewLayout);
        ImageView ivTitleBack = (ImageView) root.findViewById(R.id.ivTitleBack);
        if (ivTitleBack == null) throw missingView(root, R.id.ivTitleBack);
        View layerHeader = root.findViewById(R.id.layerHeader);
        if (layerHeader == null) throw missingView(root, R.id.layerHeader);
        View layoutYearlyRecord = root.findViewById(R.id.layoutYearlyRecord);
        if (layoutYearlyRecord == null) throw missingView(root, R.id.layoutYearlyRecord);

        // Views of the included yearly summary layout
        TextView totalBalance = (TextView) layoutYearlyRecord.findViewById(R.id.totalBalance);
        if (totalBalance == null) throw missingView(layoutYearlyRecord, R.id.totalBalance);
        TextView totalExpense = (TextView) layoutYearlyRecord.findViewById(R.id.totalExpense);
        if (totalExpense == null) throw missingView(layoutYearlyRecord, R.id.totalExpense);
        TextView totalIncome = (TextView) layoutYearlyRecord.findViewById(R.id.totalIncome);
        if (totalIncome == null) throw missingView(layoutYearlyRecord, R.id.totalIncome);
        TextView tvTotalBalance = (TextView) layoutYearlyRecord.findViewById(R.id.tvTotalBalance);
        if (tvTotalBalance == null) throw missingView(layoutYearlyRecord, R.id.tvTotalBalance);
        TextView tvTotalExpense = (TextView) layoutYearlyRecord.findViewById(R.id.tvTotalExpense);
        if (tvTotalExpense == null) throw missingView(layoutYearlyRecord, R.id.tvTotalExpense);
        TextView tvTotalIncome = (TextView) layoutYearlyRecord.findViewById(R.id.tvTotalIncome);
        if (tvTotalIncome == null) throw missingView(layoutYearlyRecord, R.id.tvTotalIncome);
        View viewDivider = layoutYearlyRecord.findViewById(R.id.viewDivider);
        if (viewDivider == null) throw missingView(layoutYearlyRecord, R.id.viewDivider);
        LayoutYearlyRecordBinding layoutYearly = new LayoutYearlyRecordBinding((ConstraintLayout) layoutYearlyRecord,
                totalBalance, totalExpense, totalIncome, tvTotalBalance, tvTotalExpense, tvTotalIncome, viewDivider);

        // Remaining lookups go back to the activity's root view.
        RecyclerView recyclerViewCommon = (RecyclerView) root.findViewById(R.id.recyclerViewCommon);
        if (recyclerViewCommon == null) throw missingView(root, R.id.recyclerViewCommon);
        TextView tvBalance = (TextView) root.findViewById(R.id.tvBalance);
        if (tvBalance == null) throw missingView(root, R.id.tvBalance);
        TextView tvExpense = (TextView) root.findViewById(R.id.tvExpense);
        if (tvExpense == null) throw missingView(root, R.id.tvExpense);
        TextView tvIncome = (TextView) root.findViewById(R.id.tvIncome);
        if (tvIncome == null) throw missingView(root, R.id.tvIncome);
        TextView tvMonth = (TextView) root.findViewById(R.id.tvMonth);
        if (tvMonth == null) throw missingView(root, R.id.tvMonth);
        TextView tvReviewYear = (TextView) root.findViewById(R.id.tvReviewYear);
        if (tvReviewYear == null) throw missingView(root, R.id.tvReviewYear);
        TextView tvYearlyRecordTitle = (TextView) root.findViewById(R.id.tvYearlyRecordTitle);
        if (tvYearlyRecordTitle == null) throw missingView(root, R.id.tvYearlyRecordTitle);

        // The inflated root must itself be a ConstraintLayout, or this cast fails with a
        // ClassCastException.
        return new ActivityYearlyRecordBinding((ConstraintLayout) root, clYearlyRecordTitle, commonRecyclerViewLayout,
                ivTitleBack, layerHeader, layoutYearly, recyclerViewCommon, tvBalance, tvExpense, tvIncome, tvMonth,
                tvReviewYear, tvYearlyRecordTitle);
    }

    /**
     * Returns the exception instead of throwing it so each call site can write throw
     * missingView(...); the message carries the full resource name resolved from the parent's
     * resources.
     */
    private static NullPointerException missingView(View parent, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }

}
