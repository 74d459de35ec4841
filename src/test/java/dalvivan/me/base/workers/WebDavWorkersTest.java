/*
 * Runs the WebDAV workers against a WebDavServer that serves a temporary "dav" folder with account
 * "me" and password "secret", started before and closed after each test. The connect worker, given
 * URL, account and password as input data, must create YiYuJiZhang under the server root. The
 * auto-upload worker, run in auto mode with the credentials in the preferences, must fail and
 * upload nothing while the auto backup switch is off. Once the switch is on, it must succeed and
 * leave one YiYu_backup_ file. Remote state is checked directly on the server's folder on disk.
 */
package dalvivan.me.base.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.helper.AppPreferences;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.WebDavServer;

/** The WebDAV workers against the loopback WebDAV server, queued as their callers queue them. */
@RunWith(RobolectricTestRunner.class)
public class WebDavWorkersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Created in start and closed in close, so each test gets its own server and folder.
     */
    private WebDavServer server;

    @Before
    public void start() throws Exception {
        AppProcess.holdStartupWork();
        // No address is hard-coded: each worker is given server.url().
        server = new WebDavServer(folder.newFolder("dav"), 0, "me", "secret");
    }

    @After
    public void close() {
        server.close();
        AppProcess.end();
    }

    @Test
    public void connectMakesTheFolderAndTheAutoUploadFollowsItsSwitch() throws Exception {
        // The server serves folder/dav, so the folder the connect worker creates remotely appears
        // here on disk.
        File remote = new File(folder.getRoot(), "dav/YiYuJiZhang");
        WorkInfo.State connect = run(new OneTimeWorkRequest.Builder(WebDAVConnectWorker.class)
                .setInputData(new Data.Builder().putString("KEY_DAV_CONNECT_URL", server.url())
                        .putString("KEY_DAV_CONNECT_ACCOUNT", "me").putString("KEY_DAV_CONNECT_PASSWORD", "secret").build())
                .build());
        assertEquals(WorkInfo.State.SUCCEEDED, connect);
        assertTrue(remote.isDirectory());

        // The upload sends the database file, which the app's first use of the database makes.
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        db.getOpenHelper().getWritableDatabase();
        AppPreferences preferences = YiYuApp.getInstance().getAppPreferences();
        preferences.setWebDAVUrl(server.url());
        preferences.setWebDAVAccount("me");
        preferences.setWebDAVPassword("secret");
        // Switched off first, so the auto run below is expected to fail and upload nothing.
        preferences.setAutoWebDavBackup(false);
        // The same input is reused for both auto runs, so only the switch differs between them.
        Data auto = new Data.Builder().putBoolean("KEY_MODE_AUTO", true).build();
        assertEquals(WorkInfo.State.FAILED,
                run(new OneTimeWorkRequest.Builder(AutoWebDAVUploadBackupWorker.class).setInputData(auto).build()));
        // remote exists because the connect step created it, so listFiles returns an array; its
        // length 0 shows the failed run uploaded nothing.
        assertEquals(0, remote.listFiles().length);

        // As the backup screen's switch turns it on: the stored setting and AppSettings' copy.
        preferences.setAutoWebDavBackup(true);
        dalvivan.me.lightbookkeeping.AppSettings.autoWebDavBackup = true;
        assertEquals(WorkInfo.State.SUCCEEDED,
                run(new OneTimeWorkRequest.Builder(AutoWebDAVUploadBackupWorker.class).setInputData(auto).build()));
        // Exactly one file: the succeeding run uploaded a single backup.
        assertEquals(1, remote.listFiles().length);
        assertTrue(remote.listFiles()[0].getName().startsWith("YiYu_backup_"));
    }

    /**
     * A lookup that throws counts as not finished, so it only leads to another poll; the final
     * state is read once more after the wait.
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
