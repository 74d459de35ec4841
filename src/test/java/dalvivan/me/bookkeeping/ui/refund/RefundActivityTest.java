/*
 * Walks one refund through RefundActivity and SelectLinkedBillActivity. It seeds a cash asset, a
 * 50 expense and a one-way refund of -20 on that asset, then opens the refund page with the
 * one-way refund. It dismisses the first dialog, picks the bill in the picker, and hands the
 * picker's result back to the page by hand. It types 20 as the amount and saves. It then reads the
 * day's records and asserts three things: there are still two, the refund points to the bill, and
 * the bill shows 20 refunded with the asset balance unchanged at 120. settle runs after each step
 * whose effect is read next.
 */
package dalvivan.me.bookkeeping.ui.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.extrainfo.relinfo.LinkRefundInfoKt;
import dalvivan.me.bookkeeping.ui.linkbillselect.SelectLinkedBillActivity;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.RefundBinding;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A refund started from a one-way refund (KEY_RECORD): after the feature tip, the original bill is
 * chosen in the linked-bill picker, the amount typed, and the save turns the one-way refund into
 * the refund linked both ways to the bill; its money is back on the asset once, not twice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YiYuApp.class)
public class RefundActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Ten rounds of 600 ms looper time plus 100 ms real sleep each: 6 s virtual, about 1 s real,
     * with no condition to stop earlier.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(100);
        }
    }

    /**
     * Casts Robolectric's latest shown dialog; it throws ClassCastException if that dialog is not
     * a MaterialDialog.
     */
    private static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * getAll is a plain call, not a suspend one. It runs on the IO dispatcher instead of the test
     * thread, which Robolectric treats as the main thread, and runBlocking waits for the list.
     */
    private static List<Asset> assets(YiYuDatabase db) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(),
                        (s2, c2) -> db.getAssetDao().getAll(), cont));
    }

    @Test
    public void refundLinkedToAChosenBill() throws Exception {
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        int bookId = AppSettings.getCurrentBookId2();
        Calendar now = Calendar.getInstance();
        long time = now.getTimeInMillis();
        // 100 and the one-way refund's 20 back.
        Asset cash = new Asset(0, "现金", 120.0, 0, 0, time, 0, "", null, 100.0, false, true, 0, null, 0, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAll(Arrays.asList(cash), cont));
        // The asset's id 0 at insert is not used; the stored id is read back from the first asset
        // and put on both records.
        int cashId = assets(db).get(0).id;
        int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH) + 1, d = now.get(Calendar.DAY_OF_MONTH);
        // The bill is one minute before now, category 7, on the cash asset, on the same day as the
        // one-way refund.
        Record bill = new Record("bill-1", 0, -1, 50.0, "鞋子", y, m, d, time - 60_000, 7, cashId, -1, -1, bookId,
                false, -1, -1L, null, null);
        // Negative money of -20 marks the one-way refund; it stays -20 after the save, as checked
        // at the end.
        Record oneWay = new Record("oneway-1", 0, -1, -20.0, "退鞋", y, m, d, time, 7, cashId, -1, -1, bookId,
                false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecords(Arrays.asList(bill, oneWay), cont));

        Intent open = new Intent(YiYuApp.getInstance(), RefundActivity.class).putExtra("KEY_RECORD", oneWay);
        ActivityController<RefundActivity> controller = Robolectric.buildActivity(RefundActivity.class, open).setup();
        RefundActivity page = controller.get();
        settle();
        // The first time, the feature's tip shows instead of the picker.
        latestDialog().dismiss();
        RefundBinding binding = page.viewBinding;
        binding.itemChooseOriginalBill.performClick();
        // The original-bill row starts the picker; its intent is taken from the page's shadow and
        // then used to build the picker itself.
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(SelectLinkedBillActivity.class.getName(), pick.getComponent().getClassName());

        // The picker lists the month's bills but no refunds; a tap on the bill returns it.
        SelectLinkedBillActivity picker = Robolectric.buildActivity(SelectLinkedBillActivity.class, pick).setup().get();
        settle();
        // One row from the day's two records: the bill, not the one-way refund.
        assertEquals(1, picker.getAdapter().getData().size());
        RecyclerView list = picker.findViewById(dalvivan.me.lightbookkeeping.R.id.recyclerView);
        // Exact 1080 × 1920 measure and layout, so the first row exists as a child and can be
        // clicked.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities by itself. The picker's result
        // intent is delivered to the page against the original pick intent, as the picker's finish
        // would.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle();

        binding.itemRefundMoney.performClick();
        MaterialDialog money = latestDialog();
        EditText input = DialogInputExtKt.getInputField(money);
        input.setText("20");
        // The amount dialog keeps the typed 20 only when its positive button is clicked.
        DialogActionExtKt.getActionButton(money, WhichButton.POSITIVE).performClick();
        settle();
        binding.btnSaveRefund.performClick();
        settle();
        assertTrue("the page leaves after the save", page.isFinishing());

        List<Record> day = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordsOfDay(y, m, d, bookId, cont));
        // Still two records: the save updates oneway-1 rather than adding another refund record.
        assertEquals(2, day.size());
        Record refund = null;
        Record original = null;
        for (Record r : day) {
            if (r.recordId.equals("bill-1")) original = r;
            else if (r.recordId.equals("oneway-1")) refund = r;
        }
        assertNotNull("the one-way refund stays", refund);
        assertEquals(-20.0, refund.money, 0.001);
        assertEquals("bill-1", LinkRefundInfoKt.getRefundsInfo(refund).getRefundOriginalBillId());
        // The bill now carries 20 as its refunded money, the other direction of the link checked
        // above.
        assertEquals(20.0, LinkRefundInfoKt.getOriginalBillRefundsMoney(original), 0.001);
        // 120 is the seeded balance, which already includes the one-way refund's 20 back. Applying
        // the 20 again on save would make it 140.
        assertEquals(120.0, assets(db).get(0).balance, 0.001);
    }
}
