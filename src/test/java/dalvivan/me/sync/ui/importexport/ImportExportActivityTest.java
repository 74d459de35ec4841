/*
 * Starts at the settings page, follows its import/export item to ImportExportActivity, then
 * exports through two items, each confirmed in a dialog, and reads back the single file with the
 * matching suffix from ExportPaths.EXPORT_DIR. Each export builds a fresh page from the same
 * captured intent, because a finished export ends with the page finishing. The last step checks
 * that the import-manage item starts ImportPlatformManageActivity.
 */
package dalvivan.me.sync.ui.importexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.ExportPaths;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.settings.ui.GeneralManageActivity;
import dalvivan.me.start.AppProcess;
import dalvivan.me.sync.ui.importexport.platform.ImportPlatformManageActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The import/export hub from the settings entry: the records export to a CSV file and to a JSON file; the manage item opens the import batches. */
@RunWith(RobolectricTestRunner.class)
public class ImportExportActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
        // The export runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void exportsTheRecordsToCsvAndJson() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // Two records with distinct remarks and amounts, both of which must appear in each export.
        insert(db, "lunch-noodles", 18.5);
        insert(db, "taxi-home", 42.0);

        // The settings route is expected to start GeneralManageActivity, which the buildActivity
        // call below constructs from the captured intent.
        ARouter.getInstance().build("/settings/ui/SettingsActivity").navigation(YiYuApp.getInstance());
        GeneralManageActivity settings = Robolectric.buildActivity(GeneralManageActivity.class,
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity()).setup().get();
        // performClick returns true only when a click listener ran.
        assertTrue(settings.findViewById(R.id.tvSettingsImportExport).performClick());
        Intent opened = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(ImportExportActivity.class.getName(), opened.getComponent().getClassName());

        String csv = export(opened, R.id.itemExport2Excel, ".csv");
        // The CSV header, in Chinese, reads date, type, book, category, amount, account, remark.
        assertTrue(csv.contains("日期,类型,账本,分类,金额,账户,备注"));
        assertTrue(csv.contains("18.5") && csv.contains("lunch-noodles"));
        assertTrue(csv.contains("42.0") && csv.contains("taxi-home"));

        // The JSON export ends in .txt, so the suffix filter keeps it apart from the CSV written
        // before.
        String json = export(opened, R.id.itemExport2Json, ".txt");
        // The money value is written as a double, so 42 appears as 42.0.
        assertTrue(json.contains("\"remark\":\"lunch-noodles\"") && json.contains("\"money\":42.0"));

        // A new page is built because the ones used for export have finished.
        ImportExportActivity page = Robolectric.buildActivity(ImportExportActivity.class, opened).setup().get();
        page.findViewById(R.id.stripItemImportManage).performClick();
        assertEquals(ImportPlatformManageActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks the export item, confirms, and returns the text of the new export file. */
    private static String export(Intent opened, int item, String suffix) throws Exception {
        ImportExportActivity page = Robolectric.buildActivity(ImportExportActivity.class, opened).setup().get();
        page.findViewById(item).performClick();
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // The page finishing marks the end of the export, and only then is the toast and the file
        // checked.
        AppProcess.await(page::isFinishing);
        assertEquals("导出成功", ShadowToast.getTextOfLatestToast());
        // Files are selected by suffix, and exactly one match per suffix means each export wrote
        // one file.
        File[] files = new File(ExportPaths.EXPORT_DIR).listFiles((dir, name) -> name.endsWith(suffix));
        assertEquals(1, files.length);
        // The file is decoded as UTF-8 so the Chinese header compares correctly.
        return new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
    }

    private static void insert(YiYuDatabase db, String remark, double money) throws InterruptedException {
        Calendar day = Calendar.getInstance();
        // As with the record helper elsewhere, the month is Calendar.MONTH plus one, and the
        // amount comes from the argument.
        Record record = new Record(remark, 0, -1, money, remark, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), System.currentTimeMillis(), -1, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(record, cont));
    }
}
