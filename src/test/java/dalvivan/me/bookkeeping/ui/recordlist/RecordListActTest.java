/*
 * Tests RecordListAct as IntentRouter.openRecordList starts it. The first test seeds four records,
 * of which only two are in the current book and within the last 30 days. It opens the list with a
 * one-book list and that 30-day range, then checks order, title, count and expense. It also checks
 * that a tapped row starts RecordDetailActivity with that record, and that the title's right text
 * exports a file whose path appears in a toast. The second test opens the list by budget id and
 * expects only the record of that budget's book. The record helper builds each Record from a time,
 * with no category and no asset.
 */
package dalvivan.me.bookkeeping.ui.recordlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.Budget;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.recorddetail.RecordDetailActivity;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.IntentRouter;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The record list from its route, with the extras IntentRouter.openRecordList puts: a book list and dates; then its export. */
@RunWith(RobolectricTestRunner.class)
public class RecordListActTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Year, month and day come from the given time through Calendar, with the month made 1-based.
     * A record 40 days back therefore carries its own earlier date, not today's.
     */
    private static Record record(String id, int type, double money, String remark, long time, int bookId) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(time);
        return new Record(id, type, -1, money, remark, at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1,
                at.get(Calendar.DAY_OF_MONTH), time, -1, -1, -1, -1, bookId, false, -1, -1L, null, null);
    }

    @Test
    public void listsTheBooksRecordsInTheDatesAndExportsThem() throws Exception {
        int book = AppSettings.getCurrentBookId2();
        long now = System.currentTimeMillis();
        // 86,400,000 ms. Because day is a long, 40 * day gives 3,456,000,000 without overflowing
        // int.
        long day = 24 * 3600 * 1000L;
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // list-1 (expense 18.5, two days ago) and list-2 (type 1, 100.0, one day ago) should be
        // listed. list-3 is 40 days back, outside the 30-day range, and list-4 belongs to book +
        // 1000, which is not in the book list.
        List<Record> records = Arrays.asList(record("list-1", 0, 18.5, "早餐", now - 2 * day, book),
                record("list-2", 1, 100.0, "红包", now - day, book), record("list-3", 0, 7.0, "旧的", now - 40 * day, book),
                record("list-4", 0, 9.0, "别的账本", now - day, book + 1000));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecords(records, cont));
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);

        // The book list holds only the current book, so records of book + 1000 are expected to be
        // left out.
        List<AccountBook> books = Arrays.asList(new AccountBook(book, 0, "", "", 0, 0, 1, now, true));
        // mask 6 + 128 left out: period and book id take their defaults, the book list is sent
        IntentRouter.openRecordList("近期账单", 0L, 0L, null, null, now - 30 * day, now, books, -1L, -1L, -1, false, -1L, 6);
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(RecordListAct.class.getName(), started.getComponent().getClassName());
        RecordListAct page = Robolectric.buildActivity(RecordListAct.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Waits on the adapter's data because the list loads after setup; two entries means list-3
        // and list-4 were filtered out.
        AppProcess.await(() -> page.getAdapter().getData().size() == 2);
        // Newest first: list-2, from one day ago, comes before list-1, from two days ago.
        assertEquals("list-2", page.getAdapter().getData().get(0).getRecord().recordId);
        assertEquals("list-1", page.getAdapter().getData().get(1).getRecord().recordId);
        assertEquals("近期账单", page.title.getText().toString());
        assertEquals(page.getString(R.string.record_list_count, 2), page.getInflatedTopView().tvRecordListCount.getText().toString());
        // The expense figure is 18.5 alone; list-2's 100.0 has type 1 and is not counted in it.
        assertEquals(page.getString(R.string.record_list_expense, 18.5), page.getInflatedTopView().tvRecordListExpense.getText().toString());

        // A tapped record opens its detail page.
        page.getAdapter().getOnItemClickListener().onItemClick(page.getAdapter(), page.getWindow().getDecorView(), 1);
        Intent detail = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("list-1", ((RecordWithProperty) detail.getParcelableExtra("KEY_RECORD")).getRecord().recordId);

        // performClick returns true only when a click listener ran, so the assertion also proves
        // the export is wired to the title's right text.
        assertTrue(page.titleRightText.performClick());
        String toast = ShadowToast.getTextOfLatestToast();
        // The file path is taken from the first '/' in the toast to its end, so the path must be
        // the last part of the toast text.
        File file = new File(toast.substring(toast.indexOf('/')));
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertEquals(3, lines.size());
        assertTrue(lines.get(1).contains("红包") && lines.get(1).contains("100.0"));
        assertTrue(lines.get(2).contains("早餐") && lines.get(2).contains("18.5"));
    }

    /** A budget's bills: its id and the dates list the records of the budget's book in those dates. */
    @Test
    public void listsTheBudgetsBookInTheDates() throws Exception {
        int book = AppSettings.getCurrentBookId2();
        long now = System.currentTimeMillis();
        long day = 24 * 3600 * 1000L;
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // budget-1 is in book + 7, the book the budget below is stored with. budget-2 is in the
        // current book on the same day and must not be listed.
        List<Record> records = Arrays.asList(record("budget-1", 0, 25.0, "午饭", now - day, book + 7),
                record("budget-2", 0, 9.0, "当前账本", now - day, book));
        Budget budget = new Budget(book + 3, 0, null, 500.0, book + 7, 2024, 1, -1, now);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordDao().insertRecords(records, cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getBudgetDao().insert(budget, cont));

        // No book list is passed, only budget.id, so the book comes from the budget: one record
        // expected.
        IntentRouter.openRecordList("预算账单", 0L, 0L, null, null, now - 30 * day, now, null, budget.id, -1L, -1, false, -1L, 6);
        RecordListAct page = Robolectric.buildActivity(RecordListAct.class,
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity()).setup().get();

        AppProcess.await(() -> page.getAdapter().getData().size() == 1);
        assertEquals("budget-1", page.getAdapter().getData().get(0).getRecord().recordId);
    }
}
