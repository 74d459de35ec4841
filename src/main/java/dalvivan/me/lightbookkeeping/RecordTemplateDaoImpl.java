/*
 * Stores, changes and removes rows of the record_template table, and reads them back together with
 * the asset rows and category row that each template's ids point to. The three write methods each
 * run one statement adapter inside a database transaction through Room's coroutine helper. The
 * adapters are built once in the constructor and bind a TemplateRecord's fields to their SQL
 * placeholders. getTemplates returns LiveData that runs again whenever the asset, record_category
 * or record_template table changes. Each run reads the template rows, gathers the distinct
 * referenced ids, batch-loads them through loadAssets and loadCategories, and pairs every row with
 * the objects it found. The two loaders fill the caller's maps in place, so the keys must already
 * be in the map before the call.
 */
package dalvivan.me.lightbookkeeping;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.TemplateWithProperty;

/**
 * All state lives in four final fields that the constructor sets once. One instance serves every
 * DAO method, and each call reuses the same adapters.
 */
public final class RecordTemplateDaoImpl implements TemplateRecordDao {
    /**
     * Runs every query and transaction in this class. getTemplates also uses its invalidation
     * tracker to learn when the list must be computed again.
     */
    public final RoomDatabase database;

    /**
     * Used only by insertTemplate. Its bind fills the twelve INSERT placeholders in the column
     * order given in createQuery.
     */
    public final EntityInsertionAdapter<TemplateRecord> insertAdapter;

    /**
     * Used only by deleteTemplate. It matches a row by id alone, so every other field of the
     * passed TemplateRecord is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<TemplateRecord> deleteAdapter;

    /**
     * Used only by updateTemplate. It rewrites all twelve columns of the row whose id equals the
     * record's id.
     */
    public final EntityDeletionOrUpdateAdapter<TemplateRecord> updateAdapter;

    public RecordTemplateDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<TemplateRecord>(database) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so a new TemplateRecord with id 0 is
                // stored without a fixed key. When the id column is an integer primary key, SQLite
                // then picks the key itself. OR ABORT makes a key or constraint clash throw
                // instead of replacing the existing row.
                return "INSERT OR ABORT INTO `record_template` (`id`,`type`,`remark`,`money`,`fee`,`record_cat_id`,`asset_id`,`asset_id2`,`used_times`,`auto_save`,`book_id`,`create_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TemplateRecord value) {
                // Indices 1 to 12 follow the column list in createQuery. Reordering only one side
                // would store values in the wrong columns without any error, because most of the
                // values are plain numbers.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.type);
                // remark and recordCatId are the only fields here with a null check. A null is
                // stored as SQL NULL, not as an empty string or 0, and getTemplates reads it back
                // as null.
                if (value.remark == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.remark);
                }
                stmt.bindDouble(4, value.money);
                stmt.bindDouble(5, value.fee);
                if (value.recordCatId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.recordCatId);
                }
                stmt.bindLong(7, value.assetId);
                stmt.bindLong(8, value.assetId2);
                stmt.bindLong(9, value.usedTimes);
                final int _tmp;
                // autoSave is stored as 1 or 0. getTemplates turns it back with a != 0 test, so
                // any nonzero stored value reads as true.
                _tmp = value.autoSave ? 1 : 0;
                stmt.bindLong(10, _tmp);
                stmt.bindLong(11, value.bookId);
                stmt.bindLong(12, value.createDate);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TemplateRecord>(database) {
            @Override
            public String createQuery() {
                // Only the id is bound, so a record whose other fields are stale still deletes the
                // right row.
                return "DELETE FROM `record_template` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TemplateRecord value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TemplateRecord>(database) {
            @Override
            public String createQuery() {
                // `id` is both set and matched, and both take the same value, so the row keeps its
                // key. A record whose id is not in the table matches no row and changes nothing.
                return "UPDATE OR ABORT `record_template` SET `id` = ?,`type` = ?,`remark` = ?,`money` = ?,`fee` = ?,`record_cat_id` = ?,`asset_id` = ?,`asset_id2` = ?,`used_times` = ?,`auto_save` = ?,`book_id` = ?,`create_date` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TemplateRecord value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.type);
                if (value.remark == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.remark);
                }
                stmt.bindDouble(4, value.money);
                stmt.bindDouble(5, value.fee);
                if (value.recordCatId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.recordCatId);
                }
                stmt.bindLong(7, value.assetId);
                stmt.bindLong(8, value.assetId2);
                stmt.bindLong(9, value.usedTimes);
                final int _tmp;
                _tmp = value.autoSave ? 1 : 0;
                stmt.bindLong(10, _tmp);
                stmt.bindLong(11, value.bookId);
                stmt.bindLong(12, value.createDate);
                // Index 13 is the WHERE placeholder. It must get the same id as index 1, or the
                // statement would rewrite a different row under this record's id.
                stmt.bindLong(13, value.id);
            }
        };
    }

    @Override
    public Object deleteTemplate(final TemplateRecord value,
            final Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the Callable as a transaction. The returned Object is the
        // suspend result handed back through the caller's continuation, and it completes with Unit
        // after the DELETE has run.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Same bracket as in the other write methods. setTransactionSuccessful is reached
                // only when the adapter call returns normally, while endTransaction runs in finally
                // on every path, including when it throws.
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // handle returns the count of affected rows, but that count is dropped.
                    // Deleting a record whose id matches no row therefore still completes normally
                    // with Unit.
                    deleteAdapter.handle(value);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateTemplate(final TemplateRecord value,
            final Continuation<? super Unit> continuation) {
        // Runs on the same coroutine path as deleteTemplate, with its own transaction around the
        // single UPDATE.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // A record whose id is absent affects no rows and completes normally. Nothing
                    // is inserted in its place, so a caller that needs upsert behaviour must use
                    // insertTemplate.
                    updateAdapter.handle(value);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertTemplate(final TemplateRecord value,
            final Continuation<? super Unit> continuation) {
        // insert is used, so the row id that the database assigns is not returned to the caller.
        // Code that needs the new id must read it back with a separate query.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // An ABORT conflict throws from here, so setTransactionSuccessful is skipped
                    // and the exception passes out through the finally block.
                    insertAdapter.insert(value);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<TemplateWithProperty>> getTemplates(final int type, final int bookId) {
        final String _sql = "select * from record_template where type = ? and book_id = ? order by used_times desc";
        // The statement is acquired and bound once, outside the Callable, and reused on every
        // recompute. It is released only in finalize below, so type and bookId stay fixed for the
        // life of this LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        _statement.bindLong(_argIndex, bookId);
        // asset and record_category are listed alongside record_template. Renaming an asset or
        // category therefore refreshes the template list too, not only edits to templates.
        return database.getInvalidationTracker().createLiveData(new String[]{"asset","record_category","record_template"}, true, new Callable<List<TemplateWithProperty>>() {
            @Override
            public List<TemplateWithProperty> call() {
                // Key collection, both lookup helpers and object building all run inside one
                // assertNotMainThread/beginTransaction ... endTransaction bracket.
                // setTransactionSuccessful runs only after the whole list is built.
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        // getColumnIndexOrThrow fails before any row is read if the result lacks a
                        // mapped column. A schema mismatch thus surfaces at once instead of
                        // producing half-built objects.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                        final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                        final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
                        final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
                        final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
                        final int _cursorIndexOfAssetId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id2");
                        final int _cursorIndexOfUsedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "used_times");
                        final int _cursorIndexOfAutoSave = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_save");
                        final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
                        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
                        // Each map starts with keys only, with null values, and the loaders below
                        // replace the values. Putting the same id twice keeps a single entry. For
                        // example, ten templates that share asset 7 add one key and cause one
                        // lookup.
                        final LongSparseArray<Asset> _collectionAsset = new LongSparseArray<Asset>(10);
                        // This map is separate from _collectionAsset, so asset_id and asset_id2
                        // resolve into different maps even though both load from the asset table.
                        // An id that appears in both columns is fetched twice, once for each map.
                        final LongSparseArray<Asset> _collectionAsset2 = new LongSparseArray<Asset>(10);
                        final LongSparseArray<RecordCategory> _collectionRecordCategory_1 = new LongSparseArray<RecordCategory>(10);
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfAssetId);
                            _collectionAsset.put(_tmpKey, null);
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetId2);
                            _collectionAsset2.put(_tmpKey_1, null);
                            // A NULL record_cat_id adds no key. If every row has NULL in this
                            // column, the category map stays empty and loadCategories returns
                            // without querying.
                            if (!_cursor.isNull(_cursorIndexOfRecordCatId)) {
                                final long _tmpKey_2;
                                _tmpKey_2 = _cursor.getLong(_cursorIndexOfRecordCatId);
                                _collectionRecordCategory_1.put(_tmpKey_2, null);
                            }
                        }
                        // Rewinds to before the first row so the second loop's moveToNext starts
                        // again at row 0. Without this step the build loop would see no rows and
                        // the method would return an empty list.
                        _cursor.moveToPosition(-1);
                        // All three lookups finish before any TemplateWithProperty is built. Each
                        // row below then only reads from maps that are already filled.
                        loadAssets(_collectionAsset);
                        loadAssets(_collectionAsset2);
                        loadCategories(_collectionRecordCategory_1);
                        // The list is sized to the row count because exactly one item is added for
                        // each cursor row, including rows whose template part is null.
                        final List<TemplateWithProperty> _result = new ArrayList<TemplateWithProperty>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final TemplateRecord _tmpRecordTemplate;
                            // The TemplateRecord is null only when all twelve columns are NULL. If
                            // any one column has a value, the full record is read from the row.
                            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfFee) && _cursor.isNull(_cursorIndexOfRecordCatId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfAssetId2) && _cursor.isNull(_cursorIndexOfUsedTimes) && _cursor.isNull(_cursorIndexOfAutoSave) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfCreateDate))) {
                                final int _tmpId;
                                // Columns are read with the same types used when binding: ids,
                                // type and counts as int, createDate as long, and money and fee as
                                // double.
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                final int _tmpType;
                                _tmpType = _cursor.getInt(_cursorIndexOfType);
                                final String _tmpRemark;
                                if (_cursor.isNull(_cursorIndexOfRemark)) {
                                    _tmpRemark = null;
                                } else {
                                    _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                                }
                                final double _tmpMoney;
                                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                                final double _tmpFee;
                                _tmpFee = _cursor.getDouble(_cursorIndexOfFee);
                                final Integer _tmpRecordCatId;
                                // recordCatId is the boxed Integer field, so a NULL column stays
                                // null here instead of becoming a number.
                                if (_cursor.isNull(_cursorIndexOfRecordCatId)) {
                                    _tmpRecordCatId = null;
                                } else {
                                    _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
                                }
                                final int _tmpAssetId;
                                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                                final int _tmpAssetId2;
                                _tmpAssetId2 = _cursor.getInt(_cursorIndexOfAssetId2);
                                final int _tmpUsedTimes;
                                _tmpUsedTimes = _cursor.getInt(_cursorIndexOfUsedTimes);
                                final boolean _tmpAutoSave;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfAutoSave);
                                _tmpAutoSave = _tmp != 0;
                                final int _tmpBookId;
                                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                                final long _tmpCreateDate;
                                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                                _tmpRecordTemplate = new TemplateRecord(_tmpId,_tmpType,_tmpRemark,_tmpMoney,_tmpFee,_tmpRecordCatId,_tmpAssetId,_tmpAssetId2,_tmpUsedTimes,_tmpAutoSave,_tmpBookId,_tmpCreateDate);
                            } else {
                                _tmpRecordTemplate = null;
                            }
                            final Asset _tmpAsset;
                            final long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssetId);
                            // If no asset row exists for this id, the key stays mapped to null, so
                            // _tmpAsset is null for that template. The same holds for _tmpAsset2
                            // below.
                            _tmpAsset = _collectionAsset.get(_tmpKey_3);
                            final Asset _tmpAsset2;
                            final long _tmpKey_4;
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfAssetId2);
                            _tmpAsset2 = _collectionAsset2.get(_tmpKey_4);
                            final RecordCategory _tmpRecordCategory_1;
                            // This test repeats the one in the key pass, which added no key for a
                            // NULL category id. Such a row gets a null category instead of a
                            // lookup.
                            if (!_cursor.isNull(_cursorIndexOfRecordCatId)) {
                                final long _tmpKey_5;
                                _tmpKey_5 = _cursor.getLong(_cursorIndexOfRecordCatId);
                                _tmpRecordCategory_1 = _collectionRecordCategory_1.get(_tmpKey_5);
                            } else {
                                _tmpRecordCategory_1 = null;
                            }
                            final TemplateWithProperty _item;
                            // The template and its three looked-up objects are kept in the order
                            // the TemplateWithProperty constructor takes them. Any of the four may
                            // be null.
                            _item = new TemplateWithProperty(_tmpRecordTemplate,_tmpAsset,_tmpAsset2,_tmpRecordCategory_1);
                            _result.add(_item);
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed before endTransaction runs, on both success and
                        // exception.
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // Returns the shared statement to the RoomSQLiteQuery pool once this Callable is
                // garbage-collected. Until then the bound type and bookId stay in use for every
                // recompute.
                _statement.release();
            }
        });
    }

    /**
     * Fills _map in place. On entry each key is an asset id with a null value. On return, each key
     * whose id exists in the asset table maps to a new Asset, and ids with no row stay null. An
     * empty map returns at once, before any SQL is built.
     */
    public final void loadAssets(final LongSparseArray<Asset> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Load in chunks of 999 keys to stay within SQLite's bind-parameter limit
        if (_map.size() > 999) {
            // Worked example with 2,500 keys: the loop sends two full chunks of 999 keys from
            // inside the loop, then the last 502 after it. Each chunk goes through a recursive
            // call, which takes the small-map path below.
            LongSparseArray<Asset> _tmpInnerMap = new LongSparseArray<Asset>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadAssets(_tmpInnerMap);
                    // putAll copies the chunk's loaded values over the same keys in _map, so the
                    // caller sees every result through the map it passed in.
                    _map.putAll(_tmpInnerMap);
                    // A new map is started for each chunk, so keys already sent are not queried
                    // again in the next chunk.
                    _tmpInnerMap = new LongSparseArray<Asset>(999);
                    _tmpIndex = 0;
                }
            }
            // Handles the last partial chunk. When the key count is an exact multiple of 999,
            // _tmpIndex is 0 here and no extra query runs.
            if (_tmpIndex > 0) {
                loadAssets(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `id`,`name`,`balance`,`type`,`sub_type`,`create_date`,`sort`,`icon`,`remark`,`init_money`,`is_default`,`is_effective_asset`,`used_times`,`color`,`status`,`extra_info`,`loan_info`,`credit_info` FROM `asset` WHERE `id` IN (");
        final int _inputSize = _map.size();
        // appendPlaceholders writes one comma-separated ? per key; for example, three keys give IN
        // (?,?,?). The argument count matches, and the loop below binds the keys in keyAt order,
        // one per placeholder.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // This method opens no transaction of its own. When called from getTemplates it runs
        // inside that method's transaction, so the templates and the assets they reference are
        // read together.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // When getColumnIndex gives -1 the method returns at once, leaving every value in the
            // map null. The finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfInitMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "init_money");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final int _cursorIndexOfIsEffectiveAsset = CursorUtil.getColumnIndexOrThrow(_cursor, "is_effective_asset");
            final int _cursorIndexOfUsedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "used_times");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
            final int _cursorIndexOfLoanInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_info");
            final int _cursorIndexOfCreditInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_info");
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows are matched by id rather than by position, because an IN query does not
                // return rows in the order of its placeholders. The containsKey test stores only
                // ids that were requested.
                if (_map.containsKey(_tmpKey)) {
                    final Asset _item_1;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final double _tmpBalance;
                    _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                    final int _tmpType;
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                    final int _tmpSubType;
                    _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                    final long _tmpCreateDate;
                    _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                    final int _tmpSort;
                    _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                    final String _tmpIcon;
                    if (_cursor.isNull(_cursorIndexOfIcon)) {
                        _tmpIcon = null;
                    } else {
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                    }
                    final String _tmpRemark;
                    if (_cursor.isNull(_cursorIndexOfRemark)) {
                        _tmpRemark = null;
                    } else {
                        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                    }
                    final double _tmpInitMoney;
                    _tmpInitMoney = _cursor.getDouble(_cursorIndexOfInitMoney);
                    final boolean _tmpIsDefault;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                    // is_default and is_effective_asset are stored as integers, and any nonzero
                    // value becomes true.
                    _tmpIsDefault = _tmp != 0;
                    final boolean _tmpIsEffectiveAsset;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsEffectiveAsset);
                    _tmpIsEffectiveAsset = _tmp_1 != 0;
                    final int _tmpUsedTimes;
                    _tmpUsedTimes = _cursor.getInt(_cursorIndexOfUsedTimes);
                    final String _tmpColor;
                    if (_cursor.isNull(_cursorIndexOfColor)) {
                        _tmpColor = null;
                    } else {
                        _tmpColor = _cursor.getString(_cursorIndexOfColor);
                    }
                    final int _tmpStatus;
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    final String _tmpExtraInfo;
                    if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                        _tmpExtraInfo = null;
                    } else {
                        _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                    }
                    final String _tmpLoanInfo;
                    if (_cursor.isNull(_cursorIndexOfLoanInfo)) {
                        _tmpLoanInfo = null;
                    } else {
                        _tmpLoanInfo = _cursor.getString(_cursorIndexOfLoanInfo);
                    }
                    final String _tmpCreditInfo;
                    if (_cursor.isNull(_cursorIndexOfCreditInfo)) {
                        _tmpCreditInfo = null;
                    } else {
                        _tmpCreditInfo = _cursor.getString(_cursorIndexOfCreditInfo);
                    }
                    // The arguments follow the column order of the SELECT above. Adding a column
                    // to that query also needs a matching read here and a constructor argument in
                    // the same position.
                    _item_1 = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Works like loadAssets, but on record_category. It fills the map in place, splits maps over
     * 999 keys the same way, and leaves ids with no matching row mapped to null.
     */
    public final void loadCategories(final LongSparseArray<RecordCategory> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Load in chunks of 999 keys to stay within SQLite's bind-parameter limit
        if (_map.size() > 999) {
            LongSparseArray<RecordCategory> _tmpInnerMap = new LongSparseArray<RecordCategory>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadCategories(_tmpInnerMap);
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<RecordCategory>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadCategories(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Selects the nine columns that the RecordCategory constructor below takes, in the same
        // order.
        _stringBuilder.append("SELECT `id`,`name`,`icon`,`type`,`sort`,`parent_cat_id`,`color_fill`,`platform_id`,`account_book_id` FROM `record_category` WHERE `id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // If the result has no id column, the method leaves every category value null and
            // returns. The finally block still closes the cursor.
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
                // Rows whose id is NULL are skipped, so a NULL id never takes the place of key 0
                // in the map.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    if (_map.containsKey(_tmpKey)) {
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
                        // The arguments follow the SELECT column order. Only requested keys get a
                        // value, and a duplicate id row would simply overwrite the same entry.
                        _item_1 = new RecordCategory(_tmpId,_tmpName,_tmpIcon,_tmpType,_tmpSort,_tmpParentCatId,_tmpColorFill,_tmpPlatformId,_tmpAccountBookId);
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
