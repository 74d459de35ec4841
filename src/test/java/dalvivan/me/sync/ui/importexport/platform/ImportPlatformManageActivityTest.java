/*
 * Checks the import-batch page against the real database. It inserts a wallet with balance 100,
 * one import batch and two records of 15 each that point at both, then opens the page by its route
 * and reads the batch row. It then deletes the batch through the confirm dialog and expects no
 * imported records, no batch and the wallet back at 130. Each test runs between
 * AppProcess.holdStartupWork and AppProcess.end.
 */
package dalvivan.me.sync.ui.importexport.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.Calendar;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.ImportPlatform;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The import batches: the list shows a batch; deleting it deletes its records and gives their money back to the asset. */
@RunWith(RobolectricTestRunner.class)
public class ImportPlatformManageActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void deletingABatchDeletesItsRecords() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        long now = System.currentTimeMillis();
        Asset wallet = new Asset(0, "Wallet", 100.0, 3, -1, now, 0, "bank_default", "", 100.0, false, true, 0,
                null, 0, null, null, null);
        // runBlocking lets this Java test call the suspend DAO method and wait for it; cont is the
        // continuation the DAO call takes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAssetDao().insertAsset(wallet, cont));
        // The asset is looked up again by the name given above to learn the id the database
        // assigned, which the records below need.
        int assetId = intOf(db, "select id from asset where name = 'Wallet'");
        // Room refuses the main thread for this plain insert.
        int batch = (int) (long) java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> db.getImportPlatformDao().insert(new ImportPlatform(2, 0, 0, now, "微信"))).get();
        Calendar day = Calendar.getInstance();
        // Each record is tied to the wallet by assetId and to the batch by batch, and both ids
        // share the prefix that the LIKE query later counts.
        for (String id : new String[] {"imported-1", "imported-2"}) {
            // Calendar.MONTH counts from 0, so the month is taken plus one: March gives 2 and is
            // stored as 3.
            Record record = new Record(id, 0, -1, 15.0, id, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                    day.get(Calendar.DAY_OF_MONTH), now, -1, assetId, -1, -1, AppSettings.getCurrentBookId2(), false, batch,
                    -1L, null, null);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordDao().insertRecord(record, cont));
        }

        // ARouter starts the activity through the application context, and Robolectric records
        // that start without running it, so the next line takes the recorded intent and the page
        // is built from it.
        ARouter.getInstance().build("/sb/IPMAct").navigation(YiYuApp.getInstance());
        Intent opened = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(ImportPlatformManageActivity.class.getName(), opened.getComponent().getClassName());
        ImportPlatformManageActivity page = Robolectric.buildActivity(ImportPlatformManageActivity.class, opened).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerViewCommon);
        // The adapter fills in later, so the test waits until it holds exactly the one batch
        // inserted above.
        AppProcess.await(() -> page.adapter != null && page.adapter.getData().size() == 1);
        // Measuring and laying out the list here makes it bind its first row, so
        // findViewHolderForAdapterPosition(0) has a holder to return.
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("微信", ((TextView) row.findViewById(R.id.tvPlatFormName)).getText().toString());
        assertEquals("导入了 2 条记录", ((TextView) row.findViewById(R.id.tvImportRecordNum)).getText().toString());

        row.findViewById(R.id.ivDeletePlatform).performClick();
        // The delete icon only opens a confirm dialog, and nothing is removed until its positive
        // button is clicked.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // The records go last, after the batch and the asset's balance.
        AppProcess.await(() -> intOf(db, "select count(*) from record where record_id like 'imported-%'") == 0);
        assertEquals(0, intOf(db, "select count(*) from import_platform"));
        // The wallet started at 100 and each deleted record gives back its 15: 100 + 15 + 15 =
        // 130.
        assertEquals(130, intOf(db, "select balance from asset where id = " + assetId));
        AppProcess.await(() -> page.adapter.getData().isEmpty());
    }

    /**
     * Runs raw SQL and returns the first column of the first row as an int; a query that returns
     * no row fails the test instead of giving a default.
     */
    private static int intOf(YiYuDatabase db, String sql) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
            assertTrue(c.moveToFirst());
            return c.getInt(0);
        }
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }
}
