/*
 * Stores and reads installment rows through Room: the insert, update and delete methods hand an
 * Installment to one of three statement adapters inside a transaction, while the query methods
 * decode installment rows and pair each with its Asset and, in all but getAssetInstallments, its
 * RecordCategory. Every query first walks its cursor to gather the distinct asset and category
 * ids, lets loadAssets and loadCategories fetch those rows with batched IN queries, and then reads
 * the rows again to build the results from the filled maps. The LiveData queries keep their
 * prepared statement and run again whenever the asset, record_category or installment table
 * changes, while the suspending queries run once and release their statement afterwards. Writes
 * and reads share one encoding of the credited list as comma-separated text, so a format change
 * must be made in both binders and in every decoder together.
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
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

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
import dalvivan.me.base.database.entities.Installment;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.InstallmentWithAsset;
import dalvivan.me.base.database.forlist.InstallmentWithProperty;

/**
 * Its state is set once in the constructor: the database and three statement adapters. The query
 * methods keep no fields of their own; each builds its SQL statement and its id maps per call.
 */
public final class InstallmentDaoImpl implements InstallmentDao {
  /**
   * Every transaction, cursor query and LiveData invalidation in this class goes through this one
   * database. It is also handed to each adapter, which prepares its statement against it.
   */
  public final RoomDatabase database;

  /**
   * Prepares an INSERT OR ABORT for all sixteen installment columns. Because the id is wrapped in
   * nullif(?, 0), an Installment whose id is still 0 is stored with NULL in that place rather than
   * 0.
   */
  public final EntityInsertionAdapter<Installment> insertionAdapter;

  /**
   * Deletes by id alone, so the other fields of the Installment passed in play no part in which
   * row is removed.
   */
  public final EntityDeletionOrUpdateAdapter<Installment> deletionAdapter;

  /**
   * Rewrites every column of the row matching the entity's id. Also used by updateInstallments.
   */
  public final EntityDeletionOrUpdateAdapter<Installment> updateAdapter;

  /**
   * Only builds the three adapters here; no query runs in the constructor. In each adapter the
   * bind positions must stay in step with the column list its createQuery returns, since both are
   * matched purely by index.
   */
  public InstallmentDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Installment>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Installment value) {
        // Position 1 feeds the nullif(?, 0) in the INSERT, so an id of 0 reaches the table as
        // NULL.
        stmt.bindLong(1, value.installmentId);
        // name is the only text field bound directly, so it is the only column here that needs a
        // NULL check; the numeric fields are bound as they are.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindLong(3, value.categoryId);
        // Money amounts are bound as doubles, and the read paths get them back with getDouble.
        stmt.bindDouble(4, value.principalMoney);
        stmt.bindLong(5, value.periods);
        stmt.bindDouble(6, value.chargeMoney);
        stmt.bindLong(7, value.chargeWay);
        // remainderIn, calculateWay and chargeWay are bound as plain longs; their meaning is up to
        // the Installment entity and is not checked here.
        stmt.bindLong(8, value.remainderIn);
        stmt.bindLong(9, value.calculateWay);
        stmt.bindLong(10, value.startDate);
        stmt.bindLong(11, value.assetId);
        stmt.bindLong(12, value.nextPeriod);
        stmt.bindLong(13, value.nextPeriodDate);
        // credited periods are stored as a comma-separated list
        final String _tmp;
        // A null or empty credited list leaves the column NULL, which the read side turns back into a null
        // list rather than an empty one.
        if (value.credited != null && !value.credited.isEmpty()) {
          // Joins with separator ",", empty prefix and postfix, and limit -1, which means no
          // truncation, so the "..." marker is never used. Example: credited [1, 2, 3] is stored
          // as the text "1,2,3".
          _tmp = CollectionsKt.joinToString(value.credited, ",", "", "", -1, "...", null);
        } else {
          _tmp = null;
        }
        // _tmp is null only through the else branch above, so a non-empty list always ends up
        // bound as text.
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        // bookId and createDate come last, in positions 15 and 16, matching the last two columns
        // of the INSERT.
        stmt.bindLong(15, value.bookId);
        stmt.bindLong(16, value.createDate);
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement with an exception. That lets
        // insertInstallment's transaction end without being marked successful, so it is rolled
        // back.
        return "INSERT OR ABORT INTO `installment` (`id`,`name`,`cat_id`,`principal_money`,`periods`,`charge`,`charge_way`,`remainder_in`,`cal_way`,`start_date`,`asset_id`,`next_period`,`next_period_date`,`credited`,`book_id`,`create_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Removes at most the row whose id matches. An Installment whose id matches no row deletes
    // nothing and raises no error.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Installment>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Installment value) {
        // Only the id is bound, because the DELETE has a single placeholder.
        stmt.bindLong(1, value.installmentId);
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `installment` WHERE `id` = ?";
      }
    };
    // Binds the same sixteen values as the insertion adapter, in the same order, and then the id a
    // second time for the WHERE clause.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Installment>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Installment value) {
        // Unlike the insert there is no nullif here, so position 1 writes the id back unchanged.
        // Since position 17 uses the same value, the row keeps its id.
        stmt.bindLong(1, value.installmentId);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindLong(3, value.categoryId);
        stmt.bindDouble(4, value.principalMoney);
        stmt.bindLong(5, value.periods);
        stmt.bindDouble(6, value.chargeMoney);
        stmt.bindLong(7, value.chargeWay);
        stmt.bindLong(8, value.remainderIn);
        stmt.bindLong(9, value.calculateWay);
        stmt.bindLong(10, value.startDate);
        stmt.bindLong(11, value.assetId);
        stmt.bindLong(12, value.nextPeriod);
        stmt.bindLong(13, value.nextPeriodDate);
        final String _tmp;
        // Same encoding as the insert: a null or empty list is stored as NULL, and a non-empty
        // list as comma-joined integers.
        if (value.credited != null && !value.credited.isEmpty()) {
          _tmp = CollectionsKt.joinToString(value.credited, ",", "", "", -1, "...", null);
        } else {
          _tmp = null;
        }
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        stmt.bindLong(15, value.bookId);
        stmt.bindLong(16, value.createDate);
        // Position 17 is the WHERE id = ? placeholder. If no row has this id, the update changes
        // nothing.
        stmt.bindLong(17, value.installmentId);
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a duplicate unique value, throw instead
        // of replacing another row.
        return "UPDATE OR ABORT `installment` SET `id` = ?,`name` = ?,`cat_id` = ?,`principal_money` = ?,`periods` = ?,`charge` = ?,`charge_way` = ?,`remainder_in` = ?,`cal_way` = ?,`start_date` = ?,`asset_id` = ?,`next_period` = ?,`next_period_date` = ?,`credited` = ?,`book_id` = ?,`create_date` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * Suspends until the insert finishes and resumes with the row id the database reports for the
   * new row. Passing true asks CoroutinesRoom to run the block in the database's transaction
   * context, off the caller's thread.
   */
  @Override
  public Object insertInstallment(final Installment installment,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true,
        new Callable<Long>() {
          @Override
          public Long call() throws Exception {
            // Throws if called on the main thread, unless the database was built to allow that.
            // CoroutinesRoom normally moves the block to a background thread first.
            database.assertNotMainThread();
            // If insertAndReturnId throws, setTransactionSuccessful is skipped, and endTransaction
            // in the finally block rolls the insert back.
            database.beginTransaction();
            try {
              // Runs the prepared INSERT with this installment's fields and returns the id of the
              // row it created.
              long _result = insertionAdapter.insertAndReturnId(installment);
              database.setTransactionSuccessful();
              return _result;
            } finally {
              database.endTransaction();
            }
          }
        }, continuation);
  }

  /**
   * Updates every installment in the list inside one transaction. If any single update throws,
   * none of them are kept. An empty list commits without touching any rows.
   */
  @Override
  public Object updateInstallments(final List<Installment> installments,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true,
        new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            database.assertNotMainThread();
            database.beginTransaction();
            try {
              // handleMultiple applies the update statement once per element, in list order. Each
              // update is matched by that element's id.
              updateAdapter.handleMultiple(installments);
              database.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              database.endTransaction();
            }
          }
        }, continuation);
  }

  /**
   * Suspends until the row with this installment's id has been deleted, or until the call finds no
   * such row.
   */
  @Override
  public Object deleteInstallment(final Installment installment,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true,
        new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            database.assertNotMainThread();
            database.beginTransaction();
            try {
              // handle returns the number of rows deleted, which is not passed on here, so callers
              // cannot tell whether a row existed.
              deletionAdapter.handle(installment);
              database.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              database.endTransaction();
            }
          }
        }, continuation);
  }

  /**
   * Writes every column of one installment in its own transaction. If the id matches no row,
   * nothing changes and no error is raised.
   */
  @Override
  public Object updateInstallment(final Installment installment,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true,
        new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            database.assertNotMainThread();
            database.beginTransaction();
            try {
              // A single call of the update adapter, the same statement that updateInstallments
              // applies per element.
              updateAdapter.handle(installment);
              database.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              database.endTransaction();
            }
          }
        }, continuation);
  }

  /**
   * Installments whose next_period has not passed periods, newest create_date first. Example:
   * periods 6 with next_period 6 is still listed, while next_period 7 is not. The LiveData
   * computes its list only while it has active observers.
   */
  @Override
  public LiveData<List<InstallmentWithProperty>> getOngoingInstallments() {
    // The explicit aliases give the cursor columns the same names select * would, so the shared
    // decoding code can find them by name.
    final String _sql = "select `installment`.`id` AS `id`, `installment`.`name` AS `name`, `installment`.`cat_id` AS `cat_id`, `installment`.`principal_money` AS `principal_money`, `installment`.`periods` AS `periods`, `installment`.`charge` AS `charge`, `installment`.`charge_way` AS `charge_way`, `installment`.`remainder_in` AS `remainder_in`, `installment`.`cal_way` AS `cal_way`, `installment`.`start_date` AS `start_date`, `installment`.`asset_id` AS `asset_id`, `installment`.`next_period` AS `next_period`, `installment`.`next_period_date` AS `next_period_date`, `installment`.`credited` AS `credited`, `installment`.`book_id` AS `book_id`, `installment`.`create_date` AS `create_date` from installment where next_period <= periods order by create_date desc";
    // The query has no placeholders, so it is acquired with zero arguments and bound to nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The list is computed again whenever any of the three tables changes: installment for the
    // rows themselves, and asset and record_category for the related objects. The true flag runs
    // each computation in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"asset","record_category","installment"}, true, new Callable<List<InstallmentWithProperty>>() {
      @Override
      public List<InstallmentWithProperty> call() throws Exception {
        database.assertNotMainThread();
        // Running the main query and both related lookups in one transaction means they all read
        // the same state of the database.
        database.beginTransaction();
        try {
          // This is the only query run on _statement; its cursor is walked twice below and closed
          // in the inner finally block.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            // Each of the sixteen index lookups throws if its column is missing from the result,
            // so a renamed column fails here rather than reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
            final int _cursorIndexOfPrincipalMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "principal_money");
            final int _cursorIndexOfPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "periods");
            final int _cursorIndexOfCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "charge");
            final int _cursorIndexOfChargeWay = CursorUtil.getColumnIndexOrThrow(_cursor, "charge_way");
            final int _cursorIndexOfRemainderIn = CursorUtil.getColumnIndexOrThrow(_cursor, "remainder_in");
            final int _cursorIndexOfCalWay = CursorUtil.getColumnIndexOrThrow(_cursor, "cal_way");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfNextPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "next_period");
            final int _cursorIndexOfNextPeriodDate = CursorUtil.getColumnIndexOrThrow(_cursor, "next_period_date");
            final int _cursorIndexOfCredited = CursorUtil.getColumnIndexOrThrow(_cursor, "credited");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
            // The maps start with null values. The first pass only records which ids occur, and
            // duplicates collapse. Example: three rows with asset ids 4, 4 and 9 leave two keys, 4
            // and 9, and so need one batched lookup for the pair.
            final LongSparseArray<Asset> _longasAsset = new LongSparseArray<Asset>(10);
            final LongSparseArray<RecordCategory> _longasRecordCategory = new LongSparseArray<RecordCategory>(10);
            while(_cursor.moveToNext()) {
              // Both keys are read as long here, while the entity fields below read the same
              // columns as int.
              _longasAsset.put(_cursor.getLong(_cursorIndexOfAssetId), null);
              _longasRecordCategory.put(_cursor.getLong(_cursorIndexOfCategoryId), null);
            }
            // Rewinds to before the first row so the second loop's moveToNext starts at row 0
            // again. Without this, the second pass would find no rows and return an empty list.
            _cursor.moveToPosition(-1);
            // Fills the collected keys with Asset objects. Ids with no asset row keep a null
            // value, which is then handed to InstallmentWithProperty unchanged.
            loadAssets(_longasAsset);
            loadCategories(_longasRecordCategory);
            // The row count is the exact size needed, because each row adds one element.
            final List<InstallmentWithProperty> _result = new ArrayList<InstallmentWithProperty>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Installment _item;
              // The Installment is left null only when every one of its sixteen columns is NULL. A
              // single non-null column is enough to build it, and NULL numeric columns then read
              // as 0.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfPrincipalMoney) && _cursor.isNull(_cursorIndexOfPeriods) && _cursor.isNull(_cursorIndexOfCharge) && _cursor.isNull(_cursorIndexOfChargeWay) && _cursor.isNull(_cursorIndexOfRemainderIn) && _cursor.isNull(_cursorIndexOfCalWay) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfNextPeriod) && _cursor.isNull(_cursorIndexOfNextPeriodDate) && _cursor.isNull(_cursorIndexOfCredited) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfCreateDate))) {
                final long _tmpInstallmentId;
                _tmpInstallmentId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final double _tmpPrincipalMoney;
                _tmpPrincipalMoney = _cursor.getDouble(_cursorIndexOfPrincipalMoney);
                final int _tmpPeriods;
                _tmpPeriods = _cursor.getInt(_cursorIndexOfPeriods);
                final double _tmpCharge;
                _tmpCharge = _cursor.getDouble(_cursorIndexOfCharge);
                final int _tmpChargeWay;
                _tmpChargeWay = _cursor.getInt(_cursorIndexOfChargeWay);
                final int _tmpRemainderIn;
                _tmpRemainderIn = _cursor.getInt(_cursorIndexOfRemainderIn);
                final int _tmpCalWay;
                _tmpCalWay = _cursor.getInt(_cursorIndexOfCalWay);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpNextPeriod;
                _tmpNextPeriod = _cursor.getInt(_cursorIndexOfNextPeriod);
                final long _tmpNextPeriodDate;
                _tmpNextPeriodDate = _cursor.getLong(_cursorIndexOfNextPeriodDate);
                final ArrayList<Integer> _tmpCredited;
                final String _tmp;
                // A NULL credited column stays a null list rather than an empty one, which matches
                // how both binders write an empty list.
                if (_cursor.isNull(_cursorIndexOfCredited)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCredited);
                }
                if (_tmp != null) {
                  // Splits on "," case-sensitively with limit 0, meaning no limit. Example: "1,3"
                  // becomes the pieces "1" and "3", and then the list [1, 3].
                  final List<String> _srcStringList = StringsKt.split(_tmp, new String[]{","}, false, 0);
                  // The pieces form a Collection, so collectionSizeOrDefault returns its size and
                  // the list is created at exactly that capacity.
                  final ArrayList<Integer> _listResult = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(_srcStringList, 10));
                  for (final String _item_1 : _srcStringList) {
                    final Integer _item_2;
                    // A piece that is not a decimal integer makes parseInt throw
                    // NumberFormatException. That aborts the whole computation before the
                    // transaction is marked successful.
                    _item_2 = Integer.parseInt(_item_1);
                    _listResult.add(_item_2);
                  }
                  _tmpCredited = _listResult;
                } else {
                  _tmpCredited = null;
                }
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                // Arguments must follow the Installment constructor's parameter order, which here
                // matches the column order used by the adapters.
                _item = new Installment(_tmpInstallmentId,_tmpName,_tmpCategoryId,_tmpPrincipalMoney,_tmpPeriods,_tmpCharge,_tmpChargeWay,_tmpRemainderIn,_tmpCalWay,_tmpStartDate,_tmpAssetId,_tmpNextPeriod,_tmpNextPeriodDate,_tmpCredited,_tmpBookId,_tmpCreateDate);
              } else  {
                _item = null;
              }
              final Asset _tmpAsset;
              final long _tmpKey;
              // The related asset is looked up with the same column read as long, so it uses the
              // key stored in the first pass. This lookup happens even when _item is null.
              _tmpKey = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpAsset = _longasAsset.get(_tmpKey);
              final RecordCategory _tmpRecordCategory;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfCategoryId);
              _tmpRecordCategory = _longasRecordCategory.get(_tmpKey_1);
              final InstallmentWithProperty _item_3;
              // Each row yields exactly one wrapper, whether or not its installment, asset or
              // category was found.
              _item_3 = new InstallmentWithProperty(_item,_tmpAsset,_tmpRecordCategory);
              _result.add(_item_3);
            }
            // Marking the transaction successful lets endTransaction commit. Since this block only
            // reads, that commit changes no data.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, because it sits in the inner try.
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // The prepared statement is reused for every computation of this LiveData and goes back to
      // Room's pool only when this callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Decodes rows exactly as getOngoingInstallments does. Only the SQL and the bound asset id
   * differ.
   */
  @Override
  public LiveData<List<InstallmentWithProperty>> getFinishedInstallmentsOfAsset(int assetId) {
    // For one asset, keeps rows where next_period has passed periods, for example periods 6 and
    // next_period 7. This is the complement of getOngoingInstallmentsOfAsset for the same asset.
    final String _sql = "select * from installment where asset_id = ? and next_period > periods order by create_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Arguments are numbered from 1. The single argument here is the asset_id placeholder.
    int _argIndex = 1;
    // The asset id is bound once, when the LiveData is created. Every later computation reuses it,
    // so another asset needs another call.
    _statement.bindLong(_argIndex, assetId);
    // Watching asset and record_category too means a rename of the asset or category also
    // refreshes this list, not just installment changes.
    return database.getInvalidationTracker().createLiveData(new String[]{"asset","record_category","installment"}, true, new Callable<List<InstallmentWithProperty>>() {
      @Override
      public List<InstallmentWithProperty> call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // With select *, the columns come back under their table names, which the index lookups
          // below use.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
            final int _cursorIndexOfPrincipalMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "principal_money");
            final int _cursorIndexOfPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "periods");
            final int _cursorIndexOfCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "charge");
            final int _cursorIndexOfChargeWay = CursorUtil.getColumnIndexOrThrow(_cursor, "charge_way");
            final int _cursorIndexOfRemainderIn = CursorUtil.getColumnIndexOrThrow(_cursor, "remainder_in");
            final int _cursorIndexOfCalWay = CursorUtil.getColumnIndexOrThrow(_cursor, "cal_way");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfNextPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "next_period");
            final int _cursorIndexOfNextPeriodDate = CursorUtil.getColumnIndexOrThrow(_cursor, "next_period_date");
            final int _cursorIndexOfCredited = CursorUtil.getColumnIndexOrThrow(_cursor, "credited");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
            // Since every row here has the same asset_id, this map ends up with a single key,
            // while the category map can hold several.
            final LongSparseArray<Asset> _longasAsset = new LongSparseArray<Asset>(10);
            final LongSparseArray<RecordCategory> _longasRecordCategory = new LongSparseArray<RecordCategory>(10);
            while(_cursor.moveToNext()) {
              _longasAsset.put(_cursor.getLong(_cursorIndexOfAssetId), null);
              _longasRecordCategory.put(_cursor.getLong(_cursorIndexOfCategoryId), null);
            }
            // Rewinds to before the first row, so the loop below reads every row from the start
            // again.
            _cursor.moveToPosition(-1);
            loadAssets(_longasAsset);
            loadCategories(_longasRecordCategory);
            // The result has one element per matching row, in create_date descending order.
            final List<InstallmentWithProperty> _result = new ArrayList<InstallmentWithProperty>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Installment _item;
              // Skips building an Installment only in the case where all its columns are NULL.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfPrincipalMoney) && _cursor.isNull(_cursorIndexOfPeriods) && _cursor.isNull(_cursorIndexOfCharge) && _cursor.isNull(_cursorIndexOfChargeWay) && _cursor.isNull(_cursorIndexOfRemainderIn) && _cursor.isNull(_cursorIndexOfCalWay) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfNextPeriod) && _cursor.isNull(_cursorIndexOfNextPeriodDate) && _cursor.isNull(_cursorIndexOfCredited) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfCreateDate))) {
                final long _tmpInstallmentId;
                _tmpInstallmentId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final double _tmpPrincipalMoney;
                _tmpPrincipalMoney = _cursor.getDouble(_cursorIndexOfPrincipalMoney);
                final int _tmpPeriods;
                _tmpPeriods = _cursor.getInt(_cursorIndexOfPeriods);
                final double _tmpCharge;
                _tmpCharge = _cursor.getDouble(_cursorIndexOfCharge);
                final int _tmpChargeWay;
                _tmpChargeWay = _cursor.getInt(_cursorIndexOfChargeWay);
                final int _tmpRemainderIn;
                _tmpRemainderIn = _cursor.getInt(_cursorIndexOfRemainderIn);
                final int _tmpCalWay;
                _tmpCalWay = _cursor.getInt(_cursorIndexOfCalWay);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpNextPeriod;
                _tmpNextPeriod = _cursor.getInt(_cursorIndexOfNextPeriod);
                final long _tmpNextPeriodDate;
                _tmpNextPeriodDate = _cursor.getLong(_cursorIndexOfNextPeriodDate);
                final ArrayList<Integer> _tmpCredited;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCredited)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCredited);
                }
                if (_tmp != null) {
                  // Same decoding of credited as in the other queries: comma pieces are parsed one
                  // by one into Integers.
                  final List<String> _srcStringList = StringsKt.split(_tmp, new String[]{","}, false, 0);
                  final ArrayList<Integer> _listResult = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(_srcStringList, 10));
                  for (final String _item_1 : _srcStringList) {
                    final Integer _item_2;
                    _item_2 = Integer.parseInt(_item_1);
                    _listResult.add(_item_2);
                  }
                  _tmpCredited = _listResult;
                } else {
                  _tmpCredited = null;
                }
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                _item = new Installment(_tmpInstallmentId,_tmpName,_tmpCategoryId,_tmpPrincipalMoney,_tmpPeriods,_tmpCharge,_tmpChargeWay,_tmpRemainderIn,_tmpCalWay,_tmpStartDate,_tmpAssetId,_tmpNextPeriod,_tmpNextPeriodDate,_tmpCredited,_tmpBookId,_tmpCreateDate);
              } else  {
                _item = null;
              }
              final Asset _tmpAsset;
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAssetId);
              // Reads the Asset that loadAssets stored for this key, or null if none was found.
              _tmpAsset = _longasAsset.get(_tmpKey);
              final RecordCategory _tmpRecordCategory;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfCategoryId);
              _tmpRecordCategory = _longasRecordCategory.get(_tmpKey_1);
              final InstallmentWithProperty _item_3;
              _item_3 = new InstallmentWithProperty(_item,_tmpAsset,_tmpRecordCategory);
              _result.add(_item_3);
            }
            // Only reached when every row decoded without an exception.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // Releases the statement only when this callable is collected, since the LiveData may run
      // the query many times before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Decodes rows exactly as getOngoingInstallments does, restricted to the one asset id bound
   * below.
   */
  @Override
  public LiveData<List<InstallmentWithProperty>> getOngoingInstallmentsOfAsset(int assetId) {
    // For one asset, keeps rows with next_period <= periods. This is the complement of
    // getFinishedInstallmentsOfAsset for the same asset.
    final String _sql = "select * from installment where asset_id = ? and next_period <= periods order by create_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once for the life of the returned LiveData.
    _statement.bindLong(_argIndex, assetId);
    // Refreshes on changes to any of the three tables, including changes to other assets'
    // installments, since invalidation works per table, not per row.
    return database.getInvalidationTracker().createLiveData(new String[]{"asset","record_category","installment"}, true, new Callable<List<InstallmentWithProperty>>() {
      @Override
      public List<InstallmentWithProperty> call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // Runs the filtered select once per computation, inside the transaction opened above.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
            final int _cursorIndexOfPrincipalMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "principal_money");
            final int _cursorIndexOfPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "periods");
            final int _cursorIndexOfCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "charge");
            final int _cursorIndexOfChargeWay = CursorUtil.getColumnIndexOrThrow(_cursor, "charge_way");
            final int _cursorIndexOfRemainderIn = CursorUtil.getColumnIndexOrThrow(_cursor, "remainder_in");
            final int _cursorIndexOfCalWay = CursorUtil.getColumnIndexOrThrow(_cursor, "cal_way");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfNextPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "next_period");
            final int _cursorIndexOfNextPeriodDate = CursorUtil.getColumnIndexOrThrow(_cursor, "next_period_date");
            final int _cursorIndexOfCredited = CursorUtil.getColumnIndexOrThrow(_cursor, "credited");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
            // As in the other queries, these maps carry the ids from the first pass to the batched
            // lookups.
            final LongSparseArray<Asset> _longasAsset = new LongSparseArray<Asset>(10);
            final LongSparseArray<RecordCategory> _longasRecordCategory = new LongSparseArray<RecordCategory>(10);
            while(_cursor.moveToNext()) {
              _longasAsset.put(_cursor.getLong(_cursorIndexOfAssetId), null);
              _longasRecordCategory.put(_cursor.getLong(_cursorIndexOfCategoryId), null);
            }
            // The second pass must start from the first row again.
            _cursor.moveToPosition(-1);
            loadAssets(_longasAsset);
            loadCategories(_longasRecordCategory);
            // Pre-sized to the number of rows the filter kept.
            final List<InstallmentWithProperty> _result = new ArrayList<InstallmentWithProperty>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Installment _item;
              // A row yields a null Installment only when all of its columns are NULL.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfPrincipalMoney) && _cursor.isNull(_cursorIndexOfPeriods) && _cursor.isNull(_cursorIndexOfCharge) && _cursor.isNull(_cursorIndexOfChargeWay) && _cursor.isNull(_cursorIndexOfRemainderIn) && _cursor.isNull(_cursorIndexOfCalWay) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfNextPeriod) && _cursor.isNull(_cursorIndexOfNextPeriodDate) && _cursor.isNull(_cursorIndexOfCredited) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfCreateDate))) {
                final long _tmpInstallmentId;
                _tmpInstallmentId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final double _tmpPrincipalMoney;
                _tmpPrincipalMoney = _cursor.getDouble(_cursorIndexOfPrincipalMoney);
                final int _tmpPeriods;
                _tmpPeriods = _cursor.getInt(_cursorIndexOfPeriods);
                final double _tmpCharge;
                _tmpCharge = _cursor.getDouble(_cursorIndexOfCharge);
                final int _tmpChargeWay;
                _tmpChargeWay = _cursor.getInt(_cursorIndexOfChargeWay);
                final int _tmpRemainderIn;
                _tmpRemainderIn = _cursor.getInt(_cursorIndexOfRemainderIn);
                final int _tmpCalWay;
                _tmpCalWay = _cursor.getInt(_cursorIndexOfCalWay);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpNextPeriod;
                _tmpNextPeriod = _cursor.getInt(_cursorIndexOfNextPeriod);
                final long _tmpNextPeriodDate;
                _tmpNextPeriodDate = _cursor.getLong(_cursorIndexOfNextPeriodDate);
                final ArrayList<Integer> _tmpCredited;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCredited)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCredited);
                }
                if (_tmp != null) {
                  // A credited text such as "2,5" becomes [2, 5] here.
                  final List<String> _srcStringList = StringsKt.split(_tmp, new String[]{","}, false, 0);
                  final ArrayList<Integer> _listResult = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(_srcStringList, 10));
                  for (final String _item_1 : _srcStringList) {
                    final Integer _item_2;
                    _item_2 = Integer.parseInt(_item_1);
                    _listResult.add(_item_2);
                  }
                  _tmpCredited = _listResult;
                } else {
                  _tmpCredited = null;
                }
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                _item = new Installment(_tmpInstallmentId,_tmpName,_tmpCategoryId,_tmpPrincipalMoney,_tmpPeriods,_tmpCharge,_tmpChargeWay,_tmpRemainderIn,_tmpCalWay,_tmpStartDate,_tmpAssetId,_tmpNextPeriod,_tmpNextPeriodDate,_tmpCredited,_tmpBookId,_tmpCreateDate);
              } else  {
                _item = null;
              }
              final Asset _tmpAsset;
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAssetId);
              // A missing asset row gives null here instead of an error.
              _tmpAsset = _longasAsset.get(_tmpKey);
              final RecordCategory _tmpRecordCategory;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfCategoryId);
              _tmpRecordCategory = _longasRecordCategory.get(_tmpKey_1);
              final InstallmentWithProperty _item_3;
              _item_3 = new InstallmentWithProperty(_item,_tmpAsset,_tmpRecordCategory);
              _result.add(_item_3);
            }
            // Commits the read-only transaction so endTransaction does not roll back.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // Unlike the suspending queries, this statement is not released in call, because the
      // LiveData may call it again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspends until the installment with this id has been read. Resumes with a wrapper holding it,
   * its Asset and its RecordCategory, or with null when no row matches. The statement is used once
   * and released inside call.
   */
  @Override
  public Object getInstallmentById(final long installmentId,
      Continuation<? super InstallmentWithProperty> continuation) {
    // If several rows ever matched, only the first in create_date descending order would be
    // returned, because only moveToFirst is read below.
    final String _sql = "select * from installment where id = ? order by create_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // installmentId is bound as a long, the same type the entity stores and the adapters bind.
    _statement.bindLong(_argIndex, installmentId);
    // The signal is handed to CoroutinesRoom.execute together with the callable, not to the
    // DBUtil.query call inside it.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<InstallmentWithProperty>() {
      @Override
      public InstallmentWithProperty call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
            final int _cursorIndexOfPrincipalMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "principal_money");
            final int _cursorIndexOfPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "periods");
            final int _cursorIndexOfCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "charge");
            final int _cursorIndexOfChargeWay = CursorUtil.getColumnIndexOrThrow(_cursor, "charge_way");
            final int _cursorIndexOfRemainderIn = CursorUtil.getColumnIndexOrThrow(_cursor, "remainder_in");
            final int _cursorIndexOfCalWay = CursorUtil.getColumnIndexOrThrow(_cursor, "cal_way");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfNextPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "next_period");
            final int _cursorIndexOfNextPeriodDate = CursorUtil.getColumnIndexOrThrow(_cursor, "next_period_date");
            final int _cursorIndexOfCredited = CursorUtil.getColumnIndexOrThrow(_cursor, "credited");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
            final LongSparseArray<Asset> _longasAsset = new LongSparseArray<Asset>(10);
            final LongSparseArray<RecordCategory> _longasRecordCategory = new LongSparseArray<RecordCategory>(10);
            // Even for a single row, the ids are gathered first so the same batched loaders can
            // fill them.
            while(_cursor.moveToNext()) {
              _longasAsset.put(_cursor.getLong(_cursorIndexOfAssetId), null);
              _longasRecordCategory.put(_cursor.getLong(_cursorIndexOfCategoryId), null);
            }
            // Rewinds so that moveToFirst below lands on the same first row the gathering pass
            // started from.
            _cursor.moveToPosition(-1);
            loadAssets(_longasAsset);
            loadCategories(_longasRecordCategory);
            final InstallmentWithProperty _result;
            // moveToFirst returns false on an empty result, which makes the method resume with
            // null rather than throw.
            if(_cursor.moveToFirst()) {
              final Installment _item;
              // Even when the id matches, the Installment inside the wrapper stays null if all its
              // columns are NULL.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfPrincipalMoney) && _cursor.isNull(_cursorIndexOfPeriods) && _cursor.isNull(_cursorIndexOfCharge) && _cursor.isNull(_cursorIndexOfChargeWay) && _cursor.isNull(_cursorIndexOfRemainderIn) && _cursor.isNull(_cursorIndexOfCalWay) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfNextPeriod) && _cursor.isNull(_cursorIndexOfNextPeriodDate) && _cursor.isNull(_cursorIndexOfCredited) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfCreateDate))) {
                final long _tmpInstallmentId;
                _tmpInstallmentId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final double _tmpPrincipalMoney;
                _tmpPrincipalMoney = _cursor.getDouble(_cursorIndexOfPrincipalMoney);
                final int _tmpPeriods;
                _tmpPeriods = _cursor.getInt(_cursorIndexOfPeriods);
                final double _tmpCharge;
                _tmpCharge = _cursor.getDouble(_cursorIndexOfCharge);
                final int _tmpChargeWay;
                _tmpChargeWay = _cursor.getInt(_cursorIndexOfChargeWay);
                final int _tmpRemainderIn;
                _tmpRemainderIn = _cursor.getInt(_cursorIndexOfRemainderIn);
                final int _tmpCalWay;
                _tmpCalWay = _cursor.getInt(_cursorIndexOfCalWay);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpNextPeriod;
                _tmpNextPeriod = _cursor.getInt(_cursorIndexOfNextPeriod);
                final long _tmpNextPeriodDate;
                _tmpNextPeriodDate = _cursor.getLong(_cursorIndexOfNextPeriodDate);
                final ArrayList<Integer> _tmpCredited;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCredited)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCredited);
                }
                if (_tmp != null) {
                  // Same credited decoding as the other queries: a non-numeric piece throws
                  // NumberFormatException.
                  final List<String> _srcStringList = StringsKt.split(_tmp, new String[]{","}, false, 0);
                  final ArrayList<Integer> _listResult = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(_srcStringList, 10));
                  for (final String _item_1 : _srcStringList) {
                    final Integer _item_2;
                    _item_2 = Integer.parseInt(_item_1);
                    _listResult.add(_item_2);
                  }
                  _tmpCredited = _listResult;
                } else {
                  _tmpCredited = null;
                }
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                _item = new Installment(_tmpInstallmentId,_tmpName,_tmpCategoryId,_tmpPrincipalMoney,_tmpPeriods,_tmpCharge,_tmpChargeWay,_tmpRemainderIn,_tmpCalWay,_tmpStartDate,_tmpAssetId,_tmpNextPeriod,_tmpNextPeriodDate,_tmpCredited,_tmpBookId,_tmpCreateDate);
              } else  {
                _item = null;
              }
              final Asset _tmpAsset;
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpAsset = _longasAsset.get(_tmpKey);
              final RecordCategory _tmpRecordCategory;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfCategoryId);
              _tmpRecordCategory = _longasRecordCategory.get(_tmpKey_1);
              // The asset and category are looked up for the first row only, and either may be
              // null.
              _result = new InstallmentWithProperty(_item,_tmpAsset,_tmpRecordCategory);
            } else {
              // No row matched, so no wrapper is built.
              _result = null;
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released here, right after its single use, since nothing else holds the statement.
            _statement.release();
          }
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspends until the ongoing installments whose next_period_date is at or before date have been
   * read, newest create_date first. Each is paired with its Asset only; no category is loaded.
   * Example: a row with next_period_date equal to date is included, because the test is <=.
   */
  @Override
  public Object getAssetInstallments(long date,
      Continuation<? super List<InstallmentWithAsset>> continuation) {
    // Combines the ongoing filter next_period <= periods with a due-date cut-off, so a finished
    // installment is left out even when its date has passed.
    final String _sql = "select * from installment where next_period <= periods and next_period_date <= ? order by create_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // date is the only argument and is compared to next_period_date as a plain number.
    _statement.bindLong(_argIndex, date);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<InstallmentWithAsset>>() {
      @Override
      public List<InstallmentWithAsset> call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
            final int _cursorIndexOfPrincipalMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "principal_money");
            final int _cursorIndexOfPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "periods");
            final int _cursorIndexOfCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "charge");
            final int _cursorIndexOfChargeWay = CursorUtil.getColumnIndexOrThrow(_cursor, "charge_way");
            final int _cursorIndexOfRemainderIn = CursorUtil.getColumnIndexOrThrow(_cursor, "remainder_in");
            final int _cursorIndexOfCalWay = CursorUtil.getColumnIndexOrThrow(_cursor, "cal_way");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfNextPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "next_period");
            final int _cursorIndexOfNextPeriodDate = CursorUtil.getColumnIndexOrThrow(_cursor, "next_period_date");
            final int _cursorIndexOfCredited = CursorUtil.getColumnIndexOrThrow(_cursor, "credited");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
            // Only asset ids are gathered, because InstallmentWithAsset has no category slot.
            final LongSparseArray<Asset> _longasAsset = new LongSparseArray<Asset>(10);
            while(_cursor.moveToNext()) {
              _longasAsset.put(_cursor.getLong(_cursorIndexOfAssetId), null);
            }
            // Rewinds to before the first row for the building pass.
            _cursor.moveToPosition(-1);
            // Fills asset keys. An id with no asset row stays mapped to null.
            loadAssets(_longasAsset);
            final List<InstallmentWithAsset> _result = new ArrayList<InstallmentWithAsset>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Installment _item;
              // The Installment is null only if every one of its sixteen columns is NULL.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfPrincipalMoney) && _cursor.isNull(_cursorIndexOfPeriods) && _cursor.isNull(_cursorIndexOfCharge) && _cursor.isNull(_cursorIndexOfChargeWay) && _cursor.isNull(_cursorIndexOfRemainderIn) && _cursor.isNull(_cursorIndexOfCalWay) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfNextPeriod) && _cursor.isNull(_cursorIndexOfNextPeriodDate) && _cursor.isNull(_cursorIndexOfCredited) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfCreateDate))) {
                final long _tmpInstallmentId;
                _tmpInstallmentId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final double _tmpPrincipalMoney;
                _tmpPrincipalMoney = _cursor.getDouble(_cursorIndexOfPrincipalMoney);
                final int _tmpPeriods;
                _tmpPeriods = _cursor.getInt(_cursorIndexOfPeriods);
                final double _tmpCharge;
                _tmpCharge = _cursor.getDouble(_cursorIndexOfCharge);
                final int _tmpChargeWay;
                _tmpChargeWay = _cursor.getInt(_cursorIndexOfChargeWay);
                final int _tmpRemainderIn;
                _tmpRemainderIn = _cursor.getInt(_cursorIndexOfRemainderIn);
                final int _tmpCalWay;
                _tmpCalWay = _cursor.getInt(_cursorIndexOfCalWay);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpNextPeriod;
                _tmpNextPeriod = _cursor.getInt(_cursorIndexOfNextPeriod);
                final long _tmpNextPeriodDate;
                _tmpNextPeriodDate = _cursor.getLong(_cursorIndexOfNextPeriodDate);
                final ArrayList<Integer> _tmpCredited;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCredited)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCredited);
                }
                if (_tmp != null) {
                  // Same credited decoding: comma pieces are each parsed with Integer.parseInt.
                  final List<String> _srcStringList = StringsKt.split(_tmp, new String[]{","}, false, 0);
                  final ArrayList<Integer> _listResult = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(_srcStringList, 10));
                  for (final String _item_1 : _srcStringList) {
                    final Integer _item_2;
                    _item_2 = Integer.parseInt(_item_1);
                    _listResult.add(_item_2);
                  }
                  _tmpCredited = _listResult;
                } else {
                  _tmpCredited = null;
                }
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                _item = new Installment(_tmpInstallmentId,_tmpName,_tmpCategoryId,_tmpPrincipalMoney,_tmpPeriods,_tmpCharge,_tmpChargeWay,_tmpRemainderIn,_tmpCalWay,_tmpStartDate,_tmpAssetId,_tmpNextPeriod,_tmpNextPeriodDate,_tmpCredited,_tmpBookId,_tmpCreateDate);
              } else  {
                _item = null;
              }
              final Asset _tmpAsset;
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAssetId);
              _tmpAsset = _longasAsset.get(_tmpKey);
              final InstallmentWithAsset _item_3;
              // Pairs the installment with its asset, which may be null if no asset row had that
              // id.
              _item_3 = new InstallmentWithAsset(_item,_tmpAsset);
              _result.add(_item_3);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released in the same finally that closes the cursor, so an exception while decoding
            // still returns the statement.
            _statement.release();
          }
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<InstallmentWithProperty>> getFinishedInstallments() {
    // This is the same column list as getOngoingInstallments with the opposite filter,
    // next_period > periods, so no row can appear in both lists. Example: periods 6 with
    // next_period 7 appears here only.
    final String _sql = "select `installment`.`id` AS `id`, `installment`.`name` AS `name`, `installment`.`cat_id` AS `cat_id`, `installment`.`principal_money` AS `principal_money`, `installment`.`periods` AS `periods`, `installment`.`charge` AS `charge`, `installment`.`charge_way` AS `charge_way`, `installment`.`remainder_in` AS `remainder_in`, `installment`.`cal_way` AS `cal_way`, `installment`.`start_date` AS `start_date`, `installment`.`asset_id` AS `asset_id`, `installment`.`next_period` AS `next_period`, `installment`.`next_period_date` AS `next_period_date`, `installment`.`credited` AS `credited`, `installment`.`book_id` AS `book_id`, `installment`.`create_date` AS `create_date` from installment where next_period > periods order by create_date desc";
    // No placeholders, so the statement takes zero arguments, as in getOngoingInstallments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Recomputed on changes to any of the three tables while the LiveData is observed.
    return database.getInvalidationTracker().createLiveData(new String[]{"asset","record_category","installment"}, true, new Callable<List<InstallmentWithProperty>>() {
      @Override
      public List<InstallmentWithProperty> call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // The one query per computation; both passes below walk this cursor.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
            final int _cursorIndexOfPrincipalMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "principal_money");
            final int _cursorIndexOfPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "periods");
            final int _cursorIndexOfCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "charge");
            final int _cursorIndexOfChargeWay = CursorUtil.getColumnIndexOrThrow(_cursor, "charge_way");
            final int _cursorIndexOfRemainderIn = CursorUtil.getColumnIndexOrThrow(_cursor, "remainder_in");
            final int _cursorIndexOfCalWay = CursorUtil.getColumnIndexOrThrow(_cursor, "cal_way");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfNextPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "next_period");
            final int _cursorIndexOfNextPeriodDate = CursorUtil.getColumnIndexOrThrow(_cursor, "next_period_date");
            final int _cursorIndexOfCredited = CursorUtil.getColumnIndexOrThrow(_cursor, "credited");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
            // First-pass maps: keys are the distinct ids, values start as null.
            final LongSparseArray<Asset> _longasAsset = new LongSparseArray<Asset>(10);
            final LongSparseArray<RecordCategory> _longasRecordCategory = new LongSparseArray<RecordCategory>(10);
            while(_cursor.moveToNext()) {
              _longasAsset.put(_cursor.getLong(_cursorIndexOfAssetId), null);
              _longasRecordCategory.put(_cursor.getLong(_cursorIndexOfCategoryId), null);
            }
            // Without this rewind the building loop would start past the last row and produce an
            // empty list.
            _cursor.moveToPosition(-1);
            // Fills the asset map before any wrapper is built, so each row's lookup below finds
            // its Asset if one exists.
            loadAssets(_longasAsset);
            loadCategories(_longasRecordCategory);
            final List<InstallmentWithProperty> _result = new ArrayList<InstallmentWithProperty>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Installment _item;
              // A null Installment results only from a row whose columns are all NULL.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfPrincipalMoney) && _cursor.isNull(_cursorIndexOfPeriods) && _cursor.isNull(_cursorIndexOfCharge) && _cursor.isNull(_cursorIndexOfChargeWay) && _cursor.isNull(_cursorIndexOfRemainderIn) && _cursor.isNull(_cursorIndexOfCalWay) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfNextPeriod) && _cursor.isNull(_cursorIndexOfNextPeriodDate) && _cursor.isNull(_cursorIndexOfCredited) && _cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfCreateDate))) {
                final long _tmpInstallmentId;
                _tmpInstallmentId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final double _tmpPrincipalMoney;
                _tmpPrincipalMoney = _cursor.getDouble(_cursorIndexOfPrincipalMoney);
                final int _tmpPeriods;
                _tmpPeriods = _cursor.getInt(_cursorIndexOfPeriods);
                final double _tmpCharge;
                _tmpCharge = _cursor.getDouble(_cursorIndexOfCharge);
                final int _tmpChargeWay;
                _tmpChargeWay = _cursor.getInt(_cursorIndexOfChargeWay);
                final int _tmpRemainderIn;
                _tmpRemainderIn = _cursor.getInt(_cursorIndexOfRemainderIn);
                final int _tmpCalWay;
                _tmpCalWay = _cursor.getInt(_cursorIndexOfCalWay);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final int _tmpAssetId;
                _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                final int _tmpNextPeriod;
                _tmpNextPeriod = _cursor.getInt(_cursorIndexOfNextPeriod);
                final long _tmpNextPeriodDate;
                _tmpNextPeriodDate = _cursor.getLong(_cursorIndexOfNextPeriodDate);
                final ArrayList<Integer> _tmpCredited;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCredited)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCredited);
                }
                if (_tmp != null) {
                  // "4,6" becomes [4, 6]; a piece that is not a decimal integer throws
                  // NumberFormatException.
                  final List<String> _srcStringList = StringsKt.split(_tmp, new String[]{","}, false, 0);
                  final ArrayList<Integer> _listResult = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(_srcStringList, 10));
                  for (final String _item_1 : _srcStringList) {
                    final Integer _item_2;
                    _item_2 = Integer.parseInt(_item_1);
                    _listResult.add(_item_2);
                  }
                  _tmpCredited = _listResult;
                } else {
                  _tmpCredited = null;
                }
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                _item = new Installment(_tmpInstallmentId,_tmpName,_tmpCategoryId,_tmpPrincipalMoney,_tmpPeriods,_tmpCharge,_tmpChargeWay,_tmpRemainderIn,_tmpCalWay,_tmpStartDate,_tmpAssetId,_tmpNextPeriod,_tmpNextPeriodDate,_tmpCredited,_tmpBookId,_tmpCreateDate);
              } else  {
                _item = null;
              }
              final Asset _tmpAsset;
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAssetId);
              // Reads the asset stored for this row's id, or null.
              _tmpAsset = _longasAsset.get(_tmpKey);
              final RecordCategory _tmpRecordCategory;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfCategoryId);
              // Reads the category stored for this row's cat_id, or null.
              _tmpRecordCategory = _longasRecordCategory.get(_tmpKey_1);
              final InstallmentWithProperty _item_3;
              _item_3 = new InstallmentWithProperty(_item,_tmpAsset,_tmpRecordCategory);
              _result.add(_item_3);
            }
            // Reached only if every row decoded, so a parse failure rolls back the read
            // transaction instead.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // Keeps the statement alive across recomputations and returns it to the pool only when this
      // callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Replaces the null value of each key in _map with the Asset whose id equals that key, reading
   * the asset table with IN queries of at most 999 ids each. Keys with no matching asset keep
   * their null value. It opens no transaction of its own, so the queries above call it inside
   * theirs to read a consistent state.
   */
  public final void loadAssets(final LongSparseArray<Asset> _map) {
    // An empty map needs no query, so the method returns without touching the database.
    if (_map.isEmpty()) {
      return;
    }
    // query in chunks of at most 999 keys
    if(_map.size() > 999) {
      // Example: 2500 keys are loaded as chunks of 999, 999 and 502. Each chunk is small enough
      // for the recursive call to take the single-query path below.
      LongSparseArray<Asset> _tmpInnerMap = new LongSparseArray<Asset>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Only the key is copied; the chunk's value starts as null just like the caller's.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // Recursion happens at most one level deep here, because a chunk never holds more than
          // 999 keys.
          loadAssets(_tmpInnerMap);
          // Copies the chunk's results back into the caller's map. The keys are the same, so this
          // replaces null values and adds no new ids.
          _map.putAll(_tmpInnerMap);
          // A fresh chunk is started rather than cleared, so the next batch does not carry over
          // values from the last.
          _tmpInnerMap = new LongSparseArray<Asset>(999);
          _tmpIndex = 0;
        }
      }
      // Loads the last partial chunk, such as the 502 keys in the 2500 example. When the size is
      // an exact multiple of 999, _tmpIndex is 0 and this is skipped.
      if(_tmpIndex > 0) {
        loadAssets(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // Returns so the single-query path below is not also run over the whole oversized map.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Lists the asset columns explicitly; the names here must match the index lookups further
    // down.
    _stringBuilder.append("SELECT `id`,`name`,`balance`,`type`,`sub_type`,`create_date`,`sort`,`icon`,`remark`,`init_money`,`is_default`,`is_effective_asset`,`used_times`,`color`,`status`,`extra_info`,`loan_info`,`credit_info` FROM `asset` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Writes one "?" per key, separated by commas. Example: three keys give "?,?,?", so the SQL
    // ends in IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is exactly the number of placeholders written above.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // keyAt walks the keys in the map's ascending key order. Binding starts at position 1, so the
    // i-th key fills the (i+1)-th placeholder.
    for (int i = 0; i < _map.size(); i++) {
      long _item;
      _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Uses the caller's transaction instead of opening its own. The cursor is not copied first,
    // since it is fully read and closed right here.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent. In that case the
      // method returns early and every value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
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
        // Only ids present in the map are stored; with this IN query every returned row should
        // pass, so the check is a guard.
        if (_map.containsKey(_tmpKey)) {
          final Asset _item_1;
          final int _tmpId;
          // The entity id is read as int, while the map key above reads the same column as long.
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
          // Booleans are stored as integers: any nonzero value reads as true, and 0 or NULL reads
          // as false.
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
          _tmpIsDefault = _tmp != 0;
          final boolean _tmpIsEffectiveAsset;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsEffectiveAsset);
          // Same integer-to-boolean rule as is_default.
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
          // Argument order must match the Asset constructor's parameter order.
          _item_1 = new Asset(_tmpId,_tmpName,_tmpBalance,_tmpType,_tmpSubType,_tmpCreateDate,_tmpSort,_tmpIcon,_tmpRemark,_tmpInitMoney,_tmpIsDefault,_tmpIsEffectiveAsset,_tmpUsedTimes,_tmpColor,_tmpStatus,_tmpExtraInfo,_tmpLoanInfo,_tmpCreditInfo);
          // Overwrites the placeholder null for this id. The callers then read the value back with
          // get.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed even if building an Asset throws.
      _cursor.close();
    }
  }

  /**
   * Fills each key of _map with the RecordCategory whose id equals it. It uses the same 999-key
   * batching and the caller's transaction as loadAssets, and ids with no category row keep a null
   * value.
   */
  public final void loadCategories(final LongSparseArray<RecordCategory> _map) {
    // No keys means no lookup is needed, so it returns without a query.
    if (_map.isEmpty()) {
      return;
    }
    // query in chunks of at most 999 keys
    if(_map.size() > 999) {
      // Example: 1000 keys become one chunk of 999 and one chunk of 1, each loaded with its own IN
      // query.
      LongSparseArray<RecordCategory> _tmpInnerMap = new LongSparseArray<RecordCategory>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // Each chunk has at most 999 keys, so this recursive call takes the single-query path.
          loadCategories(_tmpInnerMap);
          // Merges the loaded categories back into the caller's map under the same keys.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<RecordCategory>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the remaining keys that did not fill a whole chunk of 999.
      if(_tmpIndex > 0) {
        loadCategories(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // Returns so the whole oversized map is not also queried at once below.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The explicit column list must agree with the index lookups that follow.
    _stringBuilder.append("SELECT `id`,`name`,`icon`,`type`,`sort`,`parent_cat_id`,`color_fill`,`platform_id`,`account_book_id` FROM `record_category` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, comma-separated, closed by the parenthesis appended next.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item;
      _item = _map.keyAt(i);
      // Keys are bound in ascending order from position 1, one per placeholder.
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Read directly without copying, inside the transaction already opened by the calling query.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the id column is absent, the method returns with every value still null rather than
      // throwing.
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
        // Only stores categories whose id was requested in this map.
        if (_map.containsKey(_tmpKey)) {
          final RecordCategory _item_1;
          final int _tmpId;
          // Read as int for the entity, while the map key for the same column was read as long.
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
          // parent_cat_id is read as a plain int, so a NULL there becomes 0.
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
          // Arguments follow the RecordCategory constructor's parameter order.
          _item_1 = new RecordCategory(_tmpId,_tmpName,_tmpIcon,_tmpType,_tmpSort,_tmpParentCatId,_tmpColorFill,_tmpPlatformId,_tmpAccountBookId);
          // Replaces the null placeholder so the calling query's lookup finds the category.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed whether or not decoding succeeded.
      _cursor.close();
    }
  }
}
