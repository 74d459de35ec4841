/*
 * Reads and deletes bookkeeping records stored in the `record` table, through the database held in
 * `__db`. Each query binds its arguments into a `RoomSQLiteQuery` first, then does its cursor work
 * inside a `Callable`, whose result reaches the caller through a `LiveData` or a continuation
 * callback. The two list queries share a two-pass pattern: one pass collects every category id
 * into a map, `fillCategories` receives that map, and a second pass builds a `RecordWithProperty`
 * per row, looking its category up in the map. The delete methods go through an adapter or a
 * shared prepared statement rather than building SQL here.
 */
package dalvivan.me.lightbookkeeping;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.DateTextAndMoney;
import dalvivan.me.base.database.forlist.RecordWithProperty;

/**
 * Implements `RecordDao` by hand-mapping each SQL result column onto constructor arguments. Any
 * change to the columns of `record` must therefore be mirrored in the index lookups and the
 * `Record` constructor calls of both list queries.
 */
@SuppressWarnings("unchecked")
public final class RecordDaoImpl implements RecordDao {
  /**
   * Shared by every method here. Each callable below runs its statements against it and calls its
   * bracketing methods around the work.
   */
  public final RoomDatabase __db;

  public final InsertAdapter<Record> __insertionAdapterOfRecord;

  /**
   * Used by `deleteRecords`, which passes it the whole list in one call.
   */
  public final DeleteOrUpdateAdapter<Record> __deleteAdapterOfRecord;

  public final DeleteOrUpdateAdapter<Record> __updateAdapterOfRecord;

  /**
   * One prepared statement reused across calls of `deleteRecordById`. Its `lock` flag is cleared
   * in that method's finally block once the statement it handed out comes back.
   */
  public final SharedSqlStatement __preparedStmtOfDeleteRecordById;

  /**
   * Returns a `LiveData` over records whose `record_time` lies between `startTime` and `endTime`,
   * inclusive at both ends, because SQL `between` includes both bounds. Only records whose
   * `account_book_id` is in the given list match. Rows come newest first, each paired with its
   * category. The three asset-name slots of every `RecordWithProperty` are left null.
   */
  @Override
  public LiveData<List<RecordWithProperty>> getRecordsByTimeAndAccountBooks(long startTime,
      long endTime, List<Integer> accountBookId) {
    // The SQL is assembled piece by piece because the `in (...)` list needs one placeholder per
    // element of `accountBookId`, so its length is only known at call time.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("select record.* ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("from record ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("where record_time between ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and ");
    _stringBuilder.append("?");
    // Only the listed `type` values pass this filter. A record with type 2, type 4, or any value
    // above 12 is never returned, whatever its time or book.
    _stringBuilder.append(" and type in (0,1,3,5,6,7,8,9,10,11,12) and account_book_id in (");
    // Example: for three account book ids, three placeholders are appended inside the parentheses.
    // With an empty list none are appended and no id is bound.
    final int _inputSize = accountBookId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("order by record_time desc");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Two fixed time bounds plus one slot per book id. For three ids this gives 2 + 3 = 5
    // arguments.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding order must follow the placeholder order in the SQL: index 1 is `startTime`, index 2
    // is `endTime`, and ids fill 3 onward. For ids [4, 9], 4 goes to index 3 and 9 to index 4.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    for (Integer _item : accountBookId) {
      // A null element is bound as SQL NULL. Under SQL `in` semantics a NULL entry never equals
      // any `account_book_id`, so it adds no matches.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The callable is handed over rather than run here. Its `call()` performs the query, so the
    // method itself does no database reads before returning the `LiveData`.
    return __db.OD.DOD0Oo00(new String[] {"record_category","record"}, true, new Callable<List<RecordWithProperty>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<RecordWithProperty> call() throws Exception {
        // These two calls, paired with the finally call below, bracket the whole read. The finally
        // call runs even when the query or mapping throws.
        __db.OOO();
        __db.oD00OoDOOO();
        try {
          // The cursor is closed in the inner finally block on every path, including exceptions
          // thrown while mapping rows.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are fetched once here, outside both loops, and reused for every
            // row.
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
            // First pass: every row's `record_cat_id` becomes a key with a null value. Duplicates
            // collapse into one key, so ten rows spread over two categories leave two keys. The 10
            // is only the starting capacity.
            final LongSparseMap<RecordCategory> _longSparseMapCategory = new LongSparseMap<RecordCategory>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfRecordCatId);
              _longSparseMapCategory.put(_tmpKey, null);
            }
            // Rewinds to before the first row, so the second loop's first `moveToNext` lands on
            // row one again. Without it the second loop would see no rows and the result would be
            // empty.
            _cursor.moveToPosition(-1);
            // Receives the map of collected keys before any row is built. The second pass then
            // reads each category back from the map by key.
            fillCategories(_longSparseMapCategory);
            // Sized to the row count, since exactly one `RecordWithProperty` is added per cursor
            // row.
            final List<RecordWithProperty> _result = new ArrayList<RecordWithProperty>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Record _tmpRecord;
              // A `Record` is built unless all nineteen of its columns are NULL. Only in that
              // all-NULL case is it null, while the category lookup below still runs for the row.
              if (! (_cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfRecordTime) && _cursor.isNull(_cursorIndexOfRecordCatId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfFromAssetId) && _cursor.isNull(_cursorIndexOfToAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId) && _cursor.isNull(_cursorIndexOfExcludeBudget) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfInstallment) && _cursor.isNull(_cursorIndexOfExtraInfo))) {
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                  _tmpRecordId = null;
                } else {
                  _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                final int _tmpType;
                // Numeric columns are read straight through `getInt`, `getLong` or `getDouble`
                // with no null check. Only the text columns `record_id`, `remark`, `installment`
                // and `extra_info` map NULL to Java null.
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
                // The same column is read as a long for the map key but as an int for the `Record`
                // field. The two agree only while category ids fit in an int.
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
                // Stored as an integer and turned into a boolean: 0 gives false, and any other
                // value, such as 1, gives true.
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
              } else {
                _tmpRecord = null;
              }
              final RecordCategory _tmpCategory;
              // The key is read again from the current row so each record gets the category filled
              // in for its own `record_cat_id`.
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCatId);
              _tmpCategory = _longSparseMapCategory.get(_tmpKey_1);
              // This query selects only `record.*`, so the asset-name arguments are passed as
              // null.
              _result.add(new RecordWithProperty(_tmpRecord,_tmpCategory,null,null,null));
            }
            // Reached only after every row is mapped. An exception thrown earlier skips it and
            // goes straight to the finally blocks.
            __db.DDO();
            return _result;
          } finally {
            // Only the cursor is closed here. The statement stays alive for later calls and is
            // released in `finalize`.
            _cursor.close();
          }
        } finally {
          __db.DOOOO();
        }
      }
    });
  }

  /**
   * Deletes all given records in one adapter call, inside the helper's callable. It completes the
   * continuation with `Unit` once the call returns.
   */
  @Override
  public Object deleteRecords(final List<Record> records, ContinuationCallback<? super Unit> p1) {
    return RoomTransactionHelper.performTransaction(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.OOO();
        __db.oD00OoDOOO();
        try {
          // The whole list goes to the adapter at once. If it throws, the success call below is
          // skipped and the exception propagates after the finally block.
          __deleteAdapterOfRecord.handleMultiple(records);
          __db.DDO();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and failure alike, closing the bracket opened before the `try`.
          __db.DOOOO();
        }
      }
    }, p1);
  }

  /**
   * Loads every record whose `installment` column equals the given value, newest first. Each
   * record carries its category and the names of its asset and its source and target assets.
   */
  @Override
  public Object getRecordsByInstallment(String installment,
      ContinuationCallback<? super List<RecordWithProperty>> p1) {
    // The `asset` table is joined three times under different aliases, once for each of
    // `asset_id`, `from_asset_id` and `to_asset_id`. These are left joins, so a record whose id
    // matches no asset row is still returned, with that name NULL.
    final String _sql = "\n"
            + "        select record.*, \n"
            + "        asset.name as assetName, \n"
            + "        asset_from.name as assetFromName, \n"
            + "        asset_to.name as assetToName \n"
            + "        from record \n"
            + "        left join asset on record.asset_id=asset.id \n"
            + "        left join asset as asset_from on record.from_asset_id=asset_from.id \n"
            + "        left join asset as asset_to on record.to_asset_id=asset_to.id \n"
            + "        where record.installment = ? \n"
            + "        order by record.record_time desc\n"
            + "    ";
    // The SQL has one placeholder, the installment value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null installment is bound as SQL NULL. `installment = NULL` is never true in SQL, so that
    // call returns an empty list.
    if (installment == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, installment);
    }
    // Passed with the callable so the helper can cancel the running query through this signal.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return RoomTransactionHelper.performCancellableTransaction(__db, true, _cancellationSignal, new Callable<List<RecordWithProperty>>() {
      @Override
      public List<RecordWithProperty> call() throws Exception {
        __db.OOO();
        __db.oD00OoDOOO();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
            // Same two-pass category collection as the time-range query: collect keys, rewind,
            // fill, then build rows.
            final LongSparseMap<RecordCategory> _longSparseMapCategory = new LongSparseMap<RecordCategory>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfRecordCatId);
              _longSparseMapCategory.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            fillCategories(_longSparseMapCategory);
            final List<RecordWithProperty> _result = new ArrayList<RecordWithProperty>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              // The three joined names are read per row before the record itself. Each one stays
              // null when its left join found no asset.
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
              } else {
                _tmpRecord = null;
              }
              final RecordCategory _tmpCategory;
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordCatId);
              _tmpCategory = _longSparseMapCategory.get(_tmpKey_1);
              // Unlike the time-range query, all three asset-name slots are filled here from the
              // joined columns.
              _result.add(new RecordWithProperty(_tmpRecord,_tmpCategory,_tmpAssetName,_tmpAssetFromName,_tmpAssetToName));
            }
            __db.DDO();
            return _result;
          } finally {
            _cursor.close();
            // Released here, after one run, because this statement serves only this single
            // execution.
            _statement.release();
          }
        } finally {
          __db.DOOOO();
        }
      }
    }, p1);
  }

  /**
   * Returns seven `DateTextAndMoney` rows, one per local calendar day ending on the day containing
   * `endTime`. Each row holds that day's summed `money` for one category in one account book, with
   * 0 for a day without records.
   */
  @Override
  public Object getLastWeekMoneyByCategory(int categoryId, int accountBookId, long endTime,
      ContinuationCallback<? super List<DateTextAndMoney>> p3) {
    // `endTime` is in milliseconds: `?/1000` turns it into Unix seconds before local-time
    // conversion. Integer division drops the millisecond remainder. The `date_scope` subquery
    // produces seven `%Y-%m-%d` strings, the start of that day minus 0 through 6 days. The `data`
    // subquery sums matching records per date string. The left join keeps all seven days, and
    // ordering by the date string sorts them oldest first, because that format sorts
    // chronologically.
    final String _sql = "\n"
            + "            select date_scope.month_day as date, ifNull(data.money,0) as money \n"
            + "            from (\n"
            + "            select strftime('%Y-%m-%d',date(date(?/1000,'unixepoch', 'localtime'),'start of day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date(date(?/1000,'unixepoch', 'localtime'),'start of day','-1 day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date(date(?/1000,'unixepoch', 'localtime'),'start of day','-2 day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date(date(?/1000,'unixepoch', 'localtime'),'start of day','-3 day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date(date(?/1000,'unixepoch', 'localtime'),'start of day','-4 day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date(date(?/1000,'unixepoch', 'localtime'),'start of day','-5 day')) as month_day \n"
            + "                union all\n"
            + "                select strftime('%Y-%m-%d',date(date(?/1000,'unixepoch', 'localtime'),'start of day','-6 day')) as month_day \n"
            + "                ) date_scope left join (\n"
            + "                select strftime('%Y-%m-%d',date(record.record_time/1000,'unixepoch','localtime')) as month_day, sum(record.money) as money from record \n"
            + "                where record.account_book_id = ? and record.record_cat_id = ? \n"
            + "                and datetime(record.record_time/1000,'unixepoch','localtime') >= datetime(date(?/1000,'unixepoch', 'localtime'),'start of day','-6 day') \n"
            + "                and datetime(record.record_time/1000,'unixepoch','localtime') <= datetime(date(?/1000,'unixepoch', 'localtime'),'start of day','+1 day','-1 second') \n"
            + "                group by record.day \n"
            + "                ) data on date_scope.month_day = data.month_day order by date_scope.month_day;\n"
            + "    ";
    // Eleven placeholders in all: seven for the day list, then book id, category id, and two
    // window bounds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    // Indexes 1 to 7 all take `endTime`, one for each generated day from offset 0 down to -6.
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 7;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 8;
    // Index 8 is matched against `account_book_id` and index 9 against `record_cat_id`. This
    // follows the order of the two `?` in the `where` clause, so swapping these bindings would
    // silently filter by the wrong columns.
    _statement.bindLong(_argIndex, accountBookId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 10;
    // Indexes 10 and 11 bound the window from the start of the day six days back to one second
    // before the next day's start. For an `endTime` on day D, that spans the start of D-6 through
    // 23:59:59 of D.
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 11;
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // This callable, unlike the other queries here, makes no bracketing calls on `__db` and runs
    // the query directly.
    return RoomTransactionHelper.performCancellableTransaction(__db, false, _cancellationSignal, new Callable<List<DateTextAndMoney>>() {
      @Override
      public List<DateTextAndMoney> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "date");
          final int _cursorIndexOfMoney = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "money");
          final List<DateTextAndMoney> _result = new ArrayList<DateTextAndMoney>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final double _tmpMoney;
            // Read without a null check. The SQL's `ifNull(data.money,0)` turns a day with no
            // matching records into 0 rather than NULL.
            _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
            _result.add(new DateTextAndMoney(_tmpDate,_tmpMoney));
          }
          // Normally seven entries in ascending date order, since `date_scope` always supplies
          // seven days and the left join keeps each of them.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }

  /**
   * Deletes records by id using the shared prepared statement. It completes with `Unit` even when
   * no row has that id, because the affected-row count is not checked.
   */
  @Override
  public Object deleteRecordById(final int recordId, ContinuationCallback<? super Unit> p1) {
    return RoomTransactionHelper.performTransaction(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired and bound before the bracket opens. Index 1 is the statement's only parameter,
        // the record id.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordById.acquire();
        _stmt.bindLong(1, recordId);
        __db.OOO();
        __db.oD00OoDOOO();
        try {
          // The returned count of deleted rows is ignored.
          _stmt.executeUpdateDelete();
          __db.DDO();
          return Unit.INSTANCE;
        } finally {
          __db.DOOOO();
          // hand the cached statement back for reuse
          final SharedSqlStatement _sharedStatement = __preparedStmtOfDeleteRecordById;
          // The `lock` flag is cleared only when the statement used here is the shared cached one.
          // If `acquire` handed out some other statement, the flag is left unchanged.
          if (_stmt == _sharedStatement.cachedStatement) {
            _sharedStatement.lock.set(false);
          }
        }
      }
    }, p1);
  }
}
