/*
 * Exercises local backup and restore under Robolectric with the app's real database, dialogs and
 * backup folders. Each test marks external storage mounted, inserts records through the DAO, and
 * clicks the page's items and the MaterialDialog buttons that follow. It polls with
 * AppProcess.await because the copies and listings finish later than the clicks. The first test
 * reaches the page from settings and from OpenBackupPageAction, backs up, adds a record and
 * restores; the others check how old backups are pruned and that automatic backups are listed
 * without a manual folder.
 */
package dalvivan.me.sync.ui.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Calendar;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.BackupFileAdapter;
import dalvivan.me.lightbookkeeping.OpenBackupPageAction;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.StoragePaths;
import dalvivan.me.settings.ui.GeneralManageActivity;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Local backup and restore from the settings entry: back up, add a record, restore, and the record is gone. */
@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
        // Marks external storage mounted for each test, before any page reads its state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void restoreBringsBackTheBackedUpRecords() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // Saved before the backup, so the restore must keep it.
        insert(db, "before-backup");

        // The way in: the settings entry's backup item.
        ARouter.getInstance().build("/settings/ui/SettingsActivity").navigation(YiYuApp.getInstance());
        // ARouter started the settings page through the application; that intent is turned into
        // the activity here.
        GeneralManageActivity settings = Robolectric.buildActivity(GeneralManageActivity.class,
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity()).setup().get();
        // performClick returns true only when a click listener is set, so an item without one
        // fails here.
        assertTrue(settings.findViewById(R.id.tvSettingsRecordBackup).performClick());
        Intent opened = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(BackupActivity.class.getName(), opened.getComponent().getClassName());
        BackupActivity page = Robolectric.buildActivity(BackupActivity.class, opened).setup().get();
        // The Me tab's backup notice opens the same page through OpenBackupPageAction.
        OpenBackupPageAction.INSTANCE.invoke(new MaterialDialog(settings, com.afollestad.materialdialogs.ModalDialog.INSTANCE));
        // The action, given a dialog on the settings page, must start BackupActivity as well.
        assertEquals(BackupActivity.class.getName(),
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity().getComponent().getClassName());

        // Back up: the confirm dialog's positive button copies the database into the manual folder.
        page.findViewById(R.id.itemLocalBackup).performClick();
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog confirmBackup = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming starts the copy, which lands later; the wait below polls for it.
        DialogActionExtKt.getActionButton(confirmBackup, WhichButton.POSITIVE).performClick();
        File folder = new File(StoragePaths.manualBackupDir);
        // Waits until the folder holds exactly one file, the backup just made.
        AppProcess.await(() -> folder.listFiles() != null && folder.listFiles().length == 1);
        assertTrue(folder.listFiles()[0].getName().endsWith("-Manual.db"));

        // Stored after the backup, so the restore must drop it.
        insert(db, "after-backup");

        // Restore: the list of backups, its only file, then the confirm dialog.
        page.findViewById(R.id.itemRestoreLocalBackup).performClick();
        // The newest dialog may still be the backup confirmation; waiting for a different one
        // finds the backup list.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog() != confirmBackup);
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView files = DialogListExtKt.getRecyclerView(list);
        // Laid out so that the list builds the view holder for position 0.
        layout(files);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the file shows the restore confirmation at once, so no wait is needed; the
        // check below makes sure it is a new dialog.
        MaterialDialog confirmRestore = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirmRestore != list);
        DialogActionExtKt.getActionButton(confirmRestore, WhichButton.POSITIVE).performClick();

        // A restored database restarts the app into Home.
        AppProcess.await(() -> {
            // peek leaves the intent queued. The restart goes through an activity whose class name
            // ends in ProcessPhoenix.
            Intent next = shadowOf(page).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("ProcessPhoenix");
        });
        // The app's connection is closed before the file is opened directly, so the reads below
        // see only what the restore left in the database file.
        db.close();
        SQLiteDatabase restored = SQLiteDatabase.openDatabase(YiYuApp.getInstance().getDatabaseFilePath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            // before-backup existed when the backup was made, and after-backup did not.
            assertTrue(has(restored, "before-backup"));
            assertFalse(has(restored, "after-backup"));
        } finally {
            restored.close();
        }
    }

    /** A backup leaves the kept number of backups (5 by default): the oldest go, however many are past it. */
    @Test
    public void backupPrunesTheOldestDownToTheLimit() throws Exception {
        // A record, so that the database file exists and the backup copies it.
        insert(KoinJavaComponent.get(YiYuDatabase.class), "kept");
        File folder = new File(StoragePaths.manualBackupDir);
        folder.mkdirs();
        // Seven old backups, with old i dated i + 1 minutes ago: old0 is the newest and old6 the
        // oldest.
        for (int i = 0; i < 7; i++) {
            File old = new File(folder, "YiYu_backup_old" + i + "-Manual.db");
            assertTrue(old.createNewFile() && old.setLastModified(System.currentTimeMillis() - (i + 1) * 60_000L));
        }
        // Built without an intent, straight into the page.
        BackupActivity page = Robolectric.buildActivity(BackupActivity.class).setup().get();
        page.findViewById(R.id.itemLocalBackup).performClick();
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // Eight files exist after the new backup. Keeping 5 leaves the new one plus old0 to old3,
        // and deletes old4, old5 and old6.
        AppProcess.await(() -> folder.listFiles().length == 5);
        assertTrue(new File(folder, "YiYu_backup_old0-Manual.db").exists());
        assertFalse(new File(folder, "YiYu_backup_old4-Manual.db").exists());
        // Cleared so that the manual folder holds nothing for the tests that follow in this JVM.
        for (File left : folder.listFiles()) {
            assertTrue(left.delete());
        }
    }

    /** An automatic backup is offered for restore while no manual backup folder exists. */
    @Test
    public void restoreListsAutoBackupsWithoutManualFolder() throws Exception {
        // The manual folder is emptied first, since a directory must be empty to be deleted.
        File manual = new File(StoragePaths.manualBackupDir);
        File[] left = manual.listFiles();
        for (int i = 0; left != null && i < left.length; i++) {
            assertTrue(left[i].delete());
        }
        // Passes also when the folder never existed.
        assertTrue(!manual.exists() || manual.delete());
        File auto = new File(StoragePaths.autoBackupDir);
        auto.mkdirs();
        // An empty automatic backup; only its name matters to the list.
        assertTrue(new File(auto, "YiYu_backup_1-Auto.db").createNewFile());
        BackupActivity page = Robolectric.buildActivity(BackupActivity.class).setup().get();
        page.findViewById(R.id.itemRestoreLocalBackup).performClick();
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        BackupFileAdapter files = (BackupFileAdapter) DialogListExtKt.getRecyclerView(
                (MaterialDialog) ShadowDialog.getLatestDialog()).getAdapter();
        // The adapter lists the file by name, without its .db ending.
        assertTrue(files.getData().stream().anyMatch(f -> "YiYu_backup_1-Auto".equals(f.fileName)));
    }

    /**
     * True only when exactly one record has this remark; none or a duplicate both give false.
     */
    private static boolean has(SQLiteDatabase db, String remark) {
        try (Cursor c = db.rawQuery("select count(*) from record where remark = ?", new String[] {remark})) {
            return c.moveToFirst() && c.getInt(0) == 1;
        }
    }

    /**
     * The remark also serves as the record's id. Calendar counts months from 0, hence the + 1; the
     * record goes to the current book on today's date.
     */
    private static void insert(YiYuDatabase db, String remark) throws InterruptedException {
        Calendar day = Calendar.getInstance();
        Record record = new Record(remark, 0, -1, 12.0, remark, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), System.currentTimeMillis(), -1, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(record, cont));
    }

    /**
     * Exact width and at most 1920 pixels of height. Measure and layout create the view holders of
     * the visible rows, which nothing else does here.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }
}
