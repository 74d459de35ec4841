/*
 * Stores and reads Asset rows in the asset table through Room, and computes money-flow,
 * credit-period and debt totals from the record and asset tables. Writes go through three adapters
 * built once in the constructor. Each write runs inside a transaction that commits only if the
 * adapter call returns normally. Reads come in three forms: blocking calls that run their query
 * once and release it, suspend calls run through CoroutinesRoom, and LiveData sources that rerun
 * one bound query whenever a watched table changes. Every read finds column positions by name and
 * rebuilds each Asset field by field, turning stored integers back into booleans and SQL NULL
 * strings into null.
 */
package dalvivan.me.lightbookkeeping;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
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

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.forlist.AssetDateSummary;
import dalvivan.me.base.database.forlist.AssetTotalSummary;
import dalvivan.me.base.database.forlist.CreditAssetPeriodSummary;
import dalvivan.me.base.database.forlist.DebtSummary;

/**
 * Implements AssetDao against the one RoomDatabase passed to the constructor. All adapters and
 * every query share that instance. The object keeps no state of its own beyond these four final
 * references, so one instance can serve any number of callers as long as the database does.
 */
public final class AssetDaoImpl implements AssetDao {
  /**
   * Used for every statement, transaction, invalidation-tracker lookup and thread assertion in
   * this class. The three adapters capture the same instance when they are built, so it must be
   * the database that owns the asset and record tables.
   */
  public final RoomDatabase __db;

  /**
   * Binds all 18 columns of an Asset into the INSERT. insertAll, insertAsset and
   * insertAssetBlocking use it; the last two also take back the row id the insert reports.
   */
  public final EntityInsertionAdapter<Asset> __insertionAdapterOfAsset;

  /**
   * Delete adapter keyed only by id. deleteAsset passes it a whole Asset, but every field other
   * than id is ignored, so a stale copy of a row still deletes the current row with that id.
   */
  public final EntityDeletionOrUpdateAdapter<Asset> __deletionAdapterOfAsset;

  /**
   * Rewrites all 18 columns of the row whose id matches the given Asset. updateAsset, updateAll,
   * updateAllBlocking and updateAssetBlocking share it, so a change to its binding affects all
   * four.
   */
  public final EntityDeletionOrUpdateAdapter<Asset> __updateAdapterOfAsset;

  /**
   * Builds the three adapters eagerly from the same database. Each adapter supplies only SQL text
   * and a bind routine; Room compiles and reuses the statement inside the adapter, so bind sets
   * every position on each call instead of relying on earlier values.
   */
  public AssetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The insert and update adapters bind the same 18 fields in the same order. A new column has
    // to be added to the SQL text and to both bind routines, or one path will write it while the
    // other drops it.
    this.__insertionAdapterOfAsset = new EntityInsertionAdapter<Asset>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database picks the key for a new row; any
        // other id, for example 7, is stored as given. OR ABORT makes a constraint conflict, such
        // as an id already present, abort this statement and throw, which skips
        // setTransactionSuccessful in every caller and rolls the transaction back.
        return "INSERT OR ABORT INTO `asset` (`id`,`name`,`balance`,`type`,`sub_type`,`create_date`,`sort`,`icon`,`remark`,`init_money`,`is_default`,`is_effective_asset`,`used_times`,`color`,`status`,`extra_info`,`loan_info`,`credit_info`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Asset value) {
        // Positions follow the INSERT column list: id at 1, name at 2, and so on through
        // credit_info at 18. Reordering either the list or these binds without the other writes
        // values into the wrong columns without any error, since most of them are numbers of
        // compatible type.
        stmt.bindLong(1, value.id);
        // Each nullable String gets bindNull when absent, so the column holds SQL NULL rather than
        // a text value. Every read path checks isNull before getString and hands null back to
        // Asset, so null survives a round trip.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // balance and initMoney are written as doubles and read back with getDouble. The summary
        // queries compare balance against 0.0 and sum it directly, so a value stored here decides
        // which debt and loan lists show the row.
        stmt.bindDouble(3, value.balance);
        // type is a plain int. Rows of type 4 appear only in the loan and debt lists, in
        // observeAssetsAndDebts and in observeDebtSummary. Every other asset list here filters
        // them out with type != 4, and countAssets does the same.
        stmt.bindLong(4, value.type);
        stmt.bindLong(5, value.subType);
        // createDate is written as a long and read back with getLong. The loan and debt lists
        // order by it in descending order, so the largest value is listed first.
        stmt.bindLong(6, value.createDate);
        stmt.bindLong(7, value.sort);
        if (value.icon == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.icon);
        }
        if (value.remark == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.remark);
        }
        stmt.bindDouble(10, value.initMoney);
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false. The is_default = 1 filter in
        // observeDefault and getDefault and the is_effective_asset=0 test in observeDebtSummary
        // depend on this encoding. A row written by other means with, say, 2 would read back as
        // true here, but would not match is_default = 1.
        _tmp = value.isDefault ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isEffectiveAsset ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        stmt.bindLong(13, value.usedTimes);
        if (value.color == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.color);
        }
        // status is a plain int that decides which lists show the row. observeAssets and
        // observeAssetsAndDebts take 0, observeVisible takes 1 or 2, and loadAll takes 0 or 1. The
        // open loan and debt lists need 0, and the finished ones accept 3 whatever the balance.
        stmt.bindLong(15, value.status);
        if (value.extraInfo == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.extraInfo);
        }
        if (value.loanInfo == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.loanInfo);
        }
        if (value.creditInfo == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.creditInfo);
        }
      }
    };
    // The delete adapter's bind fills only the id, so building it from a partly filled Asset is
    // enough to remove a row.
    this.__deletionAdapterOfAsset = new EntityDeletionOrUpdateAdapter<Asset>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched. Deleting an id that is not in the table changes nothing and
        // raises no error; deleteAsset drops the count that handle returns, so the caller cannot
        // tell.
        return "DELETE FROM `asset` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Asset value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Same field order as the insert adapter, plus one trailing position for the WHERE clause.
    this.__updateAdapterOfAsset = new EntityDeletionOrUpdateAdapter<Asset>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, and bind fills both from the same field, so the matched
        // row keeps its key. OR ABORT makes a constraint failure abort the statement and throw.
        // When no row has the given id, nothing is written and the call still succeeds.
        return "UPDATE OR ABORT `asset` SET `id` = ?,`name` = ?,`balance` = ?,`type` = ?,`sub_type` = ?,`create_date` = ?,`sort` = ?,`icon` = ?,`remark` = ?,`init_money` = ?,`is_default` = ?,`is_effective_asset` = ?,`used_times` = ?,`color` = ?,`status` = ?,`extra_info` = ?,`loan_info` = ?,`credit_info` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Asset value) {
        // Positions 1 to 18 repeat the insert layout exactly; only position 19, the WHERE id, is
        // new. A field left out here would be overwritten by whatever the statement last held at
        // that position, so every field is bound on each call.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindDouble(3, value.balance);
        stmt.bindLong(4, value.type);
        stmt.bindLong(5, value.subType);
        stmt.bindLong(6, value.createDate);
        stmt.bindLong(7, value.sort);
        if (value.icon == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.icon);
        }
        if (value.remark == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.remark);
        }
        stmt.bindDouble(10, value.initMoney);
        final int _tmp;
        _tmp = value.isDefault ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isEffectiveAsset ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        stmt.bindLong(13, value.usedTimes);
        if (value.color == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.color);
        }
        stmt.bindLong(15, value.status);
        if (value.extraInfo == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.extraInfo);
        }
        if (value.loanInfo == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.loanInfo);
        }
        if (value.creditInfo == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.creditInfo);
        }
        // Binding the same value at 19 as at 1 is what turns SET id into a no-op for the matched
        // row. If these two ever differed, the update would move the row to a new key or fail on a
        // conflict.
        stmt.bindLong(19, value.id);
      }
    };
  }

  /**
   * Suspend insert of a whole list. The true flag makes CoroutinesRoom run the callable the way it
   * runs transactions, off the caller's thread. An empty list opens and commits a transaction that
   * writes nothing.
   */
  @Override
  public Object insertAll(final List<Asset> assets,
      final Continuation<? super Unit> continuation) {
    // The Callable returns Unit.INSTANCE only after setTransactionSuccessful; any exception
    // propagates through the continuation instead.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful runs only when the adapter call returns without throwing, while
        // endTransaction sits in finally and runs on every path. Keep setTransactionSuccessful
        // inside the try, after the write, so that a failed write never reaches it.
        __db.assertNotMainThread();
        // The transaction opens only after the main-thread check has passed, so a call from the
        // main thread throws before any transaction exists and there is nothing to roll back.
        __db.beginTransaction();
        try {
          // The whole list passes through one try, so an exception on any single element skips
          // setTransactionSuccessful for the entire batch.
          __insertionAdapterOfAsset.insert(assets);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking read of every row whose type is not 4, at any status. The query has no ORDER BY, so
   * callers must not rely on the order of the returned list. assertNotSuspendingTransaction makes
   * the call throw when it is made inside a suspending transaction.
   */
  @Override
  public List<Asset> getAll() {
    final String _sql = "select `asset`.`id` AS `id`, `asset`.`name` AS `name`, `asset`.`balance` AS `balance`, `asset`.`type` AS `type`, `asset`.`sub_type` AS `sub_type`, `asset`.`create_date` AS `create_date`, `asset`.`sort` AS `sort`, `asset`.`icon` AS `icon`, `asset`.`remark` AS `remark`, `asset`.`init_money` AS `init_money`, `asset`.`is_default` AS `is_default`, `asset`.`is_effective_asset` AS `is_effective_asset`, `asset`.`used_times` AS `used_times`, `asset`.`color` AS `color`, `asset`.`status` AS `status`, `asset`.`extra_info` AS `extra_info`, `asset`.`loan_info` AS `loan_info`, `asset`.`credit_info` AS `credit_info` from asset where type != 4";
    // acquire takes a statement with zero arguments from Room's shared pool. The finally block
    // below releases it after the cursor closes; skipping the release would keep the pooled
    // statement from being reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag reads the cursor directly instead of copying it into memory, and null passes
    // no cancellation signal. The cursor therefore stays backed by the database until the finally
    // block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each position is looked up once by the alias given in the SELECT and reused for every row.
      // If an alias is missing, getColumnIndexOrThrow throws IllegalArgumentException before any
      // row is read, so a renamed column fails at once rather than giving wrong fields.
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
      // getCount sizes the list in advance. When no row matches, the loop never runs and an empty
      // list is returned, never null.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item;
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
        // Any nonzero stored value reads as true, so both 1 and 2 give true and only 0 gives
        // false. The write side only ever stores 1 or 0.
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
        // Arguments are passed to Asset by position, in column order. Two neighbours of the same
        // type, such as type and subType, could be swapped here and still compile, silently
        // exchanging the two fields on every read.
        _item = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both steps run even when
      // mapping throws partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of rows outside type 4 whose status is 1 or 2, ordered by sort. Rows at status 0,
   * which observeAssets lists, are left out here, so the two lists never share a row.
   */
  @Override
  public LiveData<List<Asset>> observeVisible() {
    final String _sql = "select `asset`.`id` AS `id`, `asset`.`name` AS `name`, `asset`.`balance` AS `balance`, `asset`.`type` AS `type`, `asset`.`sub_type` AS `sub_type`, `asset`.`create_date` AS `create_date`, `asset`.`sort` AS `sort`, `asset`.`icon` AS `icon`, `asset`.`remark` AS `remark`, `asset`.`init_money` AS `init_money`, `asset`.`is_default` AS `is_default`, `asset`.`is_effective_asset` AS `is_effective_asset`, `asset`.`used_times` AS `used_times`, `asset`.`color` AS `color`, `asset`.`status` AS `status`, `asset`.`extra_info` AS `extra_info`, `asset`.`loan_info` AS `loan_info`, `asset`.`credit_info` AS `credit_info` from asset where type != 4 and (status = 1 or status = 2) order by sort";
    // The statement is acquired once and kept for the life of the LiveData because the callable
    // reruns it on each refresh. That is why the callable closes only its cursor and leaves the
    // release to finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData watches the asset table: any committed write to it invalidates the source and
    // reruns call while the LiveData has active observers. The false flag runs the query outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"asset"}, false, new Callable<List<Asset>>() {
      @Override
      public List<Asset> call() throws Exception {
        // call runs on Room's query executor rather than on the main thread, so it needs no thread
        // assertion of its own. A fresh cursor is opened on every rerun and closed before the
        // result is posted.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Asset _item;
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
            _item = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releasing in finalize ties the pooled statement's return to garbage collection of the
        // callable. After that point the LiveData can no longer rerun the query, which is why the
        // release cannot happen earlier.
        _statement.release();
      }
    });
  }

  /**
   * LiveData of the all-time inflow and outflow for one asset. The query has no WHERE clause:
   * every record row is tested against the ORed rules of each column, a matching row adds
   * abs(money), and a row that matches nothing adds 0.0.
   */
  @Override
  public LiveData<AssetTotalSummary> observeTotalSummary(final int assetId) {
    // Traced for assetId 5: a type 0 record on asset 5 with money 30.0 adds 30.0 to totalOutFlow,
    // while money -10.0 adds 10.0 to totalInFlow instead. A type 2 record from 5 to 7 for 100.0
    // adds 100.0 to outflow for 5 and, when observed for 7, 100.0 to inflow. A type 3 record
    // counts as inflow for its target only when extra_info is not null.
    final String _sql = "\n"
            + "        select\n"
            + "        ifNull(sum(case when ((type=0 and asset_id=? and money>=0.0) \n"
            + "                 or (type=1 and asset_id=? and money<0.0) \n"
            + "                 or (type=2 and from_asset_id=?) \n"
            + "                 or (type=3 and from_asset_id=?) \n"
            + "                 or (type=6 and from_asset_id=?) \n"
            + "                 or (type=7 and from_asset_id=?) \n"
            + "                 or (type=4 and from_asset_id=? and money<0.0) \n"
            + "                 or (sub_type=0 and (from_asset_id=? or asset_id=?) and money>=0.0) \n"
            + "                 or (sub_type=1 and (to_asset_id=? or asset_id=?) and money<0.0)) \n"
            + "                 then abs(money) else 0.0 end),0.0) as totalOutFlow, \n"
            + "        ifNull(sum(case when ((type=1 and asset_id=? and money>=0.0) \n"
            + "                 or (type=0 and asset_id=? and money<0.0) \n"
            + "                 or (type=2 and to_asset_id=?) \n"
            + "                 or (type=3 and to_asset_id=? and extra_info is not null) \n"
            + "                 or (type=5 and to_asset_id=?) \n"
            + "                 or (type=8 and to_asset_id=?) \n"
            + "                 or (type=4 and from_asset_id=? and money>=0.0) \n"
            + "                 or (sub_type=1 and (to_asset_id=? or asset_id=?) and money>=0.0) \n"
            + "                 or (sub_type=0 and (from_asset_id=? or asset_id=?) and money<0.0)) \n"
            + "                 then abs(money) else 0.0 end),0.0) as totalInFlow \n"
            + "        from record\n"
            + "        ";
    // 22 placeholders, 11 in each sum, and every one of them takes assetId. Adding or removing a ?
    // in the SQL means changing this count and the list of binds below together, since positions
    // are matched purely by order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 22);
    int _argIndex = 1;
    // Positions 1 to 11 fill the totalOutFlow case in textual order and 12 to 22 the totalInFlow
    // case. A row counts at most once per column however many rules it matches, but it can feed
    // both columns, for example a type 2 record whose source and target are the same asset.
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 11;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 12;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 13;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 14;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 15;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 16;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 17;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 18;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 19;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 20;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 21;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 22;
    _statement.bindLong(_argIndex, assetId);
    // Only the record table is watched. Editing an asset row does not refresh this summary, while
    // a change to any record, for any asset, reruns the whole aggregate over the full table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<AssetTotalSummary>() {
      @Override
      public AssetTotalSummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTotalOutFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOutFlow");
          final int _cursorIndexOfTotalInFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "totalInFlow");
          final AssetTotalSummary _result;
          // An aggregate without GROUP BY returns exactly one row, so this branch is taken even
          // when record is empty. In that case ifNull turns each NULL sum into 0.0 and the summary
          // holds 0.0 inflow and 0.0 outflow.
          if (_cursor.moveToFirst()) {
            final double _tmpTotalOutFlow;
            _tmpTotalOutFlow = _cursor.getDouble(_cursorIndexOfTotalOutFlow);
            final double _tmpTotalInFlow;
            _tmpTotalInFlow = _cursor.getDouble(_cursorIndexOfTotalInFlow);
            // AssetTotalSummary takes inflow first and outflow second, the reverse of the column
            // order in the SELECT.
            _result = new AssetTotalSummary(_tmpTotalInFlow,_tmpTotalOutFlow);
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

  /**
   * A debt whose status leaves 0 while its balance is still positive drops out of this list at
   * once, because the filter requires both conditions.
   */
  @Override
  public LiveData<List<Asset>> observeOpenDebts() {
    // Type 4, sub_type 100 rows with positive balance and status 0, newest create_date first. A
    // row whose balance reaches 0.0 drops out of this list and, under the filter of
    // observeFinishedDebts, appears there instead.
    final String _sql = "select `asset`.`id` AS `id`, `asset`.`name` AS `name`, `asset`.`balance` AS `balance`, `asset`.`type` AS `type`, `asset`.`sub_type` AS `sub_type`, `asset`.`create_date` AS `create_date`, `asset`.`sort` AS `sort`, `asset`.`icon` AS `icon`, `asset`.`remark` AS `remark`, `asset`.`init_money` AS `init_money`, `asset`.`is_default` AS `is_default`, `asset`.`is_effective_asset` AS `is_effective_asset`, `asset`.`used_times` AS `used_times`, `asset`.`color` AS `color`, `asset`.`status` AS `status`, `asset`.`extra_info` AS `extra_info`, `asset`.`loan_info` AS `loan_info`, `asset`.`credit_info` AS `credit_info` from asset where type=4 and sub_type=100 and balance>0.0 and status=0 order by create_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only asset is watched. A new record refreshes this list only if the same change also writes
    // to an asset row, for example to update its balance.
    return __db.getInvalidationTracker().createLiveData(new String[]{"asset"}, false, new Callable<List<Asset>>() {
      @Override
      public List<Asset> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Asset _item;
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
            _item = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
            _result.add(_item);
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

  /**
   * Suspend single insert that returns the row id reported by the insert. When the Asset carries
   * id 0, that id is the one the database picked through nullif; otherwise it is the id that was
   * passed in.
   */
  @Override
  public Object insertAsset(final Asset asset,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // The id is captured before setTransactionSuccessful and returned only after
          // setTransactionSuccessful has run, so a failure in setTransactionSuccessful means no id
          // reaches the caller.
          long _result = __insertionAdapterOfAsset.insertAndReturnId(asset);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public long insertAssetBlocking(final Asset asset) {
    // Blocking variant of insertAsset, run on the calling thread with the same step order, with
    // assertNotSuspendingTransaction called first.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // A conflict under OR ABORT throws out of insertAndReturnId, so the caller gets the
      // exception rather than a special id value, and the finally block rolls the transaction
      // back.
      long _result = __insertionAdapterOfAsset.insertAndReturnId(asset);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * LiveData of up to 12 groups of records that touch assetId as asset, source or target, with
   * record_time in [dateFrom, dateTo]. There is one group per distinct month value, highest month
   * number first. Each group carries its expense total, the signed sum of type 13 money, and the
   * month value itself.
   */
  @Override
  public LiveData<List<CreditAssetPeriodSummary>> observeCreditSummary(final int assetId,
      final long dateFrom, final long dateTo) {
    // For assetId 5 within one month: a type 0 record on 5 for 50.0 adds 50.0, and a type 0 record
    // for -20.0 adds -20.0 as it stands rather than its absolute value, so the expense is 30.0. A
    // type 2 transfer out of 5 for -40.0 adds abs, 40.0, giving 70.0. Type 1 records carry no rule
    // here, so on their own they add 0.0.
    final String _sql = "\n"
            + "        select\n"
            + "        ifNull(sum(case when (type=0 and asset_id=?) \n"
            + "                 or (type=3 and from_asset_id=?) \n"
            + "                 or (type=7 and from_asset_id=?) \n"
            + "                 or (type=6 and from_asset_id=?) \n"
            + "                 or (type=4 and from_asset_id=? and money<0.0) \n"
            + "                 or (type=2 and from_asset_id=?) \n"
            + "                 or (sub_type=0 and (from_asset_id=? or asset_id=?)) \n"
            + "                 then (case when (type=0 and money<0.0) then money else abs(money) end) else 0.0 end),0.0) as periodTotalExpense, \n"
            + "        sum(case when (type=13) then money else 0.0 end) as periodTotalInstallment, \n"
            + "        month as period \n"
            + "        from record where (record_time between ? and ?) and (asset_id=? or from_asset_id=? or to_asset_id=?) \n"
            + "        group by month order by month desc limit 12\n"
            + "     ";
    // 13 placeholders in textual order: 8 assetId for the expense case, then dateFrom and dateTo
    // for BETWEEN, which includes both ends, then 3 assetId for the asset filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 13);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 9;
    // dateFrom and dateTo are compared with record_time as they are, with no conversion, so they
    // must be in the same unit as that column.
    _statement.bindLong(_argIndex, dateFrom);
    _argIndex = 10;
    _statement.bindLong(_argIndex, dateTo);
    _argIndex = 11;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 12;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 13;
    _statement.bindLong(_argIndex, assetId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<List<CreditAssetPeriodSummary>>() {
      @Override
      public List<CreditAssetPeriodSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPeriodTotalExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "periodTotalExpense");
          // Type 13 records are summed with their sign whatever role the asset plays in them, but
          // only among rows the WHERE clause admits. Groups are keyed by the month column alone;
          // the year does not enter the key.
          final int _cursorIndexOfPeriodTotalInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "periodTotalInstallment");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final List<CreditAssetPeriodSummary> _result = new ArrayList<CreditAssetPeriodSummary>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CreditAssetPeriodSummary _item;
            final double _tmpPeriodTotalExpense;
            _tmpPeriodTotalExpense = _cursor.getDouble(_cursorIndexOfPeriodTotalExpense);
            final double _tmpPeriodTotalInstallment;
            _tmpPeriodTotalInstallment = _cursor.getDouble(_cursorIndexOfPeriodTotalInstallment);
            final int _tmpPeriod;
            _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
            // CreditAssetPeriodSummary takes the period first, then the expense, then the
            // installment sum.
            _item = new CreditAssetPeriodSummary(_tmpPeriod,_tmpPeriodTotalExpense,_tmpPeriodTotalInstallment);
            _result.add(_item);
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

  /**
   * Like observeCreditSummary, but a period starts on periodBeginDay instead of on the first of
   * the month, and type 14 records on the asset also count as expense. A record whose day is after
   * periodBeginDay moves into the following month's period.
   */
  @Override
  public LiveData<List<CreditAssetPeriodSummary>> observeCreditSummaryByRange(final int assetId,
      final int periodBeginDay, final long dateFrom, final long dateTo) {
    // With periodBeginDay 15, a record on day 20 of month 3 falls in period 4, one on day 15 of
    // month 3 stays in 3, and one on day 20 of month 12 wraps to period 1. Ordering is by the
    // number, so that wrapped period 1 sorts after 12 and 11, and limit 12 counts distinct period
    // values.
    final String _sql = "\n"
            + "        select\n"
            + "        ifNull(sum(case when (type=0 and asset_id=?) \n"
            + "                 or (type=3 and from_asset_id=?) \n"
            + "                 or (type=7 and from_asset_id=?) \n"
            + "                 or (type=6 and from_asset_id=?) \n"
            + "                 or (type=4 and from_asset_id=? and money<0.0) \n"
            + "                 or (type=2 and from_asset_id=?) \n"
            + "                 or (sub_type=0 and (from_asset_id=? or asset_id=?)) \n"
            + "                 or (type=14 and asset_id=?) \n"
            + "                 then (case when (type=0 and money<0.0) then money else abs(money) end) else 0.0 end),0.0) as periodTotalExpense, \n"
            + "        sum(case when (type=13) then money else 0.0 end) as periodTotalInstallment, \n"
            + "        (case when(day>?) then case when(month+1>12) then 1 else month+1 end else month end) as period \n"
            + "        from record where (record_time between ? and ?) \n"
            + "        and (asset_id=? or from_asset_id=? or to_asset_id=?) \n"
            + "        group by period order by period desc limit 12\n"
            + "     ";
    // 15 placeholders in textual order: 9 assetId for the expense case, periodBeginDay for the day
    // test, the two dates, then 3 assetId for the filter. periodBeginDay sits at 10 because the
    // period expression appears in the SELECT list before FROM.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 15);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, periodBeginDay);
    _argIndex = 11;
    _statement.bindLong(_argIndex, dateFrom);
    _argIndex = 12;
    _statement.bindLong(_argIndex, dateTo);
    _argIndex = 13;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 14;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 15;
    _statement.bindLong(_argIndex, assetId);
    // Like the other record summaries, this one refreshes only on record writes, and each rerun
    // uses the arguments bound when the LiveData was created.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<List<CreditAssetPeriodSummary>>() {
      @Override
      public List<CreditAssetPeriodSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPeriodTotalExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "periodTotalExpense");
          final int _cursorIndexOfPeriodTotalInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "periodTotalInstallment");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final List<CreditAssetPeriodSummary> _result = new ArrayList<CreditAssetPeriodSummary>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CreditAssetPeriodSummary _item;
            final double _tmpPeriodTotalExpense;
            _tmpPeriodTotalExpense = _cursor.getDouble(_cursorIndexOfPeriodTotalExpense);
            final double _tmpPeriodTotalInstallment;
            _tmpPeriodTotalInstallment = _cursor.getDouble(_cursorIndexOfPeriodTotalInstallment);
            final int _tmpPeriod;
            _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
            _item = new CreditAssetPeriodSummary(_tmpPeriod,_tmpPeriodTotalExpense,_tmpPeriodTotalInstallment);
            _result.add(_item);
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

  /**
   * LiveData of the first row stored with is_default = 1. It posts null whenever no row carries
   * the flag, for example after the flagged row is deleted or its flag is written as false.
   */
  @Override
  public LiveData<Asset> observeDefault() {
    final String _sql = "select `asset`.`id` AS `id`, `asset`.`name` AS `name`, `asset`.`balance` AS `balance`, `asset`.`type` AS `type`, `asset`.`sub_type` AS `sub_type`, `asset`.`create_date` AS `create_date`, `asset`.`sort` AS `sort`, `asset`.`icon` AS `icon`, `asset`.`remark` AS `remark`, `asset`.`init_money` AS `init_money`, `asset`.`is_default` AS `is_default`, `asset`.`is_effective_asset` AS `is_effective_asset`, `asset`.`used_times` AS `used_times`, `asset`.`color` AS `color`, `asset`.`status` AS `status`, `asset`.`extra_info` AS `extra_info`, `asset`.`loan_info` AS `loan_info`, `asset`.`credit_info` AS `credit_info` from asset where is_default = 1 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"asset"}, false, new Callable<Asset>() {
      @Override
      public Asset call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final Asset _result;
          // moveToFirst returning false means no row matched; the callable then returns null, and
          // observers receive null rather than an empty Asset.
          if (_cursor.moveToFirst()) {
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
            _result = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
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

  /**
   * Blocking count of rows outside type 4 at status 0. count(*) always returns one row, so the
   * fallback of 0 below covers only an empty cursor.
   */
  @Override
  public int countAssets() {
    final String _sql = "select count(*) from asset where type != 4 and status = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is read by position because count(*) has no alias to look up.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspend update of one row by id in its own transaction. handle's count of changed rows is
   * dropped, so updating an id that no longer exists completes normally and changes nothing.
   */
  @Override
  public Object updateAsset(final Asset asset,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          __updateAdapterOfAsset.handle(asset);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspend one-off read of rows outside type 4 with status 0 or 1, ordered by sort. It returns a
   * snapshot rather than a LiveData, so later changes to the table are not delivered to the
   * caller.
   */
  @Override
  public Object loadAll(final Continuation<? super List<Asset>> continuation) {
    final String _sql = "select `asset`.`id` AS `id`, `asset`.`name` AS `name`, `asset`.`balance` AS `balance`, `asset`.`type` AS `type`, `asset`.`sub_type` AS `sub_type`, `asset`.`create_date` AS `create_date`, `asset`.`sort` AS `sort`, `asset`.`icon` AS `icon`, `asset`.`remark` AS `remark`, `asset`.`init_money` AS `init_money`, `asset`.`is_default` AS `is_default`, `asset`.`is_effective_asset` AS `is_effective_asset`, `asset`.`used_times` AS `used_times`, `asset`.`color` AS `color`, `asset`.`status` AS `status`, `asset`.`extra_info` AS `extra_info`, `asset`.`loan_info` AS `loan_info`, `asset`.`credit_info` AS `credit_info` from asset where type != 4 and (status = 0 or status = 1) order by sort";
    // Acquired outside the callable and released in its finally, so each loadAll call uses its
    // statement exactly once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom with the false flag, which runs the read outside a
    // transaction.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Asset>>() {
      @Override
      public List<Asset> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Asset _item;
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
            _item = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here rather than in finalize because this callable runs only once, unlike the
          // LiveData queries that keep their statement for reruns.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * LiveData of one row by id, null while no row has that id. Because the query is select *,
   * columns are matched by name, so the mapping holds whatever order the table declares them in.
   */
  @Override
  public LiveData<Asset> observeById(final int id) {
    final String _sql = "select * from asset where id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the LiveData is built; observing a different id needs another
    // call and another LiveData.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"asset"}, false, new Callable<Asset>() {
      @Override
      public Asset call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final Asset _result;
          if (_cursor.moveToFirst()) {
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
            _result = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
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
  public LiveData<List<Asset>> observeAssets() {
    // Status 0 rows outside type 4, ordered by the sort column. countAssets uses the same filter,
    // so both give the same size at a given moment.
    final String _sql = "select `asset`.`id` AS `id`, `asset`.`name` AS `name`, `asset`.`balance` AS `balance`, `asset`.`type` AS `type`, `asset`.`sub_type` AS `sub_type`, `asset`.`create_date` AS `create_date`, `asset`.`sort` AS `sort`, `asset`.`icon` AS `icon`, `asset`.`remark` AS `remark`, `asset`.`init_money` AS `init_money`, `asset`.`is_default` AS `is_default`, `asset`.`is_effective_asset` AS `is_effective_asset`, `asset`.`used_times` AS `used_times`, `asset`.`color` AS `color`, `asset`.`status` AS `status`, `asset`.`extra_info` AS `extra_info`, `asset`.`loan_info` AS `loan_info`, `asset`.`credit_info` AS `credit_info` from asset where type != 4 and status = 0 order by sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to asset reruns this query, including one to a row the list leaves out, such as a
    // type 4 row or one with a nonzero status.
    return __db.getInvalidationTracker().createLiveData(new String[]{"asset"}, false, new Callable<List<Asset>>() {
      @Override
      public List<Asset> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Asset _item;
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
            _item = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
            _result.add(_item);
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

  /**
   * Suspend batch update. handleMultiple runs the update once per element inside this one
   * transaction, so an exception on any element rolls back the elements already written. An empty
   * list commits a transaction that changes nothing.
   */
  @Override
  public Object updateAll(final List<Asset> assets,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          __updateAdapterOfAsset.handleMultiple(assets);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking substring match: the name is wrapped in % on both sides, so "Card" matches "My Card
   * 2". SQLite's LIKE ignores case for ASCII letters, and % or _ inside assetName act as
   * wildcards. With several matches, limit 1 and no ORDER BY return one of them; with none, the
   * result is null.
   */
  @Override
  public Asset findByName(final String assetName) {
    final String _sql = "select * from asset where name like '%' || ? || '%' limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The name is bound as a parameter, and the wildcards are joined to it inside the SQL with ||,
    // so no quoting of assetName is needed.
    _statement.bindString(_argIndex, assetName);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final Asset _result;
      // Only the first matching row is read; any further matches are never visited.
      if (_cursor.moveToFirst()) {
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
        _result = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Asset>> observeFinishedLoans() {
    // Type 4, sub_type 99 rows whose balance is at most 0.0 or whose status is 3, newest
    // create_date first. observeOpenLoans takes the same sub_type with balance above 0.0 and status
    // 0, so a row with positive balance and a status other than 0 or 3 appears in neither list.
    final String _sql = "select `asset`.`id` AS `id`, `asset`.`name` AS `name`, `asset`.`balance` AS `balance`, `asset`.`type` AS `type`, `asset`.`sub_type` AS `sub_type`, `asset`.`create_date` AS `create_date`, `asset`.`sort` AS `sort`, `asset`.`icon` AS `icon`, `asset`.`remark` AS `remark`, `asset`.`init_money` AS `init_money`, `asset`.`is_default` AS `is_default`, `asset`.`is_effective_asset` AS `is_effective_asset`, `asset`.`used_times` AS `used_times`, `asset`.`color` AS `color`, `asset`.`status` AS `status`, `asset`.`extra_info` AS `extra_info`, `asset`.`loan_info` AS `loan_info`, `asset`.`credit_info` AS `credit_info` from asset where type=4 and sub_type=99 and (balance<=0.0 or status=3) order by create_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same sub_type 99 rows, when at status 0 and with is_effective_asset 0, feed totalDebtOut
    // in observeDebtSummary. A finished loan that keeps status 0 therefore still adds its balance,
    // 0.0 or below, to that total.
    return __db.getInvalidationTracker().createLiveData(new String[]{"asset"}, false, new Callable<List<Asset>>() {
      @Override
      public List<Asset> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Asset _item;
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
            _item = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
            _result.add(_item);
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

  /**
   * Suspend delete by the id of the given object, in one transaction. If the row is already gone,
   * the call still completes normally. Rows in record that refer to this asset are not touched by
   * this method.
   */
  @Override
  public Object deleteAsset(final Asset asset,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // handle returns the number of deleted rows, which is discarded here.
          __deletionAdapterOfAsset.handle(asset);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking, runs on the calling thread. The list is handled inside one try, so an exception on
   * any element skips setTransactionSuccessful for all of them.
   */
  @Override
  public void updateAllBlocking(final List<Asset> assets) {
    // The suspending-transaction check runs before the main-thread check, so either misuse throws
    // before a transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfAsset.handleMultiple(assets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking single-element form of updateAllBlocking, with the same step order.
   */
  @Override
  public void updateAssetBlocking(final Asset asset) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfAsset.handle(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Asset>> observeFinishedDebts() {
    // Type 4, sub_type 100 rows whose balance is at most 0.0 or whose status is 3, newest
    // create_date first. It is the counterpart of observeOpenDebts, and a row with positive
    // balance and a status other than 0 or 3 appears in neither list.
    final String _sql = "select `asset`.`id` AS `id`, `asset`.`name` AS `name`, `asset`.`balance` AS `balance`, `asset`.`type` AS `type`, `asset`.`sub_type` AS `sub_type`, `asset`.`create_date` AS `create_date`, `asset`.`sort` AS `sort`, `asset`.`icon` AS `icon`, `asset`.`remark` AS `remark`, `asset`.`init_money` AS `init_money`, `asset`.`is_default` AS `is_default`, `asset`.`is_effective_asset` AS `is_effective_asset`, `asset`.`used_times` AS `used_times`, `asset`.`color` AS `color`, `asset`.`status` AS `status`, `asset`.`extra_info` AS `extra_info`, `asset`.`loan_info` AS `loan_info`, `asset`.`credit_info` AS `credit_info` from asset where type=4 and sub_type=100 and (balance<=0.0 or status=3) order by create_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"asset"}, false, new Callable<List<Asset>>() {
      @Override
      public List<Asset> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Asset _item;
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
            _item = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
            _result.add(_item);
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
  public LiveData<List<Asset>> observeOpenLoans() {
    // Type 4, sub_type 99 rows with positive balance and status 0, newest create_date first, the
    // counterpart of observeFinishedLoans.
    final String _sql = "select `asset`.`id` AS `id`, `asset`.`name` AS `name`, `asset`.`balance` AS `balance`, `asset`.`type` AS `type`, `asset`.`sub_type` AS `sub_type`, `asset`.`create_date` AS `create_date`, `asset`.`sort` AS `sort`, `asset`.`icon` AS `icon`, `asset`.`remark` AS `remark`, `asset`.`init_money` AS `init_money`, `asset`.`is_default` AS `is_default`, `asset`.`is_effective_asset` AS `is_effective_asset`, `asset`.`used_times` AS `used_times`, `asset`.`color` AS `color`, `asset`.`status` AS `status`, `asset`.`extra_info` AS `extra_info`, `asset`.`loan_info` AS `loan_info`, `asset`.`credit_info` AS `credit_info` from asset where type=4 and sub_type=99 and balance>0.0 and status=0 order by create_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Status 0 is required here but not in the finished list, so a status 3 loan with a positive
    // balance is listed only as finished.
    return __db.getInvalidationTracker().createLiveData(new String[]{"asset"}, false, new Callable<List<Asset>>() {
      @Override
      public List<Asset> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Asset _item;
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
            _item = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
            _result.add(_item);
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

  /**
   * LiveData of monthly inflow and outflow for one asset over [dateFrom, dateTo], one row per
   * month period, highest month number first and with no row limit. The flow rules are those of
   * observeTotalSummary. Every row carries the same year, taken from dateFrom, and a record moves
   * back one month when its day falls before periodBeginDay.
   */
  @Override
  public LiveData<List<AssetDateSummary>> observeDateSummary(final int assetId, final long dateFrom,
      final long dateTo, final int periodBeginDay) {
    // dateFrom is divided by 1000 with integer division, read as Unix seconds in local time, and
    // its year taken; record dates never enter yearPeriod. For monthPeriod with periodBeginDay 10,
    // day 5 of month 1 gives 12, day 10 of month 1 stays 1, and day 9 of month 7 gives 6. The test
    // is day<?, unlike the day>? forward shift in observeCreditSummaryByRange.
    final String _sql = "\n"
            + "        select \n"
            + "        cast(strftime('%Y',date(datetime(?/1000,'unixepoch','localtime'))) as int) as yearPeriod, \n"
            + "        (case when(day<?) then case when(month-1<=0) then 12 else month-1 end else month end) as monthPeriod, \n"
            + "        ifNull(sum(case when ((type=0 and asset_id=? and money>=0.0) \n"
            + "                 or (type=1 and asset_id=? and money<0.0) \n"
            + "                 or (type=2 and from_asset_id=?) \n"
            + "                 or (type=3 and from_asset_id=?) \n"
            + "                 or (type=6 and from_asset_id=?) \n"
            + "                 or (type=7 and from_asset_id=?) \n"
            + "                 or (type=4 and from_asset_id=? and money<0.0) \n"
            + "                 or (sub_type=0 and (from_asset_id=? or asset_id=?) and money>=0.0) \n"
            + "                 or (sub_type=1 and (to_asset_id=? or asset_id=?) and money<0.0)) \n"
            + "                 then abs(money) else 0.0 end),0.0) as outFlow, \n"
            + "        ifNull(sum(case when ((type=1 and asset_id=? and money>=0.0) \n"
            + "                 or (type=0 and asset_id=? and money<0.0) \n"
            + "                 or (type=2 and to_asset_id=?) \n"
            + "                 or (type=3 and extra_info is not null and to_asset_id=?) \n"
            + "                 or (type=5 and to_asset_id=?) \n"
            + "                 or (type=8 and to_asset_id=?) \n"
            + "                 or (type=4 and from_asset_id=? and money>=0.0) \n"
            + "                 or (sub_type=1 and (to_asset_id=? or asset_id=?) and money>=0.0) \n"
            + "                 or (sub_type=0 and (from_asset_id=? or asset_id=?) and money<0.0)) \n"
            + "                 then abs(money) else 0.0 end),0.0) as inFlow \n"
            + "        from record where record_time between ? and ? group by monthPeriod order by monthPeriod desc\n"
            + "    ";
    // 26 placeholders in textual order: dateFrom for yearPeriod, periodBeginDay, 22 assetId for
    // the two sums, then dateFrom and dateTo for BETWEEN. Unlike the credit queries, the WHERE
    // clause has no asset filter, so every record in the window is tested against the flow rules.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 26);
    int _argIndex = 1;
    // dateFrom is bound twice, at 1 and at 25. Position 1 feeds only the year label, and position
    // 25 is the lower bound of the window.
    _statement.bindLong(_argIndex, dateFrom);
    _argIndex = 2;
    _statement.bindLong(_argIndex, periodBeginDay);
    _argIndex = 3;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 11;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 12;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 13;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 14;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 15;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 16;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 17;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 18;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 19;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 20;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 21;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 22;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 23;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 24;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 25;
    _statement.bindLong(_argIndex, dateFrom);
    _argIndex = 26;
    _statement.bindLong(_argIndex, dateTo);
    // Invalidation is per table, so a record written outside the date window or for another asset
    // still reruns this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<List<AssetDateSummary>>() {
      @Override
      public List<AssetDateSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfYearPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "yearPeriod");
          final int _cursorIndexOfMonthPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "monthPeriod");
          final int _cursorIndexOfOutFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "outFlow");
          final int _cursorIndexOfInFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "inFlow");
          final List<AssetDateSummary> _result = new ArrayList<AssetDateSummary>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AssetDateSummary _item;
            final int _tmpYearPeriod;
            _tmpYearPeriod = _cursor.getInt(_cursorIndexOfYearPeriod);
            final int _tmpMonthPeriod;
            _tmpMonthPeriod = _cursor.getInt(_cursorIndexOfMonthPeriod);
            final double _tmpOutFlow;
            _tmpOutFlow = _cursor.getDouble(_cursorIndexOfOutFlow);
            final double _tmpInFlow;
            _tmpInFlow = _cursor.getDouble(_cursorIndexOfInFlow);
            // AssetDateSummary takes year and month, then inflow before outflow, again the reverse
            // of the SELECT order.
            _item = new AssetDateSummary(_tmpYearPeriod,_tmpMonthPeriod,_tmpInFlow,_tmpOutFlow);
            _result.add(_item);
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

  /**
   * Suspend one-off form of observeById: it returns the row or null, and its statement is released
   * when the callable ends.
   */
  @Override
  public Object getById(final int id,
      final Continuation<? super Asset> continuation) {
    final String _sql = "select * from asset where id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag runs the read outside a transaction, and the result reaches the caller
    // through the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Asset>() {
      @Override
      public Asset call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final Asset _result;
          if (_cursor.moveToFirst()) {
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
            _result = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * LiveData of all status 0 rows, type 4 included, ordered by sort. Since it keeps the debt and
   * loan rows that observeAssets leaves out, its size exceeds countAssets by the number of status
   * 0 rows of type 4.
   */
  @Override
  public LiveData<List<Asset>> observeAssetsAndDebts() {
    final String _sql = "select `asset`.`id` AS `id`, `asset`.`name` AS `name`, `asset`.`balance` AS `balance`, `asset`.`type` AS `type`, `asset`.`sub_type` AS `sub_type`, `asset`.`create_date` AS `create_date`, `asset`.`sort` AS `sort`, `asset`.`icon` AS `icon`, `asset`.`remark` AS `remark`, `asset`.`init_money` AS `init_money`, `asset`.`is_default` AS `is_default`, `asset`.`is_effective_asset` AS `is_effective_asset`, `asset`.`used_times` AS `used_times`, `asset`.`color` AS `color`, `asset`.`status` AS `status`, `asset`.`extra_info` AS `extra_info`, `asset`.`loan_info` AS `loan_info`, `asset`.`credit_info` AS `credit_info` from asset where status = 0 order by sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"asset"}, false, new Callable<List<Asset>>() {
      @Override
      public List<Asset> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Asset _item;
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
            _item = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
            _result.add(_item);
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

  /**
   * LiveData of two balance totals over rows of type 4 at status 0. Rows with sub_type 100 feed
   * totalDebtIn and rows with sub_type 99 feed totalDebtOut, each counting only rows whose
   * is_effective_asset is stored as 0.
   */
  @Override
  public LiveData<DebtSummary> observeDebtSummary() {
    // For rows (sub_type 100, balance 300.0, flag 0), (100, 50.0, flag 1) and (99, 120.0, flag 0),
    // the result is totalDebtIn 300.0 and totalDebtOut 120.0; the flagged row adds nothing. Unlike
    // observeOpenDebts, balances of 0 or below are not filtered out, so a negative balance lowers
    // its total.
    final String _sql = "\n"
            + "        select \n"
            + "        ifNull(sum(case when (sub_type=100 and is_effective_asset=0) then balance else 0.0 end),0.0) as totalDebtIn, \n"
            + "        ifNull(sum(case when (sub_type=99 and is_effective_asset=0) then balance else 0.0 end),0.0) as totalDebtOut \n"
            + "        from asset where type = 4 and status = 0\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches asset, since the balances live there; new records change these totals only when the
    // asset rows are written as well.
    return __db.getInvalidationTracker().createLiveData(new String[]{"asset"}, false, new Callable<DebtSummary>() {
      @Override
      public DebtSummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTotalDebtIn = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDebtIn");
          final int _cursorIndexOfTotalDebtOut = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDebtOut");
          final DebtSummary _result;
          // As an aggregate without GROUP BY, the query returns one row even when no asset
          // matches, and ifNull then gives 0.0 for both totals.
          if (_cursor.moveToFirst()) {
            final double _tmpTotalDebtIn;
            _tmpTotalDebtIn = _cursor.getDouble(_cursorIndexOfTotalDebtIn);
            final double _tmpTotalDebtOut;
            _tmpTotalDebtOut = _cursor.getDouble(_cursorIndexOfTotalDebtOut);
            _result = new DebtSummary(_tmpTotalDebtIn,_tmpTotalDebtOut);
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
  public Object getDefault(final Continuation<? super Asset> continuation) {
    // Same query as observeDefault, run once. With several default rows, which one is returned is
    // not fixed; with none, the result is null.
    final String _sql = "select `asset`.`id` AS `id`, `asset`.`name` AS `name`, `asset`.`balance` AS `balance`, `asset`.`type` AS `type`, `asset`.`sub_type` AS `sub_type`, `asset`.`create_date` AS `create_date`, `asset`.`sort` AS `sort`, `asset`.`icon` AS `icon`, `asset`.`remark` AS `remark`, `asset`.`init_money` AS `init_money`, `asset`.`is_default` AS `is_default`, `asset`.`is_effective_asset` AS `is_effective_asset`, `asset`.`used_times` AS `used_times`, `asset`.`color` AS `color`, `asset`.`status` AS `status`, `asset`.`extra_info` AS `extra_info`, `asset`.`loan_info` AS `loan_info`, `asset`.`credit_info` AS `credit_info` from asset where is_default = 1 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs once outside a transaction, so later changes to the default flag do not reach this
    // caller; observeDefault delivers those.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Asset>() {
      @Override
      public Asset call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final Asset _result;
          if (_cursor.moveToFirst()) {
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
            _result = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in the callable's finally, the same one-off pattern as loadAll and getById.
          _statement.release();
        }
      }
    }, continuation);
  }
}
