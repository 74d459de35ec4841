/*
 * A Robolectric test that seeds records for 2024 and 2023, opens YearlyRecordActivity from the
 * intent its route starts, and waits until the month list has two rows. It then checks the title,
 * the year's totals, and, after measuring and laying out the list, one figure from each month's
 * row. The static write helper inserts records and is also used by AnnualReviewActivityTest.
 */
package dalvivan.me.analyze.ui.yearly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The yearly records screen (/anz/YRAct), opened as RecordYearClickListener opens it with the year
 * under KEY_RECORD_YEAR: the year's income, expense and balance, and one row per month with records.
 */
@RunWith(RobolectricTestRunner.class)
public class YearlyRecordActivityTest {

    @Before
    public void hold() {
        // Holds startup work before each test; end releases it afterwards.
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /** Stores a record of type type on the 15th of year/month in the current book. */
    public static void write(YiYuDatabase db, String id, int type, double money, int year, int month) throws Exception {
        Calendar day = Calendar.getInstance();
        // clear zeroes every field first, so the stored time is exactly the 15th at 12:00:00.000
        // local time.
        day.clear();
        // Calendar months start at 0, hence month − 1; the Record below keeps the 1-based month.
        day.set(year, month - 1, 15, 12, 0);
        Record record = new Record(id, type, -1, money, "yearly", year, month, 15, day.getTimeInMillis(), -1, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        // runBlocking waits for the suspending insert before the test goes on.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(record, cont));
    }

    @Test
    public void showsTheYearsMonthTotals() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // 2024 has income 100 and expense 30.5 in March and expense 20 in July; 2023's 999 must
        // not count.
        write(db, "y-income", 1, 100, 2024, 3);
        write(db, "y-expense", 0, 30.5, 2024, 3);
        write(db, "y-expense2", 0, 20, 2024, 7);
        write(db, "other-year", 0, 999, 2023, 7);

        ARouter.getInstance().build("/anz/YRAct").withInt("KEY_RECORD_YEAR", 2024).navigation(YiYuApp.getInstance());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        YearlyRecordActivity page = Robolectric.buildActivity(YearlyRecordActivity.class, started).setup().get();
        RecyclerView months = page.findViewById(R.id.recyclerViewCommon);
        // Two rows, March and July, because only months with records appear and 2023 is excluded.
        AppProcess.await(() -> months.getAdapter() != null && months.getAdapter().getItemCount() == 2);

        assertEquals(page.getString(R.string.yearly_record, 2024),
                ((TextView) page.findViewById(R.id.tvYearlyRecordTitle)).getText().toString());
        assertEquals("100.00", ((TextView) page.findViewById(R.id.tvTotalIncome)).getText().toString());
        // 30.5 + 20 = 50.50, and the balance is 100 − 50.50 = 49.50.
        assertEquals("50.50", ((TextView) page.findViewById(R.id.tvTotalExpense)).getText().toString());
        assertEquals("49.50", ((TextView) page.findViewById(R.id.tvTotalBalance)).getText().toString());
        // Measuring and laying out the list makes it create view holders; otherwise
        // findViewHolderForAdapterPosition finds none.
        months.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        months.layout(0, 0, 1080, 1920);
        // Newest month first, as the DAO orders them.
        View july = months.findViewHolderForAdapterPosition(0).itemView;
        View march = months.findViewHolderForAdapterPosition(1).itemView;
        String marchBalance = ((TextView) march.findViewById(R.id.tvBalanceValue)).getText().toString();
        String julyExpense = ((TextView) july.findViewById(R.id.tvExpenseValue)).getText().toString();
        // March's balance is 100 − 30.5 = 69.50; July holds only the 20.00 expense.
        assertEquals("69.50", marchBalance);
        assertEquals("20.00", julyExpense);
    }
}
