/*
 * Drives NewRecordActivity under Robolectric with native graphics. Each test cancels the work the
 * app's start enqueued, marks the privacy notice as shown and seeds rows through the database Koin
 * provides. It then opens the page, presses keyboard and view buttons with performClick, and reads
 * the stored rows back. idle advances the main looper, and settle alternates that with real sleeps
 * so work on background threads can post its results before any read. Suspend DAO methods run
 * inside runBlocking; a plain query runs on the IO dispatcher or on its own thread.
 */
package dalvivan.me.bookkeeping.ui.newrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import androidx.work.WorkManager;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.view.RecordKeyboard;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.TransferDetailBinding;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.base.database.forlist.extrainfo.TransferFeeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import dalvivan.me.start.AppProcess;

/**
 * The new-record page as a person uses it: with the privacy notice accepted and an expense
 * category in the book, typing 1 2 on the keyboard shows 12, and OK stores an expense of 12 in
 * that category for today; a transfer between two picked assets (one asset at both ends is
 * refused) and the edit of a stored expense are saved as well; the edit of a stored transfer
 * offers no fee, as its update moves the transfer alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = YiYuApp.class)
public class NewRecordActivityTest {

    /** Each test starts the app afresh, and with it Koin. */
    @After
    public void stopKoin() {
        // The transfer test signs in a VIP user through these static fields. They outlive the
        // activity, so they are reset here along with the process.
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        AppProcess.end();
    }

    private static void idle() {
        // Runs every main-looper task due within the next 600 ms of Robolectric's paused clock,
        // with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Lets background loads (the asset list, the database writes) finish and post back. */
    private static void settle() throws InterruptedException {
        // Ten rounds of a 600 ms looper advance and a real 100 ms sleep take about one second of
        // wall time. The sleep gives background threads time to finish, and the next idle runs
        // what they posted.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void typeAnAmountAndSaveAnExpense() throws Exception {
        // The app's start enqueues its background checks; one of them ends the process on a debug
        // build, so they are cancelled before this page is exercised.
        WorkManager.getInstance(YiYuApp.getInstance()).cancelAllWork();
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        // Fetches the database from Koin's root scope by its Kotlin class, with no qualifier and
        // no parameters.
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        int bookId = AppSettings.getCurrentBookId2();
        // A single category in the current book, so the expense page has one to select first.
        RecordCategory food = new RecordCategory(0, "餐饮", "", 0, 0, -1, "", -1, bookId);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().insertCategories(Collections.singletonList(food), cont));

        // Opened as Home's centre button opens it: through its route.
        ARouter.getInstance().build("/bkp/NRAct").navigation(YiYuApp.getInstance());
        // ARouter starts the activity from the application context, so the intent is taken from
        // the application's shadow. setup() then runs the built activity through create, start and
        // resume until it is visible.
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(NewRecordActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<NewRecordActivity> controller = Robolectric.buildActivity(NewRecordActivity.class, started).setup();
        idle();
        NewRecordActivity page = controller.get();
        RecordKeyboard keyboard = NewRecordActivity.bindingOf(page).keyboardRecord;
        keyboard.oneButton.performClick();
        keyboard.twoButton.performClick();
        idle();
        // The two digit presses build 12, and the field shows it as typed, with no decimals added.
        assertEquals("12", page.getKeyboardContentBinding().tvRecordMoney.getText().toString());
        assertNotNull("the expense page selects its first category", page.expenseCategoryFragment.selectedCategory);
        View decor = page.getWindow().getDecorView();
        // The decor view may still measure zero, so each side is at least 1 pixel, the smallest
        // size createBitmap accepts. The PNG goes under target/screenshots as a picture of the
        // layout; no assertion reads it.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/new_record.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }

        // OK saves in the background and leaves the page. The loop, the same as settle, lets the
        // write land before the query runs.
        keyboard.okButton.performClick();
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(100);
        }
        // Calendar months count from 0, so one is added for the day query: MONTH 0, for January,
        // becomes 1.
        Calendar today = Calendar.getInstance();
        List<Record> records = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordsOfDay(today.get(Calendar.YEAR),
                        today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), bookId, cont));
        // Exactly one record today: the typed 12, saved once as type 0, while the page still has
        // the category it selected.
        assertEquals(1, records.size());
        Record saved = records.get(0);
        assertEquals(0, saved.type);
        assertEquals(12.0, saved.money, 0.001);
        assertEquals("餐饮", page.expenseCategoryFragment.selectedCategory.name);
        assertTrue("the page leaves after OK", page.isFinishing());
    }

    /** Picks the index-th asset from the asset list dialog that is showing. */
    private static void pickAsset(int index) {
        // The latest dialog is the asset picker that the last tap opened. It is measured and laid
        // out at 1080 by 1920 so its rows exist, then the row at that adapter position is clicked.
        // An index past the list gives a null holder and a NullPointerException.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = DialogListExtKt.getRecyclerView(dialog);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        idle();
    }

    @Test
    public void transferBetweenTwoAssets() throws Exception {
        WorkManager.getInstance(YiYuApp.getInstance()).cancelAllWork();
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        int bookId = AppSettings.getCurrentBookId2();
        long now = System.currentTimeMillis();
        // The cash starts at 100 and the card at 0. After the save the cash should hold 100 − 30 −
        // 2 = 68 and the card 0 + 30 = 30.
        Asset cash = new Asset(0, "现金", 100.0, 0, 0, now, 0, "", null, 100.0, false, true, 0, null, 0, null, null, null);
        Asset card = new Asset(0, "银行卡", 0.0, 0, 0, now, 1, "", null, 0.0, false, true, 0, null, 0, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAll(java.util.Arrays.asList(cash, card), cont));

        // Built without extras, so the page opens for a new record.
        NewRecordActivity page = Robolectric.buildActivity(NewRecordActivity.class).setup().get();
        idle();
        // Tab 2 holds the transfer page. The amount 30 is typed after it is shown, and its binding
        // is cast below.
        NewRecordActivity.bindingOf(page).tabLayoutRecord.setCurrentTab(2);
        idle();
        RecordKeyboard keyboard = NewRecordActivity.bindingOf(page).keyboardRecord;
        keyboard.threeButton.performClick();
        keyboard.zeroButton.performClick();
        TransferDetailBinding transfer = (TransferDetailBinding) page.transferFragment.binding;
        assertNotNull("the transfer page is shown", transfer);
        transfer.llTransferFrom.performClick();
        settle();
        // Position 0 in this dialog is the cash, as the from-asset check below confirms. The repay
        // dialog in the transfer-activity test puts a no-asset row first instead.
        pickAsset(0);
        // The cash again as the target is refused.
        transfer.llTransferTo.performClick();
        settle();
        pickAsset(0);
        assertNull(page.transferFragment.toAsset);
        assertEquals(page.getString(dalvivan.me.lightbookkeeping.R.string.transfer_from_and_to_can_not_same),
                ShadowToast.getTextOfLatestToast());
        transfer.llTransferTo.performClick();
        settle();
        // Position 1 is the card, so source and target now differ and the pick is kept.
        pickAsset(1);
        assertEquals("现金", page.transferFragment.fromAsset.name);
        assertEquals("银行卡", page.transferFragment.toAsset.name);
        // A fee is a VIP feature: this user holds a lifetime VIP (only a test sets one).
        UserSession.currentUser = new com.google.gson.Gson().fromJson("{\"userId\":\"u1\",\"vipType\":8}", UserInfo.class);
        UserSession.loggedIn = true;
        transfer.aetTransferFee.setText("2");

        keyboard.okButton.performClick();
        settle();
        // The transfer moves 30 from the cash to the card and is stored as a type-2 record; the fee
        // of 2 is a type-12 record charged to the cash, linked from the transfer.
        String savedId = page.transferFragment.getTransferViewModel().getTransferResult().getValue().data.recordId;
        // The id comes from the view model's transfer result, read after settle so the save has
        // posted its value. If nothing had been posted, getValue would return null here.
        Record saved = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordById(savedId, cont));
        assertEquals(2, saved.type);
        assertEquals(30.0, saved.money, 0.001);
        // getAll is not a suspend call, so withContext moves it to the IO dispatcher while
        // runBlocking waits for the list.
        List<Asset> assets = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(),
                        (s2, c2) -> db.getAssetDao().getAll(), cont));
        for (Asset asset : assets) {
            // The cash loses the 30 moved plus the fee of 2, leaving 100 − 32 = 68; the card gains
            // the 30.
            if (asset.name.equals("现金")) assertEquals(68.0, asset.balance, 0.001);
            if (asset.name.equals("银行卡")) assertEquals(30.0, asset.balance, 0.001);
        }
        assertEquals(saved.fromAssetId, page.transferFragment.fromAsset.id);
        // toTransferFeeInfo parses the transfer's extraInfo, and getFeeRecordId gives the key for
        // loading the fee record.
        String feeId = TransferFeeKt.toTransferFeeInfo(saved.extraInfo).getFeeRecordId();
        Record fee = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordById(feeId, cont));
        assertEquals(12, fee.type);
        assertEquals(2.0, fee.money, 0.001);
    }


    @Test
    public void editAnExpenseAmount() throws Exception {
        WorkManager.getInstance(YiYuApp.getInstance()).cancelAllWork();
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        int bookId = AppSettings.getCurrentBookId2();
        RecordCategory food = new RecordCategory(0, "餐饮", "", 0, 0, -1, "", -1, bookId);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().insertCategories(Collections.singletonList(food), cont));
        // The stored category, with its id (Room answers queries off the main thread only).
        final RecordCategory[] found = new RecordCategory[1];
        // found is a one-slot array because a lambda can write to an element of a captured array
        // but not to a local. join() ends the thread before the value is read.
        Thread lookup = new Thread(() -> found[0] = db.getRecordCategoryDao().getCategoriesSync(0, bookId).get(0));
        lookup.start();
        lookup.join();
        RecordCategory stored = found[0];
        Calendar now = Calendar.getInstance();
        // The record uses the stored category's id and today's date, with Calendar's 0-based month
        // raised by one. It is inserted so the later update has a row with the id "edit-me" to
        // change.
        Record record = new Record("edit-me", 0, 0, 12.0, "午饭", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), now.getTimeInMillis(), stored.id, -1, -1, -1, bookId, false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(record, cont));

        // KEY_RECORD carries the record with its category, which opens the page on that record for
        // editing.
        Intent intent = new Intent(YiYuApp.getInstance(), NewRecordActivity.class)
                .putExtra("KEY_RECORD", new RecordWithProperty(record, stored, null, null, null));
        NewRecordActivity page = Robolectric.buildActivity(NewRecordActivity.class, intent).setup().get();
        settle();
        // An edited amount is shown with two decimals, so 12.0 reads "12.00", unlike the typed
        // "12" of a new record.
        assertEquals("12.00", page.getKeyboardContentBinding().tvRecordMoney.getText().toString());
        assertEquals("午饭", page.getKeyboardContentBinding().etInputRecordRemark.getText().toString());
        RecordKeyboard keyboard = NewRecordActivity.bindingOf(page).keyboardRecord;
        // Three fallback presses take "12.00" back to "12", and the 5 then makes "125".
        for (int i = 0; i < 3; i++) {
            keyboard.operatorFallbackLayout.performClick();
        }
        keyboard.fiveButton.performClick();
        assertEquals("125", page.getKeyboardContentBinding().tvRecordMoney.getText().toString());

        keyboard.okButton.performClick();
        settle();
        Record updated = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordById("edit-me", cont));
        assertEquals(125.0, updated.money, 0.001);
        assertEquals(0, updated.type);
        // The update changes the amount and keeps the record's type 0 and its category id.
        assertEquals(stored.id, updated.recordCatId);
    }

    @Test
    public void editATransferOffersNoFee() throws Exception {
        WorkManager.getInstance(YiYuApp.getInstance()).cancelAllWork();
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        int bookId = AppSettings.getCurrentBookId2();
        Calendar now = Calendar.getInstance();
        // A type-2 record of 30 with the id "transfer-me". It only travels in the intent and is
        // never inserted.
        Record record = new Record("transfer-me", 2, 0, 30.0, "", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), now.getTimeInMillis(), 0, 0, 1, 2, bookId, false, 0, -1L, null, null);
        Intent intent = new Intent(YiYuApp.getInstance(), NewRecordActivity.class)
                .putExtra("KEY_RECORD", new RecordWithProperty(record, null, null, null, null));
        NewRecordActivity page = Robolectric.buildActivity(NewRecordActivity.class, intent).setup().get();
        settle();
        // Tab 2 is selected so the transfer page is created and its binding can be read.
        NewRecordActivity.bindingOf(page).tabLayoutRecord.setCurrentTab(2);
        idle();
        TransferDetailBinding transfer = (TransferDetailBinding) page.transferFragment.binding;
        assertNotNull("the transfer page is shown", transfer);
        assertFalse("a tap gives the fee no focus", transfer.aetTransferFee.isFocusable());
        assertFalse("no keyboard opens for the fee", transfer.aetTransferFee.onCheckIsTextEditor());
    }

    /** Amounts in the millions keep their cents when added on the keyboard. */
    @Test
    public void addsMillionsToTheCent() {
        WorkManager.getInstance(YiYuApp.getInstance()).cancelAllWork();
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        NewRecordActivity page = Robolectric.buildActivity(NewRecordActivity.class,
                new Intent(YiYuApp.getInstance(), NewRecordActivity.class)).setup().get();
        idle();
        RecordKeyboard k = NewRecordActivity.bindingOf(page).keyboardRecord;
        // The keys spell 1000000.01 + 1. The sum, 1000001.01, has nine significant digits, and the
        // check allows an error of only 0.001. A float, with about seven significant digits, could
        // not hold it to the cent.
        for (View key : new View[] {k.oneButton, k.zeroButton, k.zeroButton, k.zeroButton, k.zeroButton, k.zeroButton,
                k.zeroButton, k.dotButton, k.zeroButton, k.oneButton, k.plusButton, k.oneButton}) {
            key.performClick();
        }
        assertEquals(1000001.01, k.currentValue(), 0.001);
    }
}
