/*
 * Reads and deletes bookkeeping records stored in SQLite through Room. Each query method binds its
 * arguments into a RoomSQLiteQuery, runs it inside a Callable, and maps the cursor rows into
 * Record, RecordWithProperty or ReimburseSummary objects. Two methods hand their Callable to
 * database.OD.DOD0Oo00 and return the resulting LiveData. The others pass theirs to
 * RoomTransactionHelper together with a ContinuationCallback and return an Object. Every method
 * works through the one database field, and deleteById also reuses deleteByIdStatement across
 * calls, so it must clear that statement's lock after each use. The same nineteen-column Record
 * mapping is repeated in three methods, so a column change has to be made in each of them.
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
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.base.database.forlist.ReimburseSummary;

/**
 * Implements RecordDao by hand-built SQL and cursor mapping. Column names in every query and every
 * getColumnIndex-style lookup must match the record and asset table columns exactly, or the index
 * lookups will not find them.
 */
public final class RecordDaoImpl implements RecordDao {

  /**
   * Shared by every method here: it runs the cursors, wraps the steps around reads and deletes,
   * and is handed to RoomTransactionHelper.
   */
  public final RoomDatabase database;

  public final InsertAdapter<Record> recordInsertionAdapter;

  public final DeleteOrUpdateAdapter<Record> recordDeletionAdapter;

  public final DeleteOrUpdateAdapter<Record> deletionAdapter;

  public final SharedSqlStatement deleteStatementPool;

  /**
   * One prepared delete statement shared by all deleteById calls; its lock flag marks it as in use
   * and is reset in deleteById's finally block.
   */
  public final SharedSqlStatement deleteByIdStatement;

  @Override
  public LiveData<List<RecordWithProperty>> queryRecordsWithPropertyInRange(int assetId, final long fromTime, final long toTime) {
    // Each asset join is a left join, so a record whose asset_id, from_asset_id or to_asset_id
    // matches no asset row is still returned, with that name column null. The where clause keeps a
    // record if any one of its three asset columns equals the bound asset id. For example, with
    // assetId 7, a transfer from asset 7 to asset 9 is returned, and so is one from 9 to 7.
    String _sql = "\n"
            + "        select record.*, \n"
            + "        asset.name as assetName, \n"
            + "        asset_from.name as assetFromName, \n"
            + "        asset_to.name as assetToName \n"
            + "        from record \n"
            + "        left join asset on record.asset_id=asset.id \n"
            + "        left join asset as asset_from on record.from_asset_id=asset_from.id \n"
            + "        left join asset as asset_to on record.to_asset_id=asset_to.id \n"
            + "        where (record.record_time between ? and ?) \n"
            + "        and (record.asset_id=? or record.from_asset_id=? or record.to_asset_id=?) \n"
            + "        order by record.record_time desc\n"
            + "        ";
    // The count 5 must equal the number of ? placeholders in the SQL. The bindings that follow
    // fill them in text order: fromTime, toTime, then assetId three times for the three asset
    // columns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.oODD(_sql, 5);
    int _argIndex = 1;
    // between is inclusive at both ends, so with fromTime 100 and toTime 200, records at exactly
    // 100 or 200 are included.
    _statement.bindLong(_argIndex, fromTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, ((long) assetId));
    _argIndex = 4;
    _statement.bindLong(_argIndex, ((long) assetId));
    _argIndex = 5;
    _statement.bindLong(_argIndex, ((long) assetId));
    // The table names passed here are the tables the result draws on: record and asset through the
    // joins, and record_category through fetchRecordCategories.
    return database.OD.DOD0Oo00(new String[] {"record_category",
        "record",
        "asset"}, true, new Callable<List<RecordWithProperty>>() {
      @Override
      public List<RecordWithProperty> call() throws Exception {
          // These two calls come before the try, and database.DOOOO() in the outer finally pairs
          // with them on both the normal path and the exception path.
          database.OOO();
          database.oD00OoDOOO();
        try {
          final Cursor _cursor = DBUtil.DOD0Oo00(database, _statement, true, null);
          try {
            // Column indexes are looked up once by name, before any row is read, so the per-row
            // reads below use plain int positions. The three alias names at the end come from the
            // as clauses in the SQL.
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
            // First pass: collect every category id that appears in the result as a key with a
            // null value. A repeated id leaves one key, so each distinct category is asked for
            // once.
            final LongSparseMap<RecordCategory> _collectionRecordCat = new LongSparseMap<>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordCatId);
              _collectionRecordCat.put(_tmpKey, null);
            }
            // Rewinds to before the first row. Without this, the second loop's first moveToNext
            // would find the cursor already past the end, and the result would be empty.
            _cursor.moveToPosition(-1);
            // The map is passed to fetchRecordCategories after all keys are gathered. Each row
            // then reads its category back from this map under the same id.
            fetchRecordCategories(_collectionRecordCat);
            // Sized to the row count, because exactly one RecordWithProperty is added per row.
            final List<RecordWithProperty> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final String _tmpAssetName;
              // Asset names stay null when the left join found no matching asset.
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
              // The Record is set to null only when all nineteen of its columns are null in this
              // row. If even one of them has a value, a full Record is built from every column.
              if (_cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMoney) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfRecordTime) && _cursor.isNull(_cursorIndexOfRecordCatId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfFromAssetId) && _cursor.isNull(_cursorIndexOfToAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId) && _cursor.isNull(_cursorIndexOfExcludeBudget) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfInstallment) && _cursor.isNull(_cursorIndexOfExtraInfo)) {
                _tmpRecord = null;
              } else {
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                  _tmpRecordId = null;
                } else {
                  _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                final int _tmpType;
                // Numeric columns are read without a null check, unlike the text columns, which
                // are checked with isNull first.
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
                // exclude_budget is stored as an integer. Any nonzero value, such as 1 or 2,
                // becomes true, and only 0 becomes false.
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
              // The key is read with getLong, the same way the first pass read it, so the lookup
              // matches the keys stored there even though the Record keeps the id as an int.
              final RecordCategory _tmpRecordCategoryOne = _collectionRecordCat.get(_cursor.getLong(_cursorIndexOfRecordCatId));
              final RecordWithProperty _item = new RecordWithProperty(_tmpRecord,_tmpRecordCategoryOne,_tmpAssetName,_tmpAssetFromName,_tmpAssetToName);
              _result.add(_item);
            }
              // Reached only after every row has been mapped. If mapping throws, this call is
              // skipped, while the outer finally still runs.
              database.DDO();
            return _result;
          } finally {
            // The cursor is closed before database.DOOOO() runs in the outer finally, whether or
            // not mapping succeeded.
            _cursor.close();
          }
        } finally {
            database.DOOOO();
        }
      }
        @Override
        public void finalize() {
            _statement.OD();
        }
    });
  }

  @Override
  public Object getRecordsByPlatformId(final int platformId,
      ContinuationCallback<? super List<Record>> continuation) {
    final String _sql = "select * from record where platform_id = ?";
    // One placeholder, bound to platformId widened to long.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.oODD(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ((long) platformId));
    // This signal goes to RoomTransactionHelper along with the Callable. The cursor query itself
    // receives null in that position.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag matches the false passed to DBUtil below; the query reads only the record
    // table.
    return RoomTransactionHelper.executeCancellable(database, false, _cancellationSignal, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.DOD0Oo00(database, _statement, false, null);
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
          // Each row maps to exactly one Record, so an empty result gives an empty list, never
          // null.
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
            // The argument order must follow the Record constructor's parameter order, because
            // many of these arguments share the int type and a swap would still compile.
            _item = new Record(_tmpRecordId,_tmpType,_tmpSubType,_tmpMoney,_tmpRemark,_tmpYear,_tmpMonth,_tmpDay,_tmpRecordTime,_tmpRecordCatId,_tmpAssetId,_tmpFromAssetId,_tmpToAssetId,_tmpAccountBookId,_tmpExcludeBudget,_tmpPlatformId,_tmpPeriodId,_tmpInstallment,_tmpExtraInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement both happen here, so each call of this
          // method uses its RoomSQLiteQuery exactly once.
          _cursor.close();
            _statement.OD();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final int id, ContinuationCallback<? super Unit> continuation) {
    // The true flag differs from the false used by the read-only queries; this call writes to the
    // table.
    return RoomTransactionHelper.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound afresh on every call. Its single placeholder takes the id,
        // widened from int to long.
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ((long) id));
        database.OOO();
        database.oD00OoDOOO();
        try {
          // The count of deleted rows is ignored, so an id that matches no row still completes
          // normally.
          _stmt.executeUpdateDelete();
            // Runs only if the delete did not throw. database.DOOOO() in the finally runs in both
            // cases.
            database.DDO();
          return Unit.OOO;
        } finally {
            database.DOOOO();
            final SharedSqlStatement _statementPool = deleteByIdStatement;
            // hand the shared statement back so it can be reused
            if (_stmt == _statementPool.statement) {
              _statementPool.lock.set(false);
            }
        }
      }
    }, continuation);
  }

  @Override
  public Object getRecordsOfDay(
      final int year, final int month, final int day, final int accountBookID,
      ContinuationCallback<? super List<Record>> continuation) {
    // The day is matched on the stored year, month and day columns, not on record_time. All four
    // conditions must hold together.
    final String _sql = "select * from record where year = ? and month = ? and day = ? and account_book_id = ? and type in (0,1)";
    // Four placeholders, bound in text order: year, month, day, then accountBookID.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.oODD(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ((long) year));
    _argIndex = 2;
    _statement.bindLong(_argIndex, ((long) month));
    _argIndex = 3;
    _statement.bindLong(_argIndex, ((long) day));
    _argIndex = 4;
    _statement.bindLong(_argIndex, ((long) accountBookID));
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return RoomTransactionHelper.executeCancellable(database, false, _cancellationSignal, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.DOD0Oo00(database, _statement, false, null);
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
          // An empty day yields an empty list.
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
            // Same integer-to-boolean rule as elsewhere: only 0 maps to false.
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
            // The statement is released right after the cursor is closed, so it is not reused
            // across calls.
            _statement.OD();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<ReimburseSummary> getReimburseSummary(long fromTime, long toTime,
      int accountBookID) {
    // The account-book test sits inside each case, not in the where clause, so rows from other
    // books add 0. For example, type-3 rows of 50 with extra_info and 30 without, both in the
    // book, give reimbursed 50 and totalReimburse 80. ifNull makes an empty range report 0 rather
    // than null.
    final String _sql = "\n"
            + "        select \n"
            + "        ifNull(sum(case when(type = 3 and extra_info is not null and account_book_id = ?) then money else 0 end),0) as reimbursed,\n"
            + "        ifNull(sum(case when(type = 3 and account_book_id = ?) then money else 0 end),0) as totalReimburse \n"
            + "        from record where record_time between ? and ?\n"
            + "    ";
    // The placeholders appear in a different order here from the other queries: accountBookID
    // twice for the two case expressions, then fromTime and toTime for the between clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.oODD(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ((long) accountBookID));
    _argIndex = 2;
    _statement.bindLong(_argIndex, ((long) accountBookID));
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, toTime);
    // Only the record table is named, because the query reads nothing else.
    return database.OD.DOD0Oo00(new String[]{"record"}, false, new Callable<ReimburseSummary>() {
      @Override
      public ReimburseSummary call() throws Exception {
        final Cursor _cursor = DBUtil.DOD0Oo00(database, _statement, false, null);
        try {
          final int _cursorIndexOfReimbursed = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "reimbursed");
          final int _cursorIndexOfTotalReimburse = AppCompatDelegateImpl.DOOOO.o0OD00oD0(_cursor, "totalReimburse");
          final ReimburseSummary _result;
          // An aggregate select without group by yields one row under standard SQL, so this branch
          // normally builds the summary from that row.
          if(_cursor.moveToFirst()) {
            final double _tmpReimbursed;
            // Both values are read as doubles to match the money column summed in the SQL.
            _tmpReimbursed = _cursor.getDouble(_cursorIndexOfReimbursed);
            final double _tmpTotalReimburse;
            _tmpTotalReimburse = _cursor.getDouble(_cursorIndexOfTotalReimburse);
            _result = new ReimburseSummary(_tmpReimbursed,_tmpTotalReimburse);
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
            _statement.OD();
        }
    });
  }
}
