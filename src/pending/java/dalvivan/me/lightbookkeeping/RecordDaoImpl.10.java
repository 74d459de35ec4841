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
import dalvivan.me.base.database.forlist.AnnualSummary;
import dalvivan.me.base.database.forlist.RecordForExport;
import dalvivan.me.base.database.forlist.RecordWithProperty;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class RecordDaoImpl implements RecordDao {
  public final RoomDatabase database;

  public final InsertionAdapter<Record> recordInsertionAdapter;

  public final DeleteOrUpdateAdapter<Record> recordDeletionAdapter;

  public final SharedStatement preparedStatement;

  public final SharedStatement secondPreparedStatement;

  @Override
  public Object deleteRecord(final Record record, final ContinuationCallback<? super Unit> d) {
    return RoomTransactionHelper.performTransaction(this.database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // DDO is reached only when handleSingle returns without throwing. DOOOO runs in the
        // finally either way, and the result reaches the caller through d.
        database.OOO();
        database.oD00OoDOOO();
        try {
          recordDeletionAdapter.handleSingle(record);
          database.DDO();
          return Unit.INSTANCE;
        } finally {
          database.DOOOO();
        }
      }
    }, d);
  }

  @Override
  public LiveData<AnnualSummary> getAnnualSummary(final long startTimestamp, final long endTimestamp,
      final List<Integer> accountBookIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            select");
    _stringBuilder.append("\n");
    // The book filter sits inside each case rather than in the where clause, so rows of other
    // books in the time range are still read but add 0. A row with type 0 and sub_type 1, or the
    // reverse, counts toward both totals.
    _stringBuilder.append("            ifNull(sum(case when ((type=0 or sub_type=0) and account_book_id in (");
    final int _inputSize = accountBookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // ifNull turns the null that sum gives over no matching rows into 0, so a period with no
    // records reads as 0.0 expense and 0.0 income.
    _stringBuilder.append(")) then money else 0 end),0) as annualExpense, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ifNull(sum(case when ((type=1 or sub_type=1) and account_book_id in (");
    final int _inputSize_1 = accountBookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) then money else 0 end),0) as annualIncome ");
    _stringBuilder.append("\n");
    // between includes both ends, so a record stamped exactly at endTimestamp is counted.
    _stringBuilder.append("            from record where record_time between ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Each account book id is bound twice, once per sum, plus the two timestamps. For ids [1, 2,
    // 3] that is 3 + 3 + 2 = 8 arguments.
    final int _argCount = _inputSize_1 + _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : accountBookIds) {
      // A null entry is bound as SQL null, and in never matches null, so that entry adds nothing
      // to either sum.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The income list starts right after the expense list whatever the first loop left in
    // _argIndex, so for three ids it fills slots 4 to 6.
    _argIndex = 1 + _inputSize;
    for (Integer _item_1 : accountBookIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // The timestamps take the last two slots: for three ids startTimestamp is slot 7 and
    // endTimestamp slot 8. With an empty id list they take slots 1 and 2.
    _argIndex = 1 + _inputSize + _inputSize;
    _statement.bindLong(_argIndex, startTimestamp);
    _argIndex = 2 + _inputSize + _inputSize;
    _statement.bindLong(_argIndex, endTimestamp);
    return database.OD.DOD0Oo00(new String[]{"record"}, false, new Callable<AnnualSummary>() {
      @Override
      public AnnualSummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfAnnualExpense = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "annualExpense");
          final int _cursorIndexOfAnnualIncome = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "annualIncome");
          final AnnualSummary _result;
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

      @Override
      public void finalize() {
        // The callable keeps _statement with its bound arguments, so the statement is released
        // only here and not after each call, letting call() run more than once.
        _statement.release();
      }
    });
  }

  @Override
  public List<RecordForExport> getAllRecordsForExport() {
    // Each joined name gets its own alias because asset is joined three times and every join
    // exposes name. Left joins keep a record whose asset or book row is missing, with a null name.
    // Rows come newest first.
    final String _sql = "\n        select `record`.`record_id` AS `record_id`, `record`.`type` AS `type`, `record`.`sub_type` AS `sub_type`, `record`.`money` AS `money`, `record`.`remark` AS `remark`, `record`.`year` AS `year`, `record`.`month` AS `month`, `record`.`day` AS `day`, `record`.`record_time` AS `record_time`, `record`.`record_cat_id` AS `record_cat_id`, `record`.`asset_id` AS `asset_id`, `record`.`from_asset_id` AS `from_asset_id`, `record`.`to_asset_id` AS `to_asset_id`, `record`.`account_book_id` AS `account_book_id`, `record`.`exclude_budget` AS `exclude_budget`, `record`.`platform_id` AS `platform_id`, `record`.`period_id` AS `period_id`, `record`.`installment` AS `installment`, `record`.`extra_info` AS `extra_info`,\n        asset.name as assetName, \n        asset_from.name as assetFromName, \n        asset_to.name as assetToName,\n        account_book.name as bookName \n        from record \n        left join asset on record.asset_id=asset.id \n        left join asset as asset_from on record.from_asset_id=asset_from.id \n        left join asset as asset_to on record.to_asset_id=asset_to.id \n        left join account_book on record.account_book_id=account_book.id\n        order by record.record_time desc\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs synchronously inside this call, with DOD0Oo00, OOO and oD00OoDOOO called in
    // that order before it.
    database.DOD0Oo00();
    database.OOO();
    database.oD00OoDOOO();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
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
        final int _cursorIndexOfRecordCategoryId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "record_cat_id");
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
        final int _cursorIndexOfBookName = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "bookName");
        // Collect the referenced category ids first, then load their categories in one pass.
        final LongSparseMap<RecordCategory> _relationCollectionRecordCat = new LongSparseMap<RecordCategory>(10);
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfRecordCategoryId);
          // Keys go in with null values, so a category id shared by many records is stored once
          // and loadCategoriesByIds gets the whole set in a single call.
          _relationCollectionRecordCat.put(_tmpKey, null);
        }
        // The first pass leaves the cursor after the last row. Rewinding to -1 lets the next
        // moveToNext land on row 0; without it the second loop would add nothing.
        _cursor.moveToPosition(-1);
        loadCategoriesByIds(_relationCollectionRecordCat);
        // Sized from getCount so the list never grows while it is filled.
        final List<RecordForExport> _result = new ArrayList<RecordForExport>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Record _tmpRecord;
          // A Record is built unless every record column is null; one non-null column is enough.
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
            // exclude_budget is stored as an integer, and any nonzero value reads as true.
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
          } else {
            _tmpRecord = null;
          }
          final RecordCategory _tmpCategory;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCategoryId);
          // The lookup uses the id read as a long, while Record keeps it as an int. If the map
          // still holds null for this id after loading, the category is null.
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
          final String _tmpBookName;
          if (_cursor.isNull(_cursorIndexOfBookName)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
          }
          final RecordForExport _item = new RecordForExport(_tmpRecord,_tmpCategory,_tmpAssetName,_tmpAssetFromName,_tmpAssetToName,_tmpBookName);
          _result.add(_item);
        }
        // DDO is reached only after every row has been mapped. An exception while reading skips
        // it, but the outer finally still calls DOOOO.
        database.DDO();
        return _result;
      } finally {
        // The list is returned directly and nothing keeps the statement, so the cursor is closed
        // and the statement released before returning.
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.DOOOO();
    }
  }

  @Override
  public LiveData<List<RecordWithProperty>> getRecordsWithPropertyByAsset(final int assetId) {
    // Only from_asset_id and to_asset_id are matched, so a record whose asset_id alone equals
    // assetId is left out. The same id fills both placeholders.
    final String _sql = "\n        select record.*, \n        asset.name as assetName, \n        asset_from.name as assetFromName, \n        asset_to.name as assetToName \n        from record \n        left join asset on record.asset_id=asset.id \n        left join asset as asset_from on record.from_asset_id=asset_from.id \n        left join asset as asset_to on record.to_asset_id=asset_to.id \n        where record.from_asset_id = ? or record.to_asset_id = ? order by record.record_time desc\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, assetId);
    // The callable keeps _statement with its bound assetId, so it is released in finalize rather
    // than after each call.
    return database.OD.DOD0Oo00(new String[]{"record_category","record","asset"}, true, new Callable<List<RecordWithProperty>>() {
      @Override
      public List<RecordWithProperty> call() throws Exception {
        database.OOO();
        database.oD00OoDOOO();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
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
            final int _cursorIndexOfRecordCategoryId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "record_cat_id");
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
            // Collect the referenced category ids first, then load their categories in one pass.
            final LongSparseMap<RecordCategory> _relationCollectionRecordCat = new LongSparseMap<RecordCategory>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordCategoryId);
              _relationCollectionRecordCat.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            loadCategoriesByIds(_relationCollectionRecordCat);
            final List<RecordWithProperty> _result = new ArrayList<RecordWithProperty>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Record _tmpRecord;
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
              final RecordWithProperty _item = new RecordWithProperty(_tmpRecord,_tmpCategory,_tmpAssetName,_tmpAssetFromName,_tmpAssetToName);
              _result.add(_item);
            }
            // DDO is reached only after the whole list has been built. If reading throws, it is
            // skipped while DOOOO still runs in the finally.
            database.DDO();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.DOOOO();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
