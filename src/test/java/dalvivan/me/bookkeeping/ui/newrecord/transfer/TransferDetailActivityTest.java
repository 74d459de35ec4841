/*
 * Checks the transfer detail page end to end against a real database. Each test seeds assets and a
 * transfer record, opens the page through RecordNavigator just as tapping a row would, and runs
 * the activity built from the intent that navigator fired. It then checks the database and the
 * balances after each action. The tests cover showing, editing and deleting a transfer, opening a
 * transfer whose fee record no longer exists, and deleting a fee record. Startup work is held
 * before each test and the process is ended after it, and settle() is called after every step that
 * loads or saves data in the background.
 */
package dalvivan.me.bookkeeping.ui.newrecord.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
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
import dalvivan.me.base.database.forlist.extrainfo.TransferFeeKt;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.RecordNavigator;
import dalvivan.me.lightbookkeeping.TransferDetailActivityBinding;
import dalvivan.me.lightbookkeeping.TransferRepositoryImpl;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The transfer detail as a list opens it for a tapped transfer: it shows both assets and the
 * money; edit hands the transfer to the new-record page; delete, once confirmed, removes the
 * record and moves the money back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YiYuApp.class)
public class TransferDetailActivityTest {

    /**
     * Holds the app's startup work before each test, so it does not run during the test.
     */
    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    /**
     * Ends the app process after each test, so the next test starts fresh.
     */
    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Runs ten rounds that push the main looper forward by 600 ms of virtual time and then sleep
     * 100 ms of real time. That adds up to six virtual seconds and about one real second. The
     * sleeps give work on other threads real time to finish and post back, and the next idle then
     * delivers what they posted.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(100);
        }
    }

    @Test
    public void showEditAndDeleteATransfer() throws Exception {
        // Takes the database from Koin's root scope by its Kotlin class, with no qualifier and no
        // parameters.
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        // Both tests that build their own transfer store it in the current book.
        int bookId = AppSettings.getCurrentBookId2();
        long now = System.currentTimeMillis();
        // The balances after a transfer of 30 from the cash to the card.
        Asset cash = new Asset(1, "现金", 70.0, 0, 0, now, 0, "", null, 100.0, false, true, 0, null, 0, null, null, null);
        // The card has id 2 and the cash has id 1; the transfer record below refers to them by
        // these numbers.
        Asset card = new Asset(2, "银行卡", 30.0, 0, 0, now, 1, "", null, 0.0, false, true, 0, null, 0, null, null, null);
        // The DAO call is a suspend function, so it runs inside runBlocking; the lambda gets the
        // continuation it must pass on.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAll(Arrays.asList(cash, card), cont));
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to store the calendar month. The 1 and 2
        // after the two zeros match the ids of the cash and the card.
        Record transfer = new Record("transfer-1", 2, 0, 30.0, "还钱", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), now, 0, 0, 1, 2, bookId, false, 0, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(transfer, cont));

        // Opened as a tap on the row opens it.
        RecordNavigator.navigateToRecord(new RecordWithProperty(transfer, null, null, "现金", "银行卡"));
        // The navigator's intent is read from the application's list of started activities, and
        // the test asserts that it targets the detail page.
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(TransferDetailActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the page through create, start and resume. settle() then lets the loaded
        // transfer reach the views.
        TransferDetailActivity page = Robolectric.buildActivity(TransferDetailActivity.class, started).setup().get();
        settle();
        // The view binding is read by reflection from the page's field named "binding".
        TransferDetailActivityBinding binding = org.robolectric.util.ReflectionHelpers.getField(page, "binding");
        assertEquals("现金", binding.layoutTransfer.tvTransferFrom.getText().toString());
        assertEquals("银行卡", binding.layoutTransfer.tvTransferTo.getText().toString());
        assertEquals("还钱", binding.tvTransferRemark.getText().toString());

        // The edit button must hand over the same transfer: the started intent targets
        // NewRecordActivity and carries the record under KEY_RECORD.
        binding.fabEditTransfer.performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(NewRecordActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("transfer-1", ((RecordWithProperty) edit.getParcelableExtra("KEY_RECORD")).getRecord().recordId);

        // Delete only opens a confirmation dialog; nothing is removed until the positive button is
        // clicked.
        binding.ivDeleteTransfer.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        settle();
        // Once confirmed and settled, the transfer row is gone by its id.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordById("transfer-1", cont)));
        // getAll takes no continuation, so it is a plain blocking call. It runs on the IO
        // dispatcher inside withContext, not on the test's thread.
        List<Asset> assets = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(),
                        (s2, c2) -> db.getAssetDao().getAll(), cont));
        for (Asset asset : assets) {
            // The money moves back: cash 70 + 30 = 100, card 30 − 30 = 0.
            if (asset.name.equals("现金")) assertEquals(100.0, asset.balance, 0.001);
            if (asset.name.equals("银行卡")) assertEquals(0.0, asset.balance, 0.001);
        }
        // A successful delete also closes the page.
        assertTrue("the page leaves after the delete", page.isFinishing());
    }

    @Test
    public void viewingATransferWhoseFeeRecordIsGoneKeepsIt() throws Exception {
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        long now = System.currentTimeMillis();
        Asset cash = new Asset(1, "现金", 70.0, 0, 0, now, 0, "", null, 100.0, false, true, 0, null, 0, null, null, null);
        Asset card = new Asset(2, "银行卡", 30.0, 0, 0, now, 1, "", null, 0.0, false, true, 0, null, 0, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAll(Arrays.asList(cash, card), cont));
        Calendar c = Calendar.getInstance();
        // The extraInfo JSON links the transfer to a fee record id that no stored record has.
        Record transfer = new Record("transfer-2", 2, 0, 30.0, "", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), now, 0, 0, 1, 2, AppSettings.getCurrentBookId2(), false, 0, -1L, null,
                "{\"fee_record_id\":\"fee-gone\"}");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(transfer, cont));

        RecordNavigator.navigateToRecord(new RecordWithProperty(transfer, null, null, "现金", "银行卡"));
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        TransferDetailActivity page = Robolectric.buildActivity(TransferDetailActivity.class, started).setup().get();
        // Opening the page is the only action here; the checks below cover what loading did.
        settle();
        Record kept = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordById("transfer-2", cont));
        assertNotNull("viewing deletes no transfer", kept);
        // The dangling fee link is cleared from extraInfo, while the transfer itself stays.
        assertNull("only the stale fee link is dropped", kept.extraInfo);
        List<Asset> assets = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(),
                        (s2, c2) -> db.getAssetDao().getAll(), cont));
        for (Asset asset : assets) {
            // The cash keeps 70, so opening the page moved no money.
            if (asset.name.equals("现金")) assertEquals(70.0, asset.balance, 0.001);
        }
        // Unlike a delete, this path leaves the page open.
        assertFalse(page.isFinishing());
    }

    @Test
    public void deletingATransferFeeGivesItBack() throws Exception {
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        long now = System.currentTimeMillis();
        // These are balances before the transfer, unlike the first test; saveTransfer applies the
        // moves itself.
        Asset cash = new Asset(1, "现金", 100.0, 0, 0, now, 0, "", null, 100.0, false, true, 0, null, 0, null, null, null);
        Asset card = new Asset(2, "银行卡", 0.0, 0, 0, now, 1, "", null, 0.0, false, true, 0, null, 0, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAll(Arrays.asList(cash, card), cont));
        Calendar c = Calendar.getInstance();
        Record transfer = new Record("transfer-3", 2, 0, 30.0, "", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), now, 0, 0, 1, 2, AppSettings.getCurrentBookId2(), false, 0, -1L, null, null);
        // A transfer of 30 with a fee of 2, saved as the transfer page saves it: the cash holds 68.
        TransferRepositoryImpl transfers = new TransferRepositoryImpl(db.getRecordDao(), db.getRecordCategoryDao(),
                db.getAssetDao(), db.getRecordTemplateDao());
        // The null is passed before the fee amount of 2.0. Cash ends at 100 − 30 − 2 = 68.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> transfers.saveTransfer(cash, card, transfer, null, 2.0, false, cont));
        // The fee record's id is read back from the transfer's extraInfo as saveTransfer left it
        // on this same object.
        String feeId = TransferFeeKt.toTransferFeeInfo(transfer.extraInfo).getFeeRecordId();
        Record fee = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordById(feeId, cont));

        RecordNavigator.navigateToRecord(new RecordWithProperty(transfer, null, null, "现金", "银行卡"));
        // The detail page for the transfer is opened and settled first. Only after that is the fee
        // record opened.
        Robolectric.buildActivity(TransferDetailActivity.class,
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity()).setup();
        settle();
        // The fee's row offers "edit remark" and "delete"; delete is the second.
        RecordNavigator.navigateToRecord(new RecordWithProperty(fee, null, null, "现金", null));
        RecyclerView list = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        // The dialog's RecyclerView is measured and laid out at 1080 px wide and up to 1920 px
        // tall. Without this layout pass no view holders exist, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        // The fee record is deleted by its id.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordById(feeId, cont)));
        Asset after = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().getById(1, cont));
        // Giving the fee back returns the cash from 68 to 68 + 2 = 70.
        assertEquals(70.0, after.balance, 0.001);
    }
}
