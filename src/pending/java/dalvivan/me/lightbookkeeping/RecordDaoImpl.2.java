package dalvivan.me.lightbookkeeping;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.RecordWithProperty;

/**
 * Maps database rows to RecordWithProperty lists wrapped in LiveData. Each method does two passes
 * over one cursor: first to collect category ids, then to build the items.
 */
public final class RecordDaoImpl implements RecordDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<Record> recordInsertionAdapter;

    public final EntityDeletionOrUpdateAdapter<Record> recordDeletionAdapter;

    public final RecordSharedStatement mDeletedTables;

    @Override
    public LiveData<List<RecordWithProperty>> getRecordsWithProperty(final SupportSQLiteQuery query) {
        // The table name array lists record_category and record. It has to be kept in step with
        // the tables the returned rows depend on.
        return this.database.OD.DOD0Oo00(new String[] {"record_category","record"}, true, new Callable<List<RecordWithProperty>>() {
            @Override
            public List<RecordWithProperty> call() throws Exception {
                final RoomDatabase roomDatabase = RecordDaoImpl.this.database;
                roomDatabase.OOO();
                roomDatabase.oD00OoDOOO();
                try {
                    final Cursor _cursor = DBUtil.query(RecordDaoImpl.this.database, query, true, null);
                    try {
                        // The three asset name columns are optional in the caller's query. An
                        // index of -1 or a NULL value yields a null name.
                        final int assetNameCol = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "assetName");
                        final int assetFromNameCol = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "assetFromName");
                        final int assetToNameCol = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "assetToName");
                        final int _cursorIndexOfId = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "record_id");
                        final int _cursorIndexOfType = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "type");
                        final int _cursorIndexOfSubType = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "sub_type");
                        final int _cursorIndexOfMoney = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "money");
                        final int _cursorIndexOfRemark = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "remark");
                        final int _cursorIndexOfYear = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "year");
                        final int _cursorIndexOfMonth = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "month");
                        final int _cursorIndexOfDay = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "day");
                        final int _cursorIndexOfRecordTime = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "record_time");
                        final int _cursorIndexOfRecordCatId = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "record_cat_id");
                        final int _cursorIndexOfAssetId = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "asset_id");
                        final int _cursorIndexOfFromAssetId = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "from_asset_id");
                        final int _cursorIndexOfToAssetId = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "to_asset_id");
                        final int _cursorIndexOfAccountBookId = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "account_book_id");
                        final int _cursorIndexOfExcludeBudget = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "exclude_budget");
                        final int _cursorIndexOfPlatformId = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "platform_id");
                        final int _cursorIndexOfPeriodId = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "period_id");
                        final int _cursorIndexOfInstallment = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "installment");
                        final int _cursorIndexOfExtraInfo = AppCompatDelegateImpl.DOOOO.Oo0oOoO(_cursor, "extra_info");
                        // Gather the category ids first so the categories are loaded in one pass.
                        final LongSparseArray<RecordCategory> _collectionMap = new LongSparseArray<>(10);
                        while (_cursor.moveToNext()) {
                            _collectionMap.put(_cursor.getLong(_cursorIndexOfRecordCatId), null);
                        }
                        // Rewinds to before the first row so the second loop's first moveToNext
                        // lands on row one; without it the mapping loop would find no rows and
                        // return an empty list.
                        _cursor.moveToPosition(-1);
                        RecordDaoImpl.this.loadCategories(_collectionMap);
                        // The list is sized to the row count, so it holds exactly one item per row
                        // and never grows.
                        final List<RecordWithProperty> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final String _tmpAssetName;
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
                            // A Record is built unless every one of its columns is absent from the
                            // cursor or NULL. In that case the item still carries the category and
                            // the three asset names, with a null Record.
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
                                // Only a missing column falls back to 0 here. A present column is
                                // read with getInt and no NULL check, unlike the string fields,
                                // which map NULL to null.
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
                                    // record_cat_id is read as an int for the Record itself, while
                                    // the category lookup reads the same column as a long.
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
                                    // Any nonzero stored value counts as true, so 1 and 2 both
                                    // give true and only 0 gives false.
                                    _tmpExcludeBudget = _cursor.getInt(_cursorIndexOfExcludeBudget) != 0;
                                }
                                final int _tmpPlatformId;
                                if (_cursorIndexOfPlatformId == -1) {
                                    _tmpPlatformId = 0;
                                } else {
                                    _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
                                }
                                final long _tmpPeriodId;
                                if (_cursorIndexOfPeriodId == -1) {
                                    _tmpPeriodId = 0;
                                } else {
                                    // period_id and record_time are read as longs; the other id
                                    // columns are read as ints.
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
                            }
                            // The category key is read as a long, the same way the first pass
                            // stored it, so the lookup hits the entry filled by loadCategories. A
                            // record_cat_id that was not filled in gives a null category in the
                            // item.
                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCatId);
                            final RecordCategory _tmpRecordCategory = _collectionMap.get(_tmpKey_1);
                            final RecordWithProperty _item = new RecordWithProperty(_tmpRecord, _tmpRecordCategory, _tmpAssetName, _tmpAssetFromName, _tmpAssetToName);
                            _result.add(_item);
                        }
                        // DDO is reached only after every row has been mapped; any exception skips
                        // it and goes straight to the finally blocks.
                        RecordDaoImpl.this.database.DDO();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    // DOOOO sits in the outer finally so it runs on every exit, including a failed
                    // query or a mapping error, and only after the cursor has been closed.
                    RecordDaoImpl.this.database.DOOOO();
                }
            }
        });
    }

    @Override
    public LiveData<List<RecordWithProperty>> getRecordsWithPropertyInRangeByBooks(final long startTime,
            final long endTime, final List<Integer> bookIDs) {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("\n");
        _sb.append("        select record.* ");
        _sb.append("\n");
        _sb.append("        from record ");
        _sb.append("\n");
        // The bounds are inclusive at both ends because of between. A record stamped exactly at
        // startTime or endTime is returned.
        StringBuilderHelper.appendAll(_sb, "        where record_time between ", "?", " and ", "?");
        _sb.append(" and account_book_id in (");
        final int _inputSize = bookIDs.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(") ");
        _sb.append("\n");
        // Rows pass if either type or sub_type is 0 or 1. Both conditions are grouped in
        // parentheses so the or does not escape the preceding and clauses.
        StringBuilderHelper.appendAll(_sb, "        and (type in (0,1) or sub_type in (0,1)) ", "\n",
                "        order by record_time desc", "\n");
        _sb.append("    ");
        final String _sql = _sb.toString();
        // Two time bounds come first, then one slot per book id. With three book ids, 5 arguments
        // are bound: start at 1, end at 2, books at 3 to 5.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind indexes are 1-based and must follow the placeholder order in _sql: start, end, then
        // the book ids in list order.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endTime);
        _argIndex = 3;
        // The loop binds exactly bookIDs.size() values, matching the placeholders appended above.
        // Changing the list between building the SQL and binding would break that match.
        for (Integer _item : bookIDs) {
            // A null book id binds SQL NULL. In an IN list a NULL never equals account_book_id, so
            // that slot matches no rows.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        return this.database.OD.DOD0Oo00(new String[] {"record_category","record"}, true, new Callable<List<RecordWithProperty>>() {
            @Override
            public List<RecordWithProperty> call() throws Exception {
                final RoomDatabase roomDatabase = RecordDaoImpl.this.database;
                roomDatabase.OOO();
                roomDatabase.oD00OoDOOO();
                try {
                    final Cursor _cursor = DBUtil.query(RecordDaoImpl.this.database, _stmt, true, null);
                    try {
                        final int _cursorIndexOfId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "record_id");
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
                        // Each distinct record_cat_id is stored once with a null value as a
                        // placeholder. Repeated ids collapse into one key, so each category is
                        // looked up at most once however many records share it.
                        final LongSparseArray<RecordCategory> _collectionMap = new LongSparseArray<>(10);
                        while (_cursor.moveToNext()) {
                            _collectionMap.put(_cursor.getLong(_cursorIndexOfRecordCatId), null);
                        }
                        _cursor.moveToPosition(-1);
                        RecordDaoImpl.this.loadCategories(_collectionMap);
                        // Sized to the row count; one item is added per row in cursor order.
                        final List<RecordWithProperty> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Record _tmpRecord;
                            // These reads do not check for a -1 index, so every column named above
                            // must be present in the cursor. The query selects record.*, which
                            // supplies all of them.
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
                                // Nonzero is true. Unlike the other method, there is no fallback
                                // for a missing column.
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
                            }
                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCatId);
                            final RecordCategory _tmpRecordCategory = _collectionMap.get(_tmpKey_1);
                            // This query reads only the record table, so the three asset names are
                            // always null here.
                            final RecordWithProperty _item = new RecordWithProperty(_tmpRecord, _tmpRecordCategory, null, null, null);
                            _result.add(_item);
                        }
                        RecordDaoImpl.this.database.DDO();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    RecordDaoImpl.this.database.DOOOO();
                }
            }

            // The bound _stmt is reused by every call() of this Callable and is released only
            // here. It must stay valid for as long as the Callable can run, so it must not be
            // released inside call().
            @Override
            public void finalize() {
                _stmt.release();
            }
        });
    }

}
