/*
 * Stores account books in the account_book table and reads them back, along with per-book totals
 * from the record table, through Room on one shared RoomDatabase. Each write (insert, delete,
 * update, updateAll) runs one of three prebuilt adapter statements inside a single transaction
 * through CoroutinesRoom, which runs it off the caller's thread and resumes the given
 * continuation. Reads come in two forms. LiveData readers are re-run by the invalidation tracker
 * whenever their watched table changes, while the suspend readers run once with a cancellation
 * signal. Every reader looks up cursor columns by name and builds AccountBook or BookInfo values,
 * turning SQL NULL into null strings and is_default integers into booleans.
 */
package dalvivan.me.lightbookkeeping;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.forlist.BookInfo;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class AccountBookDaoImpl implements AccountBookDao {
  // Shared by all three adapters and every query; set once in the constructor and never replaced.
  public final RoomDatabase database;

  // Holds the INSERT statement; insert is its only caller, through insertAndReturnId.
  public final EntityInsertionAdapter<AccountBook> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<AccountBook> deletionAdapter;

  public final EntityDeletionOrUpdateAdapter<AccountBook> updateAdapter;

  public AccountBookDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<AccountBook>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL instead of 0, so a new AccountBook with id 0 does
        // not insert a literal 0 key, while a book with id 7 is written with id 7; OR ABORT makes
        // a constraint conflict throw and roll back the statement.
        return "INSERT OR ABORT INTO `account_book` (`id`,`type`,`name`,`cover`,`sort`,`status`,`start_day`,`create_date`,`is_default`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountBook value) {
        // Placeholder numbers follow the column list in createQuery exactly, so reordering either
        // side without the other writes values into the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.type);
        // Null strings go through bindNull because bindString expects a non-null value; the
        // readers below map SQL NULL back to null.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.cover == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cover);
        }
        stmt.bindLong(5, value.sort);
        stmt.bindLong(6, value.status);
        stmt.bindLong(7, value.startDayOfMonth);
        stmt.bindLong(8, value.createDate);
        // SQLite has no boolean storage class, so true is written as 1 and false as 0; the readers
        // treat any nonzero value as true.
        final int _tmp = value.isDefault ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    // Matches rows on id alone, so every other field of the passed book is ignored; a book whose
    // id has no row deletes nothing and does not throw.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AccountBook>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `account_book` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountBook value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<AccountBook>(database) {
      @Override
      public String createQuery() {
        // Every column is rewritten, id included, but the SET id and the WHERE id are both bound
        // from value.id, so an update never moves a row to another id.
        return "UPDATE OR ABORT `account_book` SET `id` = ?,`type` = ?,`name` = ?,`cover` = ?,`sort` = ?,`status` = ?,`start_day` = ?,`create_date` = ?,`is_default` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountBook value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.type);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.cover == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cover);
        }
        stmt.bindLong(5, value.sort);
        stmt.bindLong(6, value.status);
        stmt.bindLong(7, value.startDayOfMonth);
        stmt.bindLong(8, value.createDate);
        final int _tmp = value.isDefault ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // Parameter 10 is the WHERE key and must stay equal to parameter 1.
        stmt.bindLong(10, value.id);
      }
    };
  }

  @Override
  public Object insert(final AccountBook accountBook, Continuation<? super Long> cont) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries.
        database.assertNotMainThread();
        database.beginTransaction();
        // The finally block runs endTransaction even when the adapter throws.
        // setTransactionSuccessful is reached only when the write returns normally.
        try {
          // The value returned is the new row's rowid, so a book inserted with id 0 comes back
          // with the id the table assigned.
          long _result = insertionAdapter.insertAndReturnId(accountBook);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, cont);
  }

  @Override
  public Object delete(final AccountBook accountBook, Continuation<? super Unit> cont) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // handle binds the book's id and runs the DELETE; deleting twice leaves the second call
          // with no effect.
          deletionAdapter.handle(accountBook);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, cont);
  }

  @Override
  public Object update(final AccountBook accountBook, Continuation<? super Unit> cont) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // A book with no row for its id updates nothing, so update cannot be used to create a
          // row.
          updateAdapter.handle(accountBook);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, cont);
  }

  @Override
  public LiveData<List<AccountBook>> getActiveBooks() {
    final String _sql = "select `account_book`.`id` AS `id`, `account_book`.`type` AS `type`, `account_book`.`name` AS `name`, `account_book`.`cover` AS `cover`, `account_book`.`sort` AS `sort`, `account_book`.`status` AS `status`, `account_book`.`start_day` AS `start_day`, `account_book`.`create_date` AS `create_date`, `account_book`.`is_default` AS `is_default` from account_book where status = 0 order by sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only account_book is watched, so any write to that table re-runs the query and posts a fresh
    // list; false means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"account_book"}, false, new Callable<List<AccountBook>>() {
      @Override
      public List<AccountBook> call() throws Exception {
        // A null cancellation signal means a LiveData re-run cannot be cancelled midway; the
        // cursor is closed in finally even when column lookup throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name, so their order in the select does not matter; a missing
          // column throws instead of reading the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartDayOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "start_day");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          // getCount only sizes the list; with no matching rows the loop never runs and an empty
          // list, not null, is returned.
          final List<AccountBook> _result = new ArrayList<AccountBook>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountBook _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpName;
            // getString on a NULL column is not relied on; the explicit isNull check yields a Java
            // null.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpStartDayOfMonth;
            _tmpStartDayOfMonth = _cursor.getInt(_cursorIndexOfStartDayOfMonth);
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            // Any nonzero stored value, not only 1, reads as true.
            _tmpIsDefault = _tmp != 0;
            // Arguments are positional; swapping two of the int arguments still compiles but puts
            // values in the wrong fields.
            _item = new AccountBook(_tmpId,_tmpType,_tmpName,_tmpCover,_tmpSort,_tmpStatus,_tmpStartDayOfMonth,_tmpCreateDate,_tmpIsDefault);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object countActiveBooks(Continuation<? super Integer> cont) {
    final String _sql = "select count(*) from account_book where status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine signals this object, which can abort the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // One-shot readers release the statement after their single run, unlike the LiveData
          // readers, which keep it until finalize.
          _statement.release();
        }
      }
    }, cont);
  }

  // All books are handled in one call inside a single try. If one update throws, the rest are
  // skipped and endTransaction still runs.
  @Override
  public Object updateAll(final List<AccountBook> accountBooks,
      Continuation<? super Unit> cont) {
    // handleMultiple binds and runs the UPDATE once per book in list order; an empty list commits
    // an empty transaction and changes nothing.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          updateAdapter.handleMultiple(accountBooks);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, cont);
  }

  @Override
  public LiveData<BookInfo> getBookInfo(int bookId) {
    // Expense sums money where type or sub_type is 0, and income where either is 1. For records of
    // money 12.5 and 7.5 with type 0 and one of 100 with type 1, each with a sub_type other than 0
    // or 1, this gives totalCount 3, totalExpense 20.0 and totalIncome 100.0; with no records
    // ifNull turns the NULL sums into 0, so one row always comes back.
    final String _sql = "\n"
            + "            select \n"
            + "            count(*) as totalCount, \n"
            + "            ifNull(sum(case when (recordsInBook.type = 0 or recordsInBook.sub_type = 0) then recordsInBook.money else 0 end),0) as totalExpense, \n"
            + "            ifNull(sum(case when (recordsInBook.type = 1 or recordsInBook.sub_type = 1) then recordsInBook.money else 0 end),0) as totalIncome \n"
            + "            from (select * from record where account_book_id = ?) recordsInBook\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bookId is bound once here, so every re-run of this LiveData reports the same book; another
    // book needs another call.
    _statement.bindLong(_argIndex, bookId);
    return database.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<BookInfo>() {
      @Override
      public BookInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfTotalExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "totalExpense");
          final int _cursorIndexOfTotalIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "totalIncome");
          final BookInfo _result;
          if (_cursor.moveToFirst()) {
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfTotalCount);
            final double _tmpTotalExpense;
            // Money totals are read as doubles, so integer sums come back as their double values.
            _tmpTotalExpense = _cursor.getDouble(_cursorIndexOfTotalExpense);
            final double _tmpTotalIncome;
            _tmpTotalIncome = _cursor.getDouble(_cursorIndexOfTotalIncome);
            _result = new BookInfo(_tmpCount,_tmpTotalExpense,_tmpTotalIncome);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<AccountBook>> getInactiveBooks() {
    final String _sql = "select `account_book`.`id` AS `id`, `account_book`.`type` AS `type`, `account_book`.`name` AS `name`, `account_book`.`cover` AS `cover`, `account_book`.`sort` AS `sort`, `account_book`.`status` AS `status`, `account_book`.`start_day` AS `start_day`, `account_book`.`create_date` AS `create_date`, `account_book`.`is_default` AS `is_default` from account_book where status = 1 order by sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Shares the account_book invalidation with getActiveBooks, so one write re-runs both lists
    // when both are observed.
    return database.getInvalidationTracker().createLiveData(new String[]{"account_book"}, false, new Callable<List<AccountBook>>() {
      @Override
      public List<AccountBook> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartDayOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "start_day");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final List<AccountBook> _result = new ArrayList<AccountBook>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountBook _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpStartDayOfMonth;
            _tmpStartDayOfMonth = _cursor.getInt(_cursorIndexOfStartDayOfMonth);
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            _item = new AccountBook(_tmpId,_tmpType,_tmpName,_tmpCover,_tmpSort,_tmpStatus,_tmpStartDayOfMonth,_tmpCreateDate,_tmpIsDefault);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object loadActiveBooks(Continuation<? super List<AccountBook>> cont) {
    final String _sql = "select `account_book`.`id` AS `id`, `account_book`.`type` AS `type`, `account_book`.`name` AS `name`, `account_book`.`cover` AS `cover`, `account_book`.`sort` AS `sort`, `account_book`.`status` AS `status`, `account_book`.`start_day` AS `start_day`, `account_book`.`create_date` AS `create_date`, `account_book`.`is_default` AS `is_default` from account_book where status = 0 order by sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false marks the read as not needing a transaction; the cancellation signal lets the
    // coroutine stop the query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<AccountBook>>() {
      @Override
      public List<AccountBook> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartDayOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "start_day");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final List<AccountBook> _result = new ArrayList<AccountBook>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountBook _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpStartDayOfMonth;
            _tmpStartDayOfMonth = _cursor.getInt(_cursorIndexOfStartDayOfMonth);
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            _item = new AccountBook(_tmpId,_tmpType,_tmpName,_tmpCover,_tmpSort,_tmpStatus,_tmpStartDayOfMonth,_tmpCreateDate,_tmpIsDefault);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, cont);
  }

  @Override
  public Object getBookById(int bookId, Continuation<? super AccountBook> cont) {
    // select * works here because the mapping below looks columns up by name rather than position.
    final String _sql = "select * from account_book where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AccountBook>() {
      @Override
      public AccountBook call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartDayOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "start_day");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final AccountBook _result;
          // moveToFirst returning false means no row matched, which becomes null for the caller.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpStartDayOfMonth;
            _tmpStartDayOfMonth = _cursor.getInt(_cursorIndexOfStartDayOfMonth);
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            _result = new AccountBook(_tmpId,_tmpType,_tmpName,_tmpCover,_tmpSort,_tmpStatus,_tmpStartDayOfMonth,_tmpCreateDate,_tmpIsDefault);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the cursor is closed, since the statement is used for just this run.
          _statement.release();
        }
      }
    }, cont);
  }

  // The largest sort of all books, hidden ones too; 0 when there is none.
  @Override
  public Object getMaxSort(Continuation<? super Integer> cont) {
    final String _sql = "select ifNull(max(sort),0) from account_book";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The moveToFirst fallback gives 0 should no row come back. For sort values 1, 4 and 2
          // the result is 4.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, cont);
  }
}
