/*
 * Writes three March 2024 records and one April record, then resolves a VIEW intent for a yyjz
 * stat URI through the package manager. It builds the activity that intent resolves to and polls
 * the expense total. It then checks the income total and the date title. write seeds the records,
 * await polls the main looper, and AppProcess wraps the test.
 */
package dalvivan.me.bookkeeping.ui.analyze.stat.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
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
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The analysis screen (/anz/ADAct) from a yyjz://stat?year=&month= VIEW intent, resolved through
 * the manifest's filter: the month's expense and income totals of that year and month only.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyzeDetailActivityTest {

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
     * The year and month are written both as fields and as the noon timestamp on the 15th, so the
     * screen agrees whichever of them it filters by. Month is 1-based.
     */
    private static void write(YiYuDatabase db, String id, int type, double money, int year, int month) throws Exception {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 15, 12, 0);
        Record record = new Record(id, type, -1, money, "analysis", year, month, 15, day.getTimeInMillis(), -1, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(record, cont));
    }

    /**
     * Up to 200 rounds of 100 ms looper time and 50 ms real sleep, then a final assert.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void statLinkShowsThatMonthsTotals() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // March expense is 30.5 + 20 = 50.5, shown as 50.50, and March income is 100.00. April's
        // 999 would break the expense total if it were let in.
        write(db, "march-expense", 0, 30.5, 2024, 3);
        write(db, "march-expense2", 0, 20, 2024, 3);
        write(db, "march-income", 1, 100, 2024, 3);
        write(db, "april-expense", 0, 999, 2024, 4);

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("yyjz://stat?year=2024&month=3"));
        // resolveActivity matches the URI against the manifest's intent filters as Robolectric
        // read them, and the assertion shows this activity claims it.
        ResolveInfo target = YiYuApp.getInstance().getPackageManager().resolveActivity(view, 0);
        assertEquals(AnalyzeDetailActivity.class.getName(), target.activityInfo.name);
        // The resolved class is set on the intent for buildActivity. The data URI carrying
        // year=2024 and month=3 stays on it.
        view.setClassName(YiYuApp.getInstance(), target.activityInfo.name);
        AnalyzeDetailActivity page = Robolectric.buildActivity(AnalyzeDetailActivity.class, view).setup().get();
        TextView expense = page.findViewById(R.id.tvReviewExpense);
        // Only the expense is polled. Income and the title are read once it shows 50.50.
        await(() -> "50.50".contentEquals(expense.getText()));
        assertEquals("100.00", ((TextView) page.findViewById(R.id.tvReviewIncome)).getText().toString());
        assertEquals("2024-03", ((TextView) page.findViewById(R.id.tvAnalyzeDateTitle)).getText().toString());
    }
}
