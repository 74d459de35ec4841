/*
 * Seeds a 3000 monthly budget created two months back and one 120 expense dated now, then opens
 * BudgetReviewActivity with an explicit intent. It checks the month list twice: through the
 * adapter data and through laid-out rows. The title bar's right icon then gives an intent flagged
 * KEY_IS_YEAR, and a second activity built from that intent shows the yearly totals from the same
 * rows.
 */
package dalvivan.me.bookkeeping.ui.budget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.ZoneId;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Budget;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The budget review, opened as Android would (nothing in the app starts it): a monthly budget set
 * two months ago gives three months, newest first, the current one with its spending; the exchange
 * icon reopens it by year.
 */
@RunWith(RobolectricTestRunner.class)
public class BudgetReviewActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void reviewsEachMonthThenEachYear() throws Exception {
        YiYuDatabase db = YiYuDatabase.getInstance();
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime since = now.minusMonths(2);
        Budget monthly = Budget.createMonthlyBudget(3000.0);
        // createDate is epoch millis in the system zone. Setting it two months back makes the
        // review cover the creation month and the two after it, three entries in all.
        monthly.createDate = since.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The DAO insert is a suspend function, so runBlocking drives it with the lambda's
        // continuation. The record insert below works the same way.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getBudgetDao().insert(monthly, cont));
        // The record is dated now, so its 120 counts only in the current month and year.
        Record lunch = new Record("rec-review", 0, -1, 120.0, "lunch", now.getYear(), now.getMonthValue(),
                now.getDayOfMonth(), now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), -1, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordDao().insertRecord(lunch, cont));

        BudgetReviewActivity page = Robolectric.buildActivity(BudgetReviewActivity.class,
                new Intent().setClassName("dalvivan.me.lightbookkeeping", BudgetReviewActivity.class.getName())).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        AppProcess.await(() -> page.getAdapter().getData().size() == 3);
        // The RecyclerView has no child rows until it is measured and laid out. An AT_MOST height
        // of 4000 leaves room for all three rows, so child 0 is adapter item 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        View first = list.getChildAt(0);
        // The newest month is listed first, with a zero-padded month, so month 3 reads 03.
        assertEquals(String.format("%d-%02d", now.getYear(), now.getMonthValue()),
                ((TextView) first.findViewById(R.id.tvBudgetReviewPeriod)).getText().toString());
        // 3000 minus 120 leaves 2880. Both spellings are accepted, so the assertion holds whether
        // or not a grouping comma is printed.
        assertTrue(((TextView) first.findViewById(R.id.tvBudgetReviewResult)).getText().toString().contains("2,880")
                || ((TextView) first.findViewById(R.id.tvBudgetReviewResult)).getText().toString().contains("2880"));
        // Item 1 is the month before the lunch record, so its spending stays zero.
        assertEquals(0.0, page.getAdapter().getData().get(1).getUsed(), 0.001);

        page.findViewById(R.id.ivTopViewListTitleRightRes).performClick();
        Intent byYear = shadowOf(page).getNextStartedActivity();
        assertTrue(byYear.getBooleanExtra("KEY_IS_YEAR", false));
        BudgetReviewActivity years = Robolectric.buildActivity(BudgetReviewActivity.class, byYear).setup().get();
        // There is one entry per calendar year touched: two when now is January or February,
        // because two months back falls in the previous year, otherwise one.
        AppProcess.await(() -> years.getAdapter().getData().size() == now.getYear() - since.getYear() + 1);
        // Year entries are newest first, and the year budget is the monthly 3000 times twelve.
        assertEquals(36000.0, years.getAdapter().getData().get(0).getBudget(), 0.001);
        assertEquals(120.0, years.getAdapter().getData().get(0).getUsed(), 0.001);
    }
}
