/*
 * Builds the database directly with Room.databaseBuilder under the app's file name instead of
 * through getInstance, using one instance per test and closing it afterwards. The test inserts an
 * account book and reads it back by the generated id. It then inserts a record dated now, in
 * category 7 of that book, and asks the record DAO for the last week's daily totals. It expects
 * seven totals, with this record's money in the last one.
 */
package dalvivan.me.base.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.DateTextAndMoney;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Opens the app's database file (yiyujizhang.db) the way YiYuDatabase does, through
 * Room.databaseBuilder and the hand-written YiYuDatabase_Impl, writes an account book and a record
 * through their DAOs and reads both back. The plain Application keeps the app's start-up work out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YiYuDatabaseTest {
  private YiYuDatabase db;

  @Before
  public void open() {
    Context context = RuntimeEnvironment.getApplication();
    // Each test gets its own instance; close releases it, so the next test can open the same file
    // again.
    db = Room.databaseBuilder(context, YiYuDatabase.class, YiYuDatabase.DATABASE_NAME).build();
  }

  @After
  public void close() {
    db.close();
  }

  @Test
  public void writesAndReadsBookAndRecord() throws Exception {
    assertTrue(db instanceof YiYuDatabase_Impl);

    AccountBook book = new AccountBook(0, 1, "日常账本", "cover_1", 1, 0, 1, System.currentTimeMillis(), true);
    Long bookId = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> db.getAccountBookDao().insert(book, cont));
    assertNotNull(bookId);
    // insert returns the new row's id, which must be positive for a row that was stored.
    assertTrue(bookId > 0);

    AccountBook read = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> db.getAccountBookDao().getBookById(bookId.intValue(), cont));
    assertNotNull(read);
    assertEquals("日常账本", read.name);
    assertEquals("cover_1", read.cover);
    assertTrue(read.isDefault);

    Calendar now = Calendar.getInstance();
    int catId = 7;
    // Calendar.MONTH counts from zero, so one is added to store months as 1 to 12; for example
    // December is 11 and is stored as 12.
    Record record = new Record("rec-1", 0, -1, 12.5, "午饭",
        now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
        now.getTimeInMillis(), catId, 1, -1, -1, bookId.intValue(), false, 0, 0L, null, null);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> db.getRecordDao().insertRecords(Collections.singletonList(record), cont));

    List<DateTextAndMoney> week = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> db.getRecordDao().getLastWeekDailyMoney(catId, bookId.intValue(), cont));
    // The week comes back as seven daily totals, and the last one holds this record's 12.5, since
    // the record is dated today.
    assertEquals(7, week.size());
    assertEquals(12.5, week.get(week.size() - 1).getMoney(), 0.0001);

    File file = RuntimeEnvironment.getApplication().getDatabasePath(YiYuDatabase.DATABASE_NAME);
    // The builder wrote a real file under the app's database directory, not an in-memory database.
    assertTrue(file.exists());
  }
}
