/*
 * Drives both home-screen record widgets against the real app under Robolectric and checks the
 * totals they show. Each test inserts five records around the current book and month, creates one
 * 4to1 and one 2to2 widget through the shadow AppWidgetManager, and lets either
 * RecordWidgetService or RecordWidgetWorker compute the totals. Their explicit broadcasts are then
 * delivered by hand to the named provider, which fills the views that text() reads back.
 * AppProcess.end() after each test drops the statics the app keeps, so the next test's app starts
 * its database, Koin and WorkManager anew.
 */
package dalvivan.me.settings.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.widget.RecordWidgetService;
import dalvivan.me.base.widget.RecordWidgetWorker;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.settings.ui.widget.provider.RecordInfoWidgetProvider2to2;
import dalvivan.me.settings.ui.widget.provider.RecordInfoWidgetProvider4to1;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Both record widgets placed on the home screen: their update starts RecordWidgetService, which
 * the job host runs; it reads today's and the month's totals of the current book from the database
 * and hands them to each provider, which fills its views. RecordWidgetWorker, run by WorkManager,
 * refreshes both from the database the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YiYuApp.class)
public class RecordInfoWidgetProviderTest {

    /**
     * Runs after each test, so this test's database, Koin and WorkManager are closed or cleared
     * before the next test starts another app in the same JVM.
     */
    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Epoch millis of 10:00 on the given day in the system zone, so the timestamp falls inside
     * that day and agrees with the year, month and day fields passed beside it.
     */
    private static long at(LocalDate day) {
        return day.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Builds a record from its id, type, amount, day and book; the day fills both the date fields
     * and the timestamp. The totals asserted below count type 0 as expense and type 1 as income.
     * The other arguments are the same for every record here.
     */
    private static Record record(String id, int type, double money, LocalDate day, int book) {
        return new Record(id, type, -1, money, "", day.getYear(), day.getMonthValue(), day.getDayOfMonth(),
                at(day), -1, -1, -1, -1, book, false, -1, -1L, null, null);
    }

    @Test
    public void anUpdateFillsBothWidgetsWithTheMonthsTotals() throws Exception {
        // Cancels the AppWorker the app queued at start, before anything idles the main looper.
        AppProcess.holdStartupWork();
        YiYuDatabase db = YiYuDatabase.getInstance();
        // Records go to this book; the one put in book + 1 must count in no total.
        int book = AppSettings.getCurrentBookId2();
        LocalDate today = LocalDate.now();
        LocalDate first = today.withDayOfMonth(1);
        // Expected sums: month expense is w1 + w2 = 12 + 8 = 20, and w3 adds 30 of income. w4 lies
        // on the last day of the previous month and w5 in another book, so neither counts.
        for (Record r : new Record[] {record("w1", 0, 12.0, today, book), record("w2", 0, 8.0, first, book),
                record("w3", 1, 30.0, today, book), record("w4", 0, 100.0, first.minusDays(1), book),
                record("w5", 0, 50.0, today, book + 1)}) {
            // runBlocking calls the suspending DAO method from Java and returns only once the
            // insert is done, so every record is stored before the widgets are created.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> db.getRecordDao().insertRecord(r, cont));
        }

        // Both providers are declared with their widget info, as the launcher finds them.
        Class<?>[] providers = {RecordInfoWidgetProvider4to1.class, RecordInfoWidgetProvider2to2.class};
        // Widget info resources, matched by index with providers.
        int[] infos = {R.xml.record_info_widget_4to1_info, R.xml.record_info_widget_2to2_info};
        for (int i = 0; i < 2; i++) {
            ActivityInfo declared = YiYuApp.getInstance().getPackageManager().getReceiverInfo(
                    new ComponentName(YiYuApp.getInstance(), providers[i]), PackageManager.GET_META_DATA);
            // A provider declared without this meta-data, or with the other size's info, fails
            // here before any widget is created.
            assertEquals(infos[i], declared.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        }
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(YiYuApp.getInstance()));
        // createWidget makes a widget id for the provider with the given layout and runs the
        // provider's update for it; that update is what starts the service checked next.
        int wide = widgets.createWidget(RecordInfoWidgetProvider4to1.class, R.layout.record_info_widget_4to1_provider);
        int square = widgets.createWidget(RecordInfoWidgetProvider2to2.class, R.layout.record_info_widget_2to2_provider);
        // Takes the earliest service start recorded for the app and requires it to be
        // RecordWidgetService.
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedService();
        assertEquals(RecordWidgetService.class.getName(), started.getComponent().getClassName());
        // The job host runs the service's work on its own thread.
        RecordWidgetService service = Robolectric.buildService(RecordWidgetService.class, started).create().get();
        // join() waits for the whole query and every broadcast it sends, so the loop below sees
        // all of them.
        Thread work = new Thread(() -> service.onHandleIntent(started));
        work.start();
        work.join();
        // Android hands each explicit broadcast to the provider it names alone (Robolectric would
        // hand it to every receiver of the action).
        for (Intent sent : shadowOf(YiYuApp.getInstance()).getBroadcastIntents()) {
            // Broadcasts without an explicit component are skipped; for each other one a fresh
            // instance of the named receiver is built through its no-argument constructor and its
            // onReceive is called directly.
            if (sent.getComponent() != null) {
                ((BroadcastReceiver) Class.forName(sent.getComponent().getClassName()).getDeclaredConstructor()
                        .newInstance()).onReceive(YiYuApp.getInstance(), sent);
            }
        }

        // On the first of the month w2 is also today's, so today's expense is 12 + 8 = 20.00; on
        // any other day only w1 counts, giving 12.00. Amounts show with two decimals.
        String dayExpense = today.equals(first) ? "20.00" : "12.00";
        // getViewFor returns the views last applied to that widget id, the ones the provider
        // filled.
        View wideView = widgets.getViewFor(wide);
        assertEquals(dayExpense, text(wideView, R.id.tvWidgetTodayExpense));
        assertEquals("20.00", text(wideView, R.id.tvWidgetMonthExpense));
        assertEquals("30.00", text(wideView, R.id.tvWidgetMonthIncome));
        // The 2to2 view is checked for the two expense figures only; income is asserted on the
        // wide one.
        View squareView = widgets.getViewFor(square);
        assertEquals(dayExpense, text(squareView, R.id.tvWidgetTodayExpense));
        assertEquals("20.00", text(squareView, R.id.tvWidgetMonthExpense));
    }

    @Test
    public void theWidgetWorkerRefreshesBothWidgetsFromTheDatabase() throws Exception {
        // Done before scheduling, so only AppWorker is cancelled and RecordWidgetWorker still
        // runs.
        AppProcess.holdStartupWork();
        int book = AppSettings.getCurrentBookId2();
        LocalDate today = LocalDate.now();
        LocalDate first = today.withDayOfMonth(1);
        // Month expense is k1 + k2 = 7.5 + 2.5 = 10. Month income is k3's 40 alone, since k4's 9
        // falls in the previous month; k5 is in book + 1 and counts nowhere.
        for (Record r : new Record[] {record("k1", 0, 7.5, today, book), record("k2", 0, 2.5, first, book),
                record("k3", 1, 40.0, first, book), record("k4", 1, 9.0, first.minusDays(1), book),
                record("k5", 0, 60.0, today, book + 1)}) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> YiYuDatabase.getInstance().getRecordDao().insertRecord(r, cont));
        }
        // Creating the widgets runs their update as in the first test, but the service it starts
        // is never run here: the totals checked come from the worker.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(YiYuApp.getInstance()));
        int wide = widgets.createWidget(RecordInfoWidgetProvider4to1.class, R.layout.record_info_widget_4to1_provider);
        int square = widgets.createWidget(RecordInfoWidgetProvider2to2.class, R.layout.record_info_widget_2to2_provider);

        // Enqueues RecordWidgetWorker; the wait below finds it by the tag of its class name.
        RecordWidgetWorker.Scheduler.schedule(YiYuApp.getInstance());
        WorkManager manager = WorkManager.getInstance(YiYuApp.getInstance());
        // Polls until exactly one run with that tag exists and has finished; a failing lookup
        // counts as not yet. A second run with the tag would keep the condition false until the
        // wait gives up.
        AppProcess.await(() -> {
            try {
                List<WorkInfo> runs = manager.getWorkInfosByTag(RecordWidgetWorker.class.getName()).get();
                return runs.size() == 1 && runs.get(0).getState().isFinished();
            } catch (Exception e) {
                return false;
            }
        });
        // Finished also covers failed and cancelled, so success is checked separately.
        assertEquals(WorkInfo.State.SUCCEEDED, manager.getWorkInfosByTag(RecordWidgetWorker.class.getName()).get().get(0).getState());
        // Delivered by hand, as in the first test.
        for (Intent sent : shadowOf(YiYuApp.getInstance()).getBroadcastIntents()) {
            if (sent.getComponent() != null) {
                ((BroadcastReceiver) Class.forName(sent.getComponent().getClassName()).getDeclaredConstructor()
                        .newInstance()).onReceive(YiYuApp.getInstance(), sent);
            }
        }

        // Same rule as above: 7.5 + 2.5 = 10.00 on the first of the month, otherwise 7.50.
        String dayExpense = today.equals(first) ? "10.00" : "7.50";
        View wideView = widgets.getViewFor(wide);
        assertEquals(dayExpense, text(wideView, R.id.tvWidgetTodayExpense));
        assertEquals("10.00", text(wideView, R.id.tvWidgetMonthExpense));
        assertEquals("40.00", text(wideView, R.id.tvWidgetMonthIncome));
        View squareView = widgets.getViewFor(square);
        assertEquals(dayExpense, text(squareView, R.id.tvWidgetTodayExpense));
        assertEquals("10.00", text(squareView, R.id.tvWidgetMonthExpense));
    }

    /**
     * Text of the TextView with that id under root; a missing id or another view type makes the
     * test fail with an exception.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
