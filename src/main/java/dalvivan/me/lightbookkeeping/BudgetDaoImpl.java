/*
 * Reads and writes budget rows through a Room database and joins them with record and
 * record_category rows to report how much of each budget has been spent. Inserts, updates and
 * deletes go through three statement adapters built once in the constructor, and each call runs in
 * its own transaction inside a suspending wrapper. Queries either return once through a suspending
 * call, or return LiveData that re-runs the same bound statement whenever a watched table changes.
 * Methods that need categories make two passes over one cursor: the first collects category ids,
 * loadRecordCategories fills them with one batched IN query, and the second builds the result
 * objects.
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
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dalvivan.me.base.database.entities.Budget;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.BudgetAmountAndUsed;
import dalvivan.me.base.database.forlist.BudgetMonthly;
import dalvivan.me.base.database.forlist.BudgetWithProperty;
import dalvivan.me.base.database.forlist.RecordWithProperty;

/**
 * Implements BudgetDao2 over a single RoomDatabase. Every public method either runs a prepared
 * statement through one of the adapters or builds a RoomSQLiteQuery, binds its arguments in the
 * order of the ? marks in its SQL, and maps cursor columns by name.
 */
@SuppressWarnings("unchecked")
public final class BudgetDaoImpl implements BudgetDao2 {
  /**
   * Shared by every method: queries, transactions, the main-thread check and the invalidation
   * tracker behind the LiveData results all go through this one database.
   */
  public final RoomDatabase __db;

  /**
   * Built once and reused by insert; the adapter owns its compiled INSERT statement.
   */
  public final EntityInsertionAdapter<Budget> __insertionAdapterOfBudget;

  /**
   * Used by delete; the statement matches on id only.
   */
  public final EntityDeletionOrUpdateAdapter<Budget> __deletionAdapterOfBudget;

  /**
   * Used by update and updateAll; binds every column plus the id a second time for the WHERE
   * clause.
   */
  public final EntityDeletionOrUpdateAdapter<Budget> __updateAdapterOfBudget;

  public BudgetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT makes a conflicting insert, such as an id that already exists, fail the statement
    // with an exception instead of replacing the row.
    this.__insertionAdapterOfBudget = new EntityInsertionAdapter<Budget>(__db) {
      @Override
      public String createQuery() {
        // The nine ? marks must stay in the same order as the bindLong and bindDouble calls in
        // bind below, since binding is by position 1 to 9.
        return "INSERT OR ABORT INTO `budget` (`id`,`budget_type`,`record_cat_id`,`amount`,`book_id`,`year`,`month`,`sort`,`create_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Budget value) {
        // With nullif(?, 0), an id of 0 reaches the table as NULL, which lets SQLite choose the
        // key when id is the INTEGER PRIMARY KEY; any other id, for example 12, is stored as
        // given.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.budgetType);
        // recordCatId is a nullable Integer, so a missing category is written as SQL NULL rather
        // than 0.
        if (value.recordCatId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.recordCatId);
        }
        // amount is the only floating-point column and is bound as a double; all other columns are
        // bound as integers.
        stmt.bindDouble(4, value.amount);
        stmt.bindLong(5, value.bookId);
        stmt.bindLong(6, value.year);
        stmt.bindLong(7, value.month);
        stmt.bindLong(8, value.sort);
        stmt.bindLong(9, value.createDate);
      }
    };
    // Deletion looks only at value.id: a Budget whose id is 5 removes row 5 whatever its other
    // fields hold, and an id with no row deletes nothing without error.
    this.__deletionAdapterOfBudget = new EntityDeletionOrUpdateAdapter<Budget>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `budget` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Budget value) {
        stmt.bindLong(1, value.id);
      }
    };
    // The update rewrites all nine columns of the row whose id equals value.id.
    this.__updateAdapterOfBudget = new EntityDeletionOrUpdateAdapter<Budget>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE, and both get the same value, so an update can never
        // move a row to a new id.
        return "UPDATE OR ABORT `budget` SET `id` = ?,`budget_type` = ?,`record_cat_id` = ?,`amount` = ?,`book_id` = ?,`year` = ?,`month` = ?,`sort` = ?,`create_date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Budget value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.budgetType);
        if (value.recordCatId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.recordCatId);
        }
        stmt.bindDouble(4, value.amount);
        stmt.bindLong(5, value.bookId);
        stmt.bindLong(6, value.year);
        stmt.bindLong(7, value.month);
        stmt.bindLong(8, value.sort);
        stmt.bindLong(9, value.createDate);
        // Parameter 10 is the WHERE id; it must match parameter 1, or the SET would try to change
        // the key of another row.
        stmt.bindLong(10, value.id);
      }
    };
  }

  /**
   * The whole list is updated in one transaction. If any row fails, setTransactionSuccessful is
   * never reached.
   */
  @Override
  public Object updateAll(final List<Budget> budgets,
      Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to run the callable on a transaction dispatcher; the
    // caller suspends until the whole batch has finished or failed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // assertNotMainThread throws if this runs on the main thread while the database does not
        // allow main-thread queries, which guards against blocking the UI with a write.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once for each element in list order; an empty list runs
          // no statement and still commits an empty transaction.
          __updateAdapterOfBudget.handleMultiple(budgets);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Fills in place the values of a map whose keys are category ids and whose values start as null
   * placeholders. After it returns, each key that matches a record_category row holds a
   * RecordCategory built from that row, and keys with no match keep null. Callers build the map
   * during a first pass over their own cursor and read it during the second.
   */
  public final void loadRecordCategories(final LongSparseArray<RecordCategory> _map) {
    // An empty map would give the SQL text "IN ()", so no query is run at all.
    if (_map.isEmpty()) {
      return;
    }
    // Split into batches of at most 999 keys, the bind parameter limit
    if (_map.size() > 999) {
      // Example: 2100 keys are split into inner maps of 999, 999 and 102 keys. Each inner map then
      // takes the single-query path below, because its size is never above 999.
      LongSparseArray<RecordCategory> _tmpInnerMap = new LongSparseArray<RecordCategory>(999);
      int _tmpKeyIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Only the key is copied; the null value is a placeholder that the recursive call
        // replaces.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpKeyIndex++;
        if (_tmpKeyIndex == 999) {
          // The recursive call fills the inner map, and putAll then copies its values back over
          // the placeholders in _map, whose keys are the same.
          loadRecordCategories(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          // A new map is started instead of clearing the old one, so values already copied into
          // _map are not affected.
          _tmpInnerMap = new LongSparseArray<RecordCategory>(999);
          _tmpKeyIndex = 0;
        }
      }
      // Handles the last partial batch, such as the 102 keys left over in the 2100-key example;
      // when the size is an exact multiple of 999, this count is 0 and the step is skipped.
      if(_tmpKeyIndex > 0) {
        loadRecordCategories(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    // Builds "SELECT ... WHERE id IN (?,?,?)" with one ? for each key, so the SQL text changes
    // with the map size.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`icon`,`type`,`sort`,`parent_cat_id`,`color_fill`,`platform_id`,`account_book_id` FROM `record_category` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of keys; with 3 keys the statement has 3 parameters,
    // bound at indexes 1, 2 and 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order; the order does not affect the result, because rows
    // are matched back by id.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Passing null as the cancellation signal means this lookup cannot be cancelled on its own; it
    // runs within the caller's query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the result had no id column, nothing could be matched, so the method returns and leaves
      // every value null.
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
        // Rows with a NULL id, and ids that were not requested, are skipped, so only keys already
        // in the map are ever written.
        if (!_cursor.isNull(_itemKeyIndex)) {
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
            // parent_cat_id, platform_id and account_book_id are read with getInt without a null
            // check, unlike the string columns just above.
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
            // put replaces the null placeholder for this key; if two rows had the same id, the
            // later row would win.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // The cursor is closed in finally so an exception while mapping does not leak it; the
      // statement is released by RoomSQLiteQuery itself only when the caller releases it.
      _cursor.close();
    }
  }

  /**
   * Returns a LiveData holding the book's budget amount, the money used in the start to end range
   * and the part of that used in the today range. The FROM clause joins two one-row subqueries. If
   * the book has no budget with budget_type 0, the first subquery gives no row, the join gives no
   * row, and the LiveData value is null rather than an object with a null amount.
   */
  @Override
  public LiveData<BudgetAmountAndUsed> observeAmountAndUsed(final long start_timestamp,
      final long end_timestamp, final long today_start, final long today_end,
      final int current_book_id) {
    // Only records with exclude_budget = 0, with type 0 or sub_type 0, and in the current book are
    // counted. todayUsed is taken from the same filtered rows, so a record inside
    // today_start..today_end but outside start..end counts in neither sum. Example: with start
    // 1000, end 2000 and today 1800..1900, records of 10 at 1500 and 5 at 1850 give totalUsed 15
    // and todayUsed 5.
    final String _sql = "\n"
            + "            select amount, usedSummary.totalUsed, usedSummary.todayUsed from  \n"
            + "            (select budget.amount from budget where budget.budget_type = 0 and book_id = ? limit 1), \n"
            + "            (select ifNull(sum(money),0) as totalUsed, \n"
            + "            ifNull(sum(case when(record_time between ? and ?) then money else 0 end),0) as todayUsed \n"
            + "            from record where record_time between ? and ? and exclude_budget = 0 \n"
            + "            and (record.type=0 or record.sub_type=0) \n"
            + "            and account_book_id = ?) usedSummary\n"
            + "    ";
    // Six parameters in SQL order: book id, today start, today end, range start, range end, and
    // the book id again, because book_id is filtered once in each subquery.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, current_book_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, today_start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, today_end);
    _argIndex = 4;
    _statement.bindLong(_argIndex, start_timestamp);
    _argIndex = 5;
    _statement.bindLong(_argIndex, end_timestamp);
    _argIndex = 6;
    _statement.bindLong(_argIndex, current_book_id);
    // The LiveData re-runs call() whenever budget or record changes while it is observed; false
    // means each run is not wrapped in a transaction. The one bound _statement is reused for every
    // run, which is why it is released in finalize and not after each query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"budget","record"}, false, new Callable<BudgetAmountAndUsed>() {
      @Override
      public BudgetAmountAndUsed call() {
        // Stays null when the cursor has no row, which is the missing-budget case described above.
        BudgetAmountAndUsed _result = null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfTotalUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUsed");
          final int _cursorIndexOfTodayUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "todayUsed");
          if (_cursor.moveToFirst()) {
            // A Double is used so a NULL amount in the budget row is kept as null instead of
            // becoming 0.0.
            final Double _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            }
            final double _tmpTotalUsed;
            // totalUsed and todayUsed are wrapped in ifNull(..., 0) in the SQL, so reading them as
            // primitive doubles gives 0.0 when no record matches.
            _tmpTotalUsed = _cursor.getDouble(_cursorIndexOfTotalUsed);
            final double _tmpTodayUsed;
            _tmpTodayUsed = _cursor.getDouble(_cursorIndexOfTodayUsed);
            _result = new BudgetAmountAndUsed(_tmpAmount,_tmpTotalUsed,_tmpTodayUsed);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement when the callable is finalized, because the LiveData may run the
      // same statement many times before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the records that count against one category's budget: type 0, exclude_budget 0, in the
   * given book and time range, whose category is catId itself or any category whose parent_cat_id
   * is catId. The list is newest first. Each item also carries the record's category, loaded
   * separately, and the names of up to three assets taken from left joins, which are null when an
   * asset id has no matching row.
   */
  @Override
  public Object getRecordsWithProperty(final int catId, final int current_book_id,
      final long start_timestamp, final long end_timestamp,
      Continuation<? super List<RecordWithProperty>> $completion) {
    final String _sql = "\n"
            + "        select record.*, \n"
            + "        asset.name as assetName, \n"
            + "        asset_from.name as assetFromName, \n"
            + "        asset_to.name as assetToName \n"
            + "        from record \n"
            + "        left join asset on record.asset_id=asset.id \n"
            + "        left join asset as asset_from on record.from_asset_id=asset_from.id \n"
            + "        left join asset as asset_to on record.to_asset_id=asset_to.id \n"
            + "        where record.exclude_budget = 0 and record.account_book_id = ? and record.record_time between ? and ? \n"
            + "        and (record.record_cat_id = ? or record.record_cat_id in (select id from record_category where parent_cat_id = ?)) \n"
            + "        and record.type = 0\n"
            + "        order by record.record_time desc\n"
            + "    ";
    // Five parameters: book id, range start, range end, and catId twice, once for the direct
    // category match and once for the child-category subquery.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, current_book_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start_timestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end_timestamp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, catId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, catId);
    // The signal lets cancelling the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The true flag and the explicit transaction below keep the record query and the category
    // lookup reading the same database state.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RecordWithProperty>>() {
      @Override
      public List<RecordWithProperty> call() {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
            final int _cursorIndexOfInstallId = CursorUtil.getColumnIndexOrThrow(_cursor, "installment");
            final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info");
            final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetName");
            final int _cursorIndexOfAssetFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetFromName");
            final int _cursorIndexOfAssetToName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetToName");
            // Collects the distinct record_cat_id values of all rows; repeated ids are kept only
            // once because they are map keys. The 10 is just a starting capacity.
            final LongSparseArray<RecordCategory> _collectionRecordCat = new LongSparseArray<RecordCategory>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              // Unlike observeBudgets, this loop has no null check, so a NULL record_cat_id is
              // read here as a key.
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordCatId);
              _collectionRecordCat.put(_tmpKey, null);
            }
            // Moves back to before the first row so that the second loop's moveToNext starts again
            // at row 0.
            _cursor.moveToPosition(-1);
            // One batched IN query for all categories, instead of one lookup for each row.
            BudgetDaoImpl.this.loadRecordCategories(_collectionRecordCat);
            // The list is sized to the row count, since each cursor row gives exactly one item.
            final List<RecordWithProperty> _result = new ArrayList<RecordWithProperty>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RecordWithProperty _item;
              final Record _tmpRecord;
              // The Record is built unless every one of its nineteen columns is NULL; in that case
              // the item still gets created, with a null record.
              if (! (_cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfRecordTime) && _cursor.isNull(_cursorIndexOfRecordCatId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfFromAssetId) && _cursor.isNull(_cursorIndexOfToAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId) && _cursor.isNull(_cursorIndexOfExcludeBudget) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfInstallId) && _cursor.isNull(_cursorIndexOfExtraInfo))) {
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
                // record_cat_id is read again here as an int for the Record itself; the category
                // object is looked up separately below.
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
                // exclude_budget is stored as an integer; any nonzero value becomes true. In this
                // query it is always 0, because of the WHERE clause.
                _tmpExcludeBudget = _tmp != 0;
                final int _tmpPlatformId;
                _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
                final long _tmpPeriodId;
                _tmpPeriodId = _cursor.getLong(_cursorIndexOfPeriodId);
                final String _tmpInstallment;
                if (_cursor.isNull(_cursorIndexOfInstallId)) {
                  _tmpInstallment = null;
                } else {
                  _tmpInstallment = _cursor.getString(_cursorIndexOfInstallId);
                }
                final String _tmpExtraInfo;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                  _tmpExtraInfo = null;
                } else {
                  _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                _tmpRecord = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
                // Passes the cursor, still on the current row, together with the new record to
                // RecordDaoImpl.readImages.
                RecordDaoImpl.readImages(_cursor, _tmpRecord);
              }  else  {
                _tmpRecord = null;
              }
              final RecordCategory _tmpRecordCategory;
              final long _tmpKey_1;
              // The category comes from the map filled by loadRecordCategories and is null when no
              // record_category row had that id.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCatId);
              _tmpRecordCategory = _collectionRecordCat.get(_tmpKey_1);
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
              _item = new RecordWithProperty(_tmpRecord,_tmpRecordCategory,_tmpAssetName,_tmpAssetFromName,_tmpAssetToName);
              _result.add(_item);
            }
            // setTransactionSuccessful is reached only after every row is mapped. endTransaction is
            // in the outer finally, so it runs on both success and exception.
            __db.setTransactionSuccessful();
            // The list is returned from inside the transaction; the inner finally then closes the
            // cursor and releases the statement before the outer finally ends the transaction.
            return _result;
          } finally {
            // This statement is used once, so it can be released as soon as the cursor is done,
            // unlike the ones behind the LiveData methods.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns the first budget whose record_cat_id equals category_id, or null if there is none.
   * There is no filter on book or budget_type, and without ORDER BY, which row comes first when
   * several match is left to SQLite.
   */
  @Override
  public Object getBudgetByCategory(final int category_id,
      Continuation<? super Budget> $completion) {
    final String _sql = "select * from budget where record_cat_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category_id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false: a single read needs no transaction; the signal still allows cancellation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Budget>() {
      @Override
      public Budget call() {
        Budget _result = null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBudgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_type");
          final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          // Only the first row is read; LIMIT 1 means there is never more than one.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpBudgetType;
            _tmpBudgetType = _cursor.getInt(_cursorIndexOfBudgetType);
            // Integer keeps a NULL category as null; the other columns are read as primitives.
            final Integer _tmpRecordCatId;
            if (_cursor.isNull(_cursorIndexOfRecordCatId)) {
              _tmpRecordCatId = null;
            } else {
              _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
            }
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _result = new Budget(_tmpId,_tmpBudgetType,_tmpRecordCatId,_tmpAmount,_tmpBookId,_tmpYear,_tmpMonth,_tmpSort,_tmpCreateDate);
          }
          // Returns null when the cursor is empty; the finally block then closes the cursor and
          // releases the statement.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Updates one budget, matched by id, in its own transaction. If no row has that id, the UPDATE
   * changes nothing and no error is raised; the affected-row count from handle is not returned.
   */
  @Override
  public Object update(final Budget budget, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // If the statement throws, setTransactionSuccessful is skipped and endTransaction in
          // finally rolls the transaction back.
          __updateAdapterOfBudget.handle(budget);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts one budget in its own transaction. Because the insert uses OR ABORT, an id that
   * already exists makes it throw, and the transaction is rolled back.
   */
  @Override
  public Object insert(final Budget budget, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // The new row id returned by the adapter is not passed on; the function only completes
          // with Unit.
          __insertionAdapterOfBudget.insert(budget);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns the sum of amount over every budget with budget_type 1 in the given book. Example: two
   * such budgets of 300 and 200 give 500.0. The aggregate always returns one row and ifNull turns
   * an empty sum into 0, so a book without such budgets gives 0.0, not null.
   */
  @Override
  public Object getUsedAmount(final int current_book_id,
      Continuation<? super Double> $completion) {
    // The expression has no alias, so the value is read by column position 0 below.
    final String _sql = "select ifNull(sum(amount),0) from budget where budget_type=1 and book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, current_book_id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Double>() {
      @Override
      public Double call() {
        Double _result = null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (_cursor.moveToFirst()) {
            final Double _tmp;
            // Kept as a nullable Double to match the return type, even though the ifNull in the
            // SQL gives a non-null value.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getDouble(0);
            }
            _result = _tmp;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Deletes the row with the budget's id in its own transaction; no other field of the Budget is
   * used.
   */
  @Override
  public Object delete(final Budget budget, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // A missing id deletes zero rows without an exception.
          __deletionAdapterOfBudget.handle(budget);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns one budget by id, with usedMoney as the sum of money over records of type 0, with
   * exclude_budget 0, in the time range, whose category is the budget's category or a child of it.
   * Records are not filtered by book. Because the query aggregates without GROUP BY, it always
   * returns one row: an unknown id gives a row whose budget columns are all NULL and whose
   * usedMoney is 0, so the result is a BudgetWithProperty with a null budget and a null category
   * rather than null.
   */
  @Override
  public Object getBudgetWithProperty(final int budget_id, final long start_timestamp,
      final long end_timestamp, Continuation<? super BudgetWithProperty> $completion) {
    // Record conditions sit in the LEFT JOIN's ON clause, not in WHERE, so a budget with no
    // matching record still produces its row, with usedMoney 0 from ifNull. A budget with a NULL
    // record_cat_id matches no record, because comparisons with NULL are never true.
    final String _sql = "\n"
            + "            select \n"
            + "            budget.*,\n"
            + "            ifNull(sum(record.money),0) as usedMoney \n"
            + "            from budget\n"
            + "            left join record\n"
            + "            on (record.record_cat_id = budget.record_cat_id or record.record_cat_id in (select id from record_category where parent_cat_id=budget.record_cat_id))\n"
            + "            and record.exclude_budget = 0 and record.record_time between ? and ? and record.type = 0\n"
            + "            left join record_category on budget.record_cat_id = record_category.id \n"
            + "            where budget.id = ? limit 1\n"
            + "        ";
    // Three parameters: range start, range end, then the budget id for the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start_timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end_timestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, budget_id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The transaction keeps the budget query and the category lookup consistent with each other.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<BudgetWithProperty>() {
      @Override
      public BudgetWithProperty call() {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          BudgetWithProperty _result = null;
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBudgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_type");
            final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
            final int _cursorIndexOfUsedMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "usedMoney");
            final LongSparseArray<RecordCategory> _collectionRecordCategory = new LongSparseArray<RecordCategory>(10);
            // At most one row exists, so this pass collects at most one category id; a NULL
            // category id is skipped so that no lookup is made for it.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfRecordCatId)) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfRecordCatId);
                _collectionRecordCategory.put(_tmpKey, null);
              }
            }
            // Rewinds the cursor before loading categories so that moveToFirst below reads the
            // same row again.
            _cursor.moveToPosition(-1);
            BudgetDaoImpl.this.loadRecordCategories(_collectionRecordCategory);
            if (_cursor.moveToFirst()) {
              final Budget _tmpBudget;
              // The all-NULL test is the case of an unknown budget id described above; any
              // non-NULL budget column is enough to build the Budget.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfBudgetType) && _cursor.isNull(_cursorIndexOfRecordCatId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfSort) && _cursor.isNull(_cursorIndexOfCreateDate))) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpBudgetType;
                _tmpBudgetType = _cursor.getInt(_cursorIndexOfBudgetType);
                final Integer _tmpRecordCatId;
                if (_cursor.isNull(_cursorIndexOfRecordCatId)) {
                  _tmpRecordCatId = null;
                } else {
                  _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
                }
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final int _tmpSort;
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                _tmpBudget = new Budget(_tmpId,_tmpBudgetType,_tmpRecordCatId,_tmpAmount,_tmpBookId,_tmpYear,_tmpMonth,_tmpSort,_tmpCreateDate);
              }  else  {
                _tmpBudget = null;
              }
              final RecordCategory _tmpRecordCategory;
              // The category is looked up only when record_cat_id is not NULL, and is null as well
              // when no record_category row has that id.
              if (!_cursor.isNull(_cursorIndexOfRecordCatId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCatId);
                _tmpRecordCategory = _collectionRecordCategory.get(_tmpKey_1);
              }  else  {
                _tmpRecordCategory = null;
              }
              final double _tmpUsedMoney;
              // usedMoney is never NULL, because of the ifNull in the SQL.
              _tmpUsedMoney = _cursor.getDouble(_cursorIndexOfUsedMoney);
              _result = new BudgetWithProperty(_tmpBudget,_tmpRecordCategory,_tmpUsedMoney);
            }
            // Marked successful only after mapping finishes; an exception while mapping leaves the
            // read transaction to be ended without success in the outer finally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns the first budget with budget_type 0 in the given book, or null when there is none; it
   * reads the same row that observeAmountAndUsed and observeMonthly take their amount from.
   */
  @Override
  public Object findBudget(final int current_book_id,
      Continuation<? super Budget> $completion) {
    // LIMIT 1 with no ORDER BY: if a book has several type-0 budgets, SQLite decides which one is
    // returned.
    final String _sql = "select * from budget where budget_type=0 and book_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, current_book_id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Budget>() {
      @Override
      public Budget call() {
        Budget _result = null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBudgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_type");
          final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpBudgetType;
            _tmpBudgetType = _cursor.getInt(_cursorIndexOfBudgetType);
            final Integer _tmpRecordCatId;
            if (_cursor.isNull(_cursorIndexOfRecordCatId)) {
              _tmpRecordCatId = null;
            } else {
              _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
            }
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _result = new Budget(_tmpId,_tmpBudgetType,_tmpRecordCatId,_tmpAmount,_tmpBookId,_tmpYear,_tmpMonth,_tmpSort,_tmpCreateDate);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns a LiveData list of the book's budgets with budget_type 1, ordered by sort, each with
   * the money used in its category and child categories during the range. Example: a budget for
   * category 7, with records of 40 in category 7 and 60 in a child of 7 in the range, gets
   * usedMoney 100. A budget with no matching records still appears, with usedMoney 0.
   */
  @Override
  public LiveData<List<BudgetWithProperty>> observeBudgets(final long start_timestamp,
      final long end_timestamp, final int current_book_id) {
    // GROUP BY budget.record_cat_id gives one row for each category; budgets that share a category
    // fall into one row, whose budget columns SQLite takes from one row of the group.
    final String _sql = "\n"
            + "            select \n"
            + "            budget.*, \n"
            + "            ifNull(sum(record.money),0) as usedMoney \n"
            + "            from budget \n"
            + "            left join record \n"
            + "            on (record.record_cat_id = budget.record_cat_id or record.record_cat_id in (select id from record_category where parent_cat_id=budget.record_cat_id))\n"
            + "            and record.exclude_budget = 0 and record.record_time between ? and ? and record.type = 0 \n"
            + "            left join record_category on budget.record_cat_id = record_category.id\n"
            + "            where budget.budget_type = 1 and budget.book_id = ?\n"
            + "            group by budget.record_cat_id order by budget.sort\n"
            + "    ";
    // Three parameters: range start, range end, book id; they must follow the order of the ?
    // marks.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start_timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end_timestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, current_book_id);
    // record_category is watched as well, because category rows are loaded into the result; true
    // runs each refresh in a transaction, which matches the explicit begin and end below.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record_category","budget","record"}, true, new Callable<List<BudgetWithProperty>>() {
      @Override
      public List<BudgetWithProperty> call() {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBudgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_type");
            final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
            final int _cursorIndexOfUsedMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "usedMoney");
            final LongSparseArray<RecordCategory> _collectionRecordCategory = new LongSparseArray<RecordCategory>(10);
            // Collects the distinct non-NULL category ids of all budget rows for one batched
            // lookup.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfRecordCatId)) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfRecordCatId);
                _collectionRecordCategory.put(_tmpKey, null);
              }
            }
            // Rewinds so that the mapping loop starts again at the first row.
            _cursor.moveToPosition(-1);
            BudgetDaoImpl.this.loadRecordCategories(_collectionRecordCategory);
            // The list is sized to the row count; each grouped row gives one item.
            final List<BudgetWithProperty> _result = new ArrayList<BudgetWithProperty>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final BudgetWithProperty _item;
              final Budget _tmpBudget;
              // Every column here comes from budget rows selected by the WHERE clause, so the
              // all-NULL branch only guards a row with no budget data.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfBudgetType) && _cursor.isNull(_cursorIndexOfRecordCatId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfSort) && _cursor.isNull(_cursorIndexOfCreateDate))) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpBudgetType;
                _tmpBudgetType = _cursor.getInt(_cursorIndexOfBudgetType);
                final Integer _tmpRecordCatId;
                if (_cursor.isNull(_cursorIndexOfRecordCatId)) {
                  _tmpRecordCatId = null;
                } else {
                  _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
                }
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final int _tmpSort;
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                _tmpBudget = new Budget(_tmpId,_tmpBudgetType,_tmpRecordCatId,_tmpAmount,_tmpBookId,_tmpYear,_tmpMonth,_tmpSort,_tmpCreateDate);
              }  else  {
                _tmpBudget = null;
              }
              final RecordCategory _tmpRecordCategory;
              // A NULL category id skips the lookup, and an id with no record_category row gives
              // null from the map.
              if (!_cursor.isNull(_cursorIndexOfRecordCatId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCatId);
                _tmpRecordCategory = _collectionRecordCategory.get(_tmpKey_1);
              }  else  {
                _tmpRecordCategory = null;
              }
              final double _tmpUsedMoney;
              // usedMoney is read as a primitive double; ifNull in the SQL keeps it from being
              // NULL.
              _tmpUsedMoney = _cursor.getDouble(_cursorIndexOfUsedMoney);
              _item = new BudgetWithProperty(_tmpBudget,_tmpRecordCategory,_tmpUsedMoney);
              _result.add(_item);
            }
            // The cursor is closed in the inner finally after this return value is ready; the
            // statement stays bound for the next refresh.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is released only when the callable is finalized, because each table change
      // re-runs it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData of the book's first type-0 budget together with the total money used in the
   * range. The scalar subquery applies the same record filter as observeAmountAndUsed (type 0 or
   * sub_type 0), which is wider than the type-0-only filter of the per-category queries. The outer
   * query has no aggregate, so a book without a type-0 budget gives no row and the LiveData value
   * is null.
   */
  @Override
  public LiveData<BudgetMonthly> observeMonthly(final long start_timestamp,
      final long end_timestamp, final int current_book_id) {
    final String _sql = "\n"
            + "        select \n"
            + "            budget.*, \n"
            + "            (select ifNull(sum(record.money),0) from record \n"
            + "            where exclude_budget = 0 and record_time between ? and ? \n"
            + "            and (record.type=0 or record.sub_type=0) \n"
            + "            and account_book_id = ?) as totalUsedMoney \n"
            + "            from budget where budget_type = 0 and book_id = ? limit 1\n"
            + "    ";
    // Four parameters: range start, range end and book id for the subquery, then the book id again
    // for the outer WHERE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start_timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end_timestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, current_book_id);
    _argIndex = 4;
    _statement.bindLong(_argIndex, current_book_id);
    // Only record and budget are watched, since no category is loaded here; false means each
    // refresh runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record","budget"}, false, new Callable<BudgetMonthly>() {
      @Override
      public BudgetMonthly call() {
        BudgetMonthly _result = null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBudgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_type");
          final int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfTotalUsedMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUsedMoney");
          if (_cursor.moveToFirst()) {
            final Budget _tmpBudget;
            // The row comes straight from budget via WHERE, so its id is present; the all-NULL
            // branch matches the pattern used elsewhere for the embedded Budget.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfBudgetType) && _cursor.isNull(_cursorIndexOfRecordCatId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfSort) && _cursor.isNull(_cursorIndexOfCreateDate))) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpBudgetType;
              _tmpBudgetType = _cursor.getInt(_cursorIndexOfBudgetType);
              final Integer _tmpRecordCatId;
              if (_cursor.isNull(_cursorIndexOfRecordCatId)) {
                _tmpRecordCatId = null;
              } else {
                _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
              }
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              final int _tmpBookId;
              _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
              final int _tmpYear;
              _tmpYear = _cursor.getInt(_cursorIndexOfYear);
              final int _tmpMonth;
              _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
              final int _tmpSort;
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
              final long _tmpCreateDate;
              _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
              _tmpBudget = new Budget(_tmpId,_tmpBudgetType,_tmpRecordCatId,_tmpAmount,_tmpBookId,_tmpYear,_tmpMonth,_tmpSort,_tmpCreateDate);
            }  else  {
              _tmpBudget = null;
            }
            final double _tmpTotalUsedMoney;
            // The subquery's ifNull makes totalUsedMoney 0 when no record matches, so reading it
            // as a primitive double is enough.
            _tmpTotalUsedMoney = _cursor.getDouble(_cursorIndexOfTotalUsedMoney);
            _result = new BudgetMonthly(_tmpBudget,_tmpTotalUsedMoney);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the bound statement once the callable is no longer reachable; until then each
      // refresh reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
