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
import dalvivan.me.base.database.forlist.RecordWithProperty;

/**
 * Room-style DAO for records. Each query returns LiveData whose rows pair a Record with its
 * category and the asset names that the SQL left joins resolve.
 */
public final class RecordDaoImpl implements RecordDao {
  public final RoomDatabase __db;

  public final InsertAdapter<Record> __insertionAdapterOfRecord;

  public final DeleteOrUpdateAdapter<Record> __deletionAdapterOfRecord;

  public final SharedSqlStatement invalidationTracker;

  /**
   * Returns records of one type and sub type whose time lies in [startTime, endTime], whose
   * category is in recordCatIds and whose account book is in accountBookIds, newest first. BETWEEN
   * includes both ends, so startTime greater than endTime matches nothing.
   */
  @Override
  public LiveData<List<RecordWithProperty>> queryRecordsByFilter(long startTime, long endTime,
      int filterType, int subType, List<Integer> recordCatIds, List<Integer> accountBookIds) {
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
    _stringBuilder.append("        and record.type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and record.sub_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        and record.record_cat_id in (");
    // One placeholder is written per list element, and the same size feeds _argCount below. The
    // SQL text and the bound values must agree on this count.
    final int _inputSize = recordCatIds.size();
    SqlPlaceholders.append(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        and record.account_book_id in (");
    final int _inputSize_1 = accountBookIds.size();
    SqlPlaceholders.append(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        order by record.record_time desc");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // Four fixed arguments come first, then both lists. For example, 2 category ids and 3 book ids
    // give 4 + 2 + 3 = 9 slots.
    final int _argCount = 4 + _inputSize + _inputSize_1;
    final QueryStatement _statement = QueryStatement.acquire(_sql, _argCount);
    // Bind indices are 1-based. Slots 1 to 4 hold startTime, endTime, filterType and subType, in
    // the order their "?" appear in the SQL.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, filterType);
    _argIndex = 4;
    _statement.bindLong(_argIndex, subType);
    _argIndex = 5;
    // Category ids take slots 5 to 4 + size. With 2 ids that is slots 5 and 6.
    for (Integer _item : recordCatIds) {
      // A null element is bound as SQL NULL. In an IN list, NULL never equals a value, so that
      // element selects no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Book ids start right after the last category slot. With 2 category ids that is slot 7, and
    // with 3 book ids they fill 7, 8 and 9.
    _argIndex = 5 + _inputSize;
    for (Integer _item_1 : accountBookIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // The table list includes record_category although the SQL never names it. The category
    // attached to each row comes from that table.
    return __db.OD.DOD0Oo00(new String[]{"record_category","record","asset"}, true, new Callable<List<RecordWithProperty>>() {
      @Override
      public List<RecordWithProperty> call() throws Exception {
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
            // Collect the category ids first, then load all categories in one batch
            final LongSparseMap<RecordCategory> _collectionRecordCategory = new LongSparseMap<RecordCategory>(10);
            // The first pass only gathers category ids. Repeated ids collapse into one map entry,
            // so each category is keyed once however many records share it.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordCategoryId);
              _collectionRecordCategory.put(_tmpKey, null);
            }
            // This rewinds to before the first row. Without it the second moveToNext loop would
            // start past the end and return an empty list.
            _cursor.moveToPosition(-1);
            // The map must already hold every category id of the result when this runs, which is
            // why the first pass comes first.
            loadRecordCategories(_collectionRecordCategory);
            // The list is presized to the row count, since every cursor row adds exactly one item.
            final List<RecordWithProperty> _result = new ArrayList<RecordWithProperty>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RecordWithProperty _item_2;
              final String _tmpAssetName;
              // The joins are left joins, so a record whose asset id matches no asset row still
              // appears, with a null name here.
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
              // The Record is left null only when every record column in the row is NULL. A row
              // with any column set builds a Record.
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
                // same column as a long to match LongSparseMap.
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
                // Any nonzero stored value counts as true, not just 1.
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
              } else  {
                _tmpRecord = null;
              }
              final long _tmpKey_1;
              // The key is read outside the Record branch, so a category is looked up even when
              // _tmpRecord is null.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCategoryId);
              final RecordCategory _tmpRecordCategoryCompany = _collectionRecordCategory.get(_tmpKey_1);
              _item_2 = new RecordWithProperty(_tmpRecord,_tmpRecordCategoryCompany,_tmpAssetName,_tmpAssetFromName,_tmpAssetToName);
              _result.add(_item_2);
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

  /**
   * Returns records of type 3 with non-null extra_info in one account book whose time lies in
   * [startTime, endTime], newest first, with the names of the from and to assets.
   */
  @Override
  public LiveData<List<RecordWithProperty>> queryRecordsWithExtraInfo(long startTime, long endTime,
      int accountBookId) {
    // Only the from and to asset names are selected. With no plain asset join, there is no
    // assetName column to read.
    final String _sql = "\n        select record.*, \n        asset_from.name as assetFromName, \n        asset_to.name as assetToName \n        from record \n        left join asset as asset_from on record.from_asset_id = asset_from.id \n        left join asset as asset_to on record.to_asset_id = asset_to.id \n        where record.record_time between ? and ? and record.account_book_id = ? \n        and record.type = 3 and record.extra_info is not null \n        order by record.record_time desc\n    ";
    final int _argCount = 3;
    final QueryStatement _statement = QueryStatement.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    // The int accountBookId is widened to long for binding. Slot 3 matches the third "?" in the
    // SQL.
    _statement.bindLong(_argIndex, accountBookId);
    // The table list is the same as in queryRecordsByFilter, including record_category, which
    // supplies the attached categories.
    return __db.OD.DOD0Oo00(new String[]{"record_category","record","asset"}, true, new Callable<List<RecordWithProperty>>() {
      @Override
      public List<RecordWithProperty> call() throws Exception {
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
            final int _cursorIndexOfAssetFromName = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "assetFromName");
            final int _cursorIndexOfAssetToName = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "assetToName");
            // Collect the category ids first, then load all categories in one batch
            final LongSparseMap<RecordCategory> _collectionRecordCategory = new LongSparseMap<RecordCategory>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordCategoryId);
              _collectionRecordCategory.put(_tmpKey, null);
            }
            // This rewinds after the id-gathering pass. Without it the loop below would see no
            // rows.
            _cursor.moveToPosition(-1);
            loadRecordCategories(_collectionRecordCategory);
            final List<RecordWithProperty> _result = new ArrayList<RecordWithProperty>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RecordWithProperty _item;
              // The SQL selects no assetName, so every item carries a null asset name here.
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
              // As in queryRecordsByFilter, a null Record appears only when all record columns in
              // the row are NULL.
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
              } else  {
                _tmpRecord = null;
              }
              final long _tmpKey_1;
              // The category key is read even when _tmpRecord is null, so each item still gets its
              // category when one is found.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCategoryId);
              final RecordCategory _tmpRecordCategoryCompany = _collectionRecordCategory.get(_tmpKey_1);
              _item = new RecordWithProperty(_tmpRecord,_tmpRecordCategoryCompany,_tmpAssetName,_tmpAssetFromName,_tmpAssetToName);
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

      // This keeps the statement alive across repeated runs of call() and releases it only once
      // the callable itself is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

}
