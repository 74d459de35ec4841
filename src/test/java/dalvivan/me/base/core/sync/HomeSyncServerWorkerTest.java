package dalvivan.me.base.core.sync;

import static org.junit.Assert.assertEquals;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.Gson;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.SyncServer;

/**
 * HomeSyncServerWorker run by WorkManager for a signed-in user: one run both brings in the server's
 * records that this device lacks and sends this device's new ones up.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSyncServerWorkerTest {
    private SyncServer server;

    @Before
    public void start() throws Exception {
        AppProcess.holdStartupWork();
        server = new SyncServer(0);
        System.setProperty("yiyu.sync.url", server.url());
    }

    @After
    public void close() {
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        System.clearProperty("yiyu.sync.url");
        server.close();
        AppProcess.end();
    }

    @Test
    public void oneRunPullsAndSends() throws Exception {
        UserSession.currentUser = new Gson().fromJson("{\"userId\":\"u1\"}", UserInfo.class);
        UserSession.loggedIn = true;
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        Record lunch = new Record("r-lunch", 0, -1, 12.5, "lunch", 2026, 12, 17, 1765965600000L, 1, 1, -1, -1, 1, false, -1, -1L, null, null);
        Record taxi = new Record("r-taxi", 0, -1, 30, "taxi", 2026, 12, 18, 1766052000000L, 1, 1, -1, -1, 1, false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordTemplateDao().insertRecords(Collections.singletonList(lunch), cont));
        run();
        assertEquals(1, server.records("u1").size());

        // The lunch now only on the server (as from another device), the taxi only here.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordTemplateDao().deleteRecords(Collections.singletonList(lunch), cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordTemplateDao().insertRecords(Collections.singletonList(taxi), cont));
        run();
        assertEquals(lunch, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordTemplateDao().getRecordById("r-lunch", cont)));
        assertEquals(2, server.records("u1").size());
    }

    private static void run() throws InterruptedException {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(HomeSyncServerWorker.class).build();
        WorkManager manager = WorkManager.getInstance(YiYuApp.getInstance());
        manager.enqueue(request);
        AppProcess.await(() -> state(manager, request).isFinished());
        assertEquals(WorkInfo.State.SUCCEEDED, state(manager, request));
    }

    private static WorkInfo.State state(WorkManager manager, OneTimeWorkRequest request) {
        try {
            return manager.getWorkInfoById(request.getId()).get().getState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
