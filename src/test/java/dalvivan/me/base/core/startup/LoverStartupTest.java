/*
 * Checks that starting the application leaves one WebDAV sync request queued under a fixed
 * unique-work name. The test polls WorkManager until that unique work has exactly one entry. It
 * then reads the request's state and tags from WorkInfo, and its network constraint and initial
 * delay from the WorkSpec row that WorkManager stored. AppProcess.end after each test closes the
 * started process.
 */
package dalvivan.me.base.core.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.workers.WebDAVWorker;
import dalvivan.me.start.AppProcess;

/** The start runs the start-ups that the manifest names: LoverStartup queues the WebDAV sync. */
@RunWith(RobolectricTestRunner.class)
public class LoverStartupTest {
    /**
     * Unique-work name the start-up queues the sync under; looking work up by this name returns
     * only that request and no other queued work.
     */
    private static final String SYNC = "630454287402589321";

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void startQueuesTheWebDavSync() throws Exception {
        WorkManager work = WorkManager.getInstance(YiYuApp.getInstance());
        // The start-up may queue the work after the application is built, so the test waits
        // instead of reading at once; an early read would see an empty list and get(0) would
        // throw.
        AppProcess.await(() -> sync(work).size() == 1);
        WorkInfo info = sync(work).get(0);
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
        assertTrue(info.getTags().contains(WebDAVWorker.class.getName()));
        WorkSpec spec = spec(info);
        assertEquals(NetworkType.CONNECTED, spec.constraints.getRequiredNetworkType());
        // WorkSpec keeps the initial delay in milliseconds, so this pins the exact delay the
        // start-up sets on the request.
        assertEquals(1320L, spec.initialDelay);
    }

    private static List<WorkInfo> sync(WorkManager work) {
        try {
            return work.getWorkInfosForUniqueWork(SYNC).get();
        } catch (Exception e) {
            // A failure of the future becomes a test failure, so callers such as the await
            // predicate need not declare checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** The queued request as WorkManager stores it (read off the main thread, as Room asks). */
    private static WorkSpec spec(WorkInfo info) throws Exception {
        // supplyAsync runs the DAO query on the common fork-join pool, and get() blocks the test
        // thread until the row comes back, looked up by the string form of the request's id.
        return CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(YiYuApp.getInstance())
                .getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString())).get();
    }
}
