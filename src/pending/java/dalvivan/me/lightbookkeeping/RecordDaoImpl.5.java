package dalvivan.me.lightbookkeeping;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.DateTextAndMoney;
import dalvivan.me.base.database.forlist.RecordInfoForWidget;
import dalvivan.me.base.database.forlist.RecordWithProperty;

/**
 * Each query method binds parameters positionally, so a parameter order must match the order of
 * the ? marks in its SQL text.
 */
public final class RecordDaoImpl implements RecordDao {
  public final RoomDatabase __db;

  public final InsertAdapter<Record> __insertionAdapterOfRecord;

  public final DeleteOrUpdateAdapter<Record> __deleteOrUpdateAdapterOfRecord;

  public final SharedSqlStatement __sharedStmtOfRecord;

  @Override
  public LiveData<List<DateTextAndMoney>> getLast7DaysMoney(final int recordType,
      final List<Integer> accountBookIds) {
    // The SQL is built at run time because the IN list needs one placeholder per account book id.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    // The seven dates are left joined to the sums so that a day with no records still gives a row
    // with money 0. The result is always seven rows in ascending date order.
    _stringBuilder.append("            select date_scope.month_day as date, ifNull(data.money,0) as money ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            from (");
    _stringBuilder.append("\n");
    _stringBuilder.append("            select strftime('%Y-%m-%d',date('now','start of day','localtime')) as month_day ");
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
    // record_time is stored in milliseconds and 'unixepoch' expects seconds, so 1700000000000
    // becomes 1700000000.
    _stringBuilder.append("                select strftime('%Y-%m-%d',date(record.record_time/1000,'unixepoch','localtime')) as month_day, sum(record.money) as money from record ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                where record.account_book_id in (");
    final int _inputSize = accountBookIds.size();
    // An empty accountBookIds gives "in ()", which SQLite treats as an empty set, so every day
    // reports 0.
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and record.type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    // The window runs from the start of the day six days back to one second before tomorrow, which
    // covers all of today.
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
    // The ids take indexes 1 to n and the type takes n + 1. With three ids, the ids use 1, 2 and 3
    // and the type uses 4.
    final int _argCount = 1 + _inputSize;
    final PooledQuery _statement = PooledQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : accountBookIds) {
      // A null id is bound as NULL, which matches no row in an IN list.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, recordType);
    // Only the record table is listed, the same table the query reads.
    return __db.OD.DOD0Oo00(new String[]{"record"}, false, new Callable<List<DateTextAndMoney>>() {
      @Override
      public List<DateTextAndMoney> call() {
        final Cursor _cursor = QueryHelper.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "date");
          final int _cursorIndexOfMoney = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "money");
          final List<DateTextAndMoney> _result = new ArrayList<DateTextAndMoney>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final double _tmpMoney;
            // money needs no null check because ifNull in the SQL already turns a missing sum into
            // 0.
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

      // The statement is not released inside call() because call() may run more than once. It is
      // given back only when this callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public RecordInfoForWidget getRecordInfoForWidget(long dayOfMonthStart, long dayOfMonthEnd,
      long monthOfYearStart, long monthOfYearEnd, int accountBookId) {
    // The outer where limits rows to the month range, and dayExpense narrows further to the day
    // range. A row is an expense when type or sub_type is 0 and income when either is 1. Both ends
    // of each between are inclusive. The seven arguments are, in order: day start, day end, the
    // book id three times, month start and month end.
    final String _sql = "\n        select \n        ifNull(sum(case when ((record_time between ? and ?) and (type = 0 or sub_type=0) and (account_book_id = ?)) then money else 0 end),0) as dayExpense, \n        ifNull(sum(case when ((type = 0 or sub_type=0) and (account_book_id = ?)) then money else 0 end),0) as monthExpense, \n        ifNull(sum(case when ((type = 1 or sub_type=1) and (account_book_id = ?)) then money else 0 end),0) as monthIncome \n        from record where record_time between ? and ?\n    ";
    // The count must equal the number of ? marks in _sql.
    final PooledQuery _statement = PooledQuery.acquire(_sql, 7);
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
    __db.DOD0Oo00();
    final Cursor _cursor = QueryHelper.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDayExpense = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "dayExpense");
      final int _cursorIndexOfMonthExpense = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "monthExpense");
      final int _cursorIndexOfMonthIncome = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "monthIncome");
      final RecordInfoForWidget _result;
      // An aggregate with no group by returns one row even when nothing matches, and ifNull makes
      // each empty sum 0.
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
      _cursor.close();
      // This query runs once, so the statement is released here rather than in a finalizer.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RecordWithProperty>> getRecordsWithPropertyBetween(long startTime,
      long endTime, int accountBookId) {
    // asset is joined three times under separate aliases for the record's own asset, its source
    // and its target. Left joins keep a record whose asset ids match nothing, with the names left
    // null. Newest records come first.
    final String _sql = "\n        select record.*, \n        asset.name as assetName, \n        asset_from.name as assetFromName, \n        asset_to.name as assetToName \n        from record \n        left join asset on record.asset_id=asset.id \n        left join asset as asset_from on record.from_asset_id=asset_from.id \n        left join asset as asset_to on record.to_asset_id=asset_to.id \n        where record.record_time between ? and ? and account_book_id = ? \n        order by record.record_time desc\n    ";
    final PooledQuery _statement = PooledQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, accountBookId);
    // record_category is listed even though the SQL does not name it, because the categories are
    // read through loadCategories.
    return __db.OD.DOD0Oo00(new String[]{"record_category","record","asset"}, true, new Callable<List<RecordWithProperty>>() {
      @Override
      public List<RecordWithProperty> call() {
        // __db.DDO() is reached only after the whole list is built, while __db.DOOOO() runs on
        // every exit, including exceptions.
        __db.OOO();
        __db.oD00OoDOOO();
        try {
          final Cursor _cursor = QueryHelper.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRecordId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "record_id");
            final int _cursorIndexOfType = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "type");
            final int _cursorIndexOfSubType = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "sub_type");
            final int _cursorIndexOfMoney = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "money");
            final int _cursorIndexOfRemark = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "remark");
            final int _cursorIndexOfYear = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "year");
            final int _cursorIndexOfMonth = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "month");
            final int _cursorIndexOfDay = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "day");
            final int _cursorIndexOfRecordTime = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "record_time");
            final int _cursorIndexOfRecordCatId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "record_cat_id");
            final int _cursorIndexOfAssetId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "asset_id");
            final int _cursorIndexOfFromAssetId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "from_asset_id");
            final int _cursorIndexOfToAssetId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "to_asset_id");
            final int _cursorIndexOfAccountBookId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "account_book_id");
            final int _cursorIndexOfExcludeBudget = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "exclude_budget");
            final int _cursorIndexOfPlatformId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "platform_id");
            final int _cursorIndexOfPeriodId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "period_id");
            final int _cursorIndexOfInstallment = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "installment");
            final int _cursorIndexOfExtraInfo = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "extra_info");
            final int _cursorIndexOfAssetName = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "assetName");
            final int _cursorIndexOfAssetFromName = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "assetFromName");
            final int _cursorIndexOfAssetToName = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "assetToName");
            // The first pass collects each distinct category id as a key with a null value.
            // Duplicate ids collapse into one entry.
            final LongSparseMap<RecordCategory> _collectionRecordCategory = new LongSparseMap<RecordCategory>(10);
            while(_cursor.moveToNext()) {
              _collectionRecordCategory.put(_cursor.getLong(_cursorIndexOfRecordCatId), null);
            }
            // Rewinding to -1 makes the next moveToNext land on the first row again.
            _cursor.moveToPosition(-1);
            RecordDaoImpl.this.loadCategories(_collectionRecordCategory);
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
                // The same column is read as a long for the map key and as an int for the Record.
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
                // Any nonzero stored value counts as true.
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
                // The argument order must match the Record constructor's parameter order.
                _tmpRecord = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
              } else {
                _tmpRecord = null;
              }
              final RecordCategory _tmpRecordCategory;
              final long _tmpKey;
              // The key is read the same way as in the first pass, so every row finds its entry in
              // the map.
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordCatId);
              _tmpRecordCategory = _collectionRecordCategory.get(_tmpKey);
              final RecordWithProperty _item;
              _item = new RecordWithProperty(_tmpRecord,_tmpRecordCategory,_tmpAssetName,_tmpAssetFromName,_tmpAssetToName);
              _result.add(_item);
            }
            __db.DDO();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.DOOOO();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
