package dalvivan.me.lightbookkeeping;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.DateTextAndMoney;

@SuppressWarnings("unchecked")
public final class RecordDaoImpl implements RecordDao {
  public final RoomDatabase database;

  public final InsertAdapter<Record> recordInsertionAdapter;

  public final DeleteOrUpdateAdapter<Record> recordUpdateAdapter;

  public final DeleteOrUpdateAdapter<Record> deletionAdapter;

  public final SharedSqlStatement deleteFromAssetStatementPool;

  public final SharedSqlStatement deleteStatementPool;

  public RecordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.recordInsertionAdapter = new InsertAdapter<Record>(database) {
      @Override
      public String createQuery() {
        // The placeholder order must match the bind indexes below. OR ABORT makes a conflicting
        // row fail the statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `record` (`record_id`,`type`,`sub_type`,`money`,`remark`,`year`,`month`,`day`,`record_time`,`record_cat_id`,`asset_id`,`from_asset_id`,`to_asset_id`,`account_book_id`,`exclude_budget`,`platform_id`,`period_id`,`installment`,`extra_info`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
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
        stmt.bindLong(9, value.recordTime);
        stmt.bindLong(10, value.recordCatId);
        stmt.bindLong(11, value.assetId);
        stmt.bindLong(12, value.fromAssetId);
        stmt.bindLong(13, value.toAssetId);
        stmt.bindLong(14, value.accountBookId);
        final int _tmp;
        // Booleans are stored as 1 or 0.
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
      }
    };
    this.deletionAdapter = new DeleteOrUpdateAdapter<Record>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `record` WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        if (value.recordId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.recordId);
        }
      }
    };
    this.recordUpdateAdapter = new DeleteOrUpdateAdapter<Record>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `record` SET `record_id` = ?,`type` = ?,`sub_type` = ?,`money` = ?,`remark` = ?,`year` = ?,`month` = ?,`day` = ?,`record_time` = ?,`record_cat_id` = ?,`asset_id` = ?,`from_asset_id` = ?,`to_asset_id` = ?,`account_book_id` = ?,`exclude_budget` = ?,`platform_id` = ?,`period_id` = ?,`installment` = ?,`extra_info` = ? WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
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
        stmt.bindLong(9, value.recordTime);
        stmt.bindLong(10, value.recordCatId);
        stmt.bindLong(11, value.assetId);
        stmt.bindLong(12, value.fromAssetId);
        stmt.bindLong(13, value.toAssetId);
        stmt.bindLong(14, value.accountBookId);
        final int _tmp;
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
        // Parameter 20 is the WHERE key. It binds the same recordId as column 1, so the row is
        // matched by its current id.
        if (value.recordId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.recordId);
        }
      }
    };
    this.deleteFromAssetStatementPool = new SharedSqlStatement(database) {
      @Override
      public String createQuery() {
        // Deletes only type 4 rows whose from_asset_id equals the bound value.
        final String _query = "delete from record where type=4 and from_asset_id=?";
        return _query;
      }
    };
    this.deleteStatementPool = new SharedSqlStatement(database) {
      @Override
      public String createQuery() {
        // Removes every record in the given account book.
        final String _query = "delete from record where account_book_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object updateRecords(final List<Record> records,
      final ContinuationCallback<? super UnitResult> continuation) {
    return RoomTransactionHelper.performTransaction(database, true, new Callable<UnitResult>() {
      @Override
      public UnitResult call() {
        RoomDatabase db = RecordDaoImpl.this.database;
        db.OOO();
        db.oD00OoDOOO();
        // If handleMultiple throws, DDO is skipped, but DOOOO in the finally block still runs.
        try {
          recordUpdateAdapter.handleMultiple(records);
          RecordDaoImpl.this.database.DDO();
          return UnitResult.INSTANCE;
        } finally {
          RecordDaoImpl.this.database.DOOOO();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertRecords(final List<Record> records,
      final ContinuationCallback<? super UnitResult> continuation) {
    return RoomTransactionHelper.performTransaction(database, true, new Callable<UnitResult>() {
      @Override
      public UnitResult call() {
        RoomDatabase db = RecordDaoImpl.this.database;
        db.OOO();
        db.oD00OoDOOO();
        // If insert throws, DDO is skipped, but DOOOO in the finally block still runs.
        try {
          recordInsertionAdapter.insert(records);
          RecordDaoImpl.this.database.DDO();
          return UnitResult.INSTANCE;
        } finally {
          RecordDaoImpl.this.database.DOOOO();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLastWeekDailyMoney(final int categoryId, final int accountBookId,
      final ContinuationCallback<? super List<DateTextAndMoney>> continuation) {
    // Builds seven dates, today and the six days before it, ascending. The left join gives 0 for a
    // date with no records. record_time is in milliseconds, so it is divided by 1000 for
    // unixepoch; 1700000000000 becomes 1700000000 seconds. The window runs from the start of the
    // day six days ago to one second before tomorrow.
    final String _sql = "\n"
            + "            select date_scope.month_day as date, ifNull(data.money,0) as money \n"
            + "            from (\n"
            + "            select strftime('%Y-%m-%d',date('now','start of day','localtime')) as month_day \n"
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
    final PooledQuery _statement = PooledQuery.acquire(_sql, 2);
    // Placeholder order follows the SQL, account book first and category second, which is the
    // reverse of the method's parameter order.
    _statement.bindLong(1, accountBookId);
    _statement.bindLong(2, categoryId);
    final CancellationSignal cancellationSignal = new CancellationSignal();
    return RoomTransactionHelper.performCancellableTransaction(database, false, cancellationSignal, new Callable<List<DateTextAndMoney>>() {
      @Override
      public List<DateTextAndMoney> call() throws Exception {
        final Cursor _cursor = DatabaseQueries.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfDate = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "date");
          final int _cursorIndexOfMoney = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "money");
          // The list is presized to the row count, which is always seven for this query.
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
            // money is never NULL here because ifNull turns missing sums into 0.
            _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
            _item = new DateTextAndMoney(_tmpDate,_tmpMoney);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released only after the cursor is closed, and on every exit path,
          // because this query runs once.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<Integer> getRecordCount() {
    final String _sql = "select count(*) from record";
    final PooledQuery _statement = PooledQuery.acquire(_sql, 0);
    // Observes the record table so the count is re-queried after writes to it.
    return database.OD.DOD0Oo00(new String[]{"record"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DatabaseQueries.query(database, _statement, false, null);
        try {
          final Integer _result;
          // Yields null when no row comes back or the count is NULL.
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
        // The statement is released in finalize, not after each call, because the LiveData may run
        // the query again whenever the record table changes.
        _statement.release();
      }
    });
  }

  public final void loadCategoriesByIds(final LongKeyMap<RecordCategory> map) {
    if (map.isEmpty()) {
      return;
    }
    // Chunks of 999 keep each IN list within SQLite's long-standing default limit of 999 bound
    // parameters. For example, 2500 keys run as queries of 999, 999 and 502.
    if (map.size() > 999) {
      // recursively load in chunks
      final int _tmpMapSize = 999;
      LongKeyMap<RecordCategory> _tmpInnerMap = new LongKeyMap<RecordCategory>(_tmpMapSize);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == _tmpMapSize) {
          loadCategoriesByIds(_tmpInnerMap);
          // Copies the loaded values back into the caller's map. Keys with no matching category
          // stay mapped to null.
          map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongKeyMap<RecordCategory>(_tmpMapSize);
          _tmpIndex = 0;
        }
      }
      // Loads the last partial chunk. It is skipped when the key count is an exact multiple of
      // 999.
      if (_tmpIndex > 0) {
        loadCategoriesByIds(_tmpInnerMap);
        map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`icon`,`type`,`sort`,`parent_cat_id`,`color_fill`,`platform_id`,`account_book_id` FROM `record_category` WHERE `id` IN (");
    final int _inputSize = map.size();
    // Adds one placeholder per key, so the argument count equals the map size.
    SqlPlaceholders.append(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final PooledQuery _stmt = PooledQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item = 0; _item < map.size(); _item++) {
      _stmt.bindLong(_argIndex, map.keyAt(_item));
      _argIndex++;
    }
    final Cursor _cursor = DatabaseQueries.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "id");
      // With no id column in the result, nothing can be matched, so every value is left as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "id");
      final int _cursorIndexOfName = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "name");
      final int _cursorIndexOfIcon = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "icon");
      final int _cursorIndexOfType = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "type");
      final int _cursorIndexOfSort = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "sort");
      final int _cursorIndexOfParentCatId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "parent_cat_id");
      final int _cursorIndexOfColorFill = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "color_fill");
      final int _cursorIndexOfPlatformId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "platform_id");
      final int _cursorIndexOfAccountBookId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "account_book_id");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose id was asked for are stored. Requested ids with no row keep their
        // existing value.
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
          _item_1 = new RecordCategory(_tmpId,_tmpName,_tmpIcon,_tmpType,_tmpSort,_tmpParentCatId,_tmpColorFill,_tmpPlatformId,_tmpAccountBookId);
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
