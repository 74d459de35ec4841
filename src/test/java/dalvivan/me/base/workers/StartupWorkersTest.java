/*
 * Runs the start-up workers through WorkManager, one request at a time, each via run(), which
 * enqueues it and polls until it reaches a finished state. The first DoInFirstStartupWorker run
 * must set one dynamic shortcut, shortcut_new_record, and leave one WebDAVUploadBackupWorker
 * request. A second run in the same process must leave that count unchanged.
 * InitialDependencyWorker must then set CrashReport.appId.
 */
package dalvivan.me.base.workers;

import static org.junit.Assert.assertEquals;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.start.AppProcess;

/**
 * The start-up workers, run as WorkManager runs them: the first start-up work of the process sets
 * the launcher shortcut and queues the automatic WebDAV upload (a free user's is not held back by
 * the VIP thresholds); a later run of it in the same process queues none.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupWorkersTest {

    @Before
    public void start() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void firstStartupWorkSetsTheShortcutAndQueuesOneAutoBackup() throws Exception {
        WorkManager manager = WorkManager.getInstance(YiYuApp.getInstance());
        assertEquals(WorkInfo.State.SUCCEEDED, run(new OneTimeWorkRequest.Builder(DoInFirstStartupWorker.class).build()));
        List<ShortcutInfoCompat> shortcuts = ShortcutManagerCompat.getDynamicShortcuts(YiYuApp.getInstance());
        assertEquals(1, shortcuts.size());
        assertEquals("shortcut_new_record", shortcuts.get(0).getId());
        // WorkManager tags every request with its worker class name, so this counts all
        // WebDAVUploadBackupWorker requests, whoever queued them and whatever their state.
        assertEquals(1, manager.getWorkInfosByTag(WebDAVUploadBackupWorker.class.getName()).get().size());

        assertEquals(WorkInfo.State.SUCCEEDED, run(new OneTimeWorkRequest.Builder(DoInFirstStartupWorker.class).build()));
        // The tag count includes finished work, so it staying at 1 means the second run queued
        // nothing new.
        assertEquals(1, manager.getWorkInfosByTag(WebDAVUploadBackupWorker.class.getName()).get().size());

        assertEquals(WorkInfo.State.SUCCEEDED, run(new OneTimeWorkRequest.Builder(InitialDependencyWorker.class).build()));
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.appId);
    }

    /**
     * A lookup that throws counts as not finished, so it only leads to another poll; the state is
     * read once more after the wait.
     */
    private static WorkInfo.State run(OneTimeWorkRequest request) throws Exception {
        WorkManager manager = WorkManager.getInstance(YiYuApp.getInstance());
        manager.enqueue(request);
        AppProcess.await(() -> {
            try {
                return manager.getWorkInfoById(request.getId()).get().getState().isFinished();
            } catch (Exception e) {
                return false;
            }
        });
        return manager.getWorkInfoById(request.getId()).get().getState();
    }
}
