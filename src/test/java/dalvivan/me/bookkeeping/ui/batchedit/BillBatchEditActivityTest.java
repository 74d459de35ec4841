/*
 * Tests for batch edit, using the database from Koin and the current book. The seed helper inserts
 * two assets and three records on one day. The open helper goes through IntentRouter.openBatchEdit
 * and builds the activity it started. The settle helper lets main-thread and background work
 * finish, and positive confirms the newest dialog. The first two tests drive the screens and then
 * read the database directly. The book-move test calls BatchEditViewModel with a BillBatchEditor
 * and reads the rows in both books. The last test applies a BillBatchEditor to a single record in
 * memory.
 */
package dalvivan.me.bookkeeping.ui.batchedit;

import static org.junit.Assert.assertEquals;
import dalvivan.me.lightbookkeeping.IntentRouter;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.BillBatchEditBinding;
import dalvivan.me.lightbookkeeping.BillBatchEditContentActivityBinding;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Batch edit from its route, with the records on the event bus as IntentRouter.openBatchEdit sends
 * them: the records are selected, their asset changed on the content page and saved; the balances
 * follow. Then the rules it rests on: a delete removes the selected records only and gives their money back, a date change
 * keeps each record's time of day, a book move takes each record to the category of the same name
 * there (or changes nothing), and a category goes to the records of its type only.
 */
@RunWith(RobolectricTestRunner.class)
public class BillBatchEditActivityTest {

    /**
     * Both fields are set in hold before each test; every helper below reads them.
     */
    private YiYuDatabase db;
    private int bookId;

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        // Records are seeded into, and queried from, the book that is current at startup.
        bookId = AppSettings.getCurrentBookId2();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Each of the ten rounds advances main-looper time by 600 ms (6 s in all) and then sleeps 100
     * ms of real time. This lets work on other threads post back to the main thread and run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(100);
        }
    }

    /**
     * getAll is a plain blocking call, so it runs inside withContext on the IO dispatcher. Assets
     * are keyed by name, and a later asset with the same name replaces an earlier one.
     */
    private Map<String, Asset> assets() throws InterruptedException {
        List<Asset> all = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(),
                        (s2, c2) -> db.getAssetDao().getAll(), cont));
        Map<String, Asset> byName = new HashMap<>();
        for (Asset asset : all) byName.put(asset.name, asset);
        return byName;
    }

    /**
     * The day's records in the current book, keyed by recordId, so tests can look up "be-1" and
     * its siblings.
     */
    private Map<String, Record> records(int y, int m, int d) throws InterruptedException {
        List<Record> day = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordsOfDay(y, m, d, bookId, cont));
        Map<String, Record> byId = new HashMap<>();
        for (Record record : day) byId.put(record.recordId, record);
        return byId;
    }

    /**
     * Returns the first category of the given type in the current book. If there is none, it
     * inserts one and calls itself again, which then finds the new row.
     */
    private RecordCategory category(int type) throws InterruptedException {
        List<RecordCategory> all = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().getAllCategories(bookId, cont));
        for (RecordCategory category : all) if (category.type == type) return category;
        RecordCategory made = new RecordCategory(0, type == 0 ? "餐饮" : "工资", "", type, 0, -1, "", -1, bookId);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().insertCategories(Arrays.asList(made), cont));
        return category(type);
    }

    /** Cash 100 and card 50; an expense of 30 and an income of 20 on cash, and a transfer. */
    private List<RecordInfo> seed(Calendar at) throws InterruptedException {
        // All three records share the calendar's date. Their times are now, now minus 60 s and now
        // minus 120 s.
        long now = at.getTimeInMillis();
        Asset cash = new Asset(0, "现金", 100.0, 0, 0, now, 0, "", null, 100.0, false, true, 0, null, 0, null, null, null);
        Asset card = new Asset(0, "银行卡", 50.0, 0, 0, now, 1, "", null, 50.0, false, true, 0, null, 0, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAll(Arrays.asList(cash, card), cont));
        // The assets were inserted with id 0, so their generated ids are read back by name.
        Map<String, Asset> assets = assets();
        int cashId = assets.get("现金").id, cardId = assets.get("银行卡").id;
        int y = at.get(Calendar.YEAR), m = at.get(Calendar.MONTH) + 1, d = at.get(Calendar.DAY_OF_MONTH);
        // The expense is type 0 and points at the cash asset through the field after its category.
        Record expense = new Record("be-1", 0, -1, 30.0, "午饭", y, m, d, now, category(0).id, cashId, -1, -1, bookId,
                false, -1, -1L, null, null);
        Record income = new Record("be-2", 1, -1, 20.0, "红包", y, m, d, now - 60_000, category(1).id, cashId, -1, -1,
                bookId, false, -1, -1L, null, null);
        // The transfer (type 2) has -1 for category and asset. Cash and card go in the next two
        // fields instead.
        Record transfer = new Record("be-3", 2, -1, 10.0, "", y, m, d, now - 120_000, -1, -1, cashId, cardId, bookId,
                false, -1, -1L, null, null);
        // Records are inserted directly, so the asset balances stay at 100 and 50.
        List<Record> rows = Arrays.asList(expense, income, transfer);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecords(rows, cont));
        List<RecordInfo> infos = new ArrayList<>();
        // The list order is expense, income, transfer, so infos.get(0), the record the page opens
        // on, is the expense.
        for (Record row : rows) infos.add(RecordInfo.Companion.buildFake(row));
        return infos;
    }

    /** Through IntentRouter.openBatchEdit: copies of the records on the bus, then the route with the first selected. */
    private BillBatchEditActivity open(List<RecordInfo> infos) throws InterruptedException {
        IntentRouter.openBatchEdit(infos, infos.get(0));
        // The route's intent is taken from the activities that the application shadow saw started.
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(BillBatchEditActivity.class.getName(), started.getComponent().getClassName());
        // The page is built from the routed intent, so it reads the records from the bus just as
        // the route delivers them.
        BillBatchEditActivity page = Robolectric.buildActivity(BillBatchEditActivity.class, started).setup().get();
        settle();
        return page;
    }

    /**
     * Clicks the positive button of the most recent MaterialDialog, which is the confirmation the
     * test just triggered.
     */
    private static void positive() throws InterruptedException {
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        settle();
    }

    @Test
    public void movesTheSelectedRecordsToAnotherAsset() throws Exception {
        Calendar at = Calendar.getInstance();
        BillBatchEditActivity page = open(seed(at));
        BillBatchEditBinding binding = page.viewBinding;

        // The transfer is left out; the record the page was opened on is selected.
        assertEquals(2, page.getSelectionState().getData().size());
        // The not-supported notice is visible because the transfer among the records was left out
        // of the list.
        assertEquals(View.VISIBLE, binding.tvNotSupportBatchEdit.getVisibility());
        assertEquals(1, page.getSelectionState().getSelectedItems().size());
        // Select-all takes the selection from the one opened record to both listed records.
        binding.tvSelectAll.performClick();
        assertEquals(2, page.getSelectionState().getSelectedItems().size());

        binding.btnBatchEdit.performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(BillBatchEditContentActivity.class.getName(), edit.getComponent().getClassName());
        BillBatchEditContentActivity content = Robolectric.buildActivity(BillBatchEditContentActivity.class, edit).setup().get();
        settle();
        assertEquals(2, content.getSelectedRecords().size());
        BillBatchEditContentActivityBinding form = content.viewBinding;

        // The asset list: "no asset", cash, card.
        form.getItemBatchEditAsset().performClick();
        settle();
        // The dialog's RecyclerView is measured and laid out so that view holders exist. Position
        // 2 is the card, after "no asset" and cash.
        RecyclerView list = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        assertEquals("银行卡", form.getItemBatchEditAsset().getDescription());

        form.getBtnSaveBatchEditResult().performClick();
        // The save asks for confirmation, and positive confirms it.
        positive();
        assertTrue("the content page leaves after the save", content.isFinishing());
        assertTrue("the list page, now out of date, leaves too", page.isFinishing());

        Map<String, Asset> assets = assets();
        int cardId = assets.get("银行卡").id;
        Map<String, Record> saved = records(at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH));
        assertEquals(cardId, saved.get("be-1").assetId);
        assertEquals(cardId, saved.get("be-2").assetId);
        // Cash gets the expense back and loses the income: 100 + 30 - 20; card the other way: 50 - 30 + 20.
        assertEquals(110.0, assets.get("现金").balance, 0.001);
        assertEquals(40.0, assets.get("银行卡").balance, 0.001);
    }

    @Test
    public void deleteRemovesOnlyTheSelectedRecordsAndGivesTheirMoneyBack() throws Exception {
        Calendar at = Calendar.getInstance();
        BillBatchEditActivity page = open(seed(at));
        BillBatchEditBinding binding = page.viewBinding;

        // Only the expense is selected (the record the page was opened on).
        binding.btnBatchDelete.performClick();
        // The delete also asks for confirmation. After it, the page's list shrinks to the one
        // record left, the income.
        positive();
        assertEquals(1, page.getSelectionState().getData().size());
        assertEquals("be-2", page.getSelectionState().getData().get(0).getRecordInfo().getRecord().recordId);
        Map<String, Record> left = records(at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH));
        assertFalse(left.containsKey("be-1"));
        assertTrue(left.containsKey("be-2"));
        // The deleted expense's 30 goes back to cash.
        assertEquals(130.0, assets().get("现金").balance, 0.001);
    }

    @Test
    public void aBookMoveTakesTheSameNamedCategoryOrChangesNothing() throws Exception {
        Calendar at = Calendar.getInstance();
        List<RecordInfo> infos = seed(at);
        // The id passed here is replaced by the id that insert returns. That id is written back so
        // the editor carries the stored book's id.
        AccountBook trip = new AccountBook(bookId + 1000, 1, "旅行", "", 1, 0, 1, 0L, false);
        Long inserted = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAccountBookDao().insert(trip, cont));
        int tripId = inserted.intValue();
        trip.id = tripId;
        // The trip book has the expense's category by name, but not the income's.
        RecordCategory tripFood = new RecordCategory(0, category(0).name, "", 0, 0, -1, "", -1, tripId);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().insertCategories(Arrays.asList(tripFood), cont));
        // Loading the batch-edit module with override allowed makes the view model available from
        // Koin's root scope.
        GlobalContext.INSTANCE.get().loadModules(Arrays.asList(BatchEditViewModelKt.getBatchEditModule()), true);
        BatchEditViewModel viewModel = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BatchEditViewModel.class), null, null);
        BillBatchEditor editor = new BillBatchEditor(null);
        // Setting only the book makes the edit a move into the trip book.
        editor.setBook(trip);
        int y = at.get(Calendar.YEAR), m = at.get(Calendar.MONTH) + 1, d = at.get(Calendar.DAY_OF_MONTH);

        List<String> results = new ArrayList<>();
        // The expense and the income go together. The income's category has no namesake in the
        // trip book, so the first emitted result is the error naming it.
        viewModel.batchEdit(infos.subList(0, 2), editor).observeForever(results::add);
        settle();
        assertEquals(YiYuApp.getInstance().getString(dalvivan.me.lightbookkeeping.R.string.error_category_find_in_target_book,
                category(1).name), results.get(0));
        assertEquals("nothing moved", 2, records(y, m, d).size());

        // With the expense alone, the result is null, which the test reads as success.
        viewModel.batchEdit(infos.subList(0, 1), editor).observeForever(results::add);
        settle();
        assertEquals(null, results.get(1));
        // The moved record is read back from the trip book by tripId.
        List<Record> moved = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordsOfDay(y, m, d, tripId, cont));
        assertEquals(1, moved.size());
        assertEquals("be-1", moved.get(0).recordId);
        // The moved record's category is the trip book's copy, matched by name, not the original
        // category.
        RecordCategory tripCategory = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().getCategoryById(moved.get(0).recordCatId, cont));
        assertEquals(tripId, tripCategory.accountBookId);
        assertEquals(category(0).name, tripCategory.name);
    }

    @Test
    public void aNewDateKeepsTheTimeOfDayAndACategoryFitsItsTypeOnly() {
        Calendar at = Calendar.getInstance();
        // The record's time is 2024-03-05 08:30:15.
        at.set(2024, Calendar.MARCH, 5, 8, 30, 15);
        // An expense (type 0) with category id 1.
        Record record = new Record("be-9", 0, -1, 5.0, "", 2024, 3, 5, at.getTimeInMillis(), 1, -1, -1, -1, 1,
                false, -1, -1L, null, null);
        BillBatchEditor editor = new BillBatchEditor(null);
        // The Triple is (year, month, day) with a 1-based month: 12 becomes Calendar.DECEMBER
        // below.
        editor.setDate(new kotlin.Triple<>(2023, 12, 31));
        // This is an income category (type 1) with id 42, so it must not reach the expense.
        editor.setCategory(new RecordCategory(42, "工资", "", 1, 0, -1, "", -1, 1));
        // applyTo returns a changed record and leaves its argument alone, which the last assertion
        // checks.
        Record moved = editor.applyTo(record);
        assertEquals("an income category is not given to an expense", 1, moved.recordCatId);
        Calendar after = Calendar.getInstance();
        after.setTimeInMillis(moved.recordDateTime);
        assertEquals(2023, moved.year);
        assertEquals(12, moved.month);
        assertEquals(31, moved.day);
        // Only the date changes: 2024-03-05 08:30 becomes 2023-12-31 08:30.
        assertEquals(Calendar.DECEMBER, after.get(Calendar.MONTH));
        assertEquals(31, after.get(Calendar.DAY_OF_MONTH));
        assertEquals(8, after.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, after.get(Calendar.MINUTE));
        assertEquals("the record itself is not changed", 5, record.day);
    }
}
