package dalvivan.me.base.core.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.helper.AppPreferences;
import dalvivan.me.base.workers.WebDAVUploadBackupWorker;
import dalvivan.me.base.workers.WebDAVWorker;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.start.AppProcess;

/**
 * The start runs the start-ups that the manifest names: LoverStartup queues the WebDAV sync, and the
 * automatic WebDAV upload by its rule (switch, a VIP user's throttle, Wi-Fi only).
 */
@RunWith(RobolectricTestRunner.class)
public class LoverStartupTest {
    private static final String SYNC = "630454287402589321";

    @After
    public void close() {
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        AppProcess.end();
    }

    @Test
    public void startQueuesTheWebDavSync() throws Exception {
        WorkManager work = WorkManager.getInstance(YiYuApp.getInstance());
        AppProcess.await(() -> sync(work).size() == 1);
        WorkInfo info = sync(work).get(0);
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
        assertTrue(info.getTags().contains(WebDAVWorker.class.getName()));
        WorkSpec spec = spec(info);
        assertEquals(NetworkType.CONNECTED, spec.constraints.getRequiredNetworkType());
        assertEquals(1320L, spec.initialDelay);
    }

    @Test
    public void autoBackupGoesByItsRule() throws Exception {
        YiYuApp app = YiYuApp.getInstance();
        WorkManager work = WorkManager.getInstance(app);
        // The start's own run has queued its sync (and, with the switch off, no upload).
        AppProcess.await(() -> sync(work).size() == 1);
        AppProcess.holdStartupWork();
        AppPreferences prefs = app.getAppPreferences();

        AppSettings.autoWebDavBackup = false;
        new LoverStartup().create(app);
        assertEquals(0, uploads(work).size());

        // A VIP user's upload waits for two days with operations, or for 8 operations.
        AppSettings.autoWebDavBackup = true;
        UserSession.currentUser = new Gson().fromJson("{\"userId\":\"u1\",\"vipType\":8}", UserInfo.class);
        UserSession.loggedIn = true;
        prefs.setDavBackupLastTime(System.currentTimeMillis() - 86400000L);
        prefs.setDavBackupOperateTimes(3);
        new LoverStartup().create(app);
        assertEquals(0, uploads(work).size());

        prefs.setDavBackupOperateTimes(8);
        new LoverStartup().create(app);
        List<WorkInfo> uploads = uploads(work);
        assertEquals(1, uploads.size());
        WorkSpec auto = spec(uploads.get(0));
        assertEquals(Boolean.TRUE, auto.input.getKeyValueMap().get("KEY_MODE_AUTO"));
        assertEquals(NetworkType.NOT_REQUIRED, auto.constraints.getRequiredNetworkType());

        AppSettings.autoCbViaWifi = true;
        new LoverStartup().create(app);
        Set<NetworkType> networks = new HashSet<>();
        for (WorkInfo upload : uploads(work)) {
            networks.add(spec(upload).constraints.getRequiredNetworkType());
        }
        assertEquals(Set.of(NetworkType.NOT_REQUIRED, NetworkType.UNMETERED), networks);
        assertEquals(1, sync(work).size());
    }

    private static List<WorkInfo> sync(WorkManager work) {
        try {
            return work.getWorkInfosForUniqueWork(SYNC).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** WorkManager runs its queue in order, so the answer follows the uploads queued before it. */
    private static List<WorkInfo> uploads(WorkManager work) throws Exception {
        return work.getWorkInfosByTag(WebDAVUploadBackupWorker.class.getName()).get();
    }

    /** The queued request as WorkManager stores it (read off the main thread, as Room asks). */
    private static WorkSpec spec(WorkInfo info) throws Exception {
        return CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(YiYuApp.getInstance())
                .getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString())).get();
    }
}
