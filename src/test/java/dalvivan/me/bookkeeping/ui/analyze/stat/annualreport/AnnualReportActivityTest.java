/*
 * Seeds four records through YearlyRecordActivityTest.write, three in 2024 and one in 2023. It
 * starts the annual report for 2024 with an explicit intent and waits until the pager has an
 * adapter and the footer has text. The pager is then moved to its second page and laid out by
 * hand, so the inner RecyclerView binds that page. The review page's row texts are compared one by
 * one. AppProcess wraps the test and supplies the polling await.
 */
package dalvivan.me.bookkeeping.ui.analyze.stat.annualreport;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.analyze.ui.yearly.YearlyRecordActivityTest;
import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * The annual report, opened by an explicit intent with its year (ANNUAL_REPORT_YEAR), as nothing in
 * the app starts it: the year's review page worked out
 * from the book's records of that year, and the footer with the book's record count.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnualReportActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void showsTheYearsReport() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // In 2024 there is income of 100 in March and expenses of 30.5 in March and 20 in July.
        // The 2023 record of 999 lies outside the report year.
        YearlyRecordActivityTest.write(db, "r-income", 1, 100, 2024, 3);
        YearlyRecordActivityTest.write(db, "r-expense", 0, 30.5, 2024, 3);
        YearlyRecordActivityTest.write(db, "r-expense2", 0, 20, 2024, 7);
        YearlyRecordActivityTest.write(db, "other-year", 0, 999, 2023, 7);

        Intent started = new Intent(YiYuApp.getInstance(), AnnualReportActivity.class).putExtra("ANNUAL_REPORT_YEAR", 2024);
        AnnualReportActivity page = Robolectric.buildActivity(AnnualReportActivity.class, started).setup().get();

        ViewPager2 pager = page.findViewById(R.id.viewPager2);
        TextView footer = page.findViewById(R.id.tvAnnualReportFooter);
        AppProcess.await(() -> pager.getAdapter() != null && footer.getText().length() > 0);
        // The footer count is 4, the 2023 record included, while the review lines below count only
        // 3.
        assertEquals(page.getString(R.string.report_footer, 2024, 4), footer.getText().toString());

        // setCurrentItem is called without smooth scrolling, so the page changes at once. The
        // measure and layout then make the inner RecyclerView create the holder at position 1.
        pager.setCurrentItem(1, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        // ViewPager2's first child is its internal RecyclerView, which is where the page holder is
        // found.
        View reviewView = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        LinearLayout rows = reviewView.findViewById(R.id.llAnnualReportPageRows);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            lines.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        assertEquals(page.getString(R.string.report_review),
                ((TextView) reviewView.findViewById(R.id.tvAnnualReportPageTitle)).getText().toString());
        // Two days, March 15 and July 15, with three records in 2024.
        assertEquals("记账 2 天，共 3 笔", lines.get(0));
        // 30.5 + 20 = 50.50 across two expenses.
        assertEquals("支出 2 笔，共 50.50", lines.get(1));
        assertEquals("收入 1 笔，共 100.00", lines.get(2));
        // A past year is averaged over twelve months.
        assertEquals("月均支出 4.21，月均收入 8.33", lines.get(3));
        // 50.50 / 100.00 = 50.50%.
        assertEquals("支出占收入 50.50%", lines.get(4));
        // March's 30.50 beats July's 20.00.
        assertEquals("支出最多的月份：3 月，30.50", lines.get(5));
        // The item at index 6 is not checked. March 15 holds two records, the income and one
        // expense.
        assertEquals("记账最多的一天：2024-03-15，2 笔", lines.get(7));
    }
}
