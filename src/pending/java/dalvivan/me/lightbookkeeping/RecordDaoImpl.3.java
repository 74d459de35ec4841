package dalvivan.me.lightbookkeeping;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.RecordWithAsset;
import dalvivan.me.base.database.forlist.RecordWithProperty;

// Record queries: single records, records with their category or asset, and summed money.
public final class RecordDaoImpl implements RecordDao {
  public final RoomDatabase __db;

  public final InsertAdapter<Record> __insertAdapterOfRecord;

  public final DeleteOrUpdateAdapter<Record> __deleteAdapterOfRecord;

  public final DeleteOrUpdateAdapter<Record> __updateAdapterOfRecord;

  public final SharedSqlStatement __preparedStmtOfDeleteRecordByAssetId;

  public final SharedSqlStatement __secondarySharedStmt;

  @Override
  public Object getRecordById(final String recordId,
      final ContinuationCallback<? super Record> continuation) {
    // limit 1 stops after the first match; the method returns null when no record has this id.
    final String _sql = "select * from record where record_id = ? limit 1";
    final PooledSqlQuery _statement = PooledSqlQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. "= NULL" never matches, so the result is then always null.
    if (recordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The cancellation signal lets the query be abandoned when the caller's continuation is
    // cancelled.
    return RoomTransactionHelper.executeCancellable(__db,  false, _cancellationSignal,
        new Callable<Record>() {
          @Override
          public Record call() throws Exception {
            final Cursor _cursor = CursorQueries.query(__db, _statement, false, null);
            try {
              // Column positions are resolved by name once, before any row is read, so the order
              // of columns in the table does not matter here.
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
              final Record _result;
              if (_cursor.moveToFirst()) {
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                  _tmpRecordId = null;
                } else {
                  _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                // Integer, real and long columns are read without a null check. Only the string
                // columns keep a SQL NULL as null.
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
                // exclude_budget is stored as an integer: 0 reads as false, and any other value,
                // e.g. 1 or 2, reads as true.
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
                // Argument order must match the Record constructor; a column added to the table
                // needs an index above and a slot here.
                _result = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
              } else {
                _result = null;
              }
              return _result;
            } finally {
              // The cursor is closed before the statement is released, and both run even when
              // reading a column throws.
              _cursor.close();
              _statement.release();
            }
          }
        }, continuation);
  }

  @Override
  public LiveData<List<RecordWithProperty>> getRecordsWithPropertyLive(long startTime,
      long endTime, final int accountBookId) {
    // BETWEEN includes both ends, so records stamped exactly at startTime or endTime are kept.
    // Only type 3 rows with no extra_info qualify, newest first.
    final String _sql = "\n"
        + "        select record.*, \n"
        + "        asset_from.name as assetFromName \n"
        + "        from record \n"
        + "        left join asset as asset_from on record.from_asset_id = asset_from.id \n"
        + "        where record.record_time between ? and ? and record.account_book_id = ? \n"
        + "        and record.type = 3 and record.extra_info is null \n"
        + "        order by record.record_time desc\n"
        + "    ";
    // The 3 is the placeholder count and must match the three ? in the SQL. Indexes are 1-based:
    // start, end, book.
    final PooledSqlQuery _statement = PooledSqlQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    // The int account book id is widened to long for binding.
    _statement.bindLong(_argIndex, accountBookId);
    return __db.OD.DOD0Oo00(new String[]{"record_category","record","asset"}, true, new Callable<List<RecordWithProperty>>() {
      @Override
      public List<RecordWithProperty> call() throws Exception {
        __db.OOO();
        __db.oD00OoDOOO();
        try {
          final Cursor _cursor = CursorQueries.query(__db, _statement, true, null);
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
            final int _cursorIndexOfAssetFromName = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "assetFromName");
            // First pass: collect every distinct category id as a key with a null value. Rows with
            // ids 7, 7, 8 leave two keys. The 10 is only a starting capacity.
            final LongSparseMap<RecordCategory> _collectionRecordCatId = new LongSparseMap<RecordCategory>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordCatId);
              _collectionRecordCatId.put(_tmpKey, null);
            }
            // Rewinds to before the first row so the second loop's moveToNext starts at row 0.
            // Without it the first pass leaves the cursor past the end and the result list would
            // be empty.
            _cursor.moveToPosition(-1);
            // Fills the placeholder values for the collected ids in one lookup, so categories are
            // not fetched row by row.
            loadRecordCategoriesByIds(_collectionRecordCatId);
            // Sized to the row count, since each row adds exactly one item.
            final List<RecordWithProperty> _result = new ArrayList<RecordWithProperty>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final String _tmpAssetFromName;
              // assetFromName is null when the left join found no asset.
              _tmpAssetFromName = _cursor.isNull(_cursorIndexOfAssetFromName) ? null : _cursor.getString(_cursorIndexOfAssetFromName);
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
              }
              final RecordCategory _tmpRecordCategory;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCatId);
              // The category comes from the map filled above. It is null when the lookup left that
              // id's value empty.
              _tmpRecordCategory = _collectionRecordCatId.get(_tmpKey_1);
              final RecordWithProperty _item;
              // The third and fifth slots are always null here; only the category and the
              // from-asset name are filled.
              _item = new RecordWithProperty(_tmpRecord,_tmpRecordCategory,null,_tmpAssetFromName,null);
              _result.add(_item);
            }
            // Reached only after every row has been read. An exception skips it, while the finally
            // below still calls DOOOO.
            __db.DDO();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Runs on every path, including a failed read, paired with the two calls made before the
          // try.
          __db.DOOOO();
        }
      }

      // The query is released once the LiveData no longer holds this callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteRecord(final Record record,
      final ContinuationCallback<? super UnitValue> continuation) {
    return RoomTransactionHelper.execute(__db, true,
        new Callable<UnitValue>() {
          @Override
          public UnitValue call() throws Exception {
            __db.OOO();
            __db.oD00OoDOOO();
            try {
              // Runs between the same paired calls as the queries. If handle throws, DDO is
              // skipped and DOOOO still runs.
              __deleteAdapterOfRecord.handle(record);
              __db.DDO();
              // Returns the single shared unit value; the caller gets no count of deleted rows.
              return UnitValue.INSTANCE;
            } finally {
              __db.DOOOO();
            }
          }
        }, continuation);
  }

  @Override
  public Object getRecordsByInstallment(final String repePrimaryId, final String excRepePrimaryId,
      final ContinuationCallback<? super List<RecordWithAsset>> continuation) {
    // LIKE ? || '%' is a prefix match, so "ab" finds installments "ab" and "ab-2". Any '%' or '_'
    // inside the argument also acts as a wildcard, and SQLite's LIKE ignores case for ASCII
    // letters. A null argument makes its branch match nothing, so two nulls give an empty list.
    final String _sql = "select record.* from record where record.installment like ? || '%' or record.installment = ?";
    final PooledSqlQuery _statement = PooledSqlQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The bind order is crossed: the first placeholder (the LIKE prefix) takes excRepePrimaryId
    // and the second (the exact match) takes repePrimaryId. Swapping these changes which id is
    // matched by prefix.
    if (excRepePrimaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excRepePrimaryId);
    }
    _argIndex = 2;
    if (repePrimaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, repePrimaryId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return RoomTransactionHelper.executeCancellable(__db,  true, _cancellationSignal,
        new Callable<List<RecordWithAsset>>() {
          @Override
          public List<RecordWithAsset> call() throws Exception {
            __db.OOO();
            __db.oD00OoDOOO();
            try {
              final Cursor _cursor = CursorQueries.query(__db, _statement, true, null);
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
                // Same two-pass pattern as the category lookup, keyed on asset_id only.
                // from_asset_id and to_asset_id are not used to pick the asset.
                final LongSparseMap<Asset> _collectionAssetId = new LongSparseMap<Asset>(10);
                while (_cursor.moveToNext()) {
                  final long _tmpKey;
                  _tmpKey = _cursor.getLong(_cursorIndexOfAssetId);
                  _collectionAssetId.put(_tmpKey, null);
                }
                _cursor.moveToPosition(-1);
                // Must run after the first pass has collected every asset_id and before the second
                // pass reads from the map.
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
                  }
                  final Asset _tmpAsset;
                  final long _tmpKey_1;
                  _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetId);
                  // The asset is null when the lookup left this asset_id without a value.
                  _tmpAsset = _collectionAssetId.get(_tmpKey_1);
                  final RecordWithAsset _item;
                  _item = new RecordWithAsset(_tmpRecord,_tmpAsset);
                  _result.add(_item);
                }
                __db.DDO();
                return _result;
              } finally {
                _cursor.close();
                // The statement is released here, not in a finalize, because this query runs only
                // once.
                _statement.release();
              }
            } finally {
              __db.DOOOO();
            }
          }
        }, continuation);
  }

  @Override
  public LiveData<Double> getSumMoneyLive(final int accountBookId) {
    // An aggregate without GROUP BY always returns exactly one row, and ifNull turns the sum over
    // no matching rows into 0. An empty book therefore yields 0.0, not null. Only type 9 rows
    // count, e.g. 12.5 + 7.5 gives 20.0, summed in floating point.
    final String _sql = "select ifNull(sum(record.money),0) from record where record.type = 9 and account_book_id = ?";
    final PooledSqlQuery _statement = PooledSqlQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountBookId);
    return __db.OD.DOD0Oo00(new String[]{"record"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = CursorQueries.query(__db, _statement, false, null);
        try {
          final Double _result;
          // The SUM query always yields a row, so this else is reached only if the cursor is
          // empty.
          if (_cursor.moveToFirst()) {
            final Double _tmp;
            // ifNull already replaces a null sum, so this branch covers only a null that reaches
            // the cursor anyway.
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
}
