/*
 * Stores and loads rows of the record_period table through Room, binding each PeriodRecord's
 * fields to statement parameters and rebuilding PeriodRecord objects from result rows. Writes
 * (insert, single and bulk update, delete, and delete by cat_id) are suspend calls that each run
 * inside their own transaction. Reads come in two forms: LiveData queries that run again whenever
 * record_period, record_category, asset or account_book changes, and a one-shot suspend query.
 * Every read walks its cursor twice. The first pass gathers the distinct cat_id, asset_id,
 * asset_id2 and book_id values. fetchCategories, fetchAssets and fetchAccountBooks then fill those
 * keys with entities, and the second pass wraps each record with its related objects in a
 * PeriodRecordWithProperty.
 */
package dalvivan.me.lightbookkeeping;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.PeriodRecord;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.PeriodRecordWithProperty;

/**
 * Implements PeriodRecordDao against one RoomDatabase. The insertion, deletion and update adapters
 * and the shared delete statement are built once in the constructor, and every call on this
 * instance reuses them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PeriodRecordDaoImpl implements PeriodRecordDao {
  // Database that every statement, transaction and change-tracked LiveData in this class runs
  // against. The adapters and the shared statement below are tied to it as well.
  public final RoomDatabase __db;

  // Builds the INSERT statement and caches it for reuse. Its bind method copies the 19
  // PeriodRecord fields into placeholders in the same order as the column list.
  public final EntityInsertionAdapter<PeriodRecord> __insertionAdapterOfPeriodRecord;

  // Deletes by primary key alone. Only periodRecordId is bound, so the other fields of the record
  // passed in have no effect on which row is removed.
  public final EntityDeletionOrUpdateAdapter<PeriodRecord> __deletionAdapterOfPeriodRecord;

  // Rewrites every column of the row whose id equals the record's periodRecordId. A record with no
  // matching row changes nothing and raises no error.
  public final EntityDeletionOrUpdateAdapter<PeriodRecord> __updateAdapterOfPeriodRecord;

  // A single compiled DELETE by cat_id that all calls share. Each use must acquire, bind, execute
  // and release it in that order, as deleteByCategoryId does.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByCategoryId;

  // Only sets up statement builders and runs no SQL. Each adapter compiles its query when it is
  // first used and keeps it for later calls.
  public PeriodRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPeriodRecord = new EntityInsertionAdapter<PeriodRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new PeriodRecord still at id 0 is written
        // with a NULL id and the table's key definition decides the stored id. A nonzero id is
        // written exactly as given. OR ABORT makes a constraint clash, such as a duplicate id,
        // fail the statement and undo its changes.
        return "INSERT OR ABORT INTO `record_period` (`id`,`record_type`,`money`,`fee`,`remark`,`cat_id`,`asset_id`,`asset_id2`,`book_id`,`state`,`time`,`period_type`,`period_type_date`,`period_start_date`,`period_end_date`,`frequency`,`last_add_date`,`period_add_times`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PeriodRecord value) {
        // Placeholder numbers must match the column list in createQuery exactly: 1 is id, 2 is
        // record_type, and so on up to 19 for create_time. If either side is reordered, values are
        // silently written into the wrong columns.
        stmt.bindLong(1, value.periodRecordId);
        stmt.bindLong(2, value.recordType);
        stmt.bindDouble(3, value.money);
        stmt.bindDouble(4, value.fee);
        // Only remark, time and period_type_date can be stored as NULL. Every numeric field is
        // always bound as a value.
        if (value.remark == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.remark);
        }
        stmt.bindLong(6, value.categoryId);
        stmt.bindLong(7, value.assetId);
        stmt.bindLong(8, value.assetId2);
        stmt.bindLong(9, value.bookId);
        stmt.bindLong(10, value.state);
        if (value.time == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.time);
        }
        stmt.bindLong(12, value.periodType);
        // period_type_date stores the whole set as one comma-joined string. The arguments are
        // separator ",", empty prefix and postfix, and limit -1, which means no truncation, so
        // "..." is never appended. A set such as {"5","20"} is written as "5,20" or "20,5",
        // because HashSet iteration order is not fixed. A null set is bound as NULL.
        final HashSet<String> _tmpSet = value.periodTypeDate;
        final String _tmp;
        if (_tmpSet != null) {
          _tmp = CollectionsKt.joinToString(_tmpSet, ",", "", "", -1, "...", null);
        } else {
          _tmp = null;
        }
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        // The four date fields and create_time are bound as longs. lastExeDate goes to
        // last_add_date and exeTimes goes to period_add_times; the field names differ from the
        // column names here, so keep this pairing intact when editing.
        stmt.bindLong(14, value.periodStartDate);
        stmt.bindLong(15, value.periodEndDate);
        stmt.bindLong(16, value.frequency);
        stmt.bindLong(17, value.lastExeDate);
        stmt.bindLong(18, value.exeTimes);
        stmt.bindLong(19, value.createTime);
      }
    };
    this.__deletionAdapterOfPeriodRecord = new EntityDeletionOrUpdateAdapter<PeriodRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `record_period` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PeriodRecord value) {
        stmt.bindLong(1, value.periodRecordId);
      }
    };
    // The update adapter is a separate statement from the delete adapter, even though both use
    // EntityDeletionOrUpdateAdapter. Only its WHERE clause uses the id in the same way.
    this.__updateAdapterOfPeriodRecord = new EntityDeletionOrUpdateAdapter<PeriodRecord>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is set from the record, and the WHERE clause matches the same
        // id. The row therefore keeps its key, and only the other 18 columns can actually change.
        return "UPDATE OR ABORT `record_period` SET `id` = ?,`record_type` = ?,`money` = ?,`fee` = ?,`remark` = ?,`cat_id` = ?,`asset_id` = ?,`asset_id2` = ?,`book_id` = ?,`state` = ?,`time` = ?,`period_type` = ?,`period_type_date` = ?,`period_start_date` = ?,`period_end_date` = ?,`frequency` = ?,`last_add_date` = ?,`period_add_times` = ?,`create_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PeriodRecord value) {
        // Slots 1 to 19 mirror the insert adapter's bindings column for column. They must stay in
        // step with both that adapter and the SET list above.
        stmt.bindLong(1, value.periodRecordId);
        stmt.bindLong(2, value.recordType);
        stmt.bindDouble(3, value.money);
        stmt.bindDouble(4, value.fee);
        if (value.remark == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.remark);
        }
        stmt.bindLong(6, value.categoryId);
        stmt.bindLong(7, value.assetId);
        stmt.bindLong(8, value.assetId2);
        stmt.bindLong(9, value.bookId);
        stmt.bindLong(10, value.state);
        if (value.time == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.time);
        }
        stmt.bindLong(12, value.periodType);
        // Encoded with the same comma join as on insert, so rows written by either path read back
        // the same way.
        final HashSet<String> _tmpSet = value.periodTypeDate;
        final String _tmp;
        if (_tmpSet != null) {
          _tmp = CollectionsKt.joinToString(_tmpSet, ",", "", "", -1, "...", null);
        } else {
          _tmp = null;
        }
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        stmt.bindLong(14, value.periodStartDate);
        stmt.bindLong(15, value.periodEndDate);
        stmt.bindLong(16, value.frequency);
        stmt.bindLong(17, value.lastExeDate);
        stmt.bindLong(18, value.exeTimes);
        stmt.bindLong(19, value.createTime);
        // Slot 20 feeds the WHERE `id` = ? clause. It carries the same periodRecordId as slot 1,
        // and that is how the update finds its row.
        stmt.bindLong(20, value.periodRecordId);
      }
    };
    this.__preparedStmtOfDeleteByCategoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every period record that has the given category id in one statement. No matching
        // rows is not an error.
        final String _query = "delete from record_period where cat_id = ?";
        return _query;
      }
    };
  }

  // Suspends until the insert has run on Room's transaction executor. The Object return value and
  // the trailing Continuation are how a Kotlin suspend function appears from Java: the call
  // returns either the result (here Unit) or a marker meaning it has suspended.
  @Override
  public Object insert(final PeriodRecord periodRecord,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction is always paired with the endTransaction in finally. The transaction
        // commits only if setTransactionSuccessful was reached, so an exception from insert leaves
        // the table unchanged.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPeriodRecord.insert(periodRecord);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Updates each record in the list by its id within one transaction. Either every update takes
  // effect or, on an exception, none do. Records with no matching row are skipped without error,
  // and an empty list simply commits an empty transaction.
  @Override
  public Object updateAll(final List<PeriodRecord> records,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the cached update statement once per record, in list
          // order.
          __updateAdapterOfPeriodRecord.handleMultiple(records);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Single-record form of updateAll. The row count from handle is discarded, so a caller cannot
  // tell whether any row matched.
  @Override
  public Object update(final PeriodRecord periodRecord,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPeriodRecord.handle(periodRecord);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Removes the row whose id equals periodRecord.periodRecordId, in its own transaction. A record
  // that was never stored, or was already deleted, removes nothing.
  @Override
  public Object delete(final PeriodRecord periodRecord,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPeriodRecord.handle(periodRecord);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs the shared DELETE for one cat_id value inside a transaction on Room's transaction
  // executor, and returns Unit through the continuation.
  @Override
  public Object deleteByCategoryId(final int id, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire returns the cached statement, or a new one if another caller already holds it.
        // It therefore must be bound before each run; the id is the only placeholder, at index 1.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCategoryId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows were deleted; that count is not used here.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Frees the shared statement so it can be acquired again.
          __preparedStmtOfDeleteByCategoryId.release(_stmt);
        }
      }
    }, arg1);
  }

  // Returns LiveData of every record_period row whose state is 0, newest create_time first, each
  // paired with its category, both assets and its account book. The list is rebuilt whenever any
  // of the four listed tables changes while the LiveData is active, so an edit to a related
  // category or asset also shows up here.
  @Override
  public LiveData<List<PeriodRecordWithProperty>> observePending() {
    final String _sql = "select `record_period`.`id` AS `id`, `record_period`.`record_type` AS `record_type`, `record_period`.`money` AS `money`, `record_period`.`fee` AS `fee`, `record_period`.`remark` AS `remark`, `record_period`.`cat_id` AS `cat_id`, `record_period`.`asset_id` AS `asset_id`, `record_period`.`asset_id2` AS `asset_id2`, `record_period`.`book_id` AS `book_id`, `record_period`.`state` AS `state`, `record_period`.`time` AS `time`, `record_period`.`period_type` AS `period_type`, `record_period`.`period_type_date` AS `period_type_date`, `record_period`.`period_start_date` AS `period_start_date`, `record_period`.`period_end_date` AS `period_end_date`, `record_period`.`frequency` AS `frequency`, `record_period`.`last_add_date` AS `last_add_date`, `record_period`.`period_add_times` AS `period_add_times`, `record_period`.`create_time` AS `create_time` from record_period where state = 0 order by create_time desc";
    // The query has no parameters and is taken once from Room's pool. The same object is reused on
    // every rebuild and only goes back to the pool in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The four table names are what the invalidation tracker watches. Passing true makes Room run
    // each rebuild on its transaction executor.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record_category","asset","account_book","record_period"}, true, new Callable<List<PeriodRecordWithProperty>>() {
      @Override
      public List<PeriodRecordWithProperty> call() throws Exception {
        // The main query and the three fetch calls all run in one transaction. This way the
        // related rows are read from the same database state as the records they belong to.
        __db.beginTransaction();
        try {
          // Passing true lets DBUtil return an in-memory copy of the rows instead of the live
          // cursor. No cancellation signal is used.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column throws here instead of partway through building the list.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfAssetId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id2");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfPeriodType = CursorUtil.getColumnIndexOrThrow(_cursor, "period_type");
            final int _cursorIndexOfPeriodTypeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_type_date");
            final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_start_date");
            final int _cursorIndexOfPeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_end_date");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfLastExeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_add_date");
            final int _cursorIndexOfExeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "period_add_times");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            // One map per relation, keyed by id and holding null values until the fetch calls fill
            // them; 10 is only the starting capacity. From and To are separate maps, so the asset
            // table is queried once for asset_id values and once for asset_id2 values.
            final LongSparseArray<RecordCategory> _collectionCategory = new LongSparseArray<>(10);
            final LongSparseArray<Asset> _collectionFrom = new LongSparseArray<>(10);
            final LongSparseArray<Asset> _collectionTo = new LongSparseArray<>(10);
            final LongSparseArray<AccountBook> _collectionAccountBook = new LongSparseArray<>(10);
            // First pass: put with a null value records each distinct key once. For example, rows
            // with cat_id 3, 3 and 7 leave keys {3, 7}, which later become one IN query with two
            // placeholders.
            while (_cursor.moveToNext()) {
              _collectionCategory.put(_cursor.getLong(_cursorIndexOfCatId), null);
              _collectionFrom.put(_cursor.getLong(_cursorIndexOfAssetId), null);
              _collectionTo.put(_cursor.getLong(_cursorIndexOfAssetId2), null);
              _collectionAccountBook.put(_cursor.getLong(_cursorIndexOfBookId), null);
            }
            // Moves back to before the first row. Without this step the second loop's moveToNext
            // would find no rows and the result would be empty.
            _cursor.moveToPosition(-1);
            // Each fetch replaces the null values with entities for the ids it finds. Ids that
            // have no matching row keep their null.
            fetchCategories(_collectionCategory);
            fetchAssets(_collectionFrom);
            fetchAssets(_collectionTo);
            fetchAccountBooks(_collectionAccountBook);
            // Sized to the row count, since the second pass adds exactly one wrapper per cursor
            // row.
            final List<PeriodRecordWithProperty> _result = new ArrayList<PeriodRecordWithProperty>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PeriodRecord _tmpPeriodRecord;
              // The record stays null only when all 19 columns are NULL at the same time. Any
              // single non-null column is enough to build a full PeriodRecord, and a wrapper is
              // added for the row either way.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRecordType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfFee) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfCatId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfAssetId2) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPeriodType) && _cursor.isNull(_cursorIndexOfPeriodTypeDate) && _cursor.isNull(_cursorIndexOfPeriodStartDate) && _cursor.isNull(_cursorIndexOfPeriodEndDate) && _cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfLastExeDate) && _cursor.isNull(_cursorIndexOfExeTimes) && _cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmpPeriodRecord = null;
              } else {
                final long _tmpPeriodRecordId;
                _tmpPeriodRecordId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpRecordType;
                _tmpRecordType = _cursor.getInt(_cursorIndexOfRecordType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final double _tmpFee;
                _tmpFee = _cursor.getDouble(_cursorIndexOfFee);
                final String _tmpRemark;
                // Nullable text columns are checked first, so a NULL remark or time comes back as
                // null instead of being read with getString.
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                  _tmpRemark = null;
                } else {
                  _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpCatId;
                // cat_id, asset_id, asset_id2 and book_id are read as ints for the entity. The
                // relation lookups further down read the same columns as long keys.
                _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpAssetId2;
                _tmpAssetId2 = _cursor.getInt(_cursorIndexOfAssetId2);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmpTime = null;
                } else {
                  _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                final int _tmpPeriodType;
                _tmpPeriodType = _cursor.getInt(_cursorIndexOfPeriodType);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPeriodTypeDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfPeriodTypeDate);
                }
                final HashSet<String> _tmpPeriodTypeDate;
                // Reverses the insert encoding. "5,20" is split on commas (case-sensitive, no
                // limit) into ["5", "20"], then copied into a HashSet that mapCapacity sizes for
                // that many elements, so repeated values collapse into one. A NULL column gives a
                // null set, not an empty one.
                if (_tmp != null) {
                  final List<String> _tmpList = StringsKt.split(_tmp, new String[] {",",},false,0);
                  _tmpPeriodTypeDate = new HashSet<String>(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(_tmpList, 12)));
                  CollectionsKt.toCollection(_tmpList, _tmpPeriodTypeDate);
                } else {
                  _tmpPeriodTypeDate = null;
                }
                final long _tmpPeriodStartDate;
                _tmpPeriodStartDate = _cursor.getLong(_cursorIndexOfPeriodStartDate);
                final long _tmpPeriodEndDate;
                _tmpPeriodEndDate = _cursor.getLong(_cursorIndexOfPeriodEndDate);
                final int _tmpFrequency;
                _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                final long _tmpLastExeDate;
                _tmpLastExeDate = _cursor.getLong(_cursorIndexOfLastExeDate);
                final int _tmpExeTimes;
                _tmpExeTimes = _cursor.getInt(_cursorIndexOfExeTimes);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                // Argument order must match PeriodRecord's constructor. lastExeDate and exeTimes
                // come from the last_add_date and period_add_times columns.
                _tmpPeriodRecord = new PeriodRecord(_tmpPeriodRecordId,_tmpRecordType,_tmpMoney,_tmpFee,_tmpRemark,_tmpCatId,_tmpAssetId,_tmpAssetId2,_tmpBookId,_tmpState,_tmpTime,_tmpPeriodType,_tmpPeriodTypeDate,_tmpPeriodStartDate,_tmpPeriodEndDate,_tmpFrequency,_tmpLastExeDate,_tmpExeTimes,_tmpCreateTime);
              }
              // Relations are looked up by the row's own key columns, not through the
              // PeriodRecord, so they are filled even when the record itself is null. A key the
              // fetch did not find yields null here.
              final RecordCategory _tmpCategory;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfCatId);
              _tmpCategory = _collectionCategory.get(_tmpKey_1);
              final Asset _tmpFrom;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpFrom = _collectionFrom.get(_tmpKey_2);
              final Asset _tmpTo;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssetId2);
              _tmpTo = _collectionTo.get(_tmpKey_3);
              final AccountBook _tmpAccountBook;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfBookId);
              _tmpAccountBook = _collectionAccountBook.get(_tmpKey_4);
              _result.add(new PeriodRecordWithProperty(_tmpPeriodRecord,_tmpCategory,_tmpFrom,_tmpTo,_tmpAccountBook));
            }
            // Reached only after every row has been built. If an exception is thrown above, this
            // line is skipped, endTransaction rolls back, and the exception leaves call().
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, because this inner finally runs
            // first.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query only when the garbage collector finalizes this callable. Until
      // then the LiveData may need to run it again at any time.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same two-pass build as observePending, but for rows whose state is 1. It is also
  // ordered by newest create_time first and rebuilt when any of the four tables changes.
  @Override
  public LiveData<List<PeriodRecordWithProperty>> observeFinished() {
    final String _sql = "select `record_period`.`id` AS `id`, `record_period`.`record_type` AS `record_type`, `record_period`.`money` AS `money`, `record_period`.`fee` AS `fee`, `record_period`.`remark` AS `remark`, `record_period`.`cat_id` AS `cat_id`, `record_period`.`asset_id` AS `asset_id`, `record_period`.`asset_id2` AS `asset_id2`, `record_period`.`book_id` AS `book_id`, `record_period`.`state` AS `state`, `record_period`.`time` AS `time`, `record_period`.`period_type` AS `period_type`, `record_period`.`period_type_date` AS `period_type_date`, `record_period`.`period_start_date` AS `period_start_date`, `record_period`.`period_end_date` AS `period_end_date`, `record_period`.`frequency` AS `frequency`, `record_period`.`last_add_date` AS `last_add_date`, `record_period`.`period_add_times` AS `period_add_times`, `record_period`.`create_time` AS `create_time` from record_period where state = 1 order by create_time desc";
    // Each call takes its own pooled query, so every LiveData this method returns owns one
    // statement until its callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"record_category","asset","account_book","record_period"}, true, new Callable<List<PeriodRecordWithProperty>>() {
      @Override
      public List<PeriodRecordWithProperty> call() throws Exception {
        // The read runs in a transaction so that the records and their relations come from one
        // consistent database state, as in observePending.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfAssetId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id2");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfPeriodType = CursorUtil.getColumnIndexOrThrow(_cursor, "period_type");
            final int _cursorIndexOfPeriodTypeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_type_date");
            final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_start_date");
            final int _cursorIndexOfPeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_end_date");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfLastExeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_add_date");
            final int _cursorIndexOfExeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "period_add_times");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final LongSparseArray<RecordCategory> _collectionCategory = new LongSparseArray<>(10);
            final LongSparseArray<Asset> _collectionFrom = new LongSparseArray<>(10);
            final LongSparseArray<Asset> _collectionTo = new LongSparseArray<>(10);
            final LongSparseArray<AccountBook> _collectionAccountBook = new LongSparseArray<>(10);
            // Collects the distinct relation keys the same way as observePending. A query with no
            // rows leaves all four maps empty, and each fetch then returns immediately.
            while (_cursor.moveToNext()) {
              _collectionCategory.put(_cursor.getLong(_cursorIndexOfCatId), null);
              _collectionFrom.put(_cursor.getLong(_cursorIndexOfAssetId), null);
              _collectionTo.put(_cursor.getLong(_cursorIndexOfAssetId2), null);
              _collectionAccountBook.put(_cursor.getLong(_cursorIndexOfBookId), null);
            }
            // Moves back to before the first row so the building pass can start from the top.
            _cursor.moveToPosition(-1);
            fetchCategories(_collectionCategory);
            fetchAssets(_collectionFrom);
            fetchAssets(_collectionTo);
            fetchAccountBooks(_collectionAccountBook);
            // An empty result gives an empty list, never null.
            final List<PeriodRecordWithProperty> _result = new ArrayList<PeriodRecordWithProperty>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PeriodRecord _tmpPeriodRecord;
              // The same all-columns-NULL rule decides whether this row's PeriodRecord is null.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRecordType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfFee) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfCatId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfAssetId2) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPeriodType) && _cursor.isNull(_cursorIndexOfPeriodTypeDate) && _cursor.isNull(_cursorIndexOfPeriodStartDate) && _cursor.isNull(_cursorIndexOfPeriodEndDate) && _cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfLastExeDate) && _cursor.isNull(_cursorIndexOfExeTimes) && _cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmpPeriodRecord = null;
              } else {
                final long _tmpPeriodRecordId;
                _tmpPeriodRecordId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpRecordType;
                _tmpRecordType = _cursor.getInt(_cursorIndexOfRecordType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final double _tmpFee;
                _tmpFee = _cursor.getDouble(_cursorIndexOfFee);
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                  _tmpRemark = null;
                } else {
                  _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpCatId;
                _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpAssetId2;
                _tmpAssetId2 = _cursor.getInt(_cursorIndexOfAssetId2);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmpTime = null;
                } else {
                  _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                final int _tmpPeriodType;
                _tmpPeriodType = _cursor.getInt(_cursorIndexOfPeriodType);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPeriodTypeDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfPeriodTypeDate);
                }
                final HashSet<String> _tmpPeriodTypeDate;
                // The same comma split as in observePending. The text must be exactly what the
                // adapters wrote with joinToString.
                if (_tmp != null) {
                  final List<String> _tmpList = StringsKt.split(_tmp, new String[] {",",},false,0);
                  _tmpPeriodTypeDate = new HashSet<String>(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(_tmpList, 12)));
                  CollectionsKt.toCollection(_tmpList, _tmpPeriodTypeDate);
                } else {
                  _tmpPeriodTypeDate = null;
                }
                final long _tmpPeriodStartDate;
                _tmpPeriodStartDate = _cursor.getLong(_cursorIndexOfPeriodStartDate);
                final long _tmpPeriodEndDate;
                _tmpPeriodEndDate = _cursor.getLong(_cursorIndexOfPeriodEndDate);
                final int _tmpFrequency;
                _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                final long _tmpLastExeDate;
                _tmpLastExeDate = _cursor.getLong(_cursorIndexOfLastExeDate);
                final int _tmpExeTimes;
                _tmpExeTimes = _cursor.getInt(_cursorIndexOfExeTimes);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _tmpPeriodRecord = new PeriodRecord(_tmpPeriodRecordId,_tmpRecordType,_tmpMoney,_tmpFee,_tmpRemark,_tmpCatId,_tmpAssetId,_tmpAssetId2,_tmpBookId,_tmpState,_tmpTime,_tmpPeriodType,_tmpPeriodTypeDate,_tmpPeriodStartDate,_tmpPeriodEndDate,_tmpFrequency,_tmpLastExeDate,_tmpExeTimes,_tmpCreateTime);
              }
              final RecordCategory _tmpCategory;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfCatId);
              // A lookup miss means no record_category row had that id at fetch time, and the
              // wrapper then carries a null category.
              _tmpCategory = _collectionCategory.get(_tmpKey_1);
              final Asset _tmpFrom;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpFrom = _collectionFrom.get(_tmpKey_2);
              final Asset _tmpTo;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssetId2);
              _tmpTo = _collectionTo.get(_tmpKey_3);
              final AccountBook _tmpAccountBook;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfBookId);
              _tmpAccountBook = _collectionAccountBook.get(_tmpKey_4);
              _result.add(new PeriodRecordWithProperty(_tmpPeriodRecord,_tmpCategory,_tmpFrom,_tmpTo,_tmpAccountBook));
            }
            // Committing here marks the read successful; an exception above skips it, so
            // endTransaction rolls back instead.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Watches one record by id and emits either a single PeriodRecordWithProperty or null when no
  // row has that id, for example after the record is deleted. Unlike the list queries it selects
  // with *, so columns are matched by the names resolved below rather than by position.
  @Override
  public LiveData<PeriodRecordWithProperty> observeById(final long id) {
    final String _sql = "select * from record_period where id = ? limit 1";
    // One argument slot. The id is bound once here and stays bound for every rebuild of the
    // LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1; 
    _statement.bindLong(_argIndex, id);
    // Watches the same four tables as the list queries, so a change to the record's category,
    // assets or book also triggers a new emission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record_category","asset","account_book","record_period"}, true, new Callable<PeriodRecordWithProperty>() {
      @Override
      public PeriodRecordWithProperty call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfAssetId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id2");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfPeriodType = CursorUtil.getColumnIndexOrThrow(_cursor, "period_type");
            final int _cursorIndexOfPeriodTypeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_type_date");
            final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_start_date");
            final int _cursorIndexOfPeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_end_date");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfLastExeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_add_date");
            final int _cursorIndexOfExeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "period_add_times");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final LongSparseArray<RecordCategory> _collectionCategory = new LongSparseArray<>(10);
            final LongSparseArray<Asset> _collectionFrom = new LongSparseArray<>(10);
            final LongSparseArray<Asset> _collectionTo = new LongSparseArray<>(10);
            final LongSparseArray<AccountBook> _collectionAccountBook = new LongSparseArray<>(10);
            // The query returns at most one row, so each map gets at most one key and each fetch
            // binds a single placeholder.
            while (_cursor.moveToNext()) {
              _collectionCategory.put(_cursor.getLong(_cursorIndexOfCatId), null);
              _collectionFrom.put(_cursor.getLong(_cursorIndexOfAssetId), null);
              _collectionTo.put(_cursor.getLong(_cursorIndexOfAssetId2), null);
              _collectionAccountBook.put(_cursor.getLong(_cursorIndexOfBookId), null);
            }
            _cursor.moveToPosition(-1);
            fetchCategories(_collectionCategory);
            fetchAssets(_collectionFrom);
            fetchAssets(_collectionTo);
            fetchAccountBooks(_collectionAccountBook);
            final PeriodRecordWithProperty _result;
            // moveToFirst returns false on an empty cursor, and in that case the result is null
            // instead of a wrapper.
            if (_cursor.moveToFirst()) {
              final PeriodRecord _tmpPeriodRecord;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRecordType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfFee) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfCatId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfAssetId2) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPeriodType) && _cursor.isNull(_cursorIndexOfPeriodTypeDate) && _cursor.isNull(_cursorIndexOfPeriodStartDate) && _cursor.isNull(_cursorIndexOfPeriodEndDate) && _cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfLastExeDate) && _cursor.isNull(_cursorIndexOfExeTimes) && _cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmpPeriodRecord = null;
              } else {
                final long _tmpPeriodRecordId;
                _tmpPeriodRecordId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpRecordType;
                _tmpRecordType = _cursor.getInt(_cursorIndexOfRecordType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final double _tmpFee;
                _tmpFee = _cursor.getDouble(_cursorIndexOfFee);
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                  _tmpRemark = null;
                } else {
                  _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpCatId;
                _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpAssetId2;
                _tmpAssetId2 = _cursor.getInt(_cursorIndexOfAssetId2);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmpTime = null;
                } else {
                  _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                final int _tmpPeriodType;
                _tmpPeriodType = _cursor.getInt(_cursorIndexOfPeriodType);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPeriodTypeDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfPeriodTypeDate);
                }
                final HashSet<String> _tmpPeriodTypeDate;
                if (_tmp != null) {
                  final List<String> _tmpList = StringsKt.split(_tmp, new String[] {",",},false,0);
                  _tmpPeriodTypeDate = new HashSet<String>(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(_tmpList, 12)));
                  CollectionsKt.toCollection(_tmpList, _tmpPeriodTypeDate);
                } else {
                  _tmpPeriodTypeDate = null;
                }
                final long _tmpPeriodStartDate;
                _tmpPeriodStartDate = _cursor.getLong(_cursorIndexOfPeriodStartDate);
                final long _tmpPeriodEndDate;
                _tmpPeriodEndDate = _cursor.getLong(_cursorIndexOfPeriodEndDate);
                final int _tmpFrequency;
                _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                final long _tmpLastExeDate;
                _tmpLastExeDate = _cursor.getLong(_cursorIndexOfLastExeDate);
                final int _tmpExeTimes;
                _tmpExeTimes = _cursor.getInt(_cursorIndexOfExeTimes);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _tmpPeriodRecord = new PeriodRecord(_tmpPeriodRecordId,_tmpRecordType,_tmpMoney,_tmpFee,_tmpRemark,_tmpCatId,_tmpAssetId,_tmpAssetId2,_tmpBookId,_tmpState,_tmpTime,_tmpPeriodType,_tmpPeriodTypeDate,_tmpPeriodStartDate,_tmpPeriodEndDate,_tmpFrequency,_tmpLastExeDate,_tmpExeTimes,_tmpCreateTime);
              }
              final RecordCategory _tmpCategory;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfCatId);
              _tmpCategory = _collectionCategory.get(_tmpKey_1);
              final Asset _tmpFrom;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpFrom = _collectionFrom.get(_tmpKey_2);
              final Asset _tmpTo;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssetId2);
              _tmpTo = _collectionTo.get(_tmpKey_3);
              final AccountBook _tmpAccountBook;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfBookId);
              _tmpAccountBook = _collectionAccountBook.get(_tmpKey_4);
              // Wraps the single record with whatever the four lookups found; any missing relation
              // is null.
              _result = new PeriodRecordWithProperty(_tmpPeriodRecord,_tmpCategory,_tmpFrom,_tmpTo,_tmpAccountBook);
            } else {
              // Emitting null is how observers learn that no row matches the id.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // The third state filter, state 2. Apart from that it matches observePending and observeFinished
  // in ordering, watched tables and relation loading.
  @Override
  public LiveData<List<PeriodRecordWithProperty>> observeStopped() {
    final String _sql = "select `record_period`.`id` AS `id`, `record_period`.`record_type` AS `record_type`, `record_period`.`money` AS `money`, `record_period`.`fee` AS `fee`, `record_period`.`remark` AS `remark`, `record_period`.`cat_id` AS `cat_id`, `record_period`.`asset_id` AS `asset_id`, `record_period`.`asset_id2` AS `asset_id2`, `record_period`.`book_id` AS `book_id`, `record_period`.`state` AS `state`, `record_period`.`time` AS `time`, `record_period`.`period_type` AS `period_type`, `record_period`.`period_type_date` AS `period_type_date`, `record_period`.`period_start_date` AS `period_start_date`, `record_period`.`period_end_date` AS `period_end_date`, `record_period`.`frequency` AS `frequency`, `record_period`.`last_add_date` AS `last_add_date`, `record_period`.`period_add_times` AS `period_add_times`, `record_period`.`create_time` AS `create_time` from record_period where state = 2 order by create_time desc";
    // A separate pooled query per call, kept until the callable is finalized, as in the other
    // observe methods.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"record_category","asset","account_book","record_period"}, true, new Callable<List<PeriodRecordWithProperty>>() {
      @Override
      public List<PeriodRecordWithProperty> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfAssetId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id2");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfPeriodType = CursorUtil.getColumnIndexOrThrow(_cursor, "period_type");
            final int _cursorIndexOfPeriodTypeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_type_date");
            final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_start_date");
            final int _cursorIndexOfPeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_end_date");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfLastExeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_add_date");
            final int _cursorIndexOfExeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "period_add_times");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final LongSparseArray<RecordCategory> _collectionCategory = new LongSparseArray<>(10);
            final LongSparseArray<Asset> _collectionFrom = new LongSparseArray<>(10);
            final LongSparseArray<Asset> _collectionTo = new LongSparseArray<>(10);
            final LongSparseArray<AccountBook> _collectionAccountBook = new LongSparseArray<>(10);
            // First pass over the rows, used only to gather the distinct relation keys.
            while (_cursor.moveToNext()) {
              _collectionCategory.put(_cursor.getLong(_cursorIndexOfCatId), null);
              _collectionFrom.put(_cursor.getLong(_cursorIndexOfAssetId), null);
              _collectionTo.put(_cursor.getLong(_cursorIndexOfAssetId2), null);
              _collectionAccountBook.put(_cursor.getLong(_cursorIndexOfBookId), null);
            }
            // Moves back to before the first row, so the building loop below sees every row again.
            _cursor.moveToPosition(-1);
            fetchCategories(_collectionCategory);
            fetchAssets(_collectionFrom);
            fetchAssets(_collectionTo);
            fetchAccountBooks(_collectionAccountBook);
            // One wrapper per row, in the create_time order the query returns.
            final List<PeriodRecordWithProperty> _result = new ArrayList<PeriodRecordWithProperty>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PeriodRecord _tmpPeriodRecord;
              // The record is null only if every one of the 19 columns is NULL.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRecordType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfFee) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfCatId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfAssetId2) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPeriodType) && _cursor.isNull(_cursorIndexOfPeriodTypeDate) && _cursor.isNull(_cursorIndexOfPeriodStartDate) && _cursor.isNull(_cursorIndexOfPeriodEndDate) && _cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfLastExeDate) && _cursor.isNull(_cursorIndexOfExeTimes) && _cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmpPeriodRecord = null;
              } else {
                final long _tmpPeriodRecordId;
                _tmpPeriodRecordId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpRecordType;
                _tmpRecordType = _cursor.getInt(_cursorIndexOfRecordType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final double _tmpFee;
                _tmpFee = _cursor.getDouble(_cursorIndexOfFee);
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                  _tmpRemark = null;
                } else {
                  _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpCatId;
                _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpAssetId2;
                _tmpAssetId2 = _cursor.getInt(_cursorIndexOfAssetId2);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmpTime = null;
                } else {
                  _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                final int _tmpPeriodType;
                _tmpPeriodType = _cursor.getInt(_cursorIndexOfPeriodType);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPeriodTypeDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfPeriodTypeDate);
                }
                final HashSet<String> _tmpPeriodTypeDate;
                if (_tmp != null) {
                  // Splits the stored text on commas and puts the pieces into a set, so the entity
                  // gets back the same set values that the adapters wrote.
                  final List<String> _tmpList = StringsKt.split(_tmp, new String[] {",",},false,0);
                  _tmpPeriodTypeDate = new HashSet<String>(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(_tmpList, 12)));
                  CollectionsKt.toCollection(_tmpList, _tmpPeriodTypeDate);
                } else {
                  _tmpPeriodTypeDate = null;
                }
                final long _tmpPeriodStartDate;
                _tmpPeriodStartDate = _cursor.getLong(_cursorIndexOfPeriodStartDate);
                final long _tmpPeriodEndDate;
                _tmpPeriodEndDate = _cursor.getLong(_cursorIndexOfPeriodEndDate);
                final int _tmpFrequency;
                _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                final long _tmpLastExeDate;
                _tmpLastExeDate = _cursor.getLong(_cursorIndexOfLastExeDate);
                final int _tmpExeTimes;
                _tmpExeTimes = _cursor.getInt(_cursorIndexOfExeTimes);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _tmpPeriodRecord = new PeriodRecord(_tmpPeriodRecordId,_tmpRecordType,_tmpMoney,_tmpFee,_tmpRemark,_tmpCatId,_tmpAssetId,_tmpAssetId2,_tmpBookId,_tmpState,_tmpTime,_tmpPeriodType,_tmpPeriodTypeDate,_tmpPeriodStartDate,_tmpPeriodEndDate,_tmpFrequency,_tmpLastExeDate,_tmpExeTimes,_tmpCreateTime);
              }
              final RecordCategory _tmpCategory;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfCatId);
              _tmpCategory = _collectionCategory.get(_tmpKey_1);
              final Asset _tmpFrom;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpFrom = _collectionFrom.get(_tmpKey_2);
              final Asset _tmpTo;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssetId2);
              _tmpTo = _collectionTo.get(_tmpKey_3);
              final AccountBook _tmpAccountBook;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfBookId);
              // Book lookup by the long book_id key; a missing account_book row gives null.
              _tmpAccountBook = _collectionAccountBook.get(_tmpKey_4);
              _result.add(new PeriodRecordWithProperty(_tmpPeriodRecord,_tmpCategory,_tmpFrom,_tmpTo,_tmpAccountBook));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend version of the state 0 query: it returns the list once and does not watch for
  // changes. Its SQL has no ORDER BY, so row order is whatever SQLite produces, unlike
  // observePending's create_time descending.
  @Override
  public Object getUnsettled(
      Continuation<? super List<PeriodRecordWithProperty>> arg0) {
    final String _sql = "select `record_period`.`id` AS `id`, `record_period`.`record_type` AS `record_type`, `record_period`.`money` AS `money`, `record_period`.`fee` AS `fee`, `record_period`.`remark` AS `remark`, `record_period`.`cat_id` AS `cat_id`, `record_period`.`asset_id` AS `asset_id`, `record_period`.`asset_id2` AS `asset_id2`, `record_period`.`book_id` AS `book_id`, `record_period`.`state` AS `state`, `record_period`.`time` AS `time`, `record_period`.`period_type` AS `period_type`, `record_period`.`period_type_date` AS `period_type_date`, `record_period`.`period_start_date` AS `period_start_date`, `record_period`.`period_end_date` AS `period_end_date`, `record_period`.`frequency` AS `frequency`, `record_period`.`last_add_date` AS `last_add_date`, `record_period`.`period_add_times` AS `period_add_times`, `record_period`.`create_time` AS `create_time` from record_period where state = 0";
    // Taken from the pool for each call and released in the callable's finally once the cursor is
    // closed, so it goes back to the pool after this single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom calls cancel on this signal if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Passing true runs the callable on Room's transaction executor, and the continuation arg0
    // receives the finished list.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<PeriodRecordWithProperty>>() {
      @Override
      public List<PeriodRecordWithProperty> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfAssetId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id2");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfPeriodType = CursorUtil.getColumnIndexOrThrow(_cursor, "period_type");
            final int _cursorIndexOfPeriodTypeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_type_date");
            final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_start_date");
            final int _cursorIndexOfPeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_end_date");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfLastExeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_add_date");
            final int _cursorIndexOfExeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "period_add_times");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final LongSparseArray<RecordCategory> _collectionCategory = new LongSparseArray<>(10);
            final LongSparseArray<Asset> _collectionFrom = new LongSparseArray<>(10);
            final LongSparseArray<Asset> _collectionTo = new LongSparseArray<>(10);
            final LongSparseArray<AccountBook> _collectionAccountBook = new LongSparseArray<>(10);
            // Collects the distinct relation keys before any entity is built, just as the LiveData
            // queries do.
            while (_cursor.moveToNext()) {
              _collectionCategory.put(_cursor.getLong(_cursorIndexOfCatId), null);
              _collectionFrom.put(_cursor.getLong(_cursorIndexOfAssetId), null);
              _collectionTo.put(_cursor.getLong(_cursorIndexOfAssetId2), null);
              _collectionAccountBook.put(_cursor.getLong(_cursorIndexOfBookId), null);
            }
            // Moves back to before the first row for the building pass.
            _cursor.moveToPosition(-1);
            fetchCategories(_collectionCategory);
            fetchAssets(_collectionFrom);
            fetchAssets(_collectionTo);
            fetchAccountBooks(_collectionAccountBook);
            // Sized to the row count; an empty cursor gives an empty list.
            final List<PeriodRecordWithProperty> _result = new ArrayList<PeriodRecordWithProperty>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PeriodRecord _tmpPeriodRecord;
              // The PeriodRecord is null only when all 19 columns are NULL.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRecordType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfFee) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfCatId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfAssetId2) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPeriodType) && _cursor.isNull(_cursorIndexOfPeriodTypeDate) && _cursor.isNull(_cursorIndexOfPeriodStartDate) && _cursor.isNull(_cursorIndexOfPeriodEndDate) && _cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfLastExeDate) && _cursor.isNull(_cursorIndexOfExeTimes) && _cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmpPeriodRecord = null;
              } else {
                final long _tmpPeriodRecordId;
                _tmpPeriodRecordId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpRecordType;
                _tmpRecordType = _cursor.getInt(_cursorIndexOfRecordType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final double _tmpFee;
                _tmpFee = _cursor.getDouble(_cursorIndexOfFee);
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                  _tmpRemark = null;
                } else {
                  _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpCatId;
                _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpAssetId2;
                _tmpAssetId2 = _cursor.getInt(_cursorIndexOfAssetId2);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmpTime = null;
                } else {
                  _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                final int _tmpPeriodType;
                _tmpPeriodType = _cursor.getInt(_cursorIndexOfPeriodType);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPeriodTypeDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfPeriodTypeDate);
                }
                final HashSet<String> _tmpPeriodTypeDate;
                if (_tmp != null) {
                  // Comma split back into a HashSet; a NULL column gives a null set.
                  final List<String> _tmpList = StringsKt.split(_tmp, new String[] {",",},false,0);
                  _tmpPeriodTypeDate = new HashSet<String>(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(_tmpList, 12)));
                  CollectionsKt.toCollection(_tmpList, _tmpPeriodTypeDate);
                } else {
                  _tmpPeriodTypeDate = null;
                }
                final long _tmpPeriodStartDate;
                _tmpPeriodStartDate = _cursor.getLong(_cursorIndexOfPeriodStartDate);
                final long _tmpPeriodEndDate;
                _tmpPeriodEndDate = _cursor.getLong(_cursorIndexOfPeriodEndDate);
                final int _tmpFrequency;
                _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                final long _tmpLastExeDate;
                _tmpLastExeDate = _cursor.getLong(_cursorIndexOfLastExeDate);
                final int _tmpExeTimes;
                _tmpExeTimes = _cursor.getInt(_cursorIndexOfExeTimes);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _tmpPeriodRecord = new PeriodRecord(_tmpPeriodRecordId,_tmpRecordType,_tmpMoney,_tmpFee,_tmpRemark,_tmpCatId,_tmpAssetId,_tmpAssetId2,_tmpBookId,_tmpState,_tmpTime,_tmpPeriodType,_tmpPeriodTypeDate,_tmpPeriodStartDate,_tmpPeriodEndDate,_tmpFrequency,_tmpLastExeDate,_tmpExeTimes,_tmpCreateTime);
              }
              // Category lookup by the long cat_id key; it is null when fetchCategories found no
              // row with that id.
              final RecordCategory _tmpCategory;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfCatId);
              _tmpCategory = _collectionCategory.get(_tmpKey_1);
              final Asset _tmpFrom;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpFrom = _collectionFrom.get(_tmpKey_2);
              final Asset _tmpTo;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssetId2);
              _tmpTo = _collectionTo.get(_tmpKey_3);
              final AccountBook _tmpAccountBook;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfBookId);
              _tmpAccountBook = _collectionAccountBook.get(_tmpKey_4);
              _result.add(new PeriodRecordWithProperty(_tmpPeriodRecord,_tmpCategory,_tmpFrom,_tmpTo,_tmpAccountBook));
            }
            // Reached only when every row was built without an exception, so the read transaction
            // is marked successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Hands the query back to Room's pool after the cursor is closed. The statement is not
            // used again after this run.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg0);
  }

  // Loads the record_category rows whose ids are the keys of _map and stores each one as that
  // key's value, changing the map in place. Keys with no row keep the value they had, which is
  // null when called from the queries above. The caller supplies the transaction.
  public final void fetchCategories(LongSparseArray<RecordCategory> _map) {
    // No keys means no query at all, so an empty IN () list is never built.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are split into chunks of 999 keys, each fetched recursively.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Example with 2100 keys: the first 999 keys fill one inner map, which is fetched and copied
      // back when _tmpIndex reaches the limit. The next 999 keys follow the same path, and the
      // last 102 keys are handled after the loop.
      LongSparseArray<RecordCategory> _tmpInnerMap = new LongSparseArray<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Only keys go into the inner map; the recursive call fills in the values. A chunk never
        // holds more than the limit, so that call takes the direct query path.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchCategories(_tmpInnerMap);
          // putAll writes only keys that are already in _map. The map's size and key order
          // therefore do not change, and _limit and keyAt stay valid while the loop continues.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(999);
          _tmpIndex = 0;
        }
      }
      // Fetches the last, partial chunk. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no further query runs.
      if (_tmpIndex > 0) {
        fetchCategories(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The column list names the nine columns read by name below. A new RecordCategory column would
    // need to be added here and in the constructor call.
    _stringBuilder.append("SELECT `id`,`name`,`icon`,`type`,`sort`,`parent_cat_id`,`color_fill`,`platform_id`,`account_book_id` FROM `record_category` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // appendPlaceholders writes n comma-separated question marks; for example, 3 gives "?,?,?", so
    // the closing parenthesis completes "... IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key; the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in keyAt order, which in a LongSparseArray is ascending, starting from
    // argument 1.
    for (int i = 0; i < _map.size(); i++) {
        long _item = _map.keyAt(i);
        _stmt.bindLong(_argIndex, _item);
        _argIndex ++;
    }
    // Runs the query without copying the cursor. This helper opens no transaction of its own, so
    // it relies on the caller's transaction for consistency with the main query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no id column, the map is left unchanged and no entities are loaded.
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
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Ignores ids the map did not ask for. Each matching row replaces the null value for its
        // key.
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
          // Argument order must match RecordCategory's constructor. Nullable text fields come back
          // as null, and ints are read directly.
          _item_1 = new RecordCategory(_tmpId,_tmpName,_tmpIcon,_tmpType,_tmpSort,_tmpParentCatId,_tmpColorFill,_tmpPlatformId,_tmpAccountBookId);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the map in place from the asset table, using the same pattern as fetchCategories. Each
  // query calls it twice, once with asset_id keys and once with asset_id2 keys, so an id that
  // appears in both columns is loaded into both maps as separate Asset objects.
  public final void fetchAssets(LongSparseArray<Asset> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are split into chunks of 999 keys, each fetched recursively.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits oversized key sets into chunks the same way fetchCategories does, fetching each
      // chunk recursively and copying the results back with putAll.
      LongSparseArray<Asset> _tmpInnerMap = new LongSparseArray<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchAssets(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchAssets(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Eighteen columns, each read by name below and passed to the Asset constructor in this same
    // order.
    _stringBuilder.append("SELECT `id`,`name`,`balance`,`type`,`sub_type`,`create_date`,`sort`,`icon`,`remark`,`init_money`,`is_default`,`is_effective_asset`,`used_times`,`color`,`status`,`extra_info`,`loan_info`,`credit_info` FROM `asset` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each key in ascending keyAt order, one placeholder per key.
    for (int i = 0; i < _map.size(); i++) {
        long _item = _map.keyAt(i);
        _stmt.bindLong(_argIndex, _item);
        _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // Without an id column nothing can be matched to a key, so the map is returned unchanged.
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
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only ids that are keys of this map are turned into Asset objects.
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
          // Booleans are stored as integers. Any nonzero value, such as 1, reads as true, and 0
          // reads as false.
          final boolean _tmpIsDefault;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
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
          // Argument order must match Asset's constructor; the entity replaces this key's null
          // value.
          _item_1 = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills account_book entities into _map by id, chunking large key sets and matching rows to keys
  // exactly as the other two fetch helpers do.
  public final void fetchAccountBooks(LongSparseArray<AccountBook> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are split into chunks of 999 keys, each fetched recursively.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same chunk-and-copy-back scheme as fetchCategories, so no single IN list goes over the
      // bind limit.
      LongSparseArray<AccountBook> _tmpInnerMap = new LongSparseArray<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchAccountBooks(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchAccountBooks(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Nine columns, read by name below and passed to AccountBook in this order.
    _stringBuilder.append("SELECT `id`,`type`,`name`,`cover`,`sort`,`status`,`start_day`,`create_date`,`is_default` FROM `account_book` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
        long _item = _map.keyAt(i);
        _stmt.bindLong(_argIndex, _item);
        _argIndex ++;
    }
    // Runs in the caller's transaction and is closed in the finally below, even when the id column
    // is missing.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStartDay = CursorUtil.getColumnIndexOrThrow(_cursor, "start_day");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose id is not a key of the map are skipped.
        if (_map.containsKey(_tmpKey)) {
          final AccountBook _item_1;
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
          final int _tmpStartDay;
          _tmpStartDay = _cursor.getInt(_cursorIndexOfStartDay);
          final long _tmpCreateDate;
          _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
          // is_default is stored as an integer; any nonzero value reads as true.
          final boolean _tmpIsDefault;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
          _tmpIsDefault = _tmp != 0;
          // Argument order must match AccountBook's constructor; the book replaces this key's null
          // value in the caller's map.
          _item_1 = new AccountBook(_tmpId,_tmpType,_tmpName,_tmpCover,_tmpSort,_tmpStatus,_tmpStartDay,_tmpCreateDate,_tmpIsDefault);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
