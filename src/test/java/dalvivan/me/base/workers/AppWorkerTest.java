package dalvivan.me.base.workers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.Gson;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Installment;
import dalvivan.me.base.database.entities.PeriodRecord;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The daily work that the start queues adds the bills that are due (a VIP feature: only the test
 * signs a paid user in), then its anti-tamper check, which stays in force, asks to end the process
 * on this host (refused here, so the work fails).
 */
@RunWith(RobolectricTestRunner.class)
public class AppWorkerTest {

    @After
    public void close() {
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        AppProcess.end();
    }

    @Test
    public void addsTheDuePeriodicAndInstallmentBills() throws Exception {
        // The start's AppWorker may run before the due bills and the paid user are in place: it is
        // held, and the same work is queued once they are.
        AppProcess.holdStartupWork();
        List<Integer> exits = AppProcess.refuseExit();
        YiYuDatabase db = YiYuDatabase.getInstance();
        AppProcess.await(() -> count(db, "select count(*) from record_category where type = 0") > 0);
        int category = count(db, "select min(id) from record_category where type = 0");
        int book = AppSettings.getCurrentBookId2();
        long yesterday = LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long now = System.currentTimeMillis();
        PeriodRecord daily = new PeriodRecord(0, 0, 20.0, 0.0, "lunch", category, -1, -1, book, 0, null, 0,
                new HashSet<>(), yesterday, -1L, 1, -1L, 0, now);
        Installment phone = new Installment(0, "phone", category, 1200.0, 12, 0.0, 0, 0, 0, yesterday, -1, 1,
                yesterday, null, book, now);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordPeriodDao().insert(daily, cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getInstallmentDao().insertInstallment(phone, cont));
        // Started a month earlier, its second period credited in advance.
        long monthBefore = LocalDate.now().minusDays(1).minusMonths(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Installment tablet = new Installment(0, "tablet", category, 1200.0, 12, 0.0, 0, 0, 0, monthBefore, -1, 1,
                monthBefore, List.of(2), book, now);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getInstallmentDao().insertInstallment(tablet, cont));
        UserSession.currentUser = new Gson().fromJson("{\"userId\":\"u1\",\"vipType\":8}", UserInfo.class);
        UserSession.loggedIn = true;

        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        OneTimeWorkRequest run = new OneTimeWorkRequest.Builder(AppWorker.class).build();
        work.enqueue(run);
        WorkInfo info = null;
        for (int step = 0; step < 400; step++) {
            info = work.getWorkInfoById(run.getId()).get();
            if (info.getState().isFinished()) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }

        // Yesterday's and today's lunch, and the phone's first period.
        assertEquals(2, count(db, "select count(*) from record where period_id = 1 and money = 20.0"));
        assertEquals(1, count(db, "select count(*) from record where installment = '1-1' and money = 100.0"));
        assertEquals(2, count(db, "select next_period from installment"));
        assertEquals(1, count(db, "select count(*) from record where installment = '2-1'"));
        assertEquals(0, count(db, "select count(*) from record where installment = '2-2'"));
        assertEquals(2, count(db, "select period_add_times from record_period"));
        assertEquals(WorkInfo.State.FAILED, info.getState());
        assertEquals(List.of(0), exits);
    }

    private static int count(YiYuDatabase db, String sql) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }
}
