/*
 * A Robolectric test of the special-type record page. It builds an account book, a cash asset and
 * a type-4 record tied to that asset, all inserted through DAO calls run in runBlocking. It then
 * starts the page with the record wrapped in a RecordInfo extra. The test picks the second of the
 * two operations the page's dialog lists, then checks that the day holds no records in that book
 * and that the asset's balance is back at 100.0. settle() advances and idles the main looper
 * between these steps so the page's background and delayed work can finish.
 */
package dalvivan.me.bookkeeping.ui.strecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import static dalvivan.me.bookkeeping.ui.newrecord.transfer.TransferActivityTest.assets;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The special-type record page, started by its explicit intent (nothing in the app starts it) with
 * an asset's balance change: with the record's book there, the page offers the record's
 * operations, and deleting it takes the change back out of the asset's balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YiYuApp.class)
public class SpecialTypeRecordProcessActTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Six rounds, each advancing the main looper by 600 ms and then sleeping 100 ms, so both
     * delayed UI posts and background database work get time to finish.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(100);
        }
    }

    @Test
    public void aBalanceChangeIsDeletedFromItsPage() throws Exception {
        // Gets the database from Koin's root scope, using the Kotlin class reference that scope's
        // get call takes.
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        AccountBook book = new AccountBook(0, 1, "日常", "", 1, 0, 1, System.currentTimeMillis(), false);
        // The DAO's insert returns a Long row id, which is narrowed to int for use as the record's
        // book id.
        int bookId = (int) (long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAccountBookDao().insert(book, cont));
        Calendar now = Calendar.getInstance();
        long time = now.getTimeInMillis();
        // The cash asset starts at 130.0, so the 30.0 change already counts in it; deleting the
        // change should leave 130.0 - 30.0 = 100.0.
        Asset cash = new Asset(0, "现金", 130.0, 0, 0, time, 0, "", null, 100.0, false, true, 0, null, 0, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAll(Arrays.asList(cash), cont));
        // Relies on cash being the first asset that assets(db) returns.
        int cashId = assets(db).get(0).id;
        int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH) + 1, d = now.get(Calendar.DAY_OF_MONTH);
        // A type-4 record of 30.0 dated today in the new book, with cashId passed as its asset.
        Record change = new Record("change-1", 4, -1, 30.0, "", y, m, d, time, -1, -1, cashId, -1, bookId,
                false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecords(Arrays.asList(change), cont));

        Intent open = new Intent(YiYuApp.getInstance(), SpecialTypeRecordProcessAct.class)
                .putExtra("KEY_RECORD", new RecordInfo(change, null, null, null, null, null, Collections.emptyList()));
        Robolectric.buildActivity(SpecialTypeRecordProcessAct.class, open).setup();
        settle();
        // The page shows its operations as the latest MaterialDialog; the list is laid out below
        // so its view holders exist.
        RecyclerView operations = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        operations.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        operations.layout(0, 0, 1080, 1920);
        assertEquals(2, operations.getAdapter().getItemCount());
        // Position 1 is the second of the two operations, the one that deletes the record.
        operations.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();

        // The day's records for this book must be empty once the change has been deleted.
        List<Record> day = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordsOfDay(y, m, d, bookId, cont));
        assertEquals(0, day.size());
        // 130.0 minus the deleted 30.0 change gives 100.0.
        assertEquals(100.0, assets(db).get(0).balance, 0.001);
    }
}
