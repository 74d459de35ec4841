/*
 * Drives the app's record sync end to end against a SyncServer on loopback, whose address reaches
 * the app through the yiyu.sync.url system property. Each test sets or leaves unset the static
 * UserSession login and writes records through the Room DAOs. It then queues a worker and waits on
 * AppProcess.await until either the callbacks or the work state show that the run has ended.
 * enqueue gives enqueueSync a lifecycle owner that is already RESUMED, with callbacks that append
 * to the events list. The server, the property and the session are reset after every test.
 */
package dalvivan.me.base.core.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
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
import dalvivan.me.lightbookkeeping.RandomDelayRunner;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.SyncServer;

/**
 * Cloud sync against the loopback sync server: the records entered go up when SyncWorker runs as
 * enqueueSync queues it with WorkManager, and the auto sync brings them back to a device that lacks them.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncWorkerTest {
    /**
     * A new server is made in start for each test, so records stored by one test never show up in
     * the next.
     */
    private SyncServer server;
    /**
     * Appended to by the worker's callbacks while the test polls it; a copy-on-write list lets
     * reads and appends run side by side.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        AppProcess.holdStartupWork();
        server = new SyncServer(0);
        // Points the app's sync at this test's server; close clears the property again.
        System.setProperty("yiyu.sync.url", server.url());
    }

    @After
    public void close() {
        // UserSession is static and outlives a test, so the login set here is undone; otherwise
        // the signed-out test could still see a user.
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        System.clearProperty("yiyu.sync.url");
        server.close();
        AppProcess.end();
    }

    @Test
    public void recordsGoUpAndComeBackToADeviceThatLacksThem() throws Exception {
        // Only userId is set in the JSON; the server files sent records under that id, which
        // server.records("u1") reads back.
        UserSession.currentUser = new Gson().fromJson("{\"userId\":\"u1\"}", UserInfo.class);
        UserSession.loggedIn = true;
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // Fixed record ids, so the later lookups by id and the equality checks find the same rows
        // after the round trip.
        List<Record> entered = Arrays.asList(
                new Record("r-lunch", 0, -1, 12.5, "lunch", 2026, 12, 17, 1765965600000L, 1, 1, -1, -1, 1, false, -1, -1L, null, null),
                new Record("r-pay", 1, -1, 3000, "pay", 2026, 12, 1, 1764561600000L, 2, 1, -1, -1, 1, false, -1, -1L, null, null));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecords(entered, cont));

        // As a record's save asks for it: the sync only sends.
        enqueue(true);
        // Waits for the success callback; the last two events must then be complete followed by
        // success.
        AppProcess.await(() -> events.contains("success"));
        assertEquals(Arrays.asList("complete", "success"), events.subList(events.size() - 2, events.size()));
        // Both entered records reached the server under user u1.
        assertEquals(2, server.records("u1").size());

        // This device without them (as a second one): the auto sync brings the server's records in.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().deleteRecords(entered, cont));
        // runBlocking returns only when the auto sync's run ends, so the lookups below already see
        // the records it brought in.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> RandomDelayRunner.INSTANCE.runWithRandomDelay(null, cont));
        Record lunch = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordById("r-lunch", cont));
        // The pulled record equals the one entered, so the round trip kept everything Record's
        // equals compares.
        assertEquals(entered.get(0), lunch);
        Record pay = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordById("r-pay", cont));
        assertEquals(entered.get(1), pay);
    }

    @Test
    public void withNobodySignedInTheSyncFailsAndSendsNothing() throws Exception {
        // Nobody is signed in here, because close cleared UserSession after the other tests.
        enqueue(false);
        AppProcess.await(() -> events.contains("complete"));
        // The last two events are error and then complete.
        assertEquals(Arrays.asList("error", "complete"), events.subList(events.size() - 2, events.size()));
        // The server holds nothing under the empty user id.
        assertTrue(server.records("").isEmpty());
        // The failed run leaves no Syncer instance behind.
        assertNull(Syncer.getInstance());
    }

    private void enqueue(boolean recordSaveNew) {
        // enqueueSync takes a LifecycleOwner; this one is moved straight to RESUMED, as a screen
        // in the foreground would be.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        // The four callbacks add start, complete, error and success entries to events; the error
        // callback ignores the info it gets.
        SyncWorker.Companion.enqueueSync(YiYuApp.getInstance(), owner, recordSaveNew,
                () -> note("start"), () -> note("complete"), info -> note("error"), () -> note("success"));
    }

    /**
     * Returns Unit because the callbacks are Kotlin function types, which Java lambdas satisfy by
     * returning Unit.INSTANCE.
     */
    private Unit note(String event) {
        events.add(event);
        return Unit.INSTANCE;
    }

    /** HomeSyncServerWorker: one run both brings in the server's records that this device lacks and sends this device's new ones. */
    @Test
    public void oneRunPullsAndSends() throws Exception {
        UserSession.currentUser = new Gson().fromJson("{\"userId\":\"u1\"}", UserInfo.class);
        UserSession.loggedIn = true;
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        Record lunch = new Record("r-lunch", 0, -1, 12.5, "lunch", 2026, 12, 17, 1765965600000L, 1, 1, -1, -1, 1, false, -1, -1L, null, null);
        Record taxi = new Record("r-taxi", 0, -1, 30, "taxi", 2026, 12, 18, 1766052000000L, 1, 1, -1, -1, 1, false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecords(Collections.singletonList(lunch), cont));
        // The first run sends the lunch, so the server then holds one record.
        runHomeSync();
        assertEquals(1, server.records("u1").size());

        // The lunch now only on the server (as from another device), the taxi only here.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().deleteRecords(Collections.singletonList(lunch), cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecords(Collections.singletonList(taxi), cont));
        // The second run must both bring the lunch back from the server and send the taxi: the
        // lunch is local again and the server holds two records.
        runHomeSync();
        assertEquals(lunch, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordById("r-lunch", cont)));
        assertEquals(2, server.records("u1").size());
    }

    private static void runHomeSync() throws InterruptedException {
        // A plain one-time request with no constraints, so WorkManager can run it as soon as it
        // picks it up.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(HomeSyncServerWorker.class).build();
        WorkManager manager = WorkManager.getInstance(YiYuApp.getInstance());
        manager.enqueue(request);
        // Polls until the state is terminal, then requires SUCCEEDED; a failed or cancelled run
        // fails the test here.
        AppProcess.await(() -> state(manager, request).isFinished());
        assertEquals(WorkInfo.State.SUCCEEDED, state(manager, request));
    }

    private static WorkInfo.State state(WorkManager manager, OneTimeWorkRequest request) {
        try {
            return manager.getWorkInfoById(request.getId()).get().getState();
        } catch (Exception e) {
            // Checked failures of the future become unchecked ones, so state can be called from a
            // lambda without declaring them.
            throw new IllegalStateException(e);
        }
    }
}
