/*
 * Drives the backup page end to end against a WebDAV server that serves a temporary folder with
 * the single account me/secret. Settings are stored only after a connection succeeds, and that
 * success is what enables the backup item. A backup writes one file under the server's YiYuJiZhang
 * folder, and restoring it replaces the local database, so a record inserted after the upload must
 * be gone. The same listed row is then long-pressed to delete the remote file. Every step waits on
 * a toast, a dialog, a view or the folder, because results arrive after the click that causes
 * them.
 */
package dalvivan.me.sync.ui.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.WebDavServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * WebDAV backup against the loopback WebDAV server: settings with a wrong password, then the right
 * one; a backup uploads, the list shows it, a restore downloads it, a long press deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebDavBackupTest {
    /**
     * TemporaryFolder gives each test a fresh root, so no leftover upload can make the one-file
     * check pass.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Created in start and closed in close, so each test gets its own server.
     */
    private WebDavServer server;

    @Before
    public void start() throws Exception {
        AppProcess.holdStartupWork();
        // The port argument is 0 and the test reads the address back through server.url() instead
        // of building it, so nothing depends on a fixed port.
        server = new WebDavServer(folder.newFolder("dav"), 0, "me", "secret");
    }

    @After
    public void close() {
        // Teardown runs in the reverse order of start: the server first, then AppProcess.end,
        // which pairs with holdStartupWork.
        server.close();
        AppProcess.end();
    }

    @Test
    public void uploadsListsRestoresAndDeletes() throws Exception {
        // The database comes from the app's Koin container, so rows inserted here are the data the
        // backup page sees.
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // This row exists at upload time, so it must come back after the restore.
        insert(db, "before-upload");
        // The route opens the backup page through ARouter; the started intent is captured from the
        // application and replayed into Robolectric, so the page gets the router's extras.
        ARouter.getInstance().build("/sb/BAct").navigation(YiYuApp.getInstance());
        Intent opened = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        BackupActivity page = Robolectric.buildActivity(BackupActivity.class, opened).setup().get();
        // Backup stays disabled until settings pass the connection check further down.
        assertFalse(page.findViewById(R.id.itemWebDAVExecuteBackup).isEnabled());

        // Settings: a wrong password shows the app's error and stores nothing.
        page.findViewById(R.id.itemWebDAVSettings).performClick();
        // The settings form is a MaterialDialog with a custom view, so its fields are reached
        // through getCustomView.
        MaterialDialog settings = (MaterialDialog) ShadowDialog.getLatestDialog();
        View form = DialogCustomViewExtKt.getCustomView(settings);
        ((TextView) form.findViewById(R.id.etWebDAVUrl)).setText(server.url());
        ((TextView) form.findViewById(R.id.etWebDAVAccount)).setText("me");
        ((TextView) form.findViewById(R.id.etWebDAVPassword)).setText("wrong");
        // The form's own positive view is clicked, not a dialog action button.
        form.findViewById(R.id.tvPositive).performClick();
        // The test waits for any toast and then checks only its prefix, so extra detail after the
        // fixed text does not matter.
        AppProcess.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("WebDAV 连接失败"));
        // An empty stored URL shows that the failed check saved nothing.
        assertEquals("", AppSettings.getWebDavUrl());

        ((TextView) form.findViewById(R.id.etWebDAVPassword)).setText("secret");
        // The same open form is reused, and only the password changes.
        form.findViewById(R.id.tvPositive).performClick();
        // The enabled backup item signals that the connection passed and the settings were saved,
        // so the preference checks below are only valid after this wait.
        AppProcess.await(() -> page.findViewById(R.id.itemWebDAVExecuteBackup).isEnabled());
        assertEquals(server.url(), YiYuApp.getInstance().getAppPreferences().getWebDAVUrl());
        assertEquals("me", YiYuApp.getInstance().getAppPreferences().getWebDAVAccount());

        // Backup: the upload lands in the server's YiYuJiZhang folder.
        page.findViewById(R.id.itemWebDAVExecuteBackup).performClick();
        // Backup asks for confirmation, and the positive action starts the upload.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // The server keeps uploads under its root, so the remote folder can be read as a local
        // directory.
        File remote = new File(folder.getRoot(), "dav/YiYuJiZhang");
        // The count must be exactly one because the folder starts empty, so a duplicate or a
        // missing upload fails here.
        AppProcess.await(() -> remote.listFiles() != null && remote.listFiles().length == 1);
        // Waiting for the success toast as well means the next insert happens after the app has
        // finished the upload.
        AppProcess.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Inserted after the upload, this row is absent from the backup and must be missing once
        // the restore is done.
        insert(db, "after-upload");

        // Restore: the list shows the uploaded file; choosing it writes it over the database.
        page.findViewById(R.id.itemWebDAVExecuteRestore).performClick();
        // The list is filled from the server, so the wait is for a MaterialDialog that already has
        // a list RecyclerView, not for any dialog.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog()) != null);
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView files = DialogListExtKt.getRecyclerView(list);
        // Without a measured layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        layout(files);
        // The only row must show the name of the one file the server holds.
        assertEquals(remote.listFiles()[0].getName(),
                ((TextView) files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvBackupFilename)).getText().toString());
        // Choosing the row opens a confirmation dialog, and its positive action starts the
        // restore.
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // The restore counts as done once the page starts an activity whose class name ends in
        // ProcessPhoenix; peek leaves that intent queued.
        AppProcess.await(() -> {
            Intent next = shadowOf(page).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("ProcessPhoenix");
        });
        // Closing the app's database first means the checks below read what the restore left in
        // the file.
        db.close();
        // The file at the app's database path is opened read-only, apart from the app's own
        // connection.
        SQLiteDatabase restored = SQLiteDatabase.openDatabase(YiYuApp.getInstance().getDatabaseFilePath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            // The earlier row is present and the later row is absent, which proves the file now
            // holds the backup.
            assertTrue(has(restored, "before-upload"));
            assertFalse(has(restored, "after-upload"));
        } finally {
            restored.close();
        }

        // Delete: a long press on the listed file removes it from the server.
        assertTrue(files.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // After confirmation the folder must be empty.
        AppProcess.await(() -> remote.listFiles().length == 0);
    }

    /**
     * The check is true only for exactly one matching row, so a duplicated row also fails.
     */
    private static boolean has(SQLiteDatabase db, String remark) {
        try (Cursor c = db.rawQuery("select count(*) from record where remark = ?", new String[] {remark})) {
            return c.moveToFirst() && c.getInt(0) == 1;
        }
    }

    private static void insert(YiYuDatabase db, String remark) throws InterruptedException {
        Calendar day = Calendar.getInstance();
        // Calendar counts months from 0, so March gives 2 and is stored as 3. The book id comes
        // from AppSettings, and the remark is passed in two positions.
        Record record = new Record(remark, 0, -1, 12.0, remark, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), System.currentTimeMillis(), -1, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        // runBlocking calls the suspending DAO insert from Java and blocks until it returns, with
        // the lambda passing the continuation as the last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(record, cont));
    }

    /**
     * The list is measured exactly 1080 wide and at most 1920 high, then laid out in that box, so
     * its visible rows get view holders.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }
}
