/*
 * Hosts BudgetFragment in a plain BaseActivity subclass and checks the amounts shown and what taps
 * do, against records and budgets written straight to the database. openTheAnalysis is the shared
 * setup. It stores a 120.0 expense today in the lowest top-level expense category and adds a
 * 3000.0 monthly budget and a 500.0 category budget. It then adds the fragment, checks the totals
 * shown, and returns the intent that a row click starts. The analysis test keeps that record in
 * lunch and adds a second one; the third test starts with only a category budget and raises it
 * through the edit dialog.
 */
package dalvivan.me.lightbookkeeping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.bookkeeping.ui.budget.analyze.BudgetAnalyzeDetailActivity;
import dalvivan.me.base.database.entities.Budget;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.BudgetWithProperty;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The budget page, hosted as a fragment test hosts it (nothing in the app does): the month's total
 * budget and a category budget with what this month's records left of them; a row leads to the
 * budget's analysis, which shows the same from the records.
 */
@RunWith(RobolectricTestRunner.class)
public class BudgetFragmentTest {

    /** A plain page of the app that holds the fragment under test. */
    public static class Host extends BaseActivity {
    }

    /**
     * Set by openTheAnalysis. The analysis test copies its date, category and book so that its
     * second record falls in the same month and budget.
     */
    private Record lunch;

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void showsTheMonthsBudgetsAndOpensTheAnalysis() throws Exception {
        // All assertions for this case live in openTheAnalysis, which the analysis test reuses.
        openTheAnalysis();
    }

    /** The analysis that the row opens: what the category spent this month and what is left. */
    @Test
    public void analysisShowsSpentAndLeftFromTheRecords() throws Exception {
        Intent started = openTheAnalysis();
        // A record written after the list was shown: the analysis reads the month from the database.
        YiYuDatabase db = YiYuDatabase.getInstance();
        // 30.0 more in the same category and day: spent becomes 120 + 30 = 150 and what is left
        // becomes 500 - 150 = 350, the figures awaited below.
        Record taxi = new Record("rec-budget-taxi", 0, -1, 30.0, "taxi", lunch.year, lunch.month, lunch.day,
                lunch.recordDateTime, lunch.recordCatId, -1, -1, -1, lunch.accountBookId, false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordDao().insertRecord(taxi, cont));
        // Built from the intent the row started, so it receives the same KEY_BUDGET and month
        // extras.
        BudgetAnalyzeDetailActivity analysis = Robolectric.buildActivity(BudgetAnalyzeDetailActivity.class, started)
                .setup().get();
        TextView info = analysis.findViewById(R.id.tvBudgetInfo);
        AppProcess.await(() -> analysis.getString(R.string.budget_analyze_summary_info, AppUtils.formatMoney(150.0, false),
                AppUtils.formatMoney(350.0, false)).contentEquals(info.getText()));
        // Waits until the pager has an adapter with exactly one page.
        AppProcess.await(() -> ((ViewPager2) analysis.findViewById(R.id.viewPager2Budget)).getAdapter() != null
                && ((ViewPager2) analysis.findViewById(R.id.viewPager2Budget)).getAdapter().getItemCount() == 1);
    }

    /** Raising a category budget while the month has no total budget: the total made for it covers the new amount. */
    @Test
    public void raisedCategoryBudgetGetsATotalThatCoversIt() throws Exception {
        YiYuDatabase db = YiYuDatabase.getInstance();
        // Expense categories (type 0) may not exist yet when the test begins, so the test waits
        // for at least one before picking.
        AppProcess.await(() -> count(db, "select count(*) from record_category where type = 0") > 0);
        // Only a category budget is stored, so the month starts with no total budget.
        Budget food = Budget.createCategoryBudget(500.0,
                count(db, "select min(id) from record_category where type = 0 and parent_cat_id <= 0"));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getBudgetDao().insert(food, cont));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ViewGroup container = host.getContentContainer();
        // The fragment is added to a container by its id, so the content container is given a
        // generated one.
        container.setId(View.generateViewId());
        BudgetFragment page = new BudgetFragment();
        Bundle args = new Bundle();
        // Year and month choose which month the page shows; here it is the current one.
        args.putInt("KEY_RECORD_YEAR", LocalDateTime.now().getYear());
        args.putInt("KEY_RECORD_MONTH", LocalDateTime.now().getMonthValue());
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), page).commitNow();
        AppProcess.await(() -> page.categoryState != null && page.categoryState.getData().size() == 1);

        RecyclerView list = page.getBinding().recyclerViewCatBudget;
        // The RecyclerView is measured and laid out by hand, 1080 wide and at most 1920 high, so
        // that its row views exist to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // Child 1 is the category budget's row; tapping its amount opens the edit dialog with an
        // input field.
        list.getChildAt(1).findViewById(R.id.tvCategoryBudgetAmount).performClick();
        MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(edit).setText("800");
        DialogActionExtKt.getActionButton(edit, WhichButton.POSITIVE).performClick();
        // The edit raises the category amount from 500 to 800. The wait passes once the first
        // budget row with budget_type 0 holds 800.
        AppProcess.await(() -> count(db, "select amount from budget where budget_type = 0") == 800);
    }

    private Intent openTheAnalysis() throws Exception {
        YiYuDatabase db = YiYuDatabase.getInstance();
        AppProcess.await(() -> count(db, "select count(*) from record_category where type = 0") > 0);
        // The lowest id among expense categories with no parent, so the record and the category
        // budget both use one top-level category.
        int category = count(db, "select min(id) from record_category where type = 0 and parent_cat_id <= 0");
        int book = AppSettings.getCurrentBookId2();
        LocalDateTime now = LocalDateTime.now();
        // Record takes the month as 1 to 12, which getMonthValue gives, and the time as epoch
        // milliseconds in the system zone.
        lunch = new Record("rec-budget-page", 0, -1, 120.0, "lunch", now.getYear(), now.getMonthValue(),
                now.getDayOfMonth(), now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), category, -1, -1, -1,
                book, false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordDao().insertRecord(lunch, cont));
        // Each budget is inserted in its own blocking call, so both exist before the page is
        // added.
        for (Budget budget : new Budget[] {Budget.createMonthlyBudget(3000.0), Budget.createCategoryBudget(500.0, category)}) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getBudgetDao().insert(budget, cont));
        }

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ViewGroup container = host.getContentContainer();
        container.setId(View.generateViewId());
        BudgetFragment page = new BudgetFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_RECORD_YEAR", now.getYear());
        args.putInt("KEY_RECORD_MONTH", now.getMonthValue());
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), page).commitNow();

        // Waits until the page has loaded one category budget and the total budget.
        AppProcess.await(() -> page.categoryState != null && page.categoryState.getData().size() == 1
                && page.budget != null);
        BudgetSettleFragmentBinding binding = page.getBinding();
        assertEquals(host.getString(R.string.budget_monthly_total, AppUtils.formatMoney(3000.0, true)),
                binding.layoutTotalBudget.tvMonthlyTotalBudget.getText().toString());
        // Surplus: 3000.0 - 120.0 = 2880.0.
        assertEquals(AppUtils.formatMoney(2880.0, true), binding.layoutTotalBudget.chipBudgetSurplus.getText().toString());

        RecyclerView list = binding.recyclerViewCatBudget;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(1);
        // The row shows what the category budget has left: 500.0 - 120.0 = 380.0.
        assertEquals(AppUtils.formatMoney(380.0, true),
                ((TextView) row.findViewById(R.id.chipBudgetSpendMoney)).getText().toString());
        row.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BudgetAnalyzeDetailActivity.class.getName(), started.getComponent().getClassName());
        // The started page receives the budget as a parcelable and the record month as an int
        // extra.
        BudgetWithProperty opened = started.getParcelableExtra("KEY_BUDGET");
        assertEquals(500.0, opened.getBudget().amount, 0.001);
        assertEquals(now.getMonthValue(), started.getIntExtra("KEY_RECORD_MONTH", -1));
        return started;
    }

    private static int count(YiYuDatabase db, String sql) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
            // Returns the first column of the first row as an int, or -1 when the query yields no
            // row.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }
}
