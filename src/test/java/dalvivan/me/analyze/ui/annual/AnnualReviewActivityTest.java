/*
 * Robolectric tests of AnnualReviewActivity. Records are seeded through
 * YearlyRecordActivityTest.write, and each screen is built from the intent that the route or link
 * started. The first test follows the yearly screen's review link and checks the totals and the
 * monthly bars. The second test picks a year in the title's year dialog and checks that the chart
 * and chips clear. The third test checks which book ids the book filter opens with.
 */
package dalvivan.me.analyze.ui.annual;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;


import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.analyze.ui.yearly.YearlyRecordActivity;
import dalvivan.me.analyze.ui.yearly.YearlyRecordActivityTest;
import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * The annual review (/anz/ARAct), opened from the yearly records screen's review link: the year's
 * expense, income and surplus, and each month's income and expense bars.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnualReviewActivityTest {

    @Before
    public void hold() {
        // Holds startup work for each test; end releases it afterwards.
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void yearlyReviewLinkShowsTheMonthsTotals() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // 2024 gets 100 of income and 30.5 of expense in March plus 20 of expense in July; the 999
        // in 2023 must stay out of every 2024 figure.
        YearlyRecordActivityTest.write(db, "a-income", 1, 100, 2024, 3);
        YearlyRecordActivityTest.write(db, "a-expense", 0, 30.5, 2024, 3);
        YearlyRecordActivityTest.write(db, "a-expense2", 0, 20, 2024, 7);
        YearlyRecordActivityTest.write(db, "other-year", 0, 999, 2023, 7);

        // ARouter starts the activity on the app context; Robolectric records the intent so the
        // next line can take it.
        ARouter.getInstance().build("/anz/YRAct").withInt("KEY_RECORD_YEAR", 2024).navigation(YiYuApp.getInstance());
        Intent yearly = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        YearlyRecordActivity yearPage = Robolectric.buildActivity(YearlyRecordActivity.class, yearly).setup().get();
        // The review link starts AnnualReviewActivity, and its intent is used to build the page.
        yearPage.findViewById(R.id.tvReviewYear).performClick();
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        AnnualReviewActivity page = Robolectric.buildActivity(AnnualReviewActivity.class, started).setup().get();

        TextView expense = page.findViewById(R.id.tvSummaryExpense);
        BarChart chart = page.findViewById(R.id.annualBarChart);
        // Waits for the asynchronous load: 30.5 + 20 = 50.50 of expense, and bar data present.
        AppProcess.await(() -> "50.50".contentEquals(expense.getText()) && chart.getData() != null);
        assertEquals(page.getString(R.string.annual_review_title, 2024),
                ((TextView) page.findViewById(R.id.tvAnnualTitle)).getText().toString());
        assertEquals("100.00", ((TextView) page.findViewById(R.id.tvSummaryIncome)).getText().toString());
        // The surplus is 100 − 50.50 = 49.50.
        assertEquals("49.50", ((TextView) page.findViewById(R.id.tvSummarySurplus)).getText().toString());
        // Income first, then expense; entry i is month i + 1.
        BarData bars = chart.getData();
        // Index 2 is March's income of 100; index 6, July, has none.
        assertEquals(100f, bars.getDataSetByIndex(0).getEntryForIndex(2).getY(), 0.001f);
        assertEquals(0f, bars.getDataSetByIndex(0).getEntryForIndex(6).getY(), 0.001f);
        // The expense set holds March's 30.5 and July's 20.
        assertEquals(30.5f, bars.getDataSetByIndex(1).getEntryForIndex(2).getY(), 0.001f);
        assertEquals(20f, bars.getDataSetByIndex(1).getEntryForIndex(6).getY(), 0.001f);
    }

    /** A year with a reimburse record alone has no income or expense bars: picking it clears the chart. */
    @Test
    public void pickingAYearWithoutIncomeOrExpenseClearsTheBars() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        YearlyRecordActivityTest.write(db, "a-income", 1, 100, 2024, 3);
        YearlyRecordActivityTest.write(db, "a-expense", 0, 30.5, 2024, 3);
        // 2023 holds only a type 3 record, so picking 2023 has no income or expense to chart.
        YearlyRecordActivityTest.write(db, "reimburse", 3, 40, 2023, 5);

        // Opened directly by its route with 2024, which has data, so the chart fills first.
        ARouter.getInstance().build("/anz/ARAct").withInt("KEY_RECORD_YEAR", 2024).navigation(YiYuApp.getInstance());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        AnnualReviewActivity page = Robolectric.buildActivity(AnnualReviewActivity.class, started).setup().get();
        BarChart chart = page.findViewById(R.id.annualBarChart);
        AppProcess.await(() -> chart.getData() != null);

        // The title click opens the year-picker dialog.
        page.findViewById(R.id.tvAnnualTitle).performClick();
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        RecyclerView years = DialogCustomViewExtKt.getCustomView((MaterialDialog) ShadowDialog.getLatestDialog())
                .findViewById(R.id.recyclerViewYear);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) years.getAdapter();
        // Invokes the adapter's click listener at the position of "2023" in its year strings, as a
        // row tap would.
        adapter.getOnItemClickListener().onItemClick(adapter, years, adapter.getData().indexOf("2023"));

        // Both the bar data and the income and expense chips must go away.
        AppProcess.await(() -> chart.getData() == null);
        assertEquals(View.GONE, page.findViewById(R.id.chipAnnualIncome).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.chipAnnualExpense).getVisibility());
    }

    /** Opened by its route with the year alone: the book filter starts from the current book. */
    @Test
    public void withoutBookIdsFiltersFromTheCurrentBook() {
        // Only the year is passed, with no book ids.
        ARouter.getInstance().build("/anz/ARAct").withInt("KEY_RECORD_YEAR", 2024).navigation(YiYuApp.getInstance());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        AnnualReviewActivity page = Robolectric.buildActivity(AnnualReviewActivity.class, started).setup().get();

        // The filter icon starts the book filter screen, whose KEY_BOOK_ID list must hold just the
        // current book id.
        page.findViewById(R.id.ivAnnualFilterBook).performClick();
        Intent filter = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(Arrays.asList(AppSettings.getCurrentBookId2()), filter.getIntegerArrayListExtra("KEY_BOOK_ID"));
    }
}
