/*
 * Covers two ways into TransferActivity: the repay button on a credit card's detail page, and an
 * intent carrying a transfer and its fee record to edit. A third test watches the card page's
 * bill-period expense follow newly inserted records. Assets and records are written with blocking
 * suspend DAO calls before the pages open. settle alternates looper advances with real sleeps so
 * background loads and saves can post back. The activity's private binding is read by reflection
 * to reach its views.
 */
package dalvivan.me.bookkeeping.ui.newrecord.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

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
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.assets.credit.CreditDetailActivity;
import dalvivan.me.lightbookkeeping.CreditAssetPeriodSummaryWrapper;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.TransferActivityBinding;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The transfer page as the credit card's repay opens it: the card is the target, the cash is
 * picked as the source, 50 typed on the keypad and OK pays 50 of the card's debt from the cash.
 * The card's page shows each bill period's expense, and a new expense on the card raises it. A
 * transfer opened to edit shows its fee, which takes no typing: the update moves the transfer alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YiYuApp.class)
public class TransferActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Ten rounds of 600 ms of looper time and a 100 ms real sleep. That gives background threads
     * about a second, and their posted results run in between.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(100);
        }
    }

    /** All assets, read off the main thread. */
    public static List<Asset> assets(YiYuDatabase db) throws Exception {
        // getAll is a blocking query, so withContext moves it to the IO dispatcher and runBlocking
        // waits for the list.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(),
                        (s2, c2) -> db.getAssetDao().getAll(), cont));
    }

    @Test
    public void repayACreditCardFromCash() throws Exception {
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        long now = System.currentTimeMillis();
        // Fixed ids 1 and 2 let the checks below find the assets by id. The card starts at -200,
        // the debt the repayment reduces; its last argument is its bill settings as JSON.
        Asset cash = new Asset(1, "现金", 100.0, 0, 0, now, 0, "", null, 100.0, false, true, 0, null, 0, null, null, null);
        Asset card = new Asset(2, "信用卡", -200.0, 6, 0, now, 1, "", null, 0.0, false, true, 0, null, 0, null, null,
                "{\"bill_day\":5,\"repayment_day\":20,\"bill_day_count\":true,\"installment\":0.0}");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAll(Arrays.asList(cash, card), cont));

        // The card's detail page, and its repay button.
        CreditDetailActivity credit = Robolectric.buildActivity(CreditDetailActivity.class,
                new Intent(YiYuApp.getInstance(), CreditDetailActivity.class).putExtra("KEY_ASSET", card)).setup().get();
        settle();
        // The repay button sits in the adapter's header, not in the activity's own layout, so it
        // is found through getHeaderLayout.
        credit.adapter.getHeaderLayout().findViewById(R.id.btnRepay).performClick();
        // The detail page starts the transfer itself, so the intent comes from that activity's
        // shadow rather than the application's.
        Intent started = shadowOf(credit).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), started.getComponent().getClassName());

        TransferActivity page = Robolectric.buildActivity(TransferActivity.class, started).setup().get();
        settle();
        // binding is a private field, so it is read with ReflectionHelpers.
        TransferActivityBinding binding = org.robolectric.util.ReflectionHelpers.getField(page, "binding");
        assertEquals("信用卡", binding.layoutTransfer.tvTransferTo.getText().toString());
        binding.layoutTransfer.llTransferFrom.performClick();
        settle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = DialogListExtKt.getRecyclerView(dialog);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // The first entry is "no asset"; the cash follows.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals("现金", binding.layoutTransfer.tvTransferFrom.getText().toString());
        binding.keyboard.fiveButton.performClick();
        binding.keyboard.zeroButton.performClick();
        assertEquals("50", binding.tvMoney.getText().toString());

        binding.keyboard.okButton.performClick();
        settle();
        // Cash 100 − 50 = 50 and card −200 + 50 = −150: the repayment lowers the debt by the typed
        // amount.
        for (Asset asset : assets(db)) {
            if (asset.id == 1) assertEquals(50.0, asset.balance, 0.001);
            if (asset.id == 2) assertEquals(-150.0, asset.balance, 0.001);
        }
        // Only the repayment involves asset 2, so the card has one record: a type-2 transfer from
        // asset 1 with the remark the repay path sets.
        List<RecordWithProperty> records = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordsByAsset(2, cont));
        assertEquals(1, records.size());
        Record saved = records.get(0).getRecord();
        assertEquals(2, saved.type);
        assertEquals(1, saved.fromAssetId);
        assertEquals("还款", saved.remark);
        assertTrue("the page leaves after OK", page.isFinishing());
    }

    @Test
    public void aNewCardExpenseUpdatesItsPeriodOnTheCreditPage() throws Exception {
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        java.time.LocalDate today = java.time.LocalDate.now();
        long now = System.currentTimeMillis();
        // Bills by calendar month.
        Asset card = new Asset(2, "信用卡", -30.0, 6, 0, now, 1, "", null, 0.0, false, true, 0, null, 0, null, null,
                "{\"bill_day\":1,\"repayment_day\":20,\"bill_day_count\":false,\"installment\":0.0}");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAll(Arrays.asList(card), cont));
        // Both records are dated today and carry the card's id 2, so the card page counts them in
        // its current period.
        Record first = new Record("card-1", 0, -1, 30.0, "", today.getYear(), today.getMonthValue(),
                today.getDayOfMonth(), now, 7, 2, -1, -1, 1, false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecords(Arrays.asList(first), cont));
        CreditDetailActivity credit = Robolectric.buildActivity(CreditDetailActivity.class,
                new Intent(YiYuApp.getInstance(), CreditDetailActivity.class).putExtra("KEY_ASSET", card)).setup().get();
        settle();
        // The first record alone gives a period total of 30; the second adds 20, for 50.
        assertEquals(30.0, monthExpense(credit), 0.001);

        Record second = new Record("card-2", 0, -1, 20.0, "", today.getYear(), today.getMonthValue(),
                today.getDayOfMonth(), now + 1, 7, 2, -1, -1, 1, false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecords(Arrays.asList(second), cont));
        // No reload is called here. The page picks up the insert by itself within settle's time.
        settle();
        assertEquals(50.0, monthExpense(credit), 0.001);
    }

    @Test
    public void anEditedTransferShowsItsFeeWithoutTakingInput() throws Exception {
        long now = System.currentTimeMillis();
        // Neither record is stored; both travel in the intent. The fee is the type-12 record of 2.
        Record transfer = new Record("transfer-1", 2, 0, 30.0, "", 2026, 1, 1, now, 0, 0, 1, 2, 1, false,
                0, -1L, null, null);
        Record fee = new Record("fee-1", 12, 0, 2.0, "", 2026, 1, 1, now, -1, -1, 1, -1, 1, false,
                -1, -1L, null, null);
        TransferActivity page = Robolectric.buildActivity(TransferActivity.class,
                new Intent(YiYuApp.getInstance(), TransferActivity.class)
                        .putExtra("TRANSFER_RECORD", transfer).putExtra("TRANSFER_FEE_RECORD", fee)).setup().get();
        settle();
        TransferActivityBinding binding = org.robolectric.util.ReflectionHelpers.getField(page, "binding");
        // The fee field shows the double as Java prints it, "2.0", not as a two-decimal amount.
        assertEquals("2.0", binding.layoutTransfer.aetTransferFee.getText().toString());
        assertFalse("a tap gives the fee no focus", binding.layoutTransfer.aetTransferFee.isFocusable());
        assertFalse("no keyboard opens for the fee", binding.layoutTransfer.aetTransferFee.onCheckIsTextEditor());
    }

    /** The expense shown for this month's bill period. */
    private static double monthExpense(CreditDetailActivity credit) {
        // Returns the total of the first period summary among the adapter's items. -1 means the
        // list held no summary, so the assertion fails rather than throwing.
        for (Object item : credit.adapter.getItems()) {
            if (item instanceof CreditAssetPeriodSummaryWrapper) {
                return ((CreditAssetPeriodSummaryWrapper) item).summary.getPeriodTotalExpense();
            }
        }
        return -1;
    }
}
