/*
 * Creates two categories in the current book and writes records to them in March and May 2024. It
 * then opens the category analysis screen for one category through IntentRouter with a March 2024
 * AnalyzeFilter. The started intent is taken from the application's shadow and used to build the
 * screen. The test polls the total, reads the day rows through rows, taps the next-month arrow and
 * checks that the range and total moved to April. write and category seed the database, await
 * polls, and AppProcess wraps the test.
 */
package dalvivan.me.bookkeeping.ui.analyze.categorystat;

import static org.junit.Assert.assertEquals;
import dalvivan.me.lightbookkeeping.IntentRouter;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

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
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.helper.record.daterange.DateRange;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.DateRangeHelper;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Category analysis (/anz/CAAct), opened by its route with the extras that
 * IntentRouter.openCategoryAnalysis gives it (one month of the category's book): that category's
 * records of the month, their total and each day's total; another category's records and other
 * months stay out. The next-month arrow steps the range on.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryAnalyzeActivityTest {

    @Before
    public void hold() {
        // Paired with AppProcess.end in the @After method, so every test runs between the same
        // hold and end calls.
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Every record here is type 0, in 2024, on the 15th at noon, with the given category and the
     * current book. Month is 1-based and is converted for Calendar's 0-based month.
     */
    private static void write(YiYuDatabase db, String id, int categoryId, double money, int month) throws Exception {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2024, month - 1, 15, 12, 0);
        Record record = new Record(id, 0, -1, money, "", 2024, month, 15, day.getTimeInMillis(), categoryId, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(record, cont));
    }

    /**
     * Inserts a category in the current book and returns the id the DAO hands back as a Long,
     * narrowed to int. The id is then used as the records' category and as the screen's category.
     */
    private static int category(YiYuDatabase db, String name) throws Exception {
        RecordCategory category = new RecordCategory(0, name, "", 0, 1, -1, "", -1, AppSettings.getCurrentBookId2());
        return ((Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().insertCategory(category, cont))).intValue();
    }

    /**
     * Advances the main looper 100 ms and sleeps 50 ms per round, for up to 200 rounds, then
     * asserts the condition so a timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The shown rows' name and value texts, "name=value". */
    private static List<String> rows(RecyclerView list) {
        // Laying out a list 1080 wide and up to 8000 tall makes it attach its item views, so
        // getChildCount sees them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvCategoryAnalyzeRowName);
            // Items without tvCategoryAnalyzeRowName are skipped. An item with a name view is read
            // together with its tvCategoryAnalyzeRowValue.
            if (name != null) {
                rows.add(name.getText() + "=" + ((TextView) list.getChildAt(i).findViewById(R.id.tvCategoryAnalyzeRowValue)).getText());
            }
        }
        return rows;
    }

    @Test
    public void categoryTotalsByDayOfTheMonth() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        int snacks = category(db, "Snacks");
        int rent = category(db, "Rent");
        // Snacks in March: 30 + 20 = 50, both on the 15th, so one day row of 50.00. May's 10 is
        // outside the month and Rent's 99 is another category.
        write(db, "march-1", snacks, 30, 3);
        write(db, "march-2", snacks, 20, 3);
        write(db, "may-1", snacks, 10, 5);
        write(db, "rent", rent, 99, 3);

        // monthRange gives March 2024's start and end. The filter also carries the "2024-03" label
        // and the current book as its only book.
        DateRange month = DateRangeHelper.INSTANCE.monthRange(2024, 3, null);
        ArrayList<Integer> books = new ArrayList<>();
        books.add(AppSettings.getCurrentBookId2());
        AnalyzeFilter filter = new AnalyzeFilter(month.start, month.end, "2024-03", books, 1);
        // mask 26: no sub-type, platform or asset
        IntentRouter.openCategoryAnalysisPage(IntentRouter.INSTANCE, 0, 0, snacks, null, 0L, false, "Snacks", filter, 26);
        // The page is started on the application, so the test polls the application's shadow for
        // the started intent.
        await(() -> shadowOf(YiYuApp.getInstance()).peekNextStartedActivity() != null);
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(CategoryAnalyzeActivity.class.getName(), started.getComponent().getClassName());

        CategoryAnalyzeActivity page = Robolectric.buildActivity(CategoryAnalyzeActivity.class, started).setup().get();
        // The total view is checked for null before its text, and the wait holds until it reads
        // 50.00.
        await(() -> page.findViewById(R.id.tvCategoryAnalyzeTotal) != null
                && "50.00".contentEquals(((TextView) page.findViewById(R.id.tvCategoryAnalyzeTotal)).getText()));
        assertEquals("2024-03", ((TextView) page.findViewById(R.id.tvCategoryAnalyzeDate)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recyclerViewRecordList);
        List<String> rows = rows(list);
        // rows.toString() is the failure message, so a failure prints every row that was found.
        assertTrue(rows.toString(), rows.contains("2024-03-15=50.00"));

        // The arrow moves the range to April 2024. No Snacks record lies there, so the total drops
        // to 0.00 and the date label becomes 2024-04.
        page.findViewById(R.id.flDateNext).performClick();
        await(() -> "0.00".contentEquals(((TextView) page.findViewById(R.id.tvCategoryAnalyzeTotal)).getText()));
        assertEquals("2024-04", ((TextView) page.findViewById(R.id.tvCategoryAnalyzeDate)).getText().toString());
    }
}
