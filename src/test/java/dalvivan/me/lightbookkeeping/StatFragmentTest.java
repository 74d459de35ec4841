package dalvivan.me.lightbookkeeping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;


import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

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
import dalvivan.me.settings.ui.guide.SplashActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import dalvivan.me.start.AppProcess;

/**
 * The stat tab, opened from Home's bottom bar under the manifest's YiYuApp and the app's database:
 * today's expense and income, written through the record DAO, show in the detail page's month
 * overview and in the summary page's seven-day totals (expense first, income after a tap on the
 * income chip).
 */
@RunWith(RobolectricTestRunner.class)
public class StatFragmentTest {

    /** One process holds one application: each test's YiYuApp opens its own database. */
    @After
    public void close() {
        AppProcess.end();
    }

    /** Lets the main looper and the database's and view models' threads run for a while. */
    private static void idle() throws InterruptedException {
        for (int step = 0; step < 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void write(YiYuDatabase db, String id, int type, double money) throws Exception {
        Calendar now = Calendar.getInstance();
        Record record = new Record(id, type, -1, money, "stat", now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.getTimeInMillis(), -1, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(record, cont));
    }

    @Test
    public void statTabShowsTodaysRecordsInTheSummary() throws Exception {
        // The day's work (AppWorker) ends the process when the host's PackageManager is not the
        // stock proxy, as Robolectric's is not: this test leaves it unrun.
        AppProcess.holdStartupWork();
        // The tab opens on the stored default page; AppSettings caches it for the process.
        AppSettings.statDefaultPage = null;
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        write(db, "stat-expense", 0, 12.5);
        write(db, "stat-income", 1, 30);

        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        host.getSelfPageVB().flNavStat.performClick();
        StatFragment stat = (StatFragment) host.getPageFragments().get(1);
        idle();
        TextView detailExpense = stat.requireView().findViewById(R.id.tvReviewExpense);
        assertEquals("12.50", detailExpense.getText().toString());
        ((ViewPager2) stat.requireView().findViewById(R.id.viewPagerStat)).setCurrentItem(1, false);
        idle();
        StatSummaryFragment summary = null;
        for (Fragment child : stat.getChildFragmentManager().getFragments()) {
            if (child instanceof StatSummaryFragment) {
                summary = (StatSummaryFragment) child;
            }
        }
        assertEquals(host.getString(R.string.expense_total_with_value, "12.50"),
                summary.getBinding().summaryText.getText().toString());
        // The chart's last bar is today, labelled with its month and day.
        assertEquals(new SimpleDateFormat("MM-dd", Locale.US).format(new Date()),
                summary.getBinding().chart.getXAxis().getValueFormatter().getFormattedValue(6f));
        summary.getBinding().chipSecond.performClick();
        idle();
        assertEquals(host.getString(R.string.income_total_with_value, "30.00"),
                summary.getBinding().summaryText.getText().toString());
    }
}
