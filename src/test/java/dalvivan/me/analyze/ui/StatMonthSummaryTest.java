/*
 * A Robolectric test that stores one 42-unit expense dated now in the current book, then starts
 * SplashActivity and follows its started intent into HomeActivity. It switches to the Stat tab,
 * waits until the summary shows 42.00, clicks the summary, and checks the started intent's class
 * and year/month extras. It then opens that intent and waits for the same total. Startup work is
 * held before each test and released after it.
 */
package dalvivan.me.analyze.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import dalvivan.me.bookkeeping.ui.analyze.stat.analyze.AnalyzeDetailActivity;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.HomeActivity;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.StatFragment;
import dalvivan.me.settings.ui.guide.SplashActivity;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The Stat tab's month summary (MonthSummaryClickListener) opens the analysis screen (/anz/ADAct)
 * for the shown month, which shows that month's totals.
 */
@RunWith(RobolectricTestRunner.class)
public class StatMonthSummaryTest {

    @Before
    public void hold() {
        // Runs before each test; AppProcess.end in the @After method closes it out.
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Polls up to 200 times, each time advancing the main looper by 100 ms and sleeping 50 ms, for
     * about 10 s of real time. It then asserts, so a condition that never holds fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void monthSummaryOpensTheMonthsAnalysis() throws Exception {
        // Reset before any screen starts.
        AppSettings.statDefaultPage = null;
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        Calendar now = Calendar.getInstance();
        // Type 0 with money 42, dated now. The month is stored 1-based, which the extras check
        // below also expects.
        Record record = new Record("summary-expense", 0, -1, 42, "summary", now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.getTimeInMillis(), -1, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        // runBlocking lets Java call the suspending DAO insert and wait for it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(record, cont));

        // Marked as shown before SplashActivity is built.
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling lets the splash start its next activity, whose intent is used to build
        // HomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        host.getSelfPageVB().flNavStat.performClick();
        // Index 1 of the page fragments is the Stat page that the nav click opened.
        StatFragment stat = (StatFragment) host.getPageFragments().get(1);
        await(() -> stat.getView() != null && stat.requireView().findViewById(R.id.tvReviewExpense) != null
                && "42.00".contentEquals(((TextView) stat.requireView().findViewById(R.id.tvReviewExpense)).getText()));
        // Cleared so the next started activity can only come from the summary click.
        shadowOf(YiYuApp.getInstance()).clearNextStartedActivities();
        stat.requireView().findViewById(R.id.layoutReview).performClick();
        await(() -> shadowOf(YiYuApp.getInstance()).peekNextStartedActivity() != null);

        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        // The intent must target AnalyzeDetailActivity with the seeded record's year and 1-based
        // month.
        assertEquals(AnalyzeDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(now.get(Calendar.YEAR), started.getIntExtra("KEY_RECORD_YEAR", -1));
        assertEquals(now.get(Calendar.MONTH) + 1, started.getIntExtra("KEY_RECORD_MONTH", -1));
        AnalyzeDetailActivity page = Robolectric.buildActivity(AnalyzeDetailActivity.class, started).setup().get();
        // Totals load asynchronously, so the same 42.00 is awaited on the analysis screen.
        await(() -> "42.00".contentEquals(((TextView) page.findViewById(R.id.tvReviewExpense)).getText()));
    }
}
