/*
 * Deletes a category together with its two expense records through ManageCategoryViewModel, then
 * checks the asset balance, the record table and the category list. Rows are written straight
 * through the DAOs with runBlocking. The view model comes from Koin after SyncStates.CATEGORY is
 * loaded, and its results are read from its LiveData. The query has to finish before the delete,
 * whose records argument is the list that the query produced.
 */
package dalvivan.me.lightbookkeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Deleting a category together with its records, as the category manage list does it (its Koin
 * module, view model and repository, the real database): the records' money goes back to their
 * asset.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageCategoryViewModelTest {

    @Before
    public void setUp() {
        // Cancels the app's start-up work before the test body runs.
        AppProcess.holdStartupWork();
    }

    @After
    public void tearDown() {
        AppProcess.end();
    }

    private static YiYuDatabase db() {
        return KoinJavaComponent.get(YiYuDatabase.class);
    }

    /**
     * Builds an expense (type 0) with the given money in the current book, dated 2026-01-05 with a
     * zero timestamp; only the id, money, category and asset change between calls.
     */
    private static Record expense(String id, double money, int categoryId, int assetId) {
        return new Record(id, 0, -1, money, "", 2026, 1, 5, 0L, categoryId, assetId, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
    }

    @SuppressWarnings("unchecked")
    private static List<RecordCategory> categories(int bookId) {
        // runBlocking declares InterruptedException; turning it into an AssertionError lets the
        // lambda passed to AppProcess.await call this method without handling it.
        try {
            return (List<RecordCategory>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> db().getRecordCategoryDao().getAllCategories(bookId, cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void deletingAnExpenseCategoryGivesItsRecordsMoneyBackToTheAsset() throws Exception {
        int bookId = AppSettings.getCurrentBookId2();
        // The app writes its default categories once the database opens: they come first.
        AppProcess.await(() -> !categories(bookId).isEmpty());
        // Starts at a balance of 100.0, so the balance expected after the delete is 100.0 + 10.5 +
        // 4.25 = 114.75.
        Asset wallet = new Asset(0, "Cats wallet", 100.0, 1, -1, 0L, 0, "asset_cash", "", 100.0, false, true, 3,
                null, 0, null, null, null);
        int assetId = ((Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db().getAssetDao().insertAsset(wallet, cont))).intValue();
        RecordCategory snacks = new RecordCategory(0, "Cats snacks", "record_cat_snack", 0, 99, -1, null, -1, bookId);
        // The generated id is written back into snacks, so the records and the view model refer to
        // the stored row.
        snacks.id = ((Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db().getRecordCategoryDao().insertCategory(snacks, cont))).intValue();
        List<Record> records = Arrays.asList(expense("cats-1", 10.5, snacks.id, assetId),
                expense("cats-2", 4.25, snacks.id, assetId));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db().getRecordDao().insertRecords(records, cont));

        // Loaded with override allowed, so its definitions replace any already registered in the
        // running Koin.
        KoinJavaComponent.getKoin().loadModules(Collections.singletonList(SyncStates.CATEGORY), true);
        ManageCategoryViewModel viewModel = KoinJavaComponent.get(ManageCategoryViewModel.class);
        // queryCategoryRecords suspends, and runBlocking waits for it, so the LiveData holds the
        // result when it is read on the next line.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> viewModel.queryCategoryRecords(snacks, bookId, cont));
        List<Record> found = viewModel.getRecordsLiveData().getValue().data;
        assertEquals(2, found.size());

        // Not a suspend call: the delete finishes later, so the test waits for the category
        // LiveData to be set.
        viewModel.deleteCategoryWithRecords(snacks, found);
        AppProcess.await(() -> viewModel.getCategoryLiveData().getValue() != null);
        assertTrue(viewModel.getCategoryLiveData().getValue().success);

        Asset after = (Asset) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db().getAssetDao().getById(assetId, cont));
        // A tolerance of 1e-9 absorbs floating-point error in the summed balance.
        assertEquals(114.75, after.balance, 1e-9);
        assertEquals(1, after.usedTimes);
        // Checks that the first record, cats-1, is gone from the record table.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db().getRecordDao().getRecordById("cats-1", cont)));
        for (RecordCategory category : categories(bookId)) {
            assertTrue(!category.name.equals("Cats snacks"));
        }
    }
}
