/*
 * Runs the old-data migration through the real UI under Robolectric. One current record is seeded,
 * and a folder is written holding one old bill and one old bill type. The test then opens the page
 * from the laboratory listener, walks the chooser dialogs by clicking their buttons and rows, and
 * waits for the success toast. Finally it reads back the database: the old bill must be a record,
 * the current record gone, and the category and asset the bill points to must hold the old type's
 * name and the bill's amount.
 */
package dalvivan.me.sync.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.lightbookkeeping.NavigateToMv3Listener;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * Migrating old-format bills: the lab item opens the page, "choose a folder" and its dialog open the
 * folder chooser, the folder that holds Bill.txt and BillType.txt is picked, and the old bills replace
 * the data as records in their categories and assets.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrateV3ActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void billsOfAPickedFolderBecomeRecords() throws Exception {
        YiYuApp app = YiYuApp.getInstance();
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // A current record with its own id; the migration must remove it.
        Record before = new Record("now-1", 0, -1, 3, "tea", 2026, 12, 17, 1765965600000L, 1, 1, -1, -1, 1, false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecords(Collections.singletonList(before), cont));
        // The folder the chooser must show, made under the app's external files directory with the
        // two files the migration reads.
        File folder = new File(app.getExternalFilesDir(null), "yiyu3");
        folder.mkdirs();
        // One old bill of 12.5; its billtypeidentify ex4 matches the icon of the only type written
        // below.
        Files.write(new File(folder, "Bill.txt").toPath(), ("[{\"objectid\":\"old-1\",\"kind\":0,\"money\":12.5,"
                + "\"backup\":\"lunch\",\"payway\":2,\"billtypeidentify\":\"ex4\",\"createtime\":\"12:30\",\"year\":2019,"
                + "\"month\":5,\"day\":3}]").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "BillType.txt").toPath(),
                "[{\"name\":\"餐饮\",\"index_lpcolumn\":1,\"kind\":0,\"icon\":\"ex4\"}]".getBytes(StandardCharsets.UTF_8));
        // Granted up front, as a user would before picking the folder.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");

        // The laboratory's "old data" item.
        NavigateToMv3Listener.INSTANCE.onClick(new View(app));
        // The listener starts the page through the application; that intent is built into the
        // activity here as Android would.
        Intent opened = shadowOf(app).getNextStartedActivity();
        MigrateV3Activity page = Robolectric.buildActivity(MigrateV3Activity.class, opened).setup().get();
        page.findViewById(R.id.tvMigrate2ChooseFile).performClick();
        // The dialog opened by the choose button; its positive button leads on to the folder
        // chooser.
        click((MaterialDialog) ShadowDialog.getLatestDialog());

        // The folder chooser: open the folder, then pick it.
        MaterialDialog chooser = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = chooser.findViewById(com.afollestad.materialdialogs.files.R.id.list);
        // The list is measured and laid out on each poll, since nothing else lays it out here and
        // rows that are not laid out are not children to find. The wait ends once a row reading
        // yiyu3 is there.
        AppProcess.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 800, 1600);
            return find(list, "yiyu3") != null;
        });
        // Clicking the row opens the folder; it does not pick it yet.
        find(list, "yiyu3").performClick();
        // The chooser lists the folder's own contents (no folders in it) once it is open.
        AppProcess.await(() -> {
            // Laid out again so the new listing's rows replace the old ones. The wait ends when
            // the yiyu3 row is gone and the positive button, which picks the open folder, is
            // enabled.
            list.layout(0, 0, 800, 1600);
            return find(list, "yiyu3") == null && DialogActionExtKt.getActionButton(chooser, WhichButton.POSITIVE).isEnabled();
        });
        click(chooser);

        // The success toast marks the end of the migration; only then do the reads below mean
        // anything.
        AppProcess.await(() -> "迁移成功".equals(ShadowToast.getTextOfLatestToast()));
        Record migrated = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordById("old-1", cont));
        assertNotNull(migrated);
        assertEquals(12.5, migrated.money, 0.001);
        assertEquals("lunch", migrated.remark);
        // Category 4 and asset 3 are where the migration puts this bill; the query below checks
        // what they hold.
        assertEquals(4, migrated.recordCatId);
        assertEquals(3, migrated.assetId);
        assertEquals(2019, migrated.year);
        // The data that was there is gone: the migration starts from the old data alone.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordById("now-1", cont)));
        // The cross join yields a row only if both category 4 and asset 3 exist. The asset's
        // balance of -12.5 is the bill's 12.5 spent.
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT c.name, a.name, a.balance FROM record_category c, asset a WHERE c.id = 4 AND a.id = 3")) {
            assertTrue(c.moveToFirst());
            assertEquals("餐饮", c.getString(0));
            assertEquals("现金", c.getString(1));
            assertEquals(-12.5, c.getDouble(2), 0.001);
        }
    }

    /**
     * Clicks the positive button and runs what the main looper holds, so the dialog's callback,
     * such as opening the next dialog, has happened by the time this returns.
     */
    private static void click(MaterialDialog dialog) {
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The row (the item's view) that shows the text. */
    private static View find(RecyclerView list, String text) {
        // Only rows currently attached as children are searched, so the list must be laid out
        // first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; a partial match
     * does not count.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
