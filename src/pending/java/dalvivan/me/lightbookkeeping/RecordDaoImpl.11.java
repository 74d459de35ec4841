package dalvivan.me.lightbookkeeping;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.RecordBasicInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDaoImpl implements dalvivan.me.lightbookkeeping.RecordDao {
  public final RoomDatabase __database;

  public final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  public final EntityInsertionAdapter<dalvivan.me.base.database.entities.Record> __insertionAdapterOfRecord;

  public final EntityChangeAdapter<dalvivan.me.base.database.entities.Record> __deletionAdapterOfRecord;

  public final EntityChangeAdapter<dalvivan.me.base.database.entities.Record> __updateAdapterOfRecord;

  @Override
  public Object insertRecord(final dalvivan.me.base.database.entities.Record record,
      final ContinuationCallback<? super Unit> $completion) {
    return RoomTransactionHelper.performTransaction(__database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // start the transaction
        __database.OOO();
        __database.oD00OoDOOO();
        try {
          __insertionAdapterOfRecord.insert(record);
          // The success mark comes only after insert returns. If insert throws, the finally block
          // still runs without it.
          __database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __database.DOOOO();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<RecordBasicInfo>> getRecentRecordBasicInfoByCategory(final int recordCatId,
      final int accountBookId) {
    // The newest 24 rows come first by record_time. Because of the left join, a record with no
    // matching asset row is still returned, with assetName null.
    final String _sql = "\n"
            + "        select record.*, \n"
            + "        asset.name as assetName \n"
            + "        from record \n"
            + "        left join asset on record.asset_id=asset.id \n"
            + "        where record.record_cat_id = ? and record.account_book_id = ? \n"
            + "        order by record.record_time desc limit 24\n"
            + "    ";
    // The argument count, 2, must equal the number of ? placeholders. Bind indexes are 1-based: 1
    // is record_cat_id and 2 is account_book_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordCatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountBookId);
    // record_category is observed along with record and asset because categories are read for each
    // result. A change to any of the three tables re-runs this callable. The true flag matches the
    // transaction that wraps the read.
    return __database.getInvalidationTracker().createLiveData(new String[]{"record_category","record","asset"}, true, new Callable<List<RecordBasicInfo>>() {
      @Override
      public List<RecordBasicInfo> call() throws Exception {
        // start the transaction
        __database.OOO();
        __database.oD00OoDOOO();
        try {
          final Cursor _cursor = DBUtil.query(__database, _statement, true, null);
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
            final LongSparseArray<RecordCategory> _collectionRecordCategory = new LongSparseArray<RecordCategory>(10);
            // First pass over the rows: each record_cat_id becomes a key with a null value. This
            // gives loadCategories the set of ids to look up before any row is mapped. Repeated
            // ids land on the same key.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordCatId);
              _collectionRecordCategory.put(_tmpKey, null);
            }
            // Rewind to before the first row. The first pass left the cursor past the end, so
            // without this the mapping loop below would see no rows.
            _cursor.moveToPosition(-1);
            loadCategories(_collectionRecordCategory);
            // Capacity comes from the row count. When no rows match, the result is an empty list,
            // not null.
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
                // The category id is read as an int for Record here, and separately as a long for
                // the category lookup below.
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
                // Any nonzero stored value counts as true. For example, 1 and 2 both give true,
                // and only 0 gives false.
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
              }  else  {
                _tmpRecord = null;
              }
              final RecordCategory _tmpCategory;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCatId);
              // The key is read with getLong, just as in the first pass, so it matches the key
              // that was put there. Whatever loadCategories stored under this id is used. If
              // nothing was stored, the category handed to RecordBasicInfo is whatever the map
              // returns for that key.
              _tmpCategory = _collectionRecordCategory.get(_tmpKey_1);
              final String _tmpAssetName;
              if (_cursor.isNull(_cursorIndexOfAssetName)) {
                _tmpAssetName = null;
              } else {
                _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
              }
              _item = new RecordBasicInfo(_tmpRecord,_tmpCategory,_tmpAssetName);
              _result.add(_item);
            }
            // This is reached only after every row has been mapped. If mapping throws, the success
            // mark is skipped, and the finally block still runs.
            __database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __database.DOOOO();
        }
      }

      // The statement is released only when this callable is finalized, because the LiveData may
      // run call() again on each table change. Releasing it after one run would leave later runs
      // without their bound statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Double> getTotalMoneyOfType3(final long startTime, final long endTime,
      final int accountBookId) {
    // An aggregate with no group by returns exactly one row. ifNull turns an empty match into 0,
    // so a window with no type 3 rows yields 0.0. "between" includes both ends: start 100 and end
    // 200 match times 100 and 200.
    final String _sql = "\n"
            + "        select ifNull(sum(money),0) \n"
            + "        from record \n"
            + "        where record_time between ? and ? and account_book_id = ? and type = 3 and extra_info is null\n"
            + "    ";
    // The three placeholders bind in order: start time, end time, then account book id. The int id
    // is widened to long for binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, accountBookId);
    // Only "record" is observed because the query reads no other table.
    return __database.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
        try {
          final Double _result;
          // If no row comes back, null is returned rather than 0.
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
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Double> getTotalMoneyOfType9(final long startTime, final long endTime,
      final int accountBookId) {
    // This is the same window and account book as getTotalMoneyOfType3, but for type 9, and rows
    // with extra_info are not excluded here.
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
    return __database.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
        try {
          final Double _result;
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
        _statement.release();
      }
    });
  }

  @Override
  public Object getRecordsByAssetId(final int assetId,
      final ContinuationCallback<? super List<Record>> uCont) {
    // Only type 0 and 1 rows for this asset are returned. A record that matches the asset through
    // from_asset_id or to_asset_id alone is not included.
    final String _sql = "select * from record where asset_id=? and type in (0,1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, assetId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return RoomTransactionHelper.performCancellableTransaction(__database, false, _cancellationSignal, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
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
          // Every row becomes a Record, with no all-null check. When nothing matches, the result
          // is an empty list.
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
            _item = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This is a one-shot read, so the statement is released as soon as the cursor is closed.
          // The LiveData queries instead keep theirs until finalize.
          _statement.release();
        }
      }
    }, uCont);
  }
}
