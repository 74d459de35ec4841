/*
 * Implements the record DAO on a Room database. Rows are written through an insert adapter, an
 * update adapter, a delete adapter and two shared delete statements. Rows are read through many
 * SQL queries: one-shot results are handed to coroutines, and LiveData results run again whenever
 * the tables they name change. Most list reads follow the same path: bind the arguments, open a
 * cursor inside a transaction, collect every row's category id, fill those categories in one batch
 * through loadCategoriesByIds, rewind the cursor, then map each row to a Record with its category
 * and any joined asset names. Each Record built from a cursor is passed to readImages. The one
 * database field is shared by all adapters, statements and callables.
 */
package dalvivan.me.lightbookkeeping;
import androidx.sqlite.db.SupportSQLiteQuery;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.forlist.AnnualSummary;
import dalvivan.me.base.database.forlist.MonthSummaryInYear;
import dalvivan.me.base.database.forlist.RecordBasicInfo;
import dalvivan.me.base.database.forlist.RecordForExport;
import dalvivan.me.base.database.forlist.RecordInfoForWidget;
import dalvivan.me.base.database.forlist.RecordWithAsset;
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.base.database.forlist.ReimburseSummary;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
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
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.DateTextAndMoney;

/**
 * Every method works on the one database given to the constructor. The adapters and shared
 * statements below are built there once and reused by every later call on this DAO.
 */
@SuppressWarnings("unchecked")
public final class RecordDaoImpl implements RecordDao {
  /**
   * Source of every statement, query, transaction call and invalidation tracker in this class.
   * Callables created inside methods reach it through the enclosing instance.
   */
  public final RoomDatabase database;

  /**
   * Writes whole Record rows with INSERT OR ABORT. Both insertRecords methods and insertRecord use
   * it.
   */
  public final EntityInsertionAdapter<Record> recordInsertionAdapter;

  /**
   * Rewrites all twenty columns of the row whose record_id matches the record's id. updateRecords
   * uses it.
   */
  public final EntityDeletionOrUpdateAdapter<Record> recordUpdateAdapter;

  /**
   * Deletes a row by its record_id alone. deleteRecord and deleteRecords use it.
   */
  public final EntityDeletionOrUpdateAdapter<Record> deletionAdapter;

  /**
   * Reusable statement that deletes type 4 records whose from_asset_id equals the value bound
   * after acquire.
   */
  public final SharedSQLiteStatement deleteFromAssetStatementPool;

  /**
   * Reusable statement that deletes every record of one account book. deleteRecordsByBookId
   * acquires it, binds the book id and releases it again.
   */
  public final SharedSQLiteStatement deleteStatementPool;

  /** The record's bill images (schema 19), where the query selects the images column. */
  static void readImages(Cursor cursor, Record record) {
    // getColumnIndex returns -1 instead of throwing when the projection has no images column. The
    // export query names its columns one by one and leaves images out, so its records skip this
    // step.
    int index = cursor.getColumnIndex("images");
    // Both a missing column and a NULL value leave the record's images as the constructor set
    // them.
    if (index != -1 && !cursor.isNull(index)) {
      // Record.images parses the stored text. The adapters fill this column with
      // Record.imageNames, so the two methods must agree on the stored format.
      record.setBillImages(Record.images(cursor.getString(index)));
    }
  }

  /**
   * Builds the three entity adapters and the two shared statements once. Each of them wraps one
   * statement that is prepared on first use and then reused.
   */
  public RecordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.recordInsertionAdapter = new EntityInsertionAdapter<Record>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate record_id fail this statement with a constraint error instead
        // of replacing the existing row. The twenty placeholders are filled by position in bind,
        // so the column list and the bind order must always change together.
        return "INSERT OR ABORT INTO `record` (`record_id`,`type`,`sub_type`,`money`,`remark`,`year`,`month`,`day`,`record_time`,`record_cat_id`,`asset_id`,`from_asset_id`,`to_asset_id`,`account_book_id`,`exclude_budget`,`platform_id`,`period_id`,`installment`,`extra_info`,`images`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        // A null id is bound as SQL NULL rather than skipped, which keeps every later index in
        // place.
        if (value.recordId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.recordId);
        }
        stmt.bindLong(2, value.type);
        stmt.bindLong(3, value.subType);
        // money is bound as a double and read back with getDouble by every query here.
        stmt.bindDouble(4, value.money);
        if (value.remark == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.remark);
        }
        // year, month and day are stored as separate integers next to record_time. getRecordsOfDay
        // filters on them, and getMonthSummaries groups on them.
        stmt.bindLong(6, value.year);
        stmt.bindLong(7, value.month);
        stmt.bindLong(8, value.day);
        // record_time is stored in milliseconds. The SQL elsewhere divides it by 1000 before
        // applying 'unixepoch'.
        stmt.bindLong(9, value.recordDateTime);
        stmt.bindLong(10, value.recordCatId);
        stmt.bindLong(11, value.assetId);
        stmt.bindLong(12, value.fromAssetId);
        stmt.bindLong(13, value.toAssetId);
        stmt.bindLong(14, value.accountBookId);
        // SQLite has no boolean type, so excludeBudget is stored as 1 or 0. The readers turn any
        // non-zero value back into true.
        final int _tmp;
        _tmp = value.excludeBudget ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // The field importPlatformId goes into the platform_id column, which
        // getRecordsByPlatformId filters on.
        stmt.bindLong(16, value.importPlatformId);
        stmt.bindLong(17, value.periodId);
        // installment and extra_info are optional text. Null is kept as SQL NULL, because queries
        // test extra_info with `is null` and `is not null`.
        if (value.installmentInfo == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.installmentInfo);
        }
        if (value.extraInfo == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.extraInfo);
        }
        // The image list is stored as one text value made by Record.imageNames. A null list stays
        // NULL, which readImages later skips.
        if (value.getBillImages() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, Record.imageNames(value.getBillImages()));
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Record>(database) {
      @Override
      public String createQuery() {
        // A recordId that matches no row deletes nothing and raises no error, and the adapter's
        // returned count is not used by the callers here.
        return "DELETE FROM `record` WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        // A null id binds NULL, and `record_id = NULL` is never true in SQL, so such a record
        // removes no row.
        if (value.recordId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.recordId);
        }
      }
    };
    this.recordUpdateAdapter = new EntityDeletionOrUpdateAdapter<Record>(database) {
      @Override
      public String createQuery() {
        // Twenty SET placeholders plus the WHERE key make 21 bound values. OR ABORT makes a
        // constraint failure abort this statement instead of resolving it.
        return "UPDATE OR ABORT `record` SET `record_id` = ?,`type` = ?,`sub_type` = ?,`money` = ?,`remark` = ?,`year` = ?,`month` = ?,`day` = ?,`record_time` = ?,`record_cat_id` = ?,`asset_id` = ?,`from_asset_id` = ?,`to_asset_id` = ?,`account_book_id` = ?,`exclude_budget` = ?,`platform_id` = ?,`period_id` = ?,`installment` = ?,`extra_info` = ?,`images` = ? WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        // Indexes 1 to 20 are bound exactly as in the insert adapter, so both adapters must follow
        // the same column order.
        if (value.recordId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.recordId);
        }
        stmt.bindLong(2, value.type);
        stmt.bindLong(3, value.subType);
        stmt.bindDouble(4, value.money);
        if (value.remark == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.remark);
        }
        stmt.bindLong(6, value.year);
        stmt.bindLong(7, value.month);
        stmt.bindLong(8, value.day);
        stmt.bindLong(9, value.recordDateTime);
        stmt.bindLong(10, value.recordCatId);
        stmt.bindLong(11, value.assetId);
        stmt.bindLong(12, value.fromAssetId);
        stmt.bindLong(13, value.toAssetId);
        stmt.bindLong(14, value.accountBookId);
        final int _tmp;
        // excludeBudget is turned into 1 or 0 here as well, so an update writes the same form as
        // an insert.
        _tmp = value.excludeBudget ? 1 : 0;
        stmt.bindLong(15, _tmp);
        stmt.bindLong(16, value.importPlatformId);
        stmt.bindLong(17, value.periodId);
        if (value.installmentInfo == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.installmentInfo);
        }
        if (value.extraInfo == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.extraInfo);
        }
        if (value.getBillImages() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, Record.imageNames(value.getBillImages()));
        }
        // Parameter 21 is the WHERE key. It binds the same recordId as column 1, so the row is
        // matched by its current id.
        if (value.recordId == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.recordId);
        }
      }
    };
    this.deleteFromAssetStatementPool = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Only type 4 rows whose from_asset_id matches are removed. Records that point at the
        // asset through asset_id or to_asset_id are kept.
        final String _query = "delete from record where type=4 and from_asset_id=?";
        return _query;
      }
    };
    this.deleteStatementPool = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No type filter is applied: every record of the bound book is removed.
        final String _query = "delete from record where account_book_id = ?";
        return _query;
      }
    };
  }

  /**
   * Suspend function that updates all given records. Each element goes through the update adapter.
   */
  @Override
  public Object updateRecords(final List<Record> records,
      final Continuation<? super Unit> continuation) {
    // With inTransaction true, CoroutinesRoom.execute runs the callable on Room's transaction
    // dispatcher and resumes the continuation with Unit when it finishes.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        RoomDatabase db = RecordDaoImpl.this.database;
        // Throws when reached on the main thread, so the blocking writes below never run there.
        db.assertNotMainThread();
        // One transaction covers the whole list, so a failing element leaves none of the updates
        // committed.
        db.beginTransaction();
        // If handleMultiple throws, setTransactionSuccessful is skipped, but endTransaction in the
        // finally block still runs.
        try {
          // handleMultiple binds and runs the UPDATE once for each element. An empty list runs
          // nothing and commits an empty transaction.
          recordUpdateAdapter.handleMultiple(records);
          RecordDaoImpl.this.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          RecordDaoImpl.this.database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspend function that inserts a batch of records in one transaction.
   */
  @Override
  public Object insertRecords(final List<Record> records,
      final Continuation<? super Unit> continuation) {
    // Same transaction wrapper as updateRecords. Because of OR ABORT, a duplicate record_id
    // anywhere in the list rolls back the whole batch.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        RoomDatabase db = RecordDaoImpl.this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        // If insert throws, setTransactionSuccessful is skipped, but endTransaction in the finally
        // block still runs.
        try {
          // insert with an Iterable reuses the one prepared INSERT and runs it once per record.
          recordInsertionAdapter.insert(records);
          RecordDaoImpl.this.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          RecordDaoImpl.this.database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspend function returning seven daily totals for one category in one book, oldest day first.
   * Dates without records come back with money 0.
   */
  @Override
  public Object getLastWeekDailyMoney(final int categoryId, final int accountBookId,
      final Continuation<? super List<DateTextAndMoney>> continuation) {
    // date_scope lists seven yyyy-MM-dd strings, from the day 'now' falls on back through the six
    // days before it. The data subquery divides record_time by 1000, reads it with 'unixepoch' and
    // 'localtime', and formats it the same way so both sides join on text. With 'now' on day D,
    // records from D-6 00:00:00 to D 23:59:59 are summed. Seven consecutive dates never share a
    // day-of-month number, so grouping by record.day gives at most one sum per date. ifNull turns
    // the missing sums of the left join into 0.
    final String _sql = "\n"
            + "            select date_scope.month_day as date, ifNull(data.money,0) as money \n"
            + "            from (\n"
            + "            select strftime('%Y-%m-%d',date('now','start of day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date('now','start of day','-1 day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date('now','start of day','-2 day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date('now','start of day','-3 day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date('now','start of day','-4 day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date('now','start of day','-5 day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date('now','start of day','-6 day')) as month_day \n"
            + "                ) date_scope left join (\n"
            + "                select strftime('%Y-%m-%d',date(record.record_time/1000,'unixepoch','localtime')) as month_day, sum(record.money) as money from record \n"
            + "                where record.account_book_id = ? and record.record_cat_id = ? \n"
            + "                and datetime(record.record_time/1000,'unixepoch','localtime') >= datetime('now','start of day','-6 day') \n"
            + "                and datetime(record.record_time/1000,'unixepoch','localtime') <= datetime('now','start of day','+1 day','-1 second') \n"
            + "                group by record.day \n"
            + "                ) data on date_scope.month_day = data.month_day order by date_scope.month_day;\n"
            + "    ";
    // The placeholders appear with the book first and the category second. The binds follow that
    // order even though the method takes categoryId first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, accountBookId);
    _statement.bindLong(2, categoryId);
    // Passed to CoroutinesRoom.execute, which cancels this signal when the calling coroutine is
    // cancelled.
    final CancellationSignal cancellationSignal = new CancellationSignal();
    // inTransaction is false: one read statement needs no transaction of its own.
    return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<DateTextAndMoney>>() {
      @Override
      public List<DateTextAndMoney> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          // getCount is seven here, because the left join keeps every row of date_scope and data
          // has at most one row per date.
          final List<DateTextAndMoney> _result = new ArrayList<DateTextAndMoney>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DateTextAndMoney _item;
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final double _tmpMoney;
            // money is never NULL because of ifNull, so a day without records reads 0.0.
            _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
            _item = new DateTextAndMoney(_tmpDate,_tmpMoney);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * LiveData holding the number of rows in the record table. It is recomputed whenever that table
   * is invalidated.
   */
  @Override
  public LiveData<Integer> getRecordCount() {
    final String _sql = "select count(*) from record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false runs the callable without a transaction. The table array lists the only table
    // whose changes trigger a new count.
    return database.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always yields one non-null row, so the result is the count. The null branches
          // only cover a cursor with no first row or a NULL value.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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
        // The same bound query is run again on every invalidation. It can therefore return to the
        // pool only when the garbage collector finalizes this callable.
        _statement.release();
      }
    });
  }

  /**
   * Fills the map's values in place. The caller puts each category id as a key with a null value.
   * Afterwards, every key whose id exists in record_category maps to that category, and the other
   * keys stay null.
   */
  public final void loadCategoriesByIds(final LongSparseArray<RecordCategory> map) {
    // No keys means no query at all.
    if (map.isEmpty()) {
      return;
    }
    // Larger key sets are split into batches of at most 999 keys. That is SQLite's long-standing
    // default limit on bound parameters per statement, and each batch needs one parameter per key.
    if (map.size() > 999) {
      // recursively load in chunks
      final int _tmpMapSize = 999;
      // Each batch starts as a fresh map, so no key is queried twice.
      LongSparseArray<RecordCategory> _tmpInnerMap = new LongSparseArray<RecordCategory>(_tmpMapSize);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = map.size();
      while (_mapIndex < _limit) {
        // Keys are copied in the sparse array's sorted key order, each with a null value.
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A full batch is loaded by a recursive call, which takes the direct path because its size
        // is exactly 999. putAll then copies the results, or nulls, back under the same keys.
        // Example: 2100 keys make batches of 999, 999 and 102, and the last one is loaded after
        // the loop.
        if (_tmpIndex == _tmpMapSize) {
          loadCategoriesByIds(_tmpInnerMap);
          map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<RecordCategory>(_tmpMapSize);
          _tmpIndex = 0;
        }
      }
      // Loads the partial last batch. With exactly 1998 keys, _tmpIndex is 0 here and no extra
      // query runs.
      if (_tmpIndex > 0) {
        loadCategoriesByIds(_tmpInnerMap);
        map.putAll(_tmpInnerMap);
      }
      // The caller's map already holds every result, so the direct query below must not run again
      // for the whole set.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects every column the RecordCategory constructor needs, with one placeholder per
    // requested id.
    _stringBuilder.append("SELECT `id`,`name`,`icon`,`type`,`sort`,`parent_cat_id`,`color_fill`,`platform_id`,`account_book_id` FROM `record_category` WHERE `id` IN (");
    final int _inputSize = map.size();
    // appendPlaceholders writes _inputSize comma-separated question marks, for example ?,?,? for
    // three keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the ids, so binding starts at index 1 and ends at _inputSize.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item = 0; _item < map.size(); _item++) {
      // Keys are bound as longs, while the category id itself is read back as an int further down.
      _stmt.bindLong(_argIndex, map.keyAt(_item));
      _argIndex++;
    }
    // Every caller in this class runs this inside its own open transaction, so the categories come
    // from the same read as the records they belong to.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. Without an id column nothing can be
      // matched, so the method returns and every value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfParentCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_cat_id");
      final int _cursorIndexOfColorFill = CursorUtil.getColumnIndexOrThrow(_cursor, "color_fill");
      final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only ids that were asked for are stored. An IN query returns only such ids anyway, so
        // this check just keeps stray keys out of the map.
        if (map.containsKey(_tmpKey)) {
          final RecordCategory _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final int _tmpSort;
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
          final int _tmpParentCatId;
          _tmpParentCatId = _cursor.getInt(_cursorIndexOfParentCatId);
          final String _tmpColorFill;
          if (_cursor.isNull(_cursorIndexOfColorFill)) {
            _tmpColorFill = null;
          } else {
            _tmpColorFill = _cursor.getString(_cursorIndexOfColorFill);
          }
          final int _tmpPlatformId;
          _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
          final int _tmpAccountBookId;
          _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
          // The arguments follow the RecordCategory constructor: id, name, icon, type, sort,
          // parent id, color fill, platform id and account book id.
          _item_1 = new RecordCategory(_tmpId,_tmpName,_tmpIcon,_tmpType,_tmpSort,_tmpParentCatId,_tmpColorFill,_tmpPlatformId,_tmpAccountBookId);
          // put replaces the null placeholder for this key with the loaded category.
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


    /**
     * LiveData over a query built by the caller, mapped to RecordWithProperty. Each column is
     * looked up with getColumnIndex, so a column the query leaves out falls back to null, 0 or
     * false instead of failing.
     */
    @Override
    public LiveData<List<RecordWithProperty>> getRecordsWithProperty(final SupportSQLiteQuery query) {
        // Changes to record_category or record trigger a new run. Passing true makes Room run the
        // callable in a transaction context.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"record_category","record"}, true, new Callable<List<RecordWithProperty>>() {
            @Override
            public List<RecordWithProperty> call() throws Exception {
                final RoomDatabase roomDatabase = RecordDaoImpl.this.database;
                // Throws if the LiveData computation ever runs on the main thread.
                roomDatabase.assertNotMainThread();
                // The record read and the category lookup share this transaction, so both see the
                // same data.
                roomDatabase.beginTransaction();
                try {
                    // The query is the caller's SupportSQLiteQuery with its arguments already
                    // bound, and this class never releases it. maybeCopy is true, so DBUtil may
                    // copy the result into memory when it does not fit one cursor window.
                    final Cursor _cursor = DBUtil.query(RecordDaoImpl.this.database, query, true, null);
                    try {
                        // The three joined asset names are optional. -1 marks a name column the
                        // caller's query did not select.
                        final int assetNameCol = CursorUtil.getColumnIndex(_cursor, "assetName");
                        final int assetFromNameCol = CursorUtil.getColumnIndex(_cursor, "assetFromName");
                        final int assetToNameCol = CursorUtil.getColumnIndex(_cursor, "assetToName");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "record_id");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
                        final int _cursorIndexOfSubType = CursorUtil.getColumnIndex(_cursor, "sub_type");
                        final int _cursorIndexOfMoney = CursorUtil.getColumnIndex(_cursor, "money");
                        final int _cursorIndexOfRemark = CursorUtil.getColumnIndex(_cursor, "remark");
                        final int _cursorIndexOfYear = CursorUtil.getColumnIndex(_cursor, "year");
                        final int _cursorIndexOfMonth = CursorUtil.getColumnIndex(_cursor, "month");
                        final int _cursorIndexOfDay = CursorUtil.getColumnIndex(_cursor, "day");
                        final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndex(_cursor, "record_time");
                        final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndex(_cursor, "record_cat_id");
                        final int _cursorIndexOfAssetId = CursorUtil.getColumnIndex(_cursor, "asset_id");
                        final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndex(_cursor, "from_asset_id");
                        final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndex(_cursor, "to_asset_id");
                        final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndex(_cursor, "account_book_id");
                        final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndex(_cursor, "exclude_budget");
                        final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndex(_cursor, "platform_id");
                        final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndex(_cursor, "period_id");
                        final int _cursorIndexOfInstallment = CursorUtil.getColumnIndex(_cursor, "installment");
                        final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndex(_cursor, "extra_info");
                        // Gather the category ids first so the categories are loaded in one pass.
                        final LongSparseArray<RecordCategory> _collectionMap = new LongSparseArray<>(10);
                        // Each row's record_cat_id becomes a key. Repeated ids collapse into one
                        // entry, because the sparse array holds each key once.
                        while (_cursor.moveToNext()) {
                            _collectionMap.put(_cursor.getLong(_cursorIndexOfRecordCatId), null);
                        }
                        // Moves back to before the first row, so the mapping loop starts again at
                        // row 0.
                        _cursor.moveToPosition(-1);
                        // All categories are loaded before any row is mapped, so each lookup below
                        // is a plain in-memory get.
                        RecordDaoImpl.this.loadCategoriesByIds(_collectionMap);
                        // getCount is taken after the first pass, when the full row count is
                        // known.
                        final List<RecordWithProperty> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final String _tmpAssetName;
                            // A missing column and a NULL value both give a null name.
                            if (assetNameCol == -1 || _cursor.isNull(assetNameCol)) {
                                _tmpAssetName = null;
                            } else {
                                _tmpAssetName = _cursor.getString(assetNameCol);
                            }
                            final String _tmpAssetFromName;
                            if (assetFromNameCol == -1 || _cursor.isNull(assetFromNameCol)) {
                                _tmpAssetFromName = null;
                            } else {
                                _tmpAssetFromName = _cursor.getString(assetFromNameCol);
                            }
                            final String _tmpAssetToName;
                            if (assetToNameCol == -1 || _cursor.isNull(assetToNameCol)) {
                                _tmpAssetToName = null;
                            } else {
                                _tmpAssetToName = _cursor.getString(assetToNameCol);
                            }
                            Record _tmpRecord;
                            // A row counts as having no record only when every record column is
                            // missing or NULL. One present non-null column is enough to build a
                            // Record.
                            if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) && (_cursorIndexOfSubType == -1 || _cursor.isNull(_cursorIndexOfSubType)) && (_cursorIndexOfMoney == -1 || _cursor.isNull(_cursorIndexOfMoney)) && (_cursorIndexOfRemark == -1 || _cursor.isNull(_cursorIndexOfRemark)) && (_cursorIndexOfYear == -1 || _cursor.isNull(_cursorIndexOfYear)) && (_cursorIndexOfMonth == -1 || _cursor.isNull(_cursorIndexOfMonth)) && (_cursorIndexOfDay == -1 || _cursor.isNull(_cursorIndexOfDay)) && (_cursorIndexOfRecordTime == -1 || _cursor.isNull(_cursorIndexOfRecordTime)) && (_cursorIndexOfRecordCatId == -1 || _cursor.isNull(_cursorIndexOfRecordCatId)) && (_cursorIndexOfAssetId == -1 || _cursor.isNull(_cursorIndexOfAssetId)) && (_cursorIndexOfFromAssetId == -1 || _cursor.isNull(_cursorIndexOfFromAssetId)) && (_cursorIndexOfToAssetId == -1 || _cursor.isNull(_cursorIndexOfToAssetId)) && (_cursorIndexOfAccountBookId == -1 || _cursor.isNull(_cursorIndexOfAccountBookId)) && (_cursorIndexOfExcludeBudget == -1 || _cursor.isNull(_cursorIndexOfExcludeBudget)) && (_cursorIndexOfPlatformId == -1 || _cursor.isNull(_cursorIndexOfPlatformId)) && (_cursorIndexOfPeriodId == -1 || _cursor.isNull(_cursorIndexOfPeriodId)) && (_cursorIndexOfInstallment == -1 || _cursor.isNull(_cursorIndexOfInstallment)) && (_cursorIndexOfExtraInfo == -1 || _cursor.isNull(_cursorIndexOfExtraInfo))) {
                                _tmpRecord = null;
                            } else {
                                final String _tmpId;
                                if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                final int _tmpType;
                                // A column the query does not select falls back to 0, in the same
                                // way for every numeric field below.
                                if (_cursorIndexOfType == -1) {
                                    _tmpType = 0;
                                } else {
                                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                                }
                                final int _tmpSubType;
                                if (_cursorIndexOfSubType == -1) {
                                    _tmpSubType = 0;
                                } else {
                                    _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                                }
                                final double _tmpMoney;
                                if (_cursorIndexOfMoney == -1) {
                                    _tmpMoney = 0.0;
                                } else {
                                    _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                                }
                                final String _tmpRemark;
                                if (_cursorIndexOfRemark == -1 || _cursor.isNull(_cursorIndexOfRemark)) {
                                    _tmpRemark = null;
                                } else {
                                    _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                                }
                                final int _tmpYear;
                                if (_cursorIndexOfYear == -1) {
                                    _tmpYear = 0;
                                } else {
                                    _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                                }
                                final int _tmpMonth;
                                if (_cursorIndexOfMonth == -1) {
                                    _tmpMonth = 0;
                                } else {
                                    _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                                }
                                final int _tmpDay;
                                if (_cursorIndexOfDay == -1) {
                                    _tmpDay = 0;
                                } else {
                                    _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                                }
                                final long _tmpRecordTime;
                                if (_cursorIndexOfRecordTime == -1) {
                                    _tmpRecordTime = 0;
                                } else {
                                    _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                                }
                                final int _tmpRecordCatId;
                                if (_cursorIndexOfRecordCatId == -1) {
                                    _tmpRecordCatId = 0;
                                } else {
                                    _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
                                }
                                final int _tmpAssetId;
                                if (_cursorIndexOfAssetId == -1) {
                                    _tmpAssetId = 0;
                                } else {
                                    _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                                }
                                final int _tmpFromAssetId;
                                if (_cursorIndexOfFromAssetId == -1) {
                                    _tmpFromAssetId = 0;
                                } else {
                                    _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
                                }
                                final int _tmpToAssetId;
                                if (_cursorIndexOfToAssetId == -1) {
                                    _tmpToAssetId = 0;
                                } else {
                                    _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
                                }
                                final int _tmpAccountBookId;
                                if (_cursorIndexOfAccountBookId == -1) {
                                    _tmpAccountBookId = 0;
                                } else {
                                    _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
                                }
                                final boolean _tmpExcludeBudget;
                                if (_cursorIndexOfExcludeBudget == -1) {
                                    _tmpExcludeBudget = false;
                                } else {
                                    // Any non-zero value means true, matching the 1 or 0 the
                                    // adapters write.
                                    _tmpExcludeBudget = _cursor.getInt(_cursorIndexOfExcludeBudget) != 0;
                                }
                                final int _tmpPlatformId;
                                if (_cursorIndexOfPlatformId == -1) {
                                    _tmpPlatformId = 0;
                                } else {
                                    _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
                                }
                                // period_id is read as a long, unlike the int id columns around
                                // it.
                                final long _tmpPeriodId;
                                if (_cursorIndexOfPeriodId == -1) {
                                    _tmpPeriodId = 0;
                                } else {
                                    _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
                                }
                                final String _tmpInstallment;
                                if (_cursorIndexOfInstallment == -1 || _cursor.isNull(_cursorIndexOfInstallment)) {
                                    _tmpInstallment = null;
                                } else {
                                    _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
                                }
                                final String _tmpExtraInfo;
                                if (_cursorIndexOfExtraInfo == -1 || _cursor.isNull(_cursorIndexOfExtraInfo)) {
                                    _tmpExtraInfo = null;
                                } else {
                                    _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                                }
                                _tmpRecord = new Record(_tmpId, _tmpType, _tmpSubType, _tmpMoney, _tmpRemark, _tmpYear, _tmpMonth, _tmpDay, _tmpRecordTime, _tmpRecordCatId, _tmpAssetId, _tmpFromAssetId, _tmpToAssetId, _tmpAccountBookId, _tmpExcludeBudget, _tmpPlatformId, _tmpPeriodId, _tmpInstallment, _tmpExtraInfo);
                                // readImages looks up the images column by name, so it also works
                                // with the projection the caller chose.
                                readImages(_cursor, _tmpRecord);
                            }
                            // The category is looked up even when the Record is null, so an item
                            // can carry a category without a record.
                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCatId);
                            final RecordCategory _tmpRecordCategory = _collectionMap.get(_tmpKey_1);
                            // Argument order: record, category, asset name, from-asset name,
                            // to-asset name.
                            final RecordWithProperty _item = new RecordWithProperty(_tmpRecord, _tmpRecordCategory, _tmpAssetName, _tmpAssetFromName, _tmpAssetToName);
                            _result.add(_item);
                        }
                        // setTransactionSuccessful is reached only after every row has been mapped;
                        // any exception skips it and goes straight to the finally blocks.
                        RecordDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    // endTransaction sits in the outer finally so it runs on every exit, including
                    // a failed query or a mapping error, and only after the cursor has been closed.
                    RecordDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * LiveData list of income and expense records of the given books in a time range, newest
     * first, each with its category. All three asset names are null.
     */
    @Override
    public LiveData<List<RecordWithProperty>> getRecordsWithPropertyInRangeByBooks(final long startTime,
            final long endTime, final List<Integer> bookIDs) {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("\n");
        _sb.append("        select record.* ");
        _sb.append("\n");
        _sb.append("        from record ");
        _sb.append("\n");
        // between includes both ends, so records at exactly startTime or endTime are kept.
        _sb.append("        where record_time between ").append("?").append(" and ").append("?");
        _sb.append(" and account_book_id in (");
        // One placeholder per book id. An empty list produces `in ()`, which SQLite accepts and
        // which matches no row.
        final int _inputSize = bookIDs.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(") ");
        _sb.append("\n");
        // A row qualifies when its type is 0 or 1, or its sub_type is 0 or 1, so rows of other
        // types with such a sub_type are included too.
        _sb.append("        and (type in (0,1) or sub_type in (0,1)) ").append("\n")
                .append("        order by record_time desc").append("\n");
        _sb.append("    ");
        final String _sql = _sb.toString();
        // The two range bounds plus one per book. With three books the count is 5: 1 is the start,
        // 2 the end, and 3 to 5 the books.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endTime);
        _argIndex = 3;
        for (Integer _item : bookIDs) {
            // A null entry binds NULL, which equals no account_book_id, so it matches nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The callable runs again whenever record or record_category changes. The query is built
        // and bound once, outside the callable.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"record_category","record"}, true, new Callable<List<RecordWithProperty>>() {
            @Override
            public List<RecordWithProperty> call() throws Exception {
                final RoomDatabase roomDatabase = RecordDaoImpl.this.database;
                roomDatabase.assertNotMainThread();
                roomDatabase.beginTransaction();
                try {
                    // The same bound query is reused on every run, because the callable only reads
                    // it and releases it in finalize.
                    final Cursor _cursor = DBUtil.query(RecordDaoImpl.this.database, _stmt, true, null);
                    try {
                        // getColumnIndexOrThrow fails as soon as record.* no longer contains a
                        // column, so a renamed column shows up here rather than as wrong values.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
                        final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                        final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                        final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                        final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
                        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
                        final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
                        final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
                        final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
                        final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
                        final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
                        final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
                        final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
                        final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
                        final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
                        final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
                        final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
                        // The capacity of 10 is only an initial size. The array grows for more
                        // distinct categories.
                        final LongSparseArray<RecordCategory> _collectionMap = new LongSparseArray<>(10);
                        while (_cursor.moveToNext()) {
                            _collectionMap.put(_cursor.getLong(_cursorIndexOfRecordCatId), null);
                        }
                        _cursor.moveToPosition(-1);
                        RecordDaoImpl.this.loadCategoriesByIds(_collectionMap);
                        final List<RecordWithProperty> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Record _tmpRecord;
                            // Every record column must be NULL for the record to be null. A
                            // selected record row normally has a non-null id.
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfRecordTime) && _cursor.isNull(_cursorIndexOfRecordCatId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfFromAssetId) && _cursor.isNull(_cursorIndexOfToAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId) && _cursor.isNull(_cursorIndexOfExcludeBudget) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfInstallment) && _cursor.isNull(_cursorIndexOfExtraInfo)) {
                                _tmpRecord = null;
                            } else {
                                final String _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                final int _tmpType;
                                _tmpType = _cursor.getInt(_cursorIndexOfType);
                                final int _tmpSubType;
                                _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                                final double _tmpMoney;
                                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                                final String _tmpRemark;
                                if (_cursor.isNull(_cursorIndexOfRemark)) {
                                    _tmpRemark = null;
                                } else {
                                    _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                                }
                                final int _tmpYear;
                                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                                final int _tmpMonth;
                                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                                final int _tmpDay;
                                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                                final long _tmpRecordTime;
                                _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                                final int _tmpRecordCatId;
                                _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
                                final int _tmpAssetId;
                                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                                final int _tmpFromAssetId;
                                _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
                                final int _tmpToAssetId;
                                _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
                                final int _tmpAccountBookId;
                                _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
                                final boolean _tmpExcludeBudget;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
                                _tmpExcludeBudget = _tmp != 0;
                                final int _tmpPlatformId;
                                _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
                                final long _tmpPeriodId;
                                _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
                                final String _tmpInstallment;
                                if (_cursor.isNull(_cursorIndexOfInstallment)) {
                                    _tmpInstallment = null;
                                } else {
                                    _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
                                }
                                final String _tmpExtraInfo;
                                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                                    _tmpExtraInfo = null;
                                } else {
                                    _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                                }
                                _tmpRecord = new Record(_tmpId, _tmpType, _tmpSubType, _tmpMoney, _tmpRemark, _tmpYear, _tmpMonth, _tmpDay, _tmpRecordTime, _tmpRecordCatId, _tmpAssetId, _tmpFromAssetId, _tmpToAssetId, _tmpAccountBookId, _tmpExcludeBudget, _tmpPlatformId, _tmpPeriodId, _tmpInstallment, _tmpExtraInfo);
                                readImages(_cursor, _tmpRecord);
                            }
                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCatId);
                            final RecordCategory _tmpRecordCategory = _collectionMap.get(_tmpKey_1);
                            // The query selects only record columns, so the three asset names are
                            // passed as null.
                            final RecordWithProperty _item = new RecordWithProperty(_tmpRecord, _tmpRecordCategory, null, null, null);
                            _result.add(_item);
                        }
                        RecordDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    RecordDaoImpl.this.database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // Finalization of the callable is the only point where this pooled query goes
                // back, since every invalidation reuses it.
                _stmt.release();
            }
        });
    }

  /**
   * Suspend function returning the record with the given id, or null when no row matches.
   */
  @Override
  public Object getRecordById(final String recordId,
      final Continuation<? super Record> continuation) {
    // limit 1 stops after the first match, and the adapters key rows by record_id.
    final String _sql = "select * from record where record_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `= NULL` never matches, so the result is then null.
    if (recordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // inTransaction is false: a single lookup needs no transaction.
    return CoroutinesRoom.execute(database,  false, _cancellationSignal,
        new Callable<Record>() {
          @Override
          public Record call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
              final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
              final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
              final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
              final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
              final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
              final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
              final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
              final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
              final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
              final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
              final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
              final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
              final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
              final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
              final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
              final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
              final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
              final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
              final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
              final Record _result;
              // moveToFirst is false when nothing matched, which leads to the null result.
              if (_cursor.moveToFirst()) {
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                  _tmpRecordId = null;
                } else {
                  _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSubType;
                _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                  _tmpRemark = null;
                } else {
                  _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                final long _tmpRecordTime;
                _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                final int _tmpRecordCatId;
                _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpFromAssetId;
                _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
                final int _tmpToAssetId;
                _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
                final int _tmpAccountBookId;
                _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
                final boolean _tmpExcludeBudget;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
                _tmpExcludeBudget = _tmp != 0;
                final int _tmpPlatformId;
                _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
                final long _tmpPeriodId;
                _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
                final String _tmpInstallment;
                if (_cursor.isNull(_cursorIndexOfInstallment)) {
                  _tmpInstallment = null;
                } else {
                  _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                  _tmpExtraInfo = null;
                } else {
                  _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                // The Record constructor takes the nineteen stored fields in table order; images
                // are set afterwards by readImages.
                _result = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
                readImages(_cursor, _result);
              } else {
                _result = null;
              }
              return _result;
            } finally {
              // Single-use query: the cursor is closed and the query released before the result
              // reaches the coroutine.
              _cursor.close();
              _statement.release();
            }
          }
        }, continuation);
  }

  /**
   * LiveData list of one book's type 3 records in a time range whose extra_info is null, newest
   * first, with the category and the name of the from-asset.
   */
  @Override
  public LiveData<List<RecordWithProperty>> getRecordsWithPropertyLive(long startTime,
      long endTime, final int accountBookId) {
    // `extra_info is null` separates these records from the type 3 records that
    // queryRecordsWithExtraInfo returns, which need extra_info to be set. Together the two lists
    // cover every type 3 record in the range.
    final String _sql = "\n"
        + "        select record.*, \n"
        + "        asset_from.name as assetFromName \n"
        + "        from record \n"
        + "        left join asset as asset_from on record.from_asset_id = asset_from.id \n"
        + "        where record.record_time between ? and ? and record.account_book_id = ? \n"
        + "        and record.type = 3 and record.extra_info is null \n"
        + "        order by record.record_time desc\n"
        + "    ";
    // Three placeholders in SQL order: range start, range end, book.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, accountBookId);
    // asset is observed as well, because the from-asset name comes from a join on that table.
    return database.getInvalidationTracker().createLiveData(new String[]{"record_category","record","asset"}, true, new Callable<List<RecordWithProperty>>() {
      @Override
      public List<RecordWithProperty> call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // The read runs inside the transaction opened just above, so the category batch load
          // sees the same snapshot.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
            final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
            final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
            final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
            final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
            final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
            final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
            final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
            final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
            // getColumnIndexOrThrow also checks the alias, so the SQL alias and this name must
            // stay equal.
            final int _cursorIndexOfAssetFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetFromName");
            // Category ids are collected in a first pass, then loaded in one batch before mapping.
            final LongSparseArray<RecordCategory> _collectionRecordCatId = new LongSparseArray<RecordCategory>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordCatId);
              _collectionRecordCatId.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            loadCategoriesByIds(_collectionRecordCatId);
            final List<RecordWithProperty> _result = new ArrayList<RecordWithProperty>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final String _tmpAssetFromName;
              _tmpAssetFromName = _cursor.isNull(_cursorIndexOfAssetFromName) ? null : _cursor.getString(_cursorIndexOfAssetFromName);
              final Record _tmpRecord;
              // Each column's NULL state is read once per row and combined below.
              final boolean _cursorIndexOfRecordIdIsNull = _cursor.isNull(_cursorIndexOfRecordId);
              final boolean _cursorIndexOfTypeIsNull = _cursor.isNull(_cursorIndexOfType);
              final boolean _cursorIndexOfSubTypeIsNull = _cursor.isNull(_cursorIndexOfSubType);
              final boolean _cursorIndexOfMoneyIsNull = _cursor.isNull(_cursorIndexOfMoney);
              final boolean _cursorIndexOfRemarkIsNull = _cursor.isNull(_cursorIndexOfRemark);
              final boolean _cursorIndexOfYearIsNull = _cursor.isNull(_cursorIndexOfYear);
              final boolean _cursorIndexOfMonthIsNull = _cursor.isNull(_cursorIndexOfMonth);
              final boolean _cursorIndexOfDayIsNull = _cursor.isNull(_cursorIndexOfDay);
              final boolean _cursorIndexOfRecordTimeIsNull = _cursor.isNull(_cursorIndexOfRecordTime);
              final boolean _cursorIndexOfRecordCatIdIsNull = _cursor.isNull(_cursorIndexOfRecordCatId);
              final boolean _cursorIndexOfAssetIdIsNull = _cursor.isNull(_cursorIndexOfAssetId);
              final boolean _cursorIndexOfFromAssetIdIsNull = _cursor.isNull(_cursorIndexOfFromAssetId);
              final boolean _cursorIndexOfToAssetIdIsNull = _cursor.isNull(_cursorIndexOfToAssetId);
              final boolean _cursorIndexOfAccountBookIdIsNull = _cursor.isNull(_cursorIndexOfAccountBookId);
              final boolean _cursorIndexOfExcludeBudgetIsNull = _cursor.isNull(_cursorIndexOfExcludeBudget);
              final boolean _cursorIndexOfPlatformIdIsNull = _cursor.isNull(_cursorIndexOfPlatformId);
              final boolean _cursorIndexOfPeriodIdIsNull = _cursor.isNull(_cursorIndexOfPeriodId);
              final boolean _cursorIndexOfInstallmentIsNull = _cursor.isNull(_cursorIndexOfInstallment);
              final boolean _cursorIndexOfExtraInfoIsNull = _cursor.isNull(_cursorIndexOfExtraInfo);
              // A row whose record columns are all null carries no record.
              final boolean _allRecordColumnsNull = _cursorIndexOfRecordIdIsNull && _cursorIndexOfTypeIsNull && _cursorIndexOfSubTypeIsNull && _cursorIndexOfMoneyIsNull && _cursorIndexOfRemarkIsNull && _cursorIndexOfYearIsNull && _cursorIndexOfMonthIsNull && _cursorIndexOfDayIsNull && _cursorIndexOfRecordTimeIsNull && _cursorIndexOfRecordCatIdIsNull && _cursorIndexOfAssetIdIsNull && _cursorIndexOfFromAssetIdIsNull && _cursorIndexOfToAssetIdIsNull && _cursorIndexOfAccountBookIdIsNull && _cursorIndexOfExcludeBudgetIsNull && _cursorIndexOfPlatformIdIsNull && _cursorIndexOfPeriodIdIsNull && _cursorIndexOfInstallmentIsNull && _cursorIndexOfExtraInfoIsNull;
              // Rows whose record columns are all NULL produce an item with a null Record.
              if (_allRecordColumnsNull) {
                _tmpRecord = null;
              } else {
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                  _tmpRecordId = null;
                } else {
                  _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSubType;
                _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                  _tmpRemark = null;
                } else {
                  _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                final long _tmpRecordTime;
                _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                final int _tmpRecordCatId;
                _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpFromAssetId;
                _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
                final int _tmpToAssetId;
                _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
                final int _tmpAccountBookId;
                _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
                final boolean _tmpExcludeBudget;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
                _tmpExcludeBudget = _tmp != 0;
                final int _tmpPlatformId;
                _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
                final long _tmpPeriodId;
                _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
                final String _tmpInstallment;
                if (_cursor.isNull(_cursorIndexOfInstallment)) {
                  _tmpInstallment = null;
                } else {
                  _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                  _tmpExtraInfo = null;
                } else {
                  _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                _tmpRecord = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
                readImages(_cursor, _tmpRecord);
              }
              final RecordCategory _tmpRecordCategory;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCatId);
              _tmpRecordCategory = _collectionRecordCatId.get(_tmpKey_1);
              final RecordWithProperty _item;
              // Only the from-asset name is selected, so the plain and to-asset names are passed
              // as null.
              _item = new RecordWithProperty(_tmpRecord,_tmpRecordCategory,null,_tmpAssetFromName,null);
              _result.add(_item);
            }
            // Reached only after every row has been read. An exception skips it, while the finally
            // below still calls endTransaction.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // The query is released once the LiveData no longer holds this callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspend function that deletes one record, matched by its record_id, inside a transaction.
   */
  @Override
  public Object deleteRecord(final Record record,
      final Continuation<? super Unit> continuation) {
    // The transaction dispatcher serializes this delete with the other transactional calls on the
    // database.
    return CoroutinesRoom.execute(database, true,
        new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            // Throws on the main thread before any transaction is opened.
            database.assertNotMainThread();
            database.beginTransaction();
            try {
              // Runs between the same paired calls as the queries. If handle throws,
              // setTransactionSuccessful is skipped and endTransaction still runs.
              deletionAdapter.handle(record);
              database.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              database.endTransaction();
            }
          }
        }, continuation);
  }

  /**
   * Suspend function returning records whose installment starts with one value or equals another,
   * each with the Asset its asset_id points to.
   */
  @Override
  public Object getRecordsByInstallment(final String repePrimaryId, final String excRepePrimaryId,
      final Continuation<? super List<RecordWithAsset>> continuation) {
    // Placeholder 1 feeds the prefix match, `like ? || '%'`, and placeholder 2 the exact match.
    // SQLite's LIKE ignores ASCII letter case by default, and % or _ inside the bound text still
    // act as wildcards.
    final String _sql = "select record.* from record where record.installment like ? || '%' or record.installment = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // excRepePrimaryId is bound to the prefix placeholder. If it is null, `NULL || '%'` is NULL
    // and the LIKE branch matches nothing.
    if (excRepePrimaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excRepePrimaryId);
    }
    _argIndex = 2;
    // repePrimaryId is bound to the exact-match placeholder, and null there matches nothing.
    if (repePrimaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, repePrimaryId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // inTransaction is true: Room runs the callable on its transaction dispatcher, and the
    // callable still opens its own transaction around the read and the asset lookup.
    return CoroutinesRoom.execute(database,  true, _cancellationSignal,
        new Callable<List<RecordWithAsset>>() {
          @Override
          public List<RecordWithAsset> call() throws Exception {
            database.assertNotMainThread();
            database.beginTransaction();
            try {
              // maybeCopy is true because the cursor is walked twice, once to collect asset ids
              // and once to map rows.
              final Cursor _cursor = DBUtil.query(database, _statement, true, null);
              try {
                final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
                final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
                final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
                final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
                final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
                final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
                final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
                final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
                final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
                final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
                final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
                final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
                final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
                final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
                // Collects every row's asset_id as a key with a null value, for loadAssetsByIds to
                // fill in one batch.
                final LongSparseArray<Asset> _collectionAssetId = new LongSparseArray<Asset>(10);
                while (_cursor.moveToNext()) {
                  final long _tmpKey;
                  _tmpKey = _cursor.getLong(_cursorIndexOfAssetId);
                  _collectionAssetId.put(_tmpKey, null);
                }
                // Rewinds so the mapping loop reads every row again from the start.
                _cursor.moveToPosition(-1);
                // Fills the Asset for each collected id inside the same transaction as the record
                // read.
                loadAssetsByIds(_collectionAssetId);
                final List<RecordWithAsset> _result = new ArrayList<RecordWithAsset>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                  final Record _tmpRecord;
                  final boolean _cursorIndexOfRecordIdIsNull = _cursor.isNull(_cursorIndexOfRecordId);
                  final boolean _cursorIndexOfTypeIsNull = _cursor.isNull(_cursorIndexOfType);
                  final boolean _cursorIndexOfSubTypeIsNull = _cursor.isNull(_cursorIndexOfSubType);
                  final boolean _cursorIndexOfMoneyIsNull = _cursor.isNull(_cursorIndexOfMoney);
                  final boolean _cursorIndexOfRemarkIsNull = _cursor.isNull(_cursorIndexOfRemark);
                  final boolean _cursorIndexOfYearIsNull = _cursor.isNull(_cursorIndexOfYear);
                  final boolean _cursorIndexOfMonthIsNull = _cursor.isNull(_cursorIndexOfMonth);
                  final boolean _cursorIndexOfDayIsNull = _cursor.isNull(_cursorIndexOfDay);
                  final boolean _cursorIndexOfRecordTimeIsNull = _cursor.isNull(_cursorIndexOfRecordTime);
                  final boolean _cursorIndexOfRecordCatIdIsNull = _cursor.isNull(_cursorIndexOfRecordCatId);
                  final boolean _cursorIndexOfAssetIdIsNull = _cursor.isNull(_cursorIndexOfAssetId);
                  final boolean _cursorIndexOfFromAssetIdIsNull = _cursor.isNull(_cursorIndexOfFromAssetId);
                  final boolean _cursorIndexOfToAssetIdIsNull = _cursor.isNull(_cursorIndexOfToAssetId);
                  final boolean _cursorIndexOfAccountBookIdIsNull = _cursor.isNull(_cursorIndexOfAccountBookId);
                  final boolean _cursorIndexOfExcludeBudgetIsNull = _cursor.isNull(_cursorIndexOfExcludeBudget);
                  final boolean _cursorIndexOfPlatformIdIsNull = _cursor.isNull(_cursorIndexOfPlatformId);
                  final boolean _cursorIndexOfPeriodIdIsNull = _cursor.isNull(_cursorIndexOfPeriodId);
                  final boolean _cursorIndexOfInstallmentIsNull = _cursor.isNull(_cursorIndexOfInstallment);
                  final boolean _cursorIndexOfExtraInfoIsNull = _cursor.isNull(_cursorIndexOfExtraInfo);
                  // A row whose record columns are all null carries no record.
                  final boolean _allRecordColumnsNull = _cursorIndexOfRecordIdIsNull && _cursorIndexOfTypeIsNull && _cursorIndexOfSubTypeIsNull && _cursorIndexOfMoneyIsNull && _cursorIndexOfRemarkIsNull && _cursorIndexOfYearIsNull && _cursorIndexOfMonthIsNull && _cursorIndexOfDayIsNull && _cursorIndexOfRecordTimeIsNull && _cursorIndexOfRecordCatIdIsNull && _cursorIndexOfAssetIdIsNull && _cursorIndexOfFromAssetIdIsNull && _cursorIndexOfToAssetIdIsNull && _cursorIndexOfAccountBookIdIsNull && _cursorIndexOfExcludeBudgetIsNull && _cursorIndexOfPlatformIdIsNull && _cursorIndexOfPeriodIdIsNull && _cursorIndexOfInstallmentIsNull && _cursorIndexOfExtraInfoIsNull;
                  // A row with every record column NULL yields an item with a null Record.
                  if (_allRecordColumnsNull) {
                    _tmpRecord = null;
                  } else {
                    final String _tmpRecordId;
                    if (_cursor.isNull(_cursorIndexOfRecordId)) {
                      _tmpRecordId = null;
                    } else {
                      _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                    }
                    final int _tmpType;
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                    final int _tmpSubType;
                    _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                    final double _tmpMoney;
                    _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                    final String _tmpRemark;
                    if (_cursor.isNull(_cursorIndexOfRemark)) {
                      _tmpRemark = null;
                    } else {
                      _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                    }
                    final int _tmpYear;
                    _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                    final int _tmpMonth;
                    _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                    final int _tmpDay;
                    _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                    final long _tmpRecordTime;
                    _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                    final int _tmpRecordCatId;
                    _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
                    final int _tmpAssetId;
                    _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                    final int _tmpFromAssetId;
                    _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
                    final int _tmpToAssetId;
                    _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
                    final int _tmpAccountBookId;
                    _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
                    final boolean _tmpExcludeBudget;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
                    _tmpExcludeBudget = _tmp != 0;
                    final int _tmpPlatformId;
                    _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
                    final long _tmpPeriodId;
                    _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
                    final String _tmpInstallment;
                    if (_cursor.isNull(_cursorIndexOfInstallment)) {
                      _tmpInstallment = null;
                    } else {
                      _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
                    }
                    final String _tmpExtraInfo;
                    if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                      _tmpExtraInfo = null;
                    } else {
                      _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                    }
                    _tmpRecord = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
                    readImages(_cursor, _tmpRecord);
                  }
                  final Asset _tmpAsset;
                  final long _tmpKey_1;
                  _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetId);
                  // An asset_id that has no asset row leaves null here.
                  _tmpAsset = _collectionAssetId.get(_tmpKey_1);
                  final RecordWithAsset _item;
                  // Each record is paired with the Asset its asset_id points to. from_asset_id and
                  // to_asset_id are not resolved in this method.
                  _item = new RecordWithAsset(_tmpRecord,_tmpAsset);
                  _result.add(_item);
                }
                database.setTransactionSuccessful();
                return _result;
              } finally {
                // The query is one-shot here, so it is released once the cursor is closed, before
                // the transaction ends.
                _cursor.close();
                _statement.release();
              }
            } finally {
              database.endTransaction();
            }
          }
        }, continuation);
  }

  /**
   * LiveData total of the money of all type 9 records in one book, over all time.
   */
  @Override
  public LiveData<Double> getSumMoneyLive(final int accountBookId) {
    // sum over no rows is NULL, and ifNull turns that into 0, so an empty book reports 0.0.
    final String _sql = "select ifNull(sum(record.money),0) from record where record.type = 9 and account_book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountBookId);
    // Only the record table is observed, and no transaction is needed for a single aggregate.
    return database.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Double _result;
          // The aggregate always returns one row, so the first branch is the normal path.
          if (_cursor.moveToFirst()) {
            final Double _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getDouble(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released once the LiveData no longer holds this callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData list of records in a time range that touch one asset through asset_id, from_asset_id
   * or to_asset_id, with the category and all three asset names.
   */
  @Override
  public LiveData<List<RecordWithProperty>> queryRecordsWithPropertyInRange(int assetId, final long fromTime, final long toTime) {
    // Three left joins on asset under different aliases turn the three asset ids into names. A
    // missing asset gives a NULL name instead of dropping the record.
    String _sql = "\n"
            + "        select record.*, \n"
            + "        asset.name as assetName, \n"
            + "        asset_from.name as assetFromName, \n"
            + "        asset_to.name as assetToName \n"
            + "        from record \n"
            + "        left join asset on record.asset_id=asset.id \n"
            + "        left join asset as asset_from on record.from_asset_id=asset_from.id \n"
            + "        left join asset as asset_to on record.to_asset_id=asset_to.id \n"
            + "        where (record.record_time between ? and ?) \n"
            + "        and (record.asset_id=? or record.from_asset_id=? or record.to_asset_id=?) \n"
            + "        order by record.record_time desc\n"
            + "        ";
    // Five placeholders: range start, range end, then the asset id once for each asset column in
    // the OR.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toTime);
    _argIndex = 3;
    // assetId is widened to long for binding, and the same value fills placeholders 3, 4 and 5.
    _statement.bindLong(_argIndex, ((long) assetId));
    _argIndex = 4;
    _statement.bindLong(_argIndex, ((long) assetId));
    _argIndex = 5;
    _statement.bindLong(_argIndex, ((long) assetId));
    // asset is observed, so renaming an asset refreshes the names shown for these records.
    return database.getInvalidationTracker().createLiveData(new String[] {"record_category",
        "record",
        "asset"}, true, new Callable<List<RecordWithProperty>>() {
      @Override
      public List<RecordWithProperty> call() throws Exception {
          database.assertNotMainThread();
          database.beginTransaction();
        try {
          // maybeCopy is true because the cursor is traversed twice.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
            final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
            final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
            final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
            final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
            final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
            final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
            final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
            final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
            // Asset-name indexes are resolved with the other columns, so a missing alias fails
            // before any row is read.
            final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetName");
            final int _cursorIndexOfAssetFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetFromName");
            final int _cursorIndexOfAssetToName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetToName");
            // First pass: collect the category ids for one batch load.
            final LongSparseArray<RecordCategory> _collectionRecordCat = new LongSparseArray<>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordCatId);
              _collectionRecordCat.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            loadCategoriesByIds(_collectionRecordCat);
            final List<RecordWithProperty> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final String _tmpAssetName;
              if (_cursor.isNull(_cursorIndexOfAssetName)) {
                _tmpAssetName = null;
              } else {
                _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
              }
              final String _tmpAssetFromName;
              if (_cursor.isNull(_cursorIndexOfAssetFromName)) {
                _tmpAssetFromName = null;
              } else {
                _tmpAssetFromName = _cursor.getString(_cursorIndexOfAssetFromName);
              }
              final String _tmpAssetToName;
              if (_cursor.isNull(_cursorIndexOfAssetToName)) {
                _tmpAssetToName = null;
              } else {
                _tmpAssetToName = _cursor.getString(_cursorIndexOfAssetToName);
              }
              final Record _tmpRecord;
              // A record is built unless every one of its nineteen columns is NULL.
              if (_cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfRecordTime) && _cursor.isNull(_cursorIndexOfRecordCatId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfFromAssetId) && _cursor.isNull(_cursorIndexOfToAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId) && _cursor.isNull(_cursorIndexOfExcludeBudget) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfInstallment) && _cursor.isNull(_cursorIndexOfExtraInfo)) {
                _tmpRecord = null;
              } else {
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                  _tmpRecordId = null;
                } else {
                  _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSubType;
                _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                  _tmpRemark = null;
                } else {
                  _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                final long _tmpRecordTime;
                _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                final int _tmpRecordCatId;
                _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpFromAssetId;
                _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
                final int _tmpToAssetId;
                _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
                final int _tmpAccountBookId;
                _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
                final boolean _tmpExcludeBudget;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
                _tmpExcludeBudget = _tmp != 0;
                final int _tmpPlatformId;
                _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
                final long _tmpPeriodId;
                _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
                final String _tmpInstallment;
                if (_cursor.isNull(_cursorIndexOfInstallment)) {
                  _tmpInstallment = null;
                } else {
                  _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                  _tmpExtraInfo = null;
                } else {
                  _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                _tmpRecord = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
                readImages(_cursor, _tmpRecord);
              }
              // The category is looked up by the row's record_cat_id, read as a long to match the
              // sparse array keys.
              final RecordCategory _tmpRecordCategoryOne = _collectionRecordCat.get(_cursor.getLong(_cursorIndexOfRecordCatId));
              final RecordWithProperty _item = new RecordWithProperty(_tmpRecord,_tmpRecordCategoryOne,_tmpAssetName,_tmpAssetFromName,_tmpAssetToName);
              _result.add(_item);
            }
              // setTransactionSuccessful runs only after every row has been mapped. If mapping
              // throws, it is skipped, but the cursor is still closed and endTransaction still runs
              // in the outer finally.
              database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
            database.endTransaction();
        }
      }
        @Override
        public void finalize() {
            // The bound query lives as long as the callable, because each invalidation runs it
            // again.
            _statement.release();
        }
    });
  }

  /**
   * Suspend function returning every record whose platform_id matches. There is no order by, so
   * rows arrive in whatever order SQLite produces.
   */
  @Override
  public Object getRecordsByPlatformId(final int platformId,
      Continuation<? super List<Record>> continuation) {
    // No joins or categories are involved, so plain Records are returned.
    final String _sql = "select * from record where platform_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ((long) platformId));
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // inTransaction is false, because a single read with no related lookup needs no transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
          final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
          final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
          final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
          final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
          final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
          final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
          final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
          final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
          // getCount forces the cursor to count all rows, which sizes the list exactly.
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpSubType;
            _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
            final double _tmpMoney;
            _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final long _tmpRecordTime;
            _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
            final int _tmpRecordCatId;
            _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
            final int _tmpAssetId;
            _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
            final int _tmpFromAssetId;
            _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
            final int _tmpToAssetId;
            _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
            final int _tmpAccountBookId;
            _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
            final boolean _tmpExcludeBudget;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
            _tmpExcludeBudget = _tmp != 0;
            final int _tmpPlatformId;
            _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
            final long _tmpPeriodId;
            _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
            final String _tmpInstallment;
            if (_cursor.isNull(_cursorIndexOfInstallment)) {
              _tmpInstallment = null;
            } else {
              _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
            }
            final String _tmpExtraInfo;
            if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
              _tmpExtraInfo = null;
            } else {
              _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
            }
            // Each row maps straight to one Record. There is no all-NULL check, since rows of this
            // table always carry a record.
            _item = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
            readImages(_cursor, _item);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing and releasing in the finally returns the query even when mapping throws.
          _cursor.close();
            _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspend function returning one book's type 0 and 1 records on one calendar day. The day is
   * matched on the stored year, month and day columns, not on record_time.
   */
  @Override
  public Object getRecordsOfDay(
      final int year, final int month, final int day, final int accountBookID,
      Continuation<? super List<Record>> continuation) {
    // sub_type is not considered here: only type 0 or 1 qualifies, unlike the range queries that
    // also accept sub_type.
    final String _sql = "select * from record where year = ? and month = ? and day = ? and account_book_id = ? and type in (0,1)";
    // Four placeholders in order: year, month, day, book.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ((long) year));
    _argIndex = 2;
    _statement.bindLong(_argIndex, ((long) month));
    _argIndex = 3;
    _statement.bindLong(_argIndex, ((long) day));
    _argIndex = 4;
    _statement.bindLong(_argIndex, ((long) accountBookID));
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // A single read, run outside any transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
          final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
          final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
          final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
          final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
          final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
          final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
          final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
          final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpSubType;
            _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
            final double _tmpMoney;
            _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final long _tmpRecordTime;
            _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
            final int _tmpRecordCatId;
            _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
            final int _tmpAssetId;
            _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
            final int _tmpFromAssetId;
            _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
            final int _tmpToAssetId;
            _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
            final int _tmpAccountBookId;
            _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
            final boolean _tmpExcludeBudget;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
            _tmpExcludeBudget = _tmp != 0;
            final int _tmpPlatformId;
            _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
            final long _tmpPeriodId;
            _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
            final String _tmpInstallment;
            if (_cursor.isNull(_cursorIndexOfInstallment)) {
              _tmpInstallment = null;
            } else {
              _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
            }
            final String _tmpExtraInfo;
            if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
              _tmpExtraInfo = null;
            } else {
              _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
            }
            // The fields go into the constructor in table column order, and readImages adds the
            // images.
            _item = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
            readImages(_cursor, _item);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
            _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * LiveData pair of sums over one book's type 3 records in a time range: the ones with extra_info
   * set, and all of them.
   */
  @Override
  public LiveData<ReimburseSummary> getReimburseSummary(long fromTime, long toTime,
      int accountBookID) {
    // The where clause filters only on record_time, and the book and type tests sit inside each
    // case, so rows of other books add 0. Example: in the range, a type 3 record of 50 with
    // extra_info and one of 30 without give reimbursed 50 and totalReimburse 80.
    final String _sql = "\n"
            + "        select \n"
            + "        ifNull(sum(case when(type = 3 and extra_info is not null and account_book_id = ?) then money else 0 end),0) as reimbursed,\n"
            + "        ifNull(sum(case when(type = 3 and account_book_id = ?) then money else 0 end),0) as totalReimburse \n"
            + "        from record where record_time between ? and ?\n"
            + "    ";
    // Four placeholders: the book twice, once per case, then range start and range end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ((long) accountBookID));
    _argIndex = 2;
    _statement.bindLong(_argIndex, ((long) accountBookID));
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, toTime);
    // Only the record table is observed, and no transaction is used for a single aggregate.
    return database.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<ReimburseSummary>() {
      @Override
      public ReimburseSummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfReimbursed = CursorUtil.getColumnIndexOrThrow(_cursor, "reimbursed");
          final int _cursorIndexOfTotalReimburse = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReimburse");
          final ReimburseSummary _result;
          // An aggregate without group by always returns one row, so this succeeds even with no
          // matching records and both sums read 0.
          if(_cursor.moveToFirst()) {
            final double _tmpReimbursed;
            _tmpReimbursed = _cursor.getDouble(_cursorIndexOfReimbursed);
            final double _tmpTotalReimburse;
            _tmpTotalReimburse = _cursor.getDouble(_cursorIndexOfTotalReimburse);
            _result = new ReimburseSummary(_tmpReimbursed,_tmpTotalReimburse);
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
            // The query is bound once at LiveData creation and reused by every run, so it goes
            // back to the pool only here.
            _statement.release();
        }
    });
  }

  /**
   * LiveData of seven daily totals for one record type across several books, oldest day first.
   * Days without records give 0. It uses the same date scaffold as getLastWeekDailyMoney, filtered
   * by type instead of category.
   */
  @Override
  public LiveData<List<DateTextAndMoney>> getLast7DaysMoney(final int recordType,
      final List<Integer> accountBookIds) {
    // The SQL is built piece by piece because the number of book placeholders is only known at
    // call time.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            select date_scope.month_day as date, ifNull(data.money,0) as money ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            from (");
    _stringBuilder.append("\n");
    _stringBuilder.append("            select strftime('%Y-%m-%d',date('now','start of day')) as month_day ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                union all");
    _stringBuilder.append("\n");
    _stringBuilder.append("                select strftime('%Y-%m-%d',date('now','start of day','-1 day')) as month_day ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                union all");
    _stringBuilder.append("\n");
    _stringBuilder.append("                select strftime('%Y-%m-%d',date('now','start of day','-2 day')) as month_day ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                union all");
    _stringBuilder.append("\n");
    _stringBuilder.append("                select strftime('%Y-%m-%d',date('now','start of day','-3 day')) as month_day ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                union all");
    _stringBuilder.append("\n");
    _stringBuilder.append("                select strftime('%Y-%m-%d',date('now','start of day','-4 day')) as month_day ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                union all");
    _stringBuilder.append("\n");
    _stringBuilder.append("                select strftime('%Y-%m-%d',date('now','start of day','-5 day')) as month_day ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                union all");
    _stringBuilder.append("\n");
    _stringBuilder.append("                select strftime('%Y-%m-%d',date('now','start of day','-6 day')) as month_day ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ) date_scope left join (");
    _stringBuilder.append("\n");
    _stringBuilder.append("                select strftime('%Y-%m-%d',date(record.record_time/1000,'unixepoch','localtime')) as month_day, sum(record.money) as money from record ");
    _stringBuilder.append("\n");
    // The book placeholders come before the type placeholder, so the books take indexes 1 to n and
    // recordType takes n + 1.
    _stringBuilder.append("                where record.account_book_id in (");
    final int _inputSize = accountBookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and record.type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                and datetime(record.record_time/1000,'unixepoch','localtime') >= datetime('now','start of day','-6 day') ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                and datetime(record.record_time/1000,'unixepoch','localtime') <= datetime('now','start of day','+1 day','-1 second') ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                group by record.day ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ) data on date_scope.month_day = data.month_day order by date_scope.month_day;");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // One argument per book plus the type. With two books: books at 1 and 2, recordType at 3,
    // argCount 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null book id binds NULL and matches no row.
    for (Integer _item : accountBookIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Sets the index explicitly to the type placeholder after the book loop.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, recordType);
    // Only record is observed. The date window itself moves with 'now' only when a change to
    // record triggers a new run.
    return database.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<List<DateTextAndMoney>>() {
      @Override
      public List<DateTextAndMoney> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final List<DateTextAndMoney> _result = new ArrayList<DateTextAndMoney>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final double _tmpMoney;
            // The money column is wrapped in ifNull, so getDouble reads 0.0 for empty days.
            _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
            final DateTextAndMoney _item;
            _item = new DateTextAndMoney(_tmpDate,_tmpMoney);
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

  /**
   * Synchronous read, on the calling thread, of one book's expense for a day, expense for a month
   * and income for a month.
   */
  @Override
  public RecordInfoForWidget getRecordInfoForWidget(long dayOfMonthStart, long dayOfMonthEnd,
      long monthOfYearStart, long monthOfYearEnd, int accountBookId) {
    // The where clause keeps rows in the month range, and dayExpense also requires the day range
    // inside its case. Expense means type 0 or sub_type 0, income means type 1 or sub_type 1.
    // Example: within the month, expenses of 10 today and 25 on another day plus an income of 100
    // give 10, 35 and 100.
    final String _sql = "\n        select \n        ifNull(sum(case when ((record_time between ? and ?) and (type = 0 or sub_type=0) and (account_book_id = ?)) then money else 0 end),0) as dayExpense, \n        ifNull(sum(case when ((type = 0 or sub_type=0) and (account_book_id = ?)) then money else 0 end),0) as monthExpense, \n        ifNull(sum(case when ((type = 1 or sub_type=1) and (account_book_id = ?)) then money else 0 end),0) as monthIncome \n        from record where record_time between ? and ?\n    ";
    // Seven placeholders in SQL order: day start and end, the book three times (once per case),
    // then month start and end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayOfMonthStart);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayOfMonthEnd);
    _argIndex = 3;
    _statement.bindLong(_argIndex, accountBookId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, accountBookId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, accountBookId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, monthOfYearStart);
    _argIndex = 7;
    _statement.bindLong(_argIndex, monthOfYearEnd);
    // Room's check that this blocking call is not made from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // The query runs right away on the caller's thread, with no transaction and no LiveData.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDayExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "dayExpense");
      final int _cursorIndexOfMonthExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "monthExpense");
      final int _cursorIndexOfMonthIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "monthIncome");
      final RecordInfoForWidget _result;
      // An aggregate with no group by returns one row, so the null branch is only a guard.
      if(_cursor.moveToFirst()) {
        final double _tmpDayExpense;
        _tmpDayExpense = _cursor.getDouble(_cursorIndexOfDayExpense);
        final double _tmpMonthExpense;
        _tmpMonthExpense = _cursor.getDouble(_cursorIndexOfMonthExpense);
        final double _tmpMonthIncome;
        _tmpMonthIncome = _cursor.getDouble(_cursorIndexOfMonthIncome);
        _result = new RecordInfoForWidget(_tmpDayExpense,_tmpMonthExpense,_tmpMonthIncome);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The query is single use, so it is released in the same finally that closes the cursor.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData list of all records of one book in a time range, newest first, with the category and
   * the three joined asset names.
   */
  @Override
  public LiveData<List<RecordWithProperty>> getRecordsWithPropertyBetween(long startTime,
      long endTime, int accountBookId) {
    // There is no type filter: every record type in the range is returned.
    final String _sql = "\n        select record.*, \n        asset.name as assetName, \n        asset_from.name as assetFromName, \n        asset_to.name as assetToName \n        from record \n        left join asset on record.asset_id=asset.id \n        left join asset as asset_from on record.from_asset_id=asset_from.id \n        left join asset as asset_to on record.to_asset_id=asset_to.id \n        where record.record_time between ? and ? and account_book_id = ? \n        order by record.record_time desc\n    ";
    // Three placeholders: range start, range end, book.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, accountBookId);
    return database.getInvalidationTracker().createLiveData(new String[]{"record_category","record","asset"}, true, new Callable<List<RecordWithProperty>>() {
      @Override
      public List<RecordWithProperty> call() {
        // database.setTransactionSuccessful() is reached only after the whole list is built, while database.endTransaction() runs on
        // every exit, including exceptions.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // maybeCopy is true because the cursor is walked twice, once for category ids and once
          // for mapping.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
            final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
            final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
            final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
            final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
            final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
            final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
            final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
            final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
            final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetName");
            final int _cursorIndexOfAssetFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetFromName");
            final int _cursorIndexOfAssetToName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetToName");
            // First pass: one sparse array entry per distinct category id.
            final LongSparseArray<RecordCategory> _collectionRecordCategory = new LongSparseArray<RecordCategory>(10);
            while(_cursor.moveToNext()) {
              _collectionRecordCategory.put(_cursor.getLong(_cursorIndexOfRecordCatId), null);
            }
            // Rewinds for the mapping pass.
            _cursor.moveToPosition(-1);
            RecordDaoImpl.this.loadCategoriesByIds(_collectionRecordCategory);
            final List<RecordWithProperty> _result = new ArrayList<RecordWithProperty>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final String _tmpAssetName;
              if (_cursor.isNull(_cursorIndexOfAssetName)) {
                _tmpAssetName = null;
              } else {
                _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
              }
              final String _tmpAssetFromName;
              if (_cursor.isNull(_cursorIndexOfAssetFromName)) {
                _tmpAssetFromName = null;
              } else {
                _tmpAssetFromName = _cursor.getString(_cursorIndexOfAssetFromName);
              }
              final String _tmpAssetToName;
              if (_cursor.isNull(_cursorIndexOfAssetToName)) {
                _tmpAssetToName = null;
              } else {
                _tmpAssetToName = _cursor.getString(_cursorIndexOfAssetToName);
              }
              final Record _tmpRecord;
              // A row whose record columns are all null yields no record.
              if (! (_cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfRecordTime) && _cursor.isNull(_cursorIndexOfRecordCatId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfFromAssetId) && _cursor.isNull(_cursorIndexOfToAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId) && _cursor.isNull(_cursorIndexOfExcludeBudget) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfInstallment) && _cursor.isNull(_cursorIndexOfExtraInfo))) {
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                  _tmpRecordId = null;
                } else {
                  _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSubType;
                _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                  _tmpRemark = null;
                } else {
                  _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                final long _tmpRecordTime;
                _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                final int _tmpRecordCatId;
                _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpFromAssetId;
                _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
                final int _tmpToAssetId;
                _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
                final int _tmpAccountBookId;
                _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
                final boolean _tmpExcludeBudget;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
                _tmpExcludeBudget = _tmp != 0;
                final int _tmpPlatformId;
                _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
                final long _tmpPeriodId;
                _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
                final String _tmpInstallment;
                if (_cursor.isNull(_cursorIndexOfInstallment)) {
                  _tmpInstallment = null;
                } else {
                  _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                  _tmpExtraInfo = null;
                } else {
                  _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                _tmpRecord = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
                readImages(_cursor, _tmpRecord);
              } else {
                _tmpRecord = null;
              }
              final RecordCategory _tmpRecordCategory;
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordCatId);
              // A category id with no category row gives null, and the item still gets its record.
              _tmpRecordCategory = _collectionRecordCategory.get(_tmpKey);
              final RecordWithProperty _item;
              _item = new RecordWithProperty(_tmpRecord,_tmpRecordCategory,_tmpAssetName,_tmpAssetFromName,_tmpAssetToName);
              _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned only when the callable is finalized, because every run
        // reuses it.
        _statement.release();
      }
    });
  }

  /**
   * LiveData list of records in a time range with an exact type and sub_type, one of the given
   * category ids and one of the given books, newest first, with the category and the asset names.
   */
  @Override
  public LiveData<List<RecordWithProperty>> queryRecordsByFilter(long startTime, long endTime,
      int filterType, int subType, List<Integer> recordCatIds, List<Integer> accountBookIds) {
    // The SQL is assembled at call time because both IN lists have a variable length.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        select record.*, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        asset.name as assetName, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        asset_from.name as assetFromName, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        asset_to.name as assetToName ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        from record ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        left join asset on record.asset_id = asset.id ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        left join asset as asset_from on record.from_asset_id = asset_from.id ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        left join asset as asset_to on record.to_asset_id = asset_to.id ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        where record.record_time between ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    // type and sub_type are both equality tests, so a record passes only when both match the
    // arguments exactly.
    _stringBuilder.append("        and record.type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and record.sub_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        and record.record_cat_id in (");
    final int _inputSize = recordCatIds.size();
    // One placeholder per category id. An empty list gives `in ()`, which matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    // The book IN list comes after the category list, in the SQL and in the bindings alike.
    _stringBuilder.append("        and record.account_book_id in (");
    final int _inputSize_1 = accountBookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        order by record.record_time desc");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // Four fixed placeholders (start, end, type, sub_type) plus one per category and one per book.
    // Example: 3 categories and 2 books give 9, with the categories at 5 to 7 and the books at 8
    // and 9.
    final int _argCount = 4 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, filterType);
    _argIndex = 4;
    _statement.bindLong(_argIndex, subType);
    _argIndex = 5;
    // Category ids take the indexes from 5 onward, and a null id binds NULL, which matches
    // nothing.
    for (Integer _item : recordCatIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Jumps explicitly to the first book placeholder, 5 plus the number of category ids.
    _argIndex = 5 + _inputSize;
    for (Integer _item_1 : accountBookIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"record_category","record","asset"}, true, new Callable<List<RecordWithProperty>>() {
      @Override
      public List<RecordWithProperty> call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // Read inside the transaction opened just above, so the category lookup sees the same
          // state.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
            final int _cursorIndexOfRecordCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
            final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
            final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
            final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
            final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
            final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
            final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
            final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
            final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetName");
            final int _cursorIndexOfAssetFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetFromName");
            final int _cursorIndexOfAssetToName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetToName");
            // Collect the category ids first, then load all categories in one batch
            final LongSparseArray<RecordCategory> _collectionRecordCategory = new LongSparseArray<RecordCategory>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordCategoryId);
              _collectionRecordCategory.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            // Fills the categories for all collected ids before the mapping pass.
            loadCategoriesByIds(_collectionRecordCategory);
            final List<RecordWithProperty> _result = new ArrayList<RecordWithProperty>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RecordWithProperty _item_2;
              final String _tmpAssetName;
              if (_cursor.isNull(_cursorIndexOfAssetName)) {
                _tmpAssetName = null;
              } else {
                _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
              }
              final String _tmpAssetFromName;
              if (_cursor.isNull(_cursorIndexOfAssetFromName)) {
                _tmpAssetFromName = null;
              } else {
                _tmpAssetFromName = _cursor.getString(_cursorIndexOfAssetFromName);
              }
              final String _tmpAssetToName;
              if (_cursor.isNull(_cursorIndexOfAssetToName)) {
                _tmpAssetToName = null;
              } else {
                _tmpAssetToName = _cursor.getString(_cursorIndexOfAssetToName);
              }
              final Record _tmpRecord;
              // A Record is built unless all of its columns are NULL.
              if (! (_cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfRecordTime) && _cursor.isNull(_cursorIndexOfRecordCategoryId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfFromAssetId) && _cursor.isNull(_cursorIndexOfToAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId) && _cursor.isNull(_cursorIndexOfExcludeBudget) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfInstallment) && _cursor.isNull(_cursorIndexOfExtraInfo))) {
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                  _tmpRecordId = null;
                } else {
                  _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSubType;
                _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                  _tmpRemark = null;
                } else {
                  _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                final long _tmpRecordTime;
                _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                final int _tmpRecordCategoryId;
                // The category id is kept as an int in the Record. The map key below reads the
                // same column as a long to match LongSparseArray.
                _tmpRecordCategoryId = _cursor.getInt(_cursorIndexOfRecordCategoryId);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpFromAssetId;
                _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
                final int _tmpToAssetId;
                _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
                final int _tmpAccountBookId;
                _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
                final boolean _tmpExcludeBudget;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
                _tmpExcludeBudget = _tmp != 0;
                final int _tmpPlatformId;
                _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
                final long _tmpPeriodId;
                _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
                final String _tmpInstallment;
                if (_cursor.isNull(_cursorIndexOfInstallment)) {
                  _tmpInstallment = null;
                } else {
                  _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                  _tmpExtraInfo = null;
                } else {
                  _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                _tmpRecord = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCategoryId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
                readImages(_cursor, _tmpRecord);
              } else  {
                _tmpRecord = null;
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCategoryId);
              // The category comes from the batch-loaded map, keyed by this row's record_cat_id.
              final RecordCategory _tmpRecordCategoryCompany = _collectionRecordCategory.get(_tmpKey_1);
              _item_2 = new RecordWithProperty(_tmpRecord,_tmpRecordCategoryCompany,_tmpAssetName,_tmpAssetFromName,_tmpAssetToName);
              _result.add(_item_2);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Each invalidation reruns the same bound query, so it is released only when the callable
        // is finalized.
        _statement.release();
      }
    });
  }

  /**
   * LiveData list of one book's type 3 records in a time range that have extra_info set, newest
   * first, with the category and the from- and to-asset names.
   */
  @Override
  public LiveData<List<RecordWithProperty>> queryRecordsWithExtraInfo(long startTime, long endTime,
      int accountBookId) {
    // `extra_info is not null` is the complement of the filter in getRecordsWithPropertyLive and
    // getTotalMoneyOfType3.
    final String _sql = "\n        select record.*, \n        asset_from.name as assetFromName, \n        asset_to.name as assetToName \n        from record \n        left join asset as asset_from on record.from_asset_id = asset_from.id \n        left join asset as asset_to on record.to_asset_id = asset_to.id \n        where record.record_time between ? and ? and record.account_book_id = ? \n        and record.type = 3 and record.extra_info is not null \n        order by record.record_time desc\n    ";
    // Three placeholders: range start, range end, book.
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, accountBookId);
    // asset is observed because of the two joins on it.
    return database.getInvalidationTracker().createLiveData(new String[]{"record_category","record","asset"}, true, new Callable<List<RecordWithProperty>>() {
      @Override
      public List<RecordWithProperty> call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
            final int _cursorIndexOfRecordCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
            final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
            final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
            final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
            final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
            final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
            final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
            final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
            // Only the from- and to-asset aliases exist in this SQL. No assetName column is looked
            // up, so it is never selected.
            final int _cursorIndexOfAssetFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetFromName");
            final int _cursorIndexOfAssetToName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetToName");
            // Collect the category ids first, then load all categories in one batch
            final LongSparseArray<RecordCategory> _collectionRecordCategory = new LongSparseArray<RecordCategory>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordCategoryId);
              _collectionRecordCategory.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            loadCategoriesByIds(_collectionRecordCategory);
            final List<RecordWithProperty> _result = new ArrayList<RecordWithProperty>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RecordWithProperty _item;
              // asset_id is not joined here, so the plain asset name is always null.
              final String _tmpAssetName = null;
              final String _tmpAssetFromName;
              if (_cursor.isNull(_cursorIndexOfAssetFromName)) {
                _tmpAssetFromName = null;
              } else {
                _tmpAssetFromName = _cursor.getString(_cursorIndexOfAssetFromName);
              }
              final String _tmpAssetToName;
              if (_cursor.isNull(_cursorIndexOfAssetToName)) {
                _tmpAssetToName = null;
              } else {
                _tmpAssetToName = _cursor.getString(_cursorIndexOfAssetToName);
              }
              final Record _tmpRecord;
              // An item gets a null Record only when every record column is NULL.
              if (! (_cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfRecordTime) && _cursor.isNull(_cursorIndexOfRecordCategoryId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfFromAssetId) && _cursor.isNull(_cursorIndexOfToAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId) && _cursor.isNull(_cursorIndexOfExcludeBudget) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfInstallment) && _cursor.isNull(_cursorIndexOfExtraInfo))) {
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                  _tmpRecordId = null;
                } else {
                  _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSubType;
                _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                  _tmpRemark = null;
                } else {
                  _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                final long _tmpRecordTime;
                _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                final int _tmpRecordCategoryId;
                _tmpRecordCategoryId = _cursor.getInt(_cursorIndexOfRecordCategoryId);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpFromAssetId;
                _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
                final int _tmpToAssetId;
                _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
                final int _tmpAccountBookId;
                _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
                final boolean _tmpExcludeBudget;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
                _tmpExcludeBudget = _tmp != 0;
                final int _tmpPlatformId;
                _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
                final long _tmpPeriodId;
                _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
                final String _tmpInstallment;
                if (_cursor.isNull(_cursorIndexOfInstallment)) {
                  _tmpInstallment = null;
                } else {
                  _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                  _tmpExtraInfo = null;
                } else {
                  _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                _tmpRecord = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCategoryId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
                readImages(_cursor, _tmpRecord);
              } else  {
                _tmpRecord = null;
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCategoryId);
              // The category lookup uses the long form of record_cat_id to match the sparse array
              // key.
              final RecordCategory _tmpRecordCategoryCompany = _collectionRecordCategory.get(_tmpKey_1);
              _item = new RecordWithProperty(_tmpRecord,_tmpRecordCategoryCompany,_tmpAssetName,_tmpAssetFromName,_tmpAssetToName);
              _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Kept until finalization, because every change to the observed tables reruns this query.
        _statement.release();
      }
    });
  }
    /**
     * LiveData list of every record with one period_id, newest first, with the category and the
     * three asset names.
     */
    @Override
    public LiveData<List<RecordWithProperty>> getRecordsByPeriod(long periodId) {
        // No time or book filter: period_id alone selects the rows.
        final String sql = "\n" +
                "        select record.*, \n" +
                "        asset.name as assetName, \n" +
                "        asset_from.name as assetFromName, \n" +
                "        asset_to.name as assetToName \n" +
                "        from record \n" +
                "        left join asset on record.asset_id=asset.id \n" +
                "        left join asset as asset_from on record.from_asset_id=asset_from.id \n" +
                "        left join asset as asset_to on record.to_asset_id=asset_to.id \n" +
                "        where record.period_id = ? \n" +
                "        order by record.record_time desc\n" +
                "    ";
        // One placeholder, the period id.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        int argIndex = 1;
        // period_id is bound as a long, the same type the mapping reads it back as.
        query.bindLong(argIndex, periodId);

        // Tables observed: record_category, record and asset, so any of them changing refreshes
        // the list.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"record_category", "record", "asset"}, true, new Callable<List<RecordWithProperty>>() {
            @Override
            public List<RecordWithProperty> call() throws Exception {
                RecordDaoImpl.this.database.assertNotMainThread();
                // The record read and the category batch share this transaction.
                RecordDaoImpl.this.database.beginTransaction();
                try {
                    // maybeCopy is true because the cursor is walked twice.
                    Cursor cursor = DBUtil.query(RecordDaoImpl.this.database, query, true, null);
                    try {
                        int recordIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record_id");
                        int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        int subTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_type");
                        int moneyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "money");
                        int remarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remark");
                        int yearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "year");
                        int monthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "month");
                        int dayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "day");
                        int recordTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record_time");
                        int recordCatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record_cat_id");
                        int assetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "asset_id");
                        int fromAssetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_asset_id");
                        int toAssetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "to_asset_id");
                        int accountBookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_book_id");
                        int excludeBudgetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exclude_budget");
                        int platformIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platform_id");
                        int periodIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "period_id");
                        int installmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "installment");
                        int extraInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extra_info");
                        int assetNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "assetName");
                        int assetFromNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "assetFromName");
                        int assetToNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "assetToName");
                        // Category ids are gathered in a first pass for one batch load.
                        final LongSparseArray<RecordCategory> categories = new LongSparseArray<>(10);
                        while (cursor.moveToNext()) {
                            categories.put(cursor.getLong(recordCatIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        // Fills the categories before any row is mapped.
                        RecordDaoImpl.this.loadCategoriesByIds(categories);
                        final ArrayList<RecordWithProperty> result = new ArrayList<RecordWithProperty>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final String assetName;
                            if (!cursor.isNull(assetNameIndex)) {
                                assetName = cursor.getString(assetNameIndex);
                            } else {
                                assetName = null;
                            }
                            final String assetFromName;
                            if (!cursor.isNull(assetFromNameIndex)) {
                                assetFromName = cursor.getString(assetFromNameIndex);
                            } else {
                                assetFromName = null;
                            }
                            final String assetToName;
                            if (!cursor.isNull(assetToNameIndex)) {
                                assetToName = cursor.getString(assetToNameIndex);
                            } else {
                                assetToName = null;
                            }
                            // A row whose record columns are all null carries no record.
                            final boolean recordColumnsNull;
                            // The flag is true only when every record column is NULL. Such a row
                            // yields an item with a null record.
                            if (cursor.isNull(recordIdIndex) && cursor.isNull(typeIndex) && cursor.isNull(subTypeIndex) && cursor.isNull(moneyIndex) && cursor.isNull(remarkIndex) && cursor.isNull(yearIndex) && cursor.isNull(monthIndex) && cursor.isNull(dayIndex) && cursor.isNull(recordTimeIndex) && cursor.isNull(recordCatIdIndex) && cursor.isNull(assetIdIndex) && cursor.isNull(fromAssetIdIndex) && cursor.isNull(toAssetIdIndex) && cursor.isNull(accountBookIdIndex) && cursor.isNull(excludeBudgetIndex) && cursor.isNull(platformIdIndex) && cursor.isNull(periodIdIndex) && cursor.isNull(installmentIndex) && cursor.isNull(extraInfoIndex)) {
                                recordColumnsNull = true;
                            } else {
                                recordColumnsNull = false;
                            }
                            final Record record;
                            if (recordColumnsNull) {
                                record = null;
                            } else {
                                final String recordId;
                                if (!cursor.isNull(recordIdIndex)) {
                                    recordId = cursor.getString(recordIdIndex);
                                } else {
                                    recordId = null;
                                }
                                final int type = cursor.getInt(typeIndex);
                                final int subType = cursor.getInt(subTypeIndex);
                                final double money = cursor.getDouble(moneyIndex);
                                final String remark;
                                if (!cursor.isNull(remarkIndex)) {
                                    remark = cursor.getString(remarkIndex);
                                } else {
                                    remark = null;
                                }
                                final int year = cursor.getInt(yearIndex);
                                final int month = cursor.getInt(monthIndex);
                                final int day = cursor.getInt(dayIndex);
                                final long recordTime = cursor.getLong(recordTimeIndex);
                                final int recordCatId = cursor.getInt(recordCatIdIndex);
                                final int assetId = cursor.getInt(assetIdIndex);
                                final int fromAssetId = cursor.getInt(fromAssetIdIndex);
                                final int toAssetId = cursor.getInt(toAssetIdIndex);
                                final int accountBookId = cursor.getInt(accountBookIdIndex);
                                final boolean excludeBudget;
                                if (cursor.getInt(excludeBudgetIndex) != 0) {
                                    excludeBudget = true;
                                } else {
                                    excludeBudget = false;
                                }
                                final int platformId = cursor.getInt(platformIdIndex);
                                final long recordPeriodId = cursor.getLong(periodIdIndex);
                                final String installment;
                                if (!cursor.isNull(installmentIndex)) {
                                    installment = cursor.getString(installmentIndex);
                                } else {
                                    installment = null;
                                }
                                final String extraInfo;
                                if (!cursor.isNull(extraInfoIndex)) {
                                    extraInfo = cursor.getString(extraInfoIndex);
                                } else {
                                    extraInfo = null;
                                }
                                record = new Record(recordId, type, subType, money, remark, year, month, day, recordTime, recordCatId, assetId, fromAssetId, toAssetId, accountBookId, excludeBudget, platformId, recordPeriodId, installment, extraInfo);
                                readImages(cursor, record);
                            }
                            // The category is looked up from the long value of record_cat_id, the
                            // same key used in the first pass.
                            final RecordCategory category = categories.get(cursor.getLong(recordCatIdIndex));
                            // Argument order: record, category, asset name, from-asset name,
                            // to-asset name.
                            result.add(new RecordWithProperty(record, category, assetName, assetFromName, assetToName));
                        }
                        // setTransactionSuccessful is reached only after every row is read. An
                        // exception skips it, while the finally blocks still close the cursor and
                        // then call endTransaction.
                        RecordDaoImpl.this.database.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    RecordDaoImpl.this.database.endTransaction();
                }
            }




            @Override public void finalize() {
                // The bound query is released only when the callable is finalized, since every run
                // reuses it.
                query.release();
            }
        });
    }

    /**
     * Inserts all records between the same calls used by the period query. If insertAll throws,
     * setTransactionSuccessful is skipped and endTransaction still runs.
     */
    public void insertRecords(List<Record> records) {
        // Blocking form: it throws when called from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        // Every record of the list goes into one transaction.
        roomDatabase.beginTransaction();
        try {
            // A duplicate record_id aborts the insert. With setTransactionSuccessful skipped, none
            // of this call's rows are committed.
            this.recordInsertionAdapter.insert(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }





    /**
     * Fills the map's values in place, as loadCategoriesByIds does, but for assets. The caller
     * puts asset ids as keys with null values, and afterwards every key found in the asset table
     * maps to its Asset.
     */
    public final void loadAssetsByIds(LongSparseArray<Asset> assets) {
        // No keys means no query.
        if (assets.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 keys.
        if (assets.size() > 999) {
            // Example: 2100 keys are loaded as batches of 999, 999 and 102. Each recursive call
            // takes the direct path, and putAll writes its results back under the same keys.
            LongSparseArray<Asset> batch = new LongSparseArray<>(999);
            int total = assets.size();
            int index = 0;
            int batchCount = 0;
            while (index < total) {
                // Keys are copied in sorted key order with null values.
                batch.put(assets.keyAt(index), null);
                index++;
                batchCount++;
                // A full batch is loaded by the recursive call and merged back before a new batch
                // starts.
                if (batchCount == 999) {
                    loadAssetsByIds(batch);
                    assets.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchCount = 0;
                }
            }
            // Loads the remaining partial batch. When the key count is an exact multiple of 999,
            // nothing remains here.
            if (batchCount > 0) {
                loadAssetsByIds(batch);
                assets.putAll(batch);
            }
            // Every key has been handled through the batches, so the direct query below must not
            // run for the whole set.
            return;
        }
        StringBuilder builder = new StringBuilder();
        // The column list matches the Asset constructor's eighteen parameters in order.
        builder.append("SELECT `id`,`name`,`balance`,`type`,`sub_type`,`create_date`,`sort`,`icon`,`remark`,`init_money`,`is_default`,`is_effective_asset`,`used_times`,`color`,`status`,`extra_info`,`loan_info`,`credit_info` FROM `asset` WHERE `id` IN (");
        int keyCount = assets.size();
        // One placeholder per asset id, comma-separated.
        StringUtil.appendPlaceholders(builder, keyCount);
        builder.append(")");
        int argCount = 0 + keyCount;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), argCount);
        int argIndex = 1;
        for (int i = 0; i < assets.size(); i++) {
            query.bindLong(argIndex, assets.keyAt(i));
            argIndex++;
        }
        // Its one caller in this class invokes it inside an open transaction, so the assets are
        // read together with the records.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "id");
            // Without an id column no row can be matched to a key, so every value stays null.
            if (keyIndex == -1) {
                return;
            }
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int balanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int subTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_type");
            int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_date");
            int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int remarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remark");
            int initMoneyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "init_money");
            int isDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_default");
            int isEffectiveAssetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_effective_asset");
            int usedTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "used_times");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int extraInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extra_info");
            int loanInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loan_info");
            int creditInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "credit_info");
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyIndex);
                // Rows for ids that were not asked for are skipped.
                if (!assets.containsKey(key)) {
                    continue;
                }
                int id = cursor.getInt(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                double balance = cursor.getDouble(balanceIndex);
                int type = cursor.getInt(typeIndex);
                int subType = cursor.getInt(subTypeIndex);
                // create_date is read as a long.
                long createDate = cursor.getLong(createDateIndex);
                int sort = cursor.getInt(sortIndex);

                String icon = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                String remark = cursor.isNull(remarkIndex) ? null : cursor.getString(remarkIndex);
                double initMoney = cursor.getDouble(initMoneyIndex);
                boolean isDefault;
                // is_default and is_effective_asset are stored as integers, and any non-zero value
                // is true.
                if (cursor.getInt(isDefaultIndex) != 0) {
                    isDefault = true;
                } else {
                    isDefault = false;
                }
                boolean isEffectiveAsset;
                if (cursor.getInt(isEffectiveAssetIndex) != 0) {
                    isEffectiveAsset = true;
                } else {
                    isEffectiveAsset = false;
                }
                int usedTimes = cursor.getInt(usedTimesIndex);
                String color;
                if (cursor.isNull(colorIndex)) {
                    color = null;
                } else {
                    color = cursor.getString(colorIndex);
                }
                int status = cursor.getInt(statusIndex);
                String extraInfo;
                if (cursor.isNull(extraInfoIndex)) {
                    extraInfo = null;
                } else {
                    extraInfo = cursor.getString(extraInfoIndex);
                }
                String loanInfo;
                if (cursor.isNull(loanInfoIndex)) {
                    loanInfo = null;
                } else {
                    loanInfo = cursor.getString(loanInfoIndex);
                }
                String creditInfo;
                if (cursor.isNull(creditInfoIndex)) {
                    creditInfo = null;
                } else {
                    creditInfo = cursor.getString(creditInfoIndex);
                }
                // put replaces the null placeholder with the loaded Asset.
                assets.put(key, new Asset(id, name, balance, type, subType, createDate, sort, icon, remark, initMoney, isDefault, isEffectiveAsset, usedTimes, color, status, extraInfo, loanInfo, creditInfo));
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * LiveData of monthly expense and income totals for a set of books, grouped into months that
     * start on monthCutoffDay. At most 12 groups are returned, the highest month number first.
     */
    @Override
    public LiveData<List<MonthSummaryInYear>> getMonthSummaries(long minRecordTime, long maxRecordTime, int monthCutoffDay, List<Integer> accountBookIds) {
        // Built at call time because the number of book placeholders varies.
        final StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append("            select ");
        builder.append("\n");
        // yearPeriod is computed from a bound value, not from each row. It is bound to
        // minRecordTime, so every result row carries the local year of minRecordTime.
        builder.append("            cast(strftime('%Y',date(datetime(");
        int yearArgIndex = 1;
        builder.append("?");
        // A record whose day is below the cutoff counts toward the previous month, and month 1
        // wraps to 12. Example with cutoff 10: day 5 of month 3 counts as month 2, day 5 of month
        // 1 as month 12, and day 10 of month 3 stays month 3.
        builder.append("/1000,'unixepoch','localtime'))) as int) as yearPeriod, ").append("\n").append("            (case when(day<").append("?");
        // Expense means type 0 or sub_type 0, income means type 1 or sub_type 1. Records of other
        // kinds add 0 to both.
        builder.append(") then case when(month-1<=0) then 12 else month-1 end else month end) as monthPeriod, ").append("\n").append("            ifNull(sum(case when(type = 0 or sub_type = 0) then money else 0 end),0) as monthExpense, ").append("\n");
        builder.append("            ifNull(sum(case when(type = 1 or sub_type = 1) then money else 0 end),0) as monthIncome ");
        builder.append("\n");
        // Book placeholders come after the two in the select list, so they start at index 3.
        builder.append("            from record where account_book_id in (");
        int idCount = accountBookIds.size();
        StringUtil.appendPlaceholders(builder, idCount);
        builder.append(")");
        builder.append(" and (record_time between ");
        builder.append("?");
        builder.append(" and ");
        builder.append("?");
        builder.append(") ");
        builder.append("\n");
        // Groups are keyed by the month number alone. The ordering and limit keep at most twelve
        // of them, highest month number first.
        builder.append("            group by monthPeriod order by monthPeriod desc limit 12");
        builder.append("\n");
        builder.append("        ");
        final String sql = builder.toString();
        // Four fixed placeholders (year source, cutoff, range start, range end) plus one per book.
        // Example with 2 books: 1 minRecordTime, 2 cutoff, 3 and 4 the books, 5 minRecordTime, 6
        // maxRecordTime.
        int argCount = 4 + idCount;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, argCount);
        // The first placeholder, inside strftime('%Y', ...), receives minRecordTime.
        query.bindLong(yearArgIndex, minRecordTime);
        int cutoffArgIndex = 2;
        // The cutoff day fills the `day < ?` test.
        query.bindLong(cutoffArgIndex, (long) monthCutoffDay);
        int argIndex = 3;
        // A null book id binds NULL and matches no record.
        for (Integer accountBookId : accountBookIds) {
            if (accountBookId == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, accountBookId.intValue());
            }
            argIndex++;
        }
        // After the loop, argIndex points at the range start, and the range end is the last
        // placeholder, argCount.
        query.bindLong(argIndex, minRecordTime);
        query.bindLong(argCount, maxRecordTime);
        // Only record is observed, and the aggregate runs without a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<List<MonthSummaryInYear>>() {
            @Override
            public List<MonthSummaryInYear> call() throws Exception {
                final Cursor cursor = DBUtil.query(RecordDaoImpl.this.database, query, false, null);
                final ArrayList<MonthSummaryInYear> result;
                try {
                    int yearPeriodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "yearPeriod");
                    final int monthPeriodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monthPeriod");
                    final int monthExpenseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monthExpense");
                    final int monthIncomeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monthIncome");
                    result = new ArrayList<MonthSummaryInYear>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // All of these columns are aggregates or computed values, so they are
                        // never NULL here.
                        final int yearPeriod = cursor.getInt(yearPeriodIndex);
                        final int monthPeriod = cursor.getInt(monthPeriodIndex);
                        final double monthExpense = cursor.getDouble(monthExpenseIndex);
                        final double monthIncome = cursor.getDouble(monthIncomeIndex);
                        result.add(new MonthSummaryInYear(yearPeriod, monthPeriod, monthExpense, monthIncome));
                    }
                } finally {
                    cursor.close();
                }
                return result;
            }
            @Override public void finalize() {
                // The bound query is shared by every run, so it returns to the pool only on
                // finalization.
                query.release();
            }
        });

    }

  /**
   * LiveData list of records of several books in a time range with type 0, 1, 3 or 5 to 12, newest
   * first, each with its category and no asset names.
   */
  @Override
  public LiveData<List<RecordWithProperty>> getRecordsByTimeAndAccountBooks(long startTime,
      long endTime, List<Integer> accountBookId) {
    // The SQL is assembled at call time because the book list varies in length.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("select record.* ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("from record ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("where record_time between ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and ");
    _stringBuilder.append("?");
    // Types 2 and 4 are absent from the list, and sub_type is not tested.
    _stringBuilder.append(" and type in (0,1,3,5,6,7,8,9,10,11,12) and account_book_id in (");
    final int _inputSize = accountBookId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("order by record_time desc");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The two range bounds come first, then one placeholder per book. With 2 books that gives 4.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    for (Integer _item : accountBookId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return database.getInvalidationTracker().createLiveData(new String[] {"record_category","record"}, true, new Callable<List<RecordWithProperty>>() {
      @Override
      public void finalize() {
        // finalize is declared before call, which changes nothing: it still runs only when the
        // callable is collected.
        _statement.release();
      }

      @Override
      public List<RecordWithProperty> call() throws Exception {
        // The category lookup and row mapping run between these calls. setTransactionSuccessful is
        // reached only after every row is mapped, while endTransaction in the finally block runs on
        // every path, including exceptions.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // maybeCopy is true because the cursor is read twice.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
            final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
            final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
            final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
            final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
            final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
            final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
            final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
            final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
            // Distinct category ids from the first pass become the keys for one batch load.
            final LongSparseArray<RecordCategory> _longSparseMapCategory = new LongSparseArray<RecordCategory>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfRecordCatId);
              _longSparseMapCategory.put(_tmpKey, null);
            }
            // Rewinds before mapping.
            _cursor.moveToPosition(-1);
            loadCategoriesByIds(_longSparseMapCategory);
            final List<RecordWithProperty> _result = new ArrayList<RecordWithProperty>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Record _tmpRecord;
              // A row gets a Record unless every record column is NULL.
              if (! (_cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfRecordTime) && _cursor.isNull(_cursorIndexOfRecordCatId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfFromAssetId) && _cursor.isNull(_cursorIndexOfToAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId) && _cursor.isNull(_cursorIndexOfExcludeBudget) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfInstallment) && _cursor.isNull(_cursorIndexOfExtraInfo))) {
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                  _tmpRecordId = null;
                } else {
                  _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSubType;
                _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                  _tmpRemark = null;
                } else {
                  _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                final long _tmpRecordTime;
                _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                final int _tmpRecordCatId;
                _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpFromAssetId;
                _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
                final int _tmpToAssetId;
                _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
                final int _tmpAccountBookId;
                _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
                final boolean _tmpExcludeBudget;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
                _tmpExcludeBudget = _tmp != 0;
                final int _tmpPlatformId;
                _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
                final long _tmpPeriodId;
                _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
                final String _tmpInstallment;
                if (_cursor.isNull(_cursorIndexOfInstallment)) {
                  _tmpInstallment = null;
                } else {
                  _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                  _tmpExtraInfo = null;
                } else {
                  _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                _tmpRecord = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
                readImages(_cursor, _tmpRecord);
              } else {
                _tmpRecord = null;
              }
              final RecordCategory _tmpCategory;
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCatId);
              _tmpCategory = _longSparseMapCategory.get(_tmpKey_1);
              // No asset columns are selected, so the three names are null.
              _result.add(new RecordWithProperty(_tmpRecord,_tmpCategory,null,null,null));
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Suspend function that deletes all given records by record_id in one transaction. If any delete
   * throws, none of them is committed.
   */
  @Override
  public Object deleteRecords(final List<Record> records, Continuation<? super Unit> p1) {
    // Runs on Room's transaction dispatcher, and the callable opens its own transaction inside.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per record. Ids with no row are passed over
          // without error.
          deletionAdapter.handleMultiple(records);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Suspend function returning records whose installment equals the argument exactly, newest
   * first, with the category and the three asset names.
   */
  @Override
  public Object getRecordsByInstallment(String installment,
      Continuation<? super List<RecordWithProperty>> p1) {
    // Exact equality only, unlike the other getRecordsByInstallment, which also matches a prefix.
    final String _sql = "\n"
            + "        select record.*, \n"
            + "        asset.name as assetName, \n"
            + "        asset_from.name as assetFromName, \n"
            + "        asset_to.name as assetToName \n"
            + "        from record \n"
            + "        left join asset on record.asset_id=asset.id \n"
            + "        left join asset as asset_from on record.from_asset_id=asset_from.id \n"
            + "        left join asset as asset_to on record.to_asset_id=asset_to.id \n"
            + "        where record.installment = ? \n"
            + "        order by record.record_time desc\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null installment binds NULL, and `= NULL` matches no row.
    if (installment == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, installment);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // inTransaction is true, so Room runs the callable on its transaction dispatcher.
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<RecordWithProperty>>() {
      @Override
      public List<RecordWithProperty> call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // maybeCopy is true because the cursor is walked twice.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
            final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
            final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
            final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
            final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
            final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
            final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
            final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
            final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
            final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetName");
            final int _cursorIndexOfAssetFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetFromName");
            final int _cursorIndexOfAssetToName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetToName");
            // First pass: collect the category ids for one batch load.
            final LongSparseArray<RecordCategory> _longSparseMapCategory = new LongSparseArray<RecordCategory>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfRecordCatId);
              _longSparseMapCategory.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            loadCategoriesByIds(_longSparseMapCategory);
            final List<RecordWithProperty> _result = new ArrayList<RecordWithProperty>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final String _tmpAssetName;
              if (_cursor.isNull(_cursorIndexOfAssetName)) {
                _tmpAssetName = null;
              } else {
                _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
              }
              final String _tmpAssetFromName;
              if (_cursor.isNull(_cursorIndexOfAssetFromName)) {
                _tmpAssetFromName = null;
              } else {
                _tmpAssetFromName = _cursor.getString(_cursorIndexOfAssetFromName);
              }
              final String _tmpAssetToName;
              if (_cursor.isNull(_cursorIndexOfAssetToName)) {
                _tmpAssetToName = null;
              } else {
                _tmpAssetToName = _cursor.getString(_cursorIndexOfAssetToName);
              }
              final Record _tmpRecord;
              // The Record is null only when every record column is NULL.
              if (! (_cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfRecordTime) && _cursor.isNull(_cursorIndexOfRecordCatId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfFromAssetId) && _cursor.isNull(_cursorIndexOfToAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId) && _cursor.isNull(_cursorIndexOfExcludeBudget) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfInstallment) && _cursor.isNull(_cursorIndexOfExtraInfo))) {
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                  _tmpRecordId = null;
                } else {
                  _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSubType;
                _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                  _tmpRemark = null;
                } else {
                  _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                final long _tmpRecordTime;
                _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                final int _tmpRecordCatId;
                _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpFromAssetId;
                _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
                final int _tmpToAssetId;
                _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
                final int _tmpAccountBookId;
                _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
                final boolean _tmpExcludeBudget;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
                _tmpExcludeBudget = _tmp != 0;
                final int _tmpPlatformId;
                _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
                final long _tmpPeriodId;
                _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
                final String _tmpInstallment;
                if (_cursor.isNull(_cursorIndexOfInstallment)) {
                  _tmpInstallment = null;
                } else {
                  _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                  _tmpExtraInfo = null;
                } else {
                  _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                _tmpRecord = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
                readImages(_cursor, _tmpRecord);
              } else {
                _tmpRecord = null;
              }
              final RecordCategory _tmpCategory;
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCatId);
              _tmpCategory = _longSparseMapCategory.get(_tmpKey_1);
              // Each item carries the record, its category and the three joined asset names.
              _result.add(new RecordWithProperty(_tmpRecord,_tmpCategory,_tmpAssetName,_tmpAssetFromName,_tmpAssetToName));
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            // The query is used once, so it is released together with the cursor.
            _cursor.close();
            _statement.release();
          }
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Like getLastWeekDailyMoney, but the seven-day window ends on the local day of endTime instead
   * of today. Returns one total per day for one category in one book, oldest day first, with 0 for
   * empty days.
   */
  @Override
  public Object getLastWeekMoneyByCategory(int categoryId, int accountBookId, long endTime,
      Continuation<? super List<DateTextAndMoney>> p3) {
    // Every date is derived from ? / 1000 with 'unixepoch' and 'localtime', so endTime is in
    // milliseconds and day boundaries are local. With endTime on local day D, date_scope holds D-6
    // to D, and records from D-6 00:00:00 to D 23:59:59 are summed.
    final String _sql = "\n"
            + "            select date_scope.month_day as date, ifNull(data.money,0) as money \n"
            + "            from (\n"
            + "            select strftime('%Y-%m-%d',date(date(?/1000,'unixepoch', 'localtime'),'start of day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date(date(?/1000,'unixepoch', 'localtime'),'start of day','-1 day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date(date(?/1000,'unixepoch', 'localtime'),'start of day','-2 day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date(date(?/1000,'unixepoch', 'localtime'),'start of day','-3 day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date(date(?/1000,'unixepoch', 'localtime'),'start of day','-4 day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date(date(?/1000,'unixepoch', 'localtime'),'start of day','-5 day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date(date(?/1000,'unixepoch', 'localtime'),'start of day','-6 day')) as month_day \n"
            + "                ) date_scope left join (\n"
            + "                select strftime('%Y-%m-%d',date(record.record_time/1000,'unixepoch','localtime')) as month_day, sum(record.money) as money from record \n"
            + "                where record.account_book_id = ? and record.record_cat_id = ? \n"
            + "                and datetime(record.record_time/1000,'unixepoch','localtime') >= datetime(date(?/1000,'unixepoch', 'localtime'),'start of day','-6 day') \n"
            + "                and datetime(record.record_time/1000,'unixepoch','localtime') <= datetime(date(?/1000,'unixepoch', 'localtime'),'start of day','+1 day','-1 second') \n"
            + "                group by record.day \n"
            + "                ) data on date_scope.month_day = data.month_day order by date_scope.month_day;\n"
            + "    ";
    // Eleven placeholders: endTime fills 1 to 7, one per date_scope row, the book fills 8, the
    // category 9, and endTime again fills 10 and 11 for the two window bounds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 7;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 8;
    // The book comes before the category in the SQL, so it takes index 8.
    _statement.bindLong(_argIndex, accountBookId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 10;
    // The two bounds of the data subquery also take endTime, so the summed window and the date
    // list always cover the same seven days.
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 11;
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // One read, run outside any transaction, cancelled with the coroutine through the signal.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<DateTextAndMoney>>() {
      @Override
      public List<DateTextAndMoney> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final List<DateTextAndMoney> _result = new ArrayList<DateTextAndMoney>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final double _tmpMoney;
            // ifNull makes money 0 for dates without records.
            _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
            _result.add(new DateTextAndMoney(_tmpDate,_tmpMoney));
          }
          return _result;
        } finally {
          // The query is released after this single use.
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }

    /**
     * Suspend function returning every record of one category in one book, in whatever order
     * SQLite returns them.
     */
    @Override
    public Object getRecordsByCategoryAndBook(final int recordCategoryId, final int accountBookId, Continuation<? super List<Record>> continuation) {
        // Two placeholders: category, then book.
        final String sql = "select * from record where record_cat_id = ? and account_book_id = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int argIndex = 1;
        statement.bindLong(argIndex, recordCategoryId);
        // argIndex moves to 2 for the book.
        argIndex ++;
        statement.bindLong(argIndex, accountBookId);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // No transaction, since only one table is read.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<Record>>() {
            @Override
            public List<Record> call() throws Exception {
                final Cursor cursor = DBUtil.query(RecordDaoImpl.this.database, statement, false, null);
                try {
                    final int columnRecordId = CursorUtil.getColumnIndexOrThrow(cursor, "record_id");
                    final int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    final int columnSubType = CursorUtil.getColumnIndexOrThrow(cursor, "sub_type");
                    final int columnMoney = CursorUtil.getColumnIndexOrThrow(cursor, "money");
                    final int columnRemark = CursorUtil.getColumnIndexOrThrow(cursor, "remark");
                    final int columnYear = CursorUtil.getColumnIndexOrThrow(cursor, "year");
                    final int columnMonth = CursorUtil.getColumnIndexOrThrow(cursor, "month");
                    final int columnDay = CursorUtil.getColumnIndexOrThrow(cursor, "day");
                    final int columnRecordTime = CursorUtil.getColumnIndexOrThrow(cursor, "record_time");
                    final int columnRecordCatId = CursorUtil.getColumnIndexOrThrow(cursor, "record_cat_id");
                    final int columnAssetId = CursorUtil.getColumnIndexOrThrow(cursor, "asset_id");
                    final int columnFromAssetId = CursorUtil.getColumnIndexOrThrow(cursor, "from_asset_id");
                    final int columnToAssetId = CursorUtil.getColumnIndexOrThrow(cursor, "to_asset_id");
                    final int columnAccountBookId = CursorUtil.getColumnIndexOrThrow(cursor, "account_book_id");
                    final int columnExcludeBudget = CursorUtil.getColumnIndexOrThrow(cursor, "exclude_budget");
                    final int columnPlatformId = CursorUtil.getColumnIndexOrThrow(cursor, "platform_id");
                    final int columnPeriodId = CursorUtil.getColumnIndexOrThrow(cursor, "period_id");
                    final int columnInstallment = CursorUtil.getColumnIndexOrThrow(cursor, "installment");
                    final int columnExtraInfo = CursorUtil.getColumnIndexOrThrow(cursor, "extra_info");
                    // The list is sized from the cursor's full row count.
                    final List<Record> result = new ArrayList<Record>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final String entityRecordId;
                        if (cursor.isNull(columnRecordId)) {
                            entityRecordId = null;
                        }
                        else {
                            entityRecordId = cursor.getString(columnRecordId);
                        }
                        final int entityType = cursor.getInt(columnType);
                        final int entitySubType = cursor.getInt(columnSubType);
                        final double entityMoney = cursor.getDouble(columnMoney);
                        final String entityRemark;
                        if (cursor.isNull(columnRemark)) {
                            entityRemark = null;
                        }
                        else {
                            entityRemark = cursor.getString(columnRemark);
                        }
                        final int entityYear = cursor.getInt(columnYear);
                        final int entityMonth = cursor.getInt(columnMonth);
                        final int entityDay = cursor.getInt(columnDay);
                        final long entityRecordTime = cursor.getLong(columnRecordTime);
                        final int entityRecordCatId = cursor.getInt(columnRecordCatId);
                        final int entityAssetId = cursor.getInt(columnAssetId);
                        final int entityFromAssetId = cursor.getInt(columnFromAssetId);
                        final int entityToAssetId = cursor.getInt(columnToAssetId);
                        final int entityAccountBookId = cursor.getInt(columnAccountBookId);
                        // A stored 1 becomes true, 0 false.
                        final boolean entityExcludeBudget = cursor.getInt(columnExcludeBudget) != 0;
                        final int entityPlatformId = cursor.getInt(columnPlatformId);
                        final long entityPeriodId = cursor.getLong(columnPeriodId);
                        String entityInstallment;
                        if (cursor.isNull(columnInstallment)) {
                            entityInstallment = null;
                        }
                        else {
                            entityInstallment = cursor.getString(columnInstallment);
                        }
                        String entityExtraInfo;
                        if (cursor.isNull(columnExtraInfo)) {
                            entityExtraInfo = null;
                        }
                        else {
                            entityExtraInfo = cursor.getString(columnExtraInfo);
                        }
                        // The constructor takes the stored fields in table order, and readImages
                        // adds the bill images.
                        final Record item = new Record(entityRecordId, entityType, entitySubType, entityMoney, entityRemark, entityYear, entityMonth, entityDay, entityRecordTime, entityRecordCatId, entityAssetId, entityFromAssetId, entityToAssetId, entityAccountBookId, entityExcludeBudget, entityPlatformId, entityPeriodId, entityInstallment, entityExtraInfo);
                        readImages(cursor, item);
                        result.add(item);
                    }
                    return result;
                }
                finally {
                    // Closing and releasing in the finally returns the query even when mapping
                    // throws.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * LiveData list of one book's type 9 records over all time, newest first, with the category
     * and the three asset names.
     */
    @Override
    public LiveData<List<RecordWithProperty>> getTransferRecordsLive(final int accountBookId) {
        // No time range: every type 9 record of the book is listed. getSumMoneyLive sums the same
        // rows.
        final String sql = "\n        select record.*, \n        asset.name as assetName, \n        asset_from.name as assetFromName, \n        asset_to.name as assetToName \n        from record \n        left join asset on record.asset_id=asset.id \n        left join asset as asset_from on record.from_asset_id=asset_from.id \n        left join asset as asset_to on record.to_asset_id=asset_to.id \n        where record.type = 9 and account_book_id = ?\n        order by record.record_time desc\n    ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        final int argIndex = 1;
        statement.bindLong(argIndex, accountBookId);
        // All three joined tables are observed.
        return this.database.getInvalidationTracker().createLiveData(new String[] { "record_category", "record", "asset" }, true, new Callable<List<RecordWithProperty>>() {
            @Override
            public List<RecordWithProperty> call() throws Exception {
                RecordDaoImpl.this.database.assertNotMainThread();
                RecordDaoImpl.this.database.beginTransaction();
                try {
                    // maybeCopy is true because the cursor is read twice.
                    final Cursor recordCursor = DBUtil.query(RecordDaoImpl.this.database, statement, true, null);
                    try {
                        final int columnRecordId = CursorUtil.getColumnIndexOrThrow(recordCursor, "record_id");
                        final int columnType = CursorUtil.getColumnIndexOrThrow(recordCursor, "type");
                        final int columnSubType = CursorUtil.getColumnIndexOrThrow(recordCursor, "sub_type");
                        final int columnMoney = CursorUtil.getColumnIndexOrThrow(recordCursor, "money");
                        final int columnRemark = CursorUtil.getColumnIndexOrThrow(recordCursor, "remark");
                        final int columnYear = CursorUtil.getColumnIndexOrThrow(recordCursor, "year");
                        final int columnMonth = CursorUtil.getColumnIndexOrThrow(recordCursor, "month");
                        final int columnDay = CursorUtil.getColumnIndexOrThrow(recordCursor, "day");
                        final int columnRecordTime = CursorUtil.getColumnIndexOrThrow(recordCursor, "record_time");
                        final int columnRecordCatId = CursorUtil.getColumnIndexOrThrow(recordCursor, "record_cat_id");
                        final int columnAssetId = CursorUtil.getColumnIndexOrThrow(recordCursor, "asset_id");
                        final int columnFromAssetId = CursorUtil.getColumnIndexOrThrow(recordCursor, "from_asset_id");
                        final int columnToAssetId = CursorUtil.getColumnIndexOrThrow(recordCursor, "to_asset_id");
                        final int columnAccountBookId = CursorUtil.getColumnIndexOrThrow(recordCursor, "account_book_id");
                        final int columnExcludeBudget = CursorUtil.getColumnIndexOrThrow(recordCursor, "exclude_budget");
                        final int columnPlatformId = CursorUtil.getColumnIndexOrThrow(recordCursor, "platform_id");
                        final int columnPeriodId = CursorUtil.getColumnIndexOrThrow(recordCursor, "period_id");
                        final int columnInstallment = CursorUtil.getColumnIndexOrThrow(recordCursor, "installment");
                        final int columnExtraInfo = CursorUtil.getColumnIndexOrThrow(recordCursor, "extra_info");
                        final int columnAssetName = CursorUtil.getColumnIndexOrThrow(recordCursor, "assetName");
                        final int columnAssetFromName = CursorUtil.getColumnIndexOrThrow(recordCursor, "assetFromName");
                        final int columnAssetToName = CursorUtil.getColumnIndexOrThrow(recordCursor, "assetToName");
                        // Collect the category ids of all rows first, then load those categories in one pass
                        final LongSparseArray<RecordCategory> recordCategoryLongSparseMap = new LongSparseArray<RecordCategory>(10);
                        while (recordCursor.moveToNext()) {
                            recordCategoryLongSparseMap.put(recordCursor.getLong(columnRecordCatId), null);
                        }
                        // Rewinds for the mapping pass.
                        recordCursor.moveToPosition(-1);
                        RecordDaoImpl.this.loadCategoriesByIds(recordCategoryLongSparseMap);
                        final List<RecordWithProperty> result = new ArrayList<RecordWithProperty>(recordCursor.getCount());
                        while (recordCursor.moveToNext()) {
                            String entityAssetName;
                            if (recordCursor.isNull(columnAssetName)) {
                                entityAssetName = null;
                            }
                            else {
                                entityAssetName = recordCursor.getString(columnAssetName);
                            }
                            String entityAssetFromName;
                            if (recordCursor.isNull(columnAssetFromName)) {
                                entityAssetFromName = null;
                            }
                            else {
                                entityAssetFromName = recordCursor.getString(columnAssetFromName);
                            }
                            String entityAssetToName;
                            if (recordCursor.isNull(columnAssetToName)) {
                                entityAssetToName = null;
                            }
                            else {
                                entityAssetToName = recordCursor.getString(columnAssetToName);
                            }
                            final Record record;
                            // A row whose record columns are all null carries no record
                            if (recordCursor.isNull(columnRecordId) && recordCursor.isNull(columnType) && recordCursor.isNull(columnSubType) && recordCursor.isNull(columnMoney) && recordCursor.isNull(columnRemark) && recordCursor.isNull(columnYear) && recordCursor.isNull(columnMonth) && recordCursor.isNull(columnDay) && recordCursor.isNull(columnRecordTime) && recordCursor.isNull(columnRecordCatId) && recordCursor.isNull(columnAssetId) && recordCursor.isNull(columnFromAssetId) && recordCursor.isNull(columnToAssetId) && recordCursor.isNull(columnAccountBookId) && recordCursor.isNull(columnExcludeBudget) && recordCursor.isNull(columnPlatformId) && recordCursor.isNull(columnPeriodId) && recordCursor.isNull(columnInstallment) && recordCursor.isNull(columnExtraInfo)) {
                                record = null;
                            }
                            else {
                                String entityRecordId;
                                if (recordCursor.isNull(columnRecordId)) {
                                    entityRecordId = null;
                                }
                                else {
                                    entityRecordId = recordCursor.getString(columnRecordId);
                                }
                                final int entityType = recordCursor.getInt(columnType);
                                final int entitySubType = recordCursor.getInt(columnSubType);
                                final double entityMoney = recordCursor.getDouble(columnMoney);
                                String entityRemark;
                                if (recordCursor.isNull(columnRemark)) {
                                    entityRemark = null;
                                }
                                else {
                                    entityRemark = recordCursor.getString(columnRemark);
                                }
                                final int entityYear = recordCursor.getInt(columnYear);
                                final int entityMonth = recordCursor.getInt(columnMonth);
                                final int entityDay = recordCursor.getInt(columnDay);
                                final long entityRecordTime = recordCursor.getLong(columnRecordTime);
                                final int entityRecordCatId = recordCursor.getInt(columnRecordCatId);
                                final int entityAssetId = recordCursor.getInt(columnAssetId);
                                final int entityFromAssetId = recordCursor.getInt(columnFromAssetId);
                                final int entityToAssetId = recordCursor.getInt(columnToAssetId);
                                final int entityAccountBookId = recordCursor.getInt(columnAccountBookId);
                                final boolean entityExcludeBudget = recordCursor.getInt(columnExcludeBudget) != 0;
                                final int entityPlatformId = recordCursor.getInt(columnPlatformId);
                                final long entityPeriodId = recordCursor.getLong(columnPeriodId);
                                String entityInstallment;
                                if (recordCursor.isNull(columnInstallment)) {
                                    entityInstallment = null;
                                }
                                else {
                                    entityInstallment = recordCursor.getString(columnInstallment);
                                }
                                String entityExtraInfo;
                                if (recordCursor.isNull(columnExtraInfo)) {
                                    entityExtraInfo = null;
                                }
                                else {
                                    entityExtraInfo = recordCursor.getString(columnExtraInfo);
                                }
                                record = new Record(entityRecordId, entityType, entitySubType, entityMoney, entityRemark, entityYear, entityMonth, entityDay, entityRecordTime, entityRecordCatId, entityAssetId, entityFromAssetId, entityToAssetId, entityAccountBookId, entityExcludeBudget, entityPlatformId, entityPeriodId, entityInstallment, entityExtraInfo);
                                readImages(recordCursor, record);
                            }
                            // The category comes from the batch-loaded map, keyed by
                            // record_cat_id.
                            final RecordCategory entityRecordCategory = recordCategoryLongSparseMap.get(recordCursor.getLong(columnRecordCatId));
                            final RecordWithProperty item = new RecordWithProperty(record, entityRecordCategory, entityAssetName, entityAssetFromName, entityAssetToName);
                            result.add(item);
                        }
                        RecordDaoImpl.this.database.setTransactionSuccessful();
                        return result;
                    }
                    finally {
                        recordCursor.close();
                    }
                }
                finally {
                    RecordDaoImpl.this.database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // This bound query serves every rerun, so it is released on finalization.
                statement.release();
            }
        });
    }

    /**
     * Suspend function returning records whose from_asset_id or to_asset_id is the given asset,
     * newest first. asset_id is not part of the filter, unlike queryRecordsWithPropertyInRange.
     */
    @Override
    public Object getRecordsByAsset(final int assetId, Continuation<? super List<RecordWithProperty>> continuation) {
        // Three left joins still resolve all three asset names for each returned record.
        final String sql = "\n        select record.*, \n        asset.name as assetName, \n        asset_from.name as assetFromName, \n        asset_to.name as assetToName \n        from record \n        left join asset on record.asset_id=asset.id \n        left join asset as asset_from on record.from_asset_id=asset_from.id \n        left join asset as asset_to on record.to_asset_id=asset_to.id \n        where record.from_asset_id = ? or record.to_asset_id = ? order by record.record_time desc\n    ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int argIndex = 1;
        // The same asset id fills both placeholders, one per column in the OR.
        statement.bindLong(argIndex, assetId);
        argIndex = 2;
        statement.bindLong(argIndex, assetId);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // inTransaction is true: the read and the category lookup run on the transaction
        // dispatcher.
        return CoroutinesRoom.execute(this.database, true, cancellationSignal, new Callable<List<RecordWithProperty>>() {
            @Override
            public List<RecordWithProperty> call() throws Exception {
                RecordDaoImpl.this.database.assertNotMainThread();
                RecordDaoImpl.this.database.beginTransaction();
                try {
                    // maybeCopy is true because the cursor is walked twice.
                    final Cursor recordCursor = DBUtil.query(RecordDaoImpl.this.database, statement, true, null);
                    try {
                        final int columnRecordId = CursorUtil.getColumnIndexOrThrow(recordCursor, "record_id");
                        final int columnType = CursorUtil.getColumnIndexOrThrow(recordCursor, "type");
                        final int columnSubType = CursorUtil.getColumnIndexOrThrow(recordCursor, "sub_type");
                        final int columnMoney = CursorUtil.getColumnIndexOrThrow(recordCursor, "money");
                        final int columnRemark = CursorUtil.getColumnIndexOrThrow(recordCursor, "remark");
                        final int columnYear = CursorUtil.getColumnIndexOrThrow(recordCursor, "year");
                        final int columnMonth = CursorUtil.getColumnIndexOrThrow(recordCursor, "month");
                        final int columnDay = CursorUtil.getColumnIndexOrThrow(recordCursor, "day");
                        final int columnRecordTime = CursorUtil.getColumnIndexOrThrow(recordCursor, "record_time");
                        final int columnRecordCatId = CursorUtil.getColumnIndexOrThrow(recordCursor, "record_cat_id");
                        final int columnAssetId = CursorUtil.getColumnIndexOrThrow(recordCursor, "asset_id");
                        final int columnFromAssetId = CursorUtil.getColumnIndexOrThrow(recordCursor, "from_asset_id");
                        final int columnToAssetId = CursorUtil.getColumnIndexOrThrow(recordCursor, "to_asset_id");
                        final int columnAccountBookId = CursorUtil.getColumnIndexOrThrow(recordCursor, "account_book_id");
                        final int columnExcludeBudget = CursorUtil.getColumnIndexOrThrow(recordCursor, "exclude_budget");
                        final int columnPlatformId = CursorUtil.getColumnIndexOrThrow(recordCursor, "platform_id");
                        final int columnPeriodId = CursorUtil.getColumnIndexOrThrow(recordCursor, "period_id");
                        final int columnInstallment = CursorUtil.getColumnIndexOrThrow(recordCursor, "installment");
                        final int columnExtraInfo = CursorUtil.getColumnIndexOrThrow(recordCursor, "extra_info");
                        final int columnAssetName = CursorUtil.getColumnIndexOrThrow(recordCursor, "assetName");
                        final int columnAssetFromName = CursorUtil.getColumnIndexOrThrow(recordCursor, "assetFromName");
                        final int columnAssetToName = CursorUtil.getColumnIndexOrThrow(recordCursor, "assetToName");
                        // Collect the category ids of all rows first, then load those categories in one pass
                        final LongSparseArray<RecordCategory> recordCategoryLongSparseMap = new LongSparseArray<RecordCategory>(10);
                        // Every row's category id is put once as a key.
                        while (recordCursor.moveToNext()) {
                            recordCategoryLongSparseMap.put(recordCursor.getLong(columnRecordCatId), null);
                        }
                        recordCursor.moveToPosition(-1);
                        RecordDaoImpl.this.loadCategoriesByIds(recordCategoryLongSparseMap);
                        final List<RecordWithProperty> result = new ArrayList<RecordWithProperty>(recordCursor.getCount());
                        while (recordCursor.moveToNext()) {
                            String entityAssetName;
                            if (recordCursor.isNull(columnAssetName)) {
                                entityAssetName = null;
                            }
                            else {
                                entityAssetName = recordCursor.getString(columnAssetName);
                            }
                            String entityAssetFromName;
                            if (recordCursor.isNull(columnAssetFromName)) {
                                entityAssetFromName = null;
                            }
                            else {
                                entityAssetFromName = recordCursor.getString(columnAssetFromName);
                            }
                            String entityAssetToName;
                            if (recordCursor.isNull(columnAssetToName)) {
                                entityAssetToName = null;
                            }
                            else {
                                entityAssetToName = recordCursor.getString(columnAssetToName);
                            }
                            final Record record;
                            // A row whose record columns are all null carries no record
                            if (recordCursor.isNull(columnRecordId) && recordCursor.isNull(columnType) && recordCursor.isNull(columnSubType) && recordCursor.isNull(columnMoney) && recordCursor.isNull(columnRemark) && recordCursor.isNull(columnYear) && recordCursor.isNull(columnMonth) && recordCursor.isNull(columnDay) && recordCursor.isNull(columnRecordTime) && recordCursor.isNull(columnRecordCatId) && recordCursor.isNull(columnAssetId) && recordCursor.isNull(columnFromAssetId) && recordCursor.isNull(columnToAssetId) && recordCursor.isNull(columnAccountBookId) && recordCursor.isNull(columnExcludeBudget) && recordCursor.isNull(columnPlatformId) && recordCursor.isNull(columnPeriodId) && recordCursor.isNull(columnInstallment) && recordCursor.isNull(columnExtraInfo)) {
                                record = null;
                            }
                            else {
                                String entityRecordId;
                                if (recordCursor.isNull(columnRecordId)) {
                                    entityRecordId = null;
                                }
                                else {
                                    entityRecordId = recordCursor.getString(columnRecordId);
                                }
                                final int entityType = recordCursor.getInt(columnType);
                                final int entitySubType = recordCursor.getInt(columnSubType);
                                final double entityMoney = recordCursor.getDouble(columnMoney);
                                String entityRemark;
                                if (recordCursor.isNull(columnRemark)) {
                                    entityRemark = null;
                                }
                                else {
                                    entityRemark = recordCursor.getString(columnRemark);
                                }
                                final int entityYear = recordCursor.getInt(columnYear);
                                final int entityMonth = recordCursor.getInt(columnMonth);
                                final int entityDay = recordCursor.getInt(columnDay);
                                final long entityRecordTime = recordCursor.getLong(columnRecordTime);
                                final int entityRecordCatId = recordCursor.getInt(columnRecordCatId);
                                final int entityAssetId = recordCursor.getInt(columnAssetId);
                                final int entityFromAssetId = recordCursor.getInt(columnFromAssetId);
                                final int entityToAssetId = recordCursor.getInt(columnToAssetId);
                                final int entityAccountBookId = recordCursor.getInt(columnAccountBookId);
                                final boolean entityExcludeBudget = recordCursor.getInt(columnExcludeBudget) != 0;
                                final int entityPlatformId = recordCursor.getInt(columnPlatformId);
                                final long entityPeriodId = recordCursor.getLong(columnPeriodId);
                                String entityInstallment;
                                if (recordCursor.isNull(columnInstallment)) {
                                    entityInstallment = null;
                                }
                                else {
                                    entityInstallment = recordCursor.getString(columnInstallment);
                                }
                                String entityExtraInfo;
                                if (recordCursor.isNull(columnExtraInfo)) {
                                    entityExtraInfo = null;
                                }
                                else {
                                    entityExtraInfo = recordCursor.getString(columnExtraInfo);
                                }
                                record = new Record(entityRecordId, entityType, entitySubType, entityMoney, entityRemark, entityYear, entityMonth, entityDay, entityRecordTime, entityRecordCatId, entityAssetId, entityFromAssetId, entityToAssetId, entityAccountBookId, entityExcludeBudget, entityPlatformId, entityPeriodId, entityInstallment, entityExtraInfo);
                                readImages(recordCursor, record);
                            }
                            // Categories missing from record_category come back as null.
                            final RecordCategory entityRecordCategory = recordCategoryLongSparseMap.get(recordCursor.getLong(columnRecordCatId));
                            final RecordWithProperty item = new RecordWithProperty(record, entityRecordCategory, entityAssetName, entityAssetFromName, entityAssetToName);
                            result.add(item);
                        }
                        RecordDaoImpl.this.database.setTransactionSuccessful();
                        return result;
                    }
                    finally {
                        // The query is one-shot, so it is released with the cursor before the
                        // transaction ends.
                        recordCursor.close();
                        statement.release();
                    }
                }
                finally {
                    RecordDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

  /**
   * LiveData of expense and income totals over a time range for a set of books.
   */
  @Override
  public LiveData<AnnualSummary> getAnnualSummary(final long startTimestamp, final long endTimestamp,
      final List<Integer> accountBookIds) {
    // Built at call time because the book list appears twice with a variable length.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            select");
    _stringBuilder.append("\n");
    // Expense means type 0 or sub_type 0, counted only for the listed books.
    _stringBuilder.append("            ifNull(sum(case when ((type=0 or sub_type=0) and account_book_id in (");
    final int _inputSize = accountBookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) then money else 0 end),0) as annualExpense, ");
    _stringBuilder.append("\n");
    // The book list is written again inside the income case, so the same ids are bound twice.
    _stringBuilder.append("            ifNull(sum(case when ((type=1 or sub_type=1) and account_book_id in (");
    final int _inputSize_1 = accountBookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) then money else 0 end),0) as annualIncome ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            from record where record_time between ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Two book lists plus two range bounds. Example with 3 books: 8 arguments, 1 to 3 the books
    // for expense, 4 to 6 the books for income, 7 the start, 8 the end.
    final int _argCount = _inputSize_1 + _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id binds NULL and contributes nothing to either sum.
    for (Integer _item : accountBookIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Restarts the index at the income list, 1 plus the number of books.
    _argIndex = 1 + _inputSize;
    for (Integer _item_1 : accountBookIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // The range bounds follow both lists, at 2n + 1 and 2n + 2.
    _argIndex = 1 + _inputSize + _inputSize;
    _statement.bindLong(_argIndex, startTimestamp);
    _argIndex = 2 + _inputSize + _inputSize;
    _statement.bindLong(_argIndex, endTimestamp);
    // Only record is observed, and no transaction is used for one aggregate.
    return database.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<AnnualSummary>() {
      @Override
      public AnnualSummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfAnnualExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "annualExpense");
          final int _cursorIndexOfAnnualIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "annualIncome");
          final AnnualSummary _result;
          // An aggregate without group by always returns one row, so moveToFirst succeeds even
          // when no record matches.
          if (_cursor.moveToFirst()) {
            final double _tmpAnnualExpense;
            _tmpAnnualExpense = _cursor.getDouble(_cursorIndexOfAnnualExpense);
            final double _tmpAnnualIncome;
            _tmpAnnualIncome = _cursor.getDouble(_cursorIndexOfAnnualIncome);
            _result = new AnnualSummary(_tmpAnnualExpense,_tmpAnnualIncome);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is reused by each rerun and released only when the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of every record with its category, the three asset names and the book name,
   * newest first, for export.
   */
  @Override
  public List<RecordForExport> getAllRecordsForExport() {
    // The columns are named one by one and images is not among them, so readImages leaves each
    // record's images as the constructor set them. account_book is left joined, so a record whose
    // book row is missing still appears, with a null bookName.
    final String _sql = "\n        select `record`.`record_id` AS `record_id`, `record`.`type` AS `type`, `record`.`sub_type` AS `sub_type`, `record`.`money` AS `money`, `record`.`remark` AS `remark`, `record`.`year` AS `year`, `record`.`month` AS `month`, `record`.`day` AS `day`, `record`.`record_time` AS `record_time`, `record`.`record_cat_id` AS `record_cat_id`, `record`.`asset_id` AS `asset_id`, `record`.`from_asset_id` AS `from_asset_id`, `record`.`to_asset_id` AS `to_asset_id`, `record`.`account_book_id` AS `account_book_id`, `record`.`exclude_budget` AS `exclude_budget`, `record`.`platform_id` AS `platform_id`, `record`.`period_id` AS `period_id`, `record`.`installment` AS `installment`, `record`.`extra_info` AS `extra_info`,\n        asset.name as assetName, \n        asset_from.name as assetFromName, \n        asset_to.name as assetToName,\n        account_book.name as bookName \n        from record \n        left join asset on record.asset_id=asset.id \n        left join asset as asset_from on record.from_asset_id=asset_from.id \n        left join asset as asset_to on record.to_asset_id=asset_to.id \n        left join account_book on record.account_book_id=account_book.id\n        order by record.record_time desc\n    ";
    // No arguments: the query takes zero placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs synchronously inside this call, with assertNotSuspendingTransaction,
    // assertNotMainThread and beginTransaction called in that order before it.
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // maybeCopy is true because the cursor is walked twice, for category ids and for mapping.
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
        final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
        final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
        final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
        final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
        final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
        final int _cursorIndexOfRecordCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
        final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
        final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
        final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
        final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
        final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
        final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
        final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
        final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
        final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
        final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetName");
        final int _cursorIndexOfAssetFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetFromName");
        final int _cursorIndexOfAssetToName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetToName");
        // bookName is looked up like the other aliases, so a mismatch with the SQL alias fails
        // before any row is read.
        final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
        // Collect the referenced category ids first, then load their categories in one pass.
        final LongSparseArray<RecordCategory> _relationCollectionRecordCat = new LongSparseArray<RecordCategory>(10);
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfRecordCategoryId);
          _relationCollectionRecordCat.put(_tmpKey, null);
        }
        _cursor.moveToPosition(-1);
        // Loads the categories inside this transaction, before the mapping pass.
        loadCategoriesByIds(_relationCollectionRecordCat);
        final List<RecordForExport> _result = new ArrayList<RecordForExport>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Record _tmpRecord;
          // A Record is built unless every record column is NULL.
          if (! (_cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfRecordTime) && _cursor.isNull(_cursorIndexOfRecordCategoryId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfFromAssetId) && _cursor.isNull(_cursorIndexOfToAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId) && _cursor.isNull(_cursorIndexOfExcludeBudget) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfInstallment) && _cursor.isNull(_cursorIndexOfExtraInfo))) {
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpSubType;
            _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
            final double _tmpMoney;
            _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final long _tmpRecordTime;
            _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
            final int _tmpRecordCategoryId;
            _tmpRecordCategoryId = _cursor.getInt(_cursorIndexOfRecordCategoryId);
            final int _tmpAssetId;
            _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
            final int _tmpFromAssetId;
            _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
            final int _tmpToAssetId;
            _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
            final int _tmpAccountBookId;
            _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
            final boolean _tmpExcludeBudget;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
            _tmpExcludeBudget = _tmp != 0;
            final int _tmpPlatformId;
            _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
            final long _tmpPeriodId;
            _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
            final String _tmpInstallment;
            if (_cursor.isNull(_cursorIndexOfInstallment)) {
              _tmpInstallment = null;
            } else {
              _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
            }
            final String _tmpExtraInfo;
            if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
              _tmpExtraInfo = null;
            } else {
              _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
            }
            _tmpRecord = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCategoryId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
            readImages(_cursor, _tmpRecord);
          } else {
            _tmpRecord = null;
          }
          final RecordCategory _tmpCategory;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCategoryId);
          // The category is looked up from the batch-loaded map, even for rows without a record.
          _tmpCategory = _relationCollectionRecordCat.get(_tmpKey_1);
          final String _tmpAssetName;
          if (_cursor.isNull(_cursorIndexOfAssetName)) {
            _tmpAssetName = null;
          } else {
            _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
          }
          final String _tmpAssetFromName;
          if (_cursor.isNull(_cursorIndexOfAssetFromName)) {
            _tmpAssetFromName = null;
          } else {
            _tmpAssetFromName = _cursor.getString(_cursorIndexOfAssetFromName);
          }
          final String _tmpAssetToName;
          if (_cursor.isNull(_cursorIndexOfAssetToName)) {
            _tmpAssetToName = null;
          } else {
            _tmpAssetToName = _cursor.getString(_cursorIndexOfAssetToName);
          }
          // A NULL book name comes from the left join finding no account_book row.
          final String _tmpBookName;
          if (_cursor.isNull(_cursorIndexOfBookName)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
          }
          // Argument order: record, category, asset name, from-asset name, to-asset name, book
          // name.
          final RecordForExport _item = new RecordForExport(_tmpRecord,_tmpCategory,_tmpAssetName,_tmpAssetFromName,_tmpAssetToName,_tmpBookName);
          _result.add(_item);
        }
        // setTransactionSuccessful is reached only after every row has been mapped. An exception
        // while reading skips it, but the outer finally still calls endTransaction.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        // The query is single use, so it is released together with the cursor.
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * LiveData form of getRecordsByAsset: records whose from_asset_id or to_asset_id is the asset,
   * newest first, with the category and the three asset names.
   */
  @Override
  public LiveData<List<RecordWithProperty>> getRecordsWithPropertyByAsset(final int assetId) {
    // asset_id is not tested, so records linked to the asset only through asset_id are not listed.
    final String _sql = "\n        select record.*, \n        asset.name as assetName, \n        asset_from.name as assetFromName, \n        asset_to.name as assetToName \n        from record \n        left join asset on record.asset_id=asset.id \n        left join asset as asset_from on record.from_asset_id=asset_from.id \n        left join asset as asset_to on record.to_asset_id=asset_to.id \n        where record.from_asset_id = ? or record.to_asset_id = ? order by record.record_time desc\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, assetId);
    // All three joined tables are observed.
    return database.getInvalidationTracker().createLiveData(new String[]{"record_category","record","asset"}, true, new Callable<List<RecordWithProperty>>() {
      @Override
      public List<RecordWithProperty> call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // maybeCopy is true because the cursor is read twice.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
            final int _cursorIndexOfRecordCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
            final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
            final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
            final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
            final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
            final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
            final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
            final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
            final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetName");
            final int _cursorIndexOfAssetFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetFromName");
            final int _cursorIndexOfAssetToName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetToName");
            // Collect the referenced category ids first, then load their categories in one pass.
            final LongSparseArray<RecordCategory> _relationCollectionRecordCat = new LongSparseArray<RecordCategory>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordCategoryId);
              _relationCollectionRecordCat.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            // Fills the categories before the mapping loop.
            loadCategoriesByIds(_relationCollectionRecordCat);
            final List<RecordWithProperty> _result = new ArrayList<RecordWithProperty>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Record _tmpRecord;
              // An item's Record is null only when every record column is NULL.
              if (! (_cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfRecordTime) && _cursor.isNull(_cursorIndexOfRecordCategoryId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfFromAssetId) && _cursor.isNull(_cursorIndexOfToAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId) && _cursor.isNull(_cursorIndexOfExcludeBudget) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfInstallment) && _cursor.isNull(_cursorIndexOfExtraInfo))) {
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                  _tmpRecordId = null;
                } else {
                  _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSubType;
                _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                  _tmpRemark = null;
                } else {
                  _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                final long _tmpRecordTime;
                _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                final int _tmpRecordCategoryId;
                _tmpRecordCategoryId = _cursor.getInt(_cursorIndexOfRecordCategoryId);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpFromAssetId;
                _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
                final int _tmpToAssetId;
                _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
                final int _tmpAccountBookId;
                _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
                final boolean _tmpExcludeBudget;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
                _tmpExcludeBudget = _tmp != 0;
                final int _tmpPlatformId;
                _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
                final long _tmpPeriodId;
                _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
                final String _tmpInstallment;
                if (_cursor.isNull(_cursorIndexOfInstallment)) {
                  _tmpInstallment = null;
                } else {
                  _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                  _tmpExtraInfo = null;
                } else {
                  _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                _tmpRecord = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCategoryId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
                readImages(_cursor, _tmpRecord);
              } else {
                _tmpRecord = null;
              }
              final RecordCategory _tmpCategory;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCategoryId);
              _tmpCategory = _relationCollectionRecordCat.get(_tmpKey_1);
              final String _tmpAssetName;
              if (_cursor.isNull(_cursorIndexOfAssetName)) {
                _tmpAssetName = null;
              } else {
                _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
              }
              final String _tmpAssetFromName;
              if (_cursor.isNull(_cursorIndexOfAssetFromName)) {
                _tmpAssetFromName = null;
              } else {
                _tmpAssetFromName = _cursor.getString(_cursorIndexOfAssetFromName);
              }
              final String _tmpAssetToName;
              if (_cursor.isNull(_cursorIndexOfAssetToName)) {
                _tmpAssetToName = null;
              } else {
                _tmpAssetToName = _cursor.getString(_cursorIndexOfAssetToName);
              }
              // Each item carries the record, its category and the names from the three asset
              // joins.
              final RecordWithProperty _item = new RecordWithProperty(_tmpRecord,_tmpCategory,_tmpAssetName,_tmpAssetFromName,_tmpAssetToName);
              _result.add(_item);
            }
            // setTransactionSuccessful is reached only after the whole list has been built. If
            // reading throws, it is skipped while endTransaction still runs in the finally.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // The bound query lives as long as this callable, because each rerun reuses it.
        _statement.release();
      }
    });
  }

  /**
   * Suspend function that inserts one record in its own transaction. A duplicate record_id makes
   * it fail through OR ABORT.
   */
  @Override
  public Object insertRecord(final dalvivan.me.base.database.entities.Record record,
      final Continuation<? super Unit> $completion) {
    // Runs on Room's transaction dispatcher, and the callable also opens its own transaction.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // start the transaction
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // A failing insert skips setTransactionSuccessful, so nothing is committed.
          recordInsertionAdapter.insert(record);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * LiveData list of the 24 most recent records of one category in one book, each with its
   * category and the name of the asset joined through asset_id.
   */
  @Override
  public LiveData<List<RecordBasicInfo>> getRecentRecordBasicInfoByCategory(final int recordCatId,
      final int accountBookId) {
    // limit 24 after the descending order keeps only the newest 24 records.
    final String _sql = "\n"
            + "        select record.*, \n"
            + "        asset.name as assetName \n"
            + "        from record \n"
            + "        left join asset on record.asset_id=asset.id \n"
            + "        where record.record_cat_id = ? and record.account_book_id = ? \n"
            + "        order by record.record_time desc limit 24\n"
            + "    ";
    // Two placeholders: category, then book.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordCatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountBookId);
    // asset is observed because of the asset name join.
    return database.getInvalidationTracker().createLiveData(new String[]{"record_category","record","asset"}, true, new Callable<List<RecordBasicInfo>>() {
      @Override
      public List<RecordBasicInfo> call() throws Exception {
        // start the transaction
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // maybeCopy is true because the cursor is walked twice.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
            final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
            final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
            final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
            final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
            final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
            final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
            final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
            final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
            // Only one asset alias exists here, the plain asset name.
            final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetName");
            final LongSparseArray<RecordCategory> _collectionRecordCategory = new LongSparseArray<RecordCategory>(10);
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordCatId);
              _collectionRecordCategory.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            // The categories are loaded in one batch. Here they usually share one id, since the
            // query filters on a single category.
            loadCategoriesByIds(_collectionRecordCategory);
            final List<RecordBasicInfo> _result = new ArrayList<RecordBasicInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RecordBasicInfo _item;
              final Record _tmpRecord;
              // a row whose record columns are all null has no record
              if (! (_cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfRecordTime) && _cursor.isNull(_cursorIndexOfRecordCatId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfFromAssetId) && _cursor.isNull(_cursorIndexOfToAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId) && _cursor.isNull(_cursorIndexOfExcludeBudget) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfInstallment) && _cursor.isNull(_cursorIndexOfExtraInfo))) {
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                  _tmpRecordId = null;
                } else {
                  _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSubType;
                _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                  _tmpRemark = null;
                } else {
                  _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                final long _tmpRecordTime;
                _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                final int _tmpRecordCatId;
                _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpFromAssetId;
                _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
                final int _tmpToAssetId;
                _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
                final int _tmpAccountBookId;
                _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
                final boolean _tmpExcludeBudget;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
                _tmpExcludeBudget = _tmp != 0;
                final int _tmpPlatformId;
                _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
                final long _tmpPeriodId;
                _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
                final String _tmpInstallment;
                if (_cursor.isNull(_cursorIndexOfInstallment)) {
                  _tmpInstallment = null;
                } else {
                  _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                  _tmpExtraInfo = null;
                } else {
                  _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                _tmpRecord = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
                readImages(_cursor, _tmpRecord);
              }  else  {
                _tmpRecord = null;
              }
              final RecordCategory _tmpCategory;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCatId);
              // The category is looked up in the map filled by loadCategoriesByIds.
              _tmpCategory = _collectionRecordCategory.get(_tmpKey_1);
              final String _tmpAssetName;
              if (_cursor.isNull(_cursorIndexOfAssetName)) {
                _tmpAssetName = null;
              } else {
                _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
              }
              // Argument order: record, category, asset name.
              _item = new RecordBasicInfo(_tmpRecord,_tmpCategory,_tmpAssetName);
              _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Finalization returns the bound query, which every rerun reuses until then.
        _statement.release();
      }
    });
  }

  /**
   * LiveData sum of one book's type 3 records without extra_info in a time range. Its where clause
   * matches the list getRecordsWithPropertyLive returns for the same arguments.
   */
  @Override
  public LiveData<Double> getTotalMoneyOfType3(final long startTime, final long endTime,
      final int accountBookId) {
    // ifNull makes the sum 0 when no row matches.
    final String _sql = "\n"
            + "        select ifNull(sum(money),0) \n"
            + "        from record \n"
            + "        where record_time between ? and ? and account_book_id = ? and type = 3 and extra_info is null\n"
            + "    ";
    // Three placeholders: range start, range end, book.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, accountBookId);
    // Only record is observed, and no transaction is used for one aggregate.
    return database.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Double _result;
          // An aggregate always yields one row, so the first branch is the normal path.
          if(_cursor.moveToFirst()) {
            final Double _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getDouble(0);
            }
            _result = _tmp;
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
        // The query stays bound for every rerun and goes back to the pool only on finalization.
        _statement.release();
      }
    });
  }

  /**
   * LiveData sum of one book's type 9 records in a time range. getSumMoneyLive gives the same sum
   * with no range.
   */
  @Override
  public LiveData<Double> getTotalMoneyOfType9(final long startTime, final long endTime,
      final int accountBookId) {
    // The book placeholder comes after the range here, so the binds are start, end, book.
    final String _sql = "\n"
            + "        select ifNull(sum(money),0)\n"
            + "        from record\n"
            + "        where record_time between ? and ? and type = 9 and account_book_id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, accountBookId);
    // Only record is observed, and the aggregate runs without a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Double _result;
          // An aggregate always returns one row, and ifNull keeps its value non-null.
          if(_cursor.moveToFirst()) {
            final Double _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getDouble(0);
            }
            _result = _tmp;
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
        // Released when the callable is finalized, since each rerun uses the same bound query.
        _statement.release();
      }
    });
  }

  /**
   * Suspend function returning the type 0 and 1 records whose asset_id is the given asset.
   * from_asset_id and to_asset_id are not considered.
   */
  @Override
  public Object getRecordsByAssetId(final int assetId,
      final Continuation<? super List<Record>> uCont) {
    // One placeholder, the asset id.
    final String _sql = "select * from record where asset_id=? and type in (0,1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, assetId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // A single read with no related lookup, so no transaction is opened.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
          final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfFromAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_asset_id");
          final int _cursorIndexOfToAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_asset_id");
          final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
          final int _cursorIndexOfExcludeBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_budget");
          final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
          final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
          final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
          final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
          // The list is sized from the full row count.
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Record _item;
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpSubType;
            _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
            final double _tmpMoney;
            _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final long _tmpRecordTime;
            _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
            final int _tmpRecordCatId;
            _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
            final int _tmpAssetId;
            _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
            final int _tmpFromAssetId;
            _tmpFromAssetId = _cursor.getInt(_cursorIndexOfFromAssetId);
            final int _tmpToAssetId;
            _tmpToAssetId = _cursor.getInt(_cursorIndexOfToAssetId);
            final int _tmpAccountBookId;
            _tmpAccountBookId = _cursor.getInt(_cursorIndexOfAccountBookId);
            final boolean _tmpExcludeBudget;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfExcludeBudget);
            _tmpExcludeBudget = _tmp != 0;
            final int _tmpPlatformId;
            _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
            final long _tmpPeriodId;
            _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
            final String _tmpInstallment;
            if (_cursor.isNull(_cursorIndexOfInstallment)) {
              _tmpInstallment = null;
            } else {
              _tmpInstallment = _cursor.getString(_cursorIndexOfInstallment);
            }
            final String _tmpExtraInfo;
            if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
              _tmpExtraInfo = null;
            } else {
              _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
            }
            // Record fields are passed in table order, and readImages then adds the images.
            _item = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
            readImages(_cursor, _item);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The query is used once, so it is released right after the cursor is closed.
          _cursor.close();
          _statement.release();
        }
      }
    }, uCont);
  }

  // Deletes every record of the book through deleteStatementPool, the book id bound as its one parameter.
  @Override
  public Object deleteRecordsByBookId(final int accountBookId, Continuation<? super Unit> p1) {
    // Runs on Room's transaction dispatcher.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared statement, or a new one when the shared one is in use.
        // Every acquire must be matched by the release in the finally.
        final SupportSQLiteStatement _stmt = deleteStatementPool.acquire();
        // The book id fills the statement's only placeholder. Binding touches only the statement,
        // so it can happen before the transaction opens.
        _stmt.bindLong(1, accountBookId);
        database.assertNotMainThread();
        // The delete runs in its own transaction, so it either commits completely or not at all.
        database.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, which is not used.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is ended before the statement is released, so the statement goes back
          // only after the delete is settled.
          database.endTransaction();
          deleteStatementPool.release(_stmt);
        }
      }
    }, p1);
  }
}
