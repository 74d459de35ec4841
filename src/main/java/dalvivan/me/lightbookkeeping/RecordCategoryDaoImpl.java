/*
 * Implements CategoryDao on a Room database for the record_category table: inserting, updating and
 * deleting RecordCategory rows, looking them up by id, name or book, counting them, and building
 * two-level trees of top-level categories with their children. Writes and tree reads open explicit
 * transactions on the shared __db, while simple reads run outside one and return their pooled
 * RoomSQLiteQuery in a finally block. For a tree read, the top-level rows (parent_cat_id = -1) are
 * read once to collect their ids into a LongSparseArray. fillChildren then fills one child list
 * per id in place, and the cursor is read a second time to pair each parent with its list.
 * Suspending methods pass a Callable to CoroutinesRoom.execute. observeCategories instead returns
 * LiveData that re-runs the same tree read whenever record_category is invalidated.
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

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.CategoryWithTwoLevel;

public final class RecordCategoryDaoImpl implements CategoryDao {
  /**
   * Database handle behind every query, transaction and adapter in this class; each adapter and
   * the shared delete statement are built against it in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter built once and reused by insertCategories, insertCategory and
   * insertCategoriesBlocking; its bind method must fill the nine placeholders in the column order
   * of its query.
   */
  public final EntityInsertionAdapter<RecordCategory> __insertionAdapterOfRecordCategory;

  /**
   * Delete adapter that matches on id only, so every other field of the passed entity is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<RecordCategory> __deletionAdapterOfRecordCategory;

  /**
   * Update adapter that finds the row by the entity's id and overwrites all nine columns with the
   * entity's values.
   */
  public final EntityDeletionOrUpdateAdapter<RecordCategory> __updateAdapterOfRecordCategory;

  /**
   * Reusable compiled statement for deleting a whole book's categories; only
   * deleteCategoriesOfBook uses it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteCategoriesOfBook;

  /**
   * Builds the adapters and the shared statement against the given database and runs no SQL
   * itself.
   */
  public RecordCategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordCategory = new EntityInsertionAdapter<RecordCategory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an entity whose id is 0 with a NULL id instead of a literal 0. OR
        // ABORT makes a constraint conflict throw, so the enclosing transaction body stops before
        // setTransactionSuccessful.
        return "INSERT OR ABORT INTO `record_category` (`id`,`name`,`icon`,`type`,`sort`,`parent_cat_id`,`color_fill`,`platform_id`,`account_book_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecordCategory entity) {
        // Parameter positions follow the column list in createQuery: 1 id, 2 name, 3 icon, 4 type,
        // 5 sort, 6 parent_cat_id, 7 color_fill, 8 platform_id, 9 account_book_id.
        statement.bindLong(1, entity.id);
        // name, icon and colorFill are the only fields bound as NULL when absent; type, sort,
        // parentCatId and the two ids are primitive ints, so they are always bound as numbers.
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        if (entity.icon == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.icon);
        }
        statement.bindLong(4, entity.type);
        statement.bindLong(5, entity.sort);
        // A top-level category carries -1 here, because the tree queries select their parents with
        // parent_cat_id = -1.
        statement.bindLong(6, entity.parentCatId);
        if (entity.colorFill == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.colorFill);
        }
        // The platform_id column is filled from bindAssetId; every read in this class maps
        // platform_id back into that same constructor argument, so the pairing must stay in step.
        statement.bindLong(8, entity.bindAssetId);
        statement.bindLong(9, entity.accountBookId);
      }
    };
    this.__deletionAdapterOfRecordCategory = new EntityDeletionOrUpdateAdapter<RecordCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `record_category` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecordCategory entity) {
        // Only the id is bound; a row with that id is removed, and no other row is touched by this
        // statement.
        statement.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfRecordCategory = new EntityDeletionOrUpdateAdapter<RecordCategory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw inside the enclosing transaction, so
        // setTransactionSuccessful is skipped and the batch is rolled back.
        return "UPDATE OR ABORT `record_category` SET `id` = ?,`name` = ?,`icon` = ?,`type` = ?,`sort` = ?,`parent_cat_id` = ?,`color_fill` = ?,`platform_id` = ?,`account_book_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecordCategory entity) {
        // Positions 1 to 9 fill the SET list in the same order as the insert adapter; position 10
        // fills the WHERE id.
        statement.bindLong(1, entity.id);
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        if (entity.icon == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.icon);
        }
        statement.bindLong(4, entity.type);
        statement.bindLong(5, entity.sort);
        statement.bindLong(6, entity.parentCatId);
        if (entity.colorFill == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.colorFill);
        }
        statement.bindLong(8, entity.bindAssetId);
        statement.bindLong(9, entity.accountBookId);
        // The WHERE id takes the same value as SET id, so the row keeps its key. An entity whose
        // id matches no row updates nothing and raises no error.
        statement.bindLong(10, entity.id);
      }
    };
    // The compiled statement is shared and reused across calls, so each use must be followed by
    // the unlock in deleteCategoriesOfBook's finally block.
    this.__preparedStmtOfDeleteCategoriesOfBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No parent or type filter is used, so top-level and child categories of the book are
        // removed together.
        final String _query = "delete from record_category where account_book_id = ?";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<CategoryWithTwoLevel>> observeCategories(final int type, final int accountBookId) {
    // The query is acquired and bound once, outside the Callable, because LiveData re-runs that
    // Callable on every invalidation. It is returned to the pool only in finalize below.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select * from record_category where parent_cat_id = -1 and type = ? and account_book_id = ? order by sort", 2);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, type);
    _argIndex = 2;
    _sql.bindLong(_argIndex, accountBookId);
    // The only observed table is record_category. The children added by fillChildren come from the
    // same table, so any insert, update or delete there re-runs the whole tree read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record_category"}, true, new Callable<List<CategoryWithTwoLevel>>() {
      @Override
      public List<CategoryWithTwoLevel> call() throws Exception {
        // setTransactionSuccessful is reached only when the body completes without throwing.
        // endTransaction runs in the finally block on every path, so a failed read never leaves the
        // pair opened here unbalanced.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _sql, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfParentCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_cat_id");
            final int _cursorIndexOfColorFill = CursorUtil.getColumnIndexOrThrow(_cursor, "color_fill");
            final int _cursorIndexOfBindAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
            final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
            // Maps each parent id to the list that will hold its children; the capacity of 10 is
            // only a starting size and grows as keys are added.
            final LongSparseArray<ArrayList<RecordCategory>> _mapOfChild = new LongSparseArray<ArrayList<RecordCategory>>(10);
            // First pass: collect the distinct ids of the top-level rows. The get check keeps one
            // list per id even if an id repeats, and rows with a NULL id add no key.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                if (_mapOfChild.get(_tmpKey) == null) {
                  _mapOfChild.put(_tmpKey, new ArrayList<RecordCategory>());
                }
              }
            }
            // Rewinds to before the first row. Without it the second moveToNext loop would start
            // past the end and return an empty result.
            _cursor.moveToPosition(-1);
            // fillChildren appends into the same list objects held in _mapOfChild, so the lookups
            // in the second pass see the children it found.
            RecordCategoryDaoImpl.this.fillChildren(_mapOfChild);
            // Sized to the number of parent rows, since the second pass adds exactly one
            // CategoryWithTwoLevel per row.
            final List<CategoryWithTwoLevel> _result = new ArrayList<CategoryWithTwoLevel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CategoryWithTwoLevel _item;
              final RecordCategory _tmpParent;
              final boolean _tmp;
              // The parent is left null only when all nine columns are NULL; a single non-NULL
              // column is enough to build a RecordCategory.
              _tmp = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSort) && _cursor.isNull(_cursorIndexOfParentCatId) && _cursor.isNull(_cursorIndexOfColorFill) && _cursor.isNull(_cursorIndexOfBindAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId);
              if (_tmp) {
                _tmpParent = null;
              } else {
                _tmpParent = new RecordCategory(_cursor.getInt(_cursorIndexOfId),_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon),_cursor.getInt(_cursorIndexOfType),_cursor.getInt(_cursorIndexOfSort),_cursor.getInt(_cursorIndexOfParentCatId),_cursor.isNull(_cursorIndexOfColorFill) ? null : _cursor.getString(_cursorIndexOfColorFill),_cursor.getInt(_cursorIndexOfBindAssetId),_cursor.getInt(_cursorIndexOfAccountBookId));
              }
              ArrayList<RecordCategory> _tmpChildCollection = null;
              // A NULL id has no key in the map, so that row falls through to the empty list
              // below.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpChildCollection = _mapOfChild.get(_tmpKey_1);
              }
              // Every item gets a non-null child list; a parent with no children gets a fresh
              // empty list.
              if (_tmpChildCollection == null) {
                _tmpChildCollection = new ArrayList<RecordCategory>();
              }
              _item = new CategoryWithTwoLevel();
              _item.setParent(_tmpParent);
              _item.setChild(_tmpChildCollection);
              _result.add(_item);
            }
            // Marking success lets endTransaction commit. The parent query and the child queries
            // in fillChildren all run inside this one transaction.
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
        // Returns the query to Room's pool when the Callable is finalized; the query must not be
        // bound or run after this.
        _sql.release();
      }
    });
  }

  @Override
  public Object insertCategories(final List<RecordCategory> categories,
      Continuation<? super Unit> $completion) {
    // Every insert in the list runs inside one transaction. If any row aborts on a conflict,
    // setTransactionSuccessful is skipped for the whole batch.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // Each entity in the list is inserted in turn. An empty list runs no insert, but the
          // transaction still opens and commits.
          __insertionAdapterOfRecordCategory.insert(categories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCategories(final List<RecordCategory> categories,
      Continuation<? super Unit> $completion) {
    // handleMultiple runs the update once per entity in one transaction; an entity whose id
    // matches no row changes nothing, and a conflict rolls back the whole list.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          __updateAdapterOfRecordCategory.handleMultiple(categories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCategory(final RecordCategory category,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // Updates the single row whose id matches the entity, inside its own write transaction.
          __updateAdapterOfRecordCategory.handle(category);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCategory(final RecordCategory category,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // Removes only the row with the entity's id; this statement does not touch rows whose
          // parent_cat_id points at it.
          __deletionAdapterOfRecordCategory.handle(category);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object countCategories(final int type, final int parentCatId, final int accountBookId,
      Continuation<? super Integer> $completion) {
    // count(*) returns exactly one row. Example: type 1, parentCatId 5 and book 2, with three
    // matching rows, returns 3; passing parentCatId -1 counts only the top-level categories of
    // that type in the book.
    final String _sql = "select count(*) from record_category where type = ? and parent_cat_id = ? and account_book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, parentCatId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, accountBookId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false argument runs the read outside a transaction. The cancellation signal lets a
    // cancelled coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing after close returns the query to the pool, so the statement cannot be reused
          // once this Callable has run.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object countCategoriesOfType(final int type, final int accountBookId,
      Continuation<? super Integer> $completion) {
    // No parent_cat_id filter is used, so top-level and child categories of the type are counted
    // together.
    final String _sql = "select count(*) from record_category where type = ? and account_book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountBookId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findCategoryByName(final int type, final String name, final int accountBookId,
      Continuation<? super RecordCategory> $completion) {
    // Exact match on type, name and book. A null name binds NULL, and name = NULL is never true in
    // SQL, so that call returns null.
    final String _sql = "select * from record_category where type = ? and name = ? and account_book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, accountBookId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RecordCategory>() {
      @Override
      public RecordCategory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfParentCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_cat_id");
          final int _cursorIndexOfColorFill = CursorUtil.getColumnIndexOrThrow(_cursor, "color_fill");
          final int _cursorIndexOfBindAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
          final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
          final RecordCategory _result;
          // Only the first row is read; if several categories share the name, which one is
          // returned depends on the row order SQLite produces.
          if(_cursor.moveToFirst()) {
            _result = new RecordCategory(_cursor.getInt(_cursorIndexOfId),_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon),_cursor.getInt(_cursorIndexOfType),_cursor.getInt(_cursorIndexOfSort),_cursor.getInt(_cursorIndexOfParentCatId),_cursor.isNull(_cursorIndexOfColorFill) ? null : _cursor.getString(_cursorIndexOfColorFill),_cursor.getInt(_cursorIndexOfBindAssetId),_cursor.getInt(_cursorIndexOfAccountBookId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMaxCategoryId(Continuation<? super Integer> $completion) {
    // Takes the maximum over the whole table, across every book. On an empty table max(id) is
    // NULL, so the result is null rather than 0.
    final String _sql = "select max(id) from record_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCategory(final RecordCategory category,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // Returns the row id of the new row. A conflict throws instead, skipping
          // setTransactionSuccessful so endTransaction rolls the insert back.
          final long _result = __insertionAdapterOfRecordCategory.insertAndReturnId(category);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCategoriesOfBooks(final int type, final List<Integer> ids,
      Continuation<? super List<RecordCategory>> $completion) {
    // The IN list gets one placeholder per id. Example: ids [3, 7] give "... in (?,?)" with three
    // parameters: type at 1, then 3 at 2 and 7 at 3.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from record_category where type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and account_book_id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    for (Integer _item : ids) {
      // A null element is bound as NULL, which never matches in an IN list, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecordCategory>>() {
      @Override
      public List<RecordCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfParentCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_cat_id");
          final int _cursorIndexOfColorFill = CursorUtil.getColumnIndexOrThrow(_cursor, "color_fill");
          final int _cursorIndexOfBindAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
          final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
          // Rows are returned flat, with top-level and child categories mixed and in no ORDER BY
          // order.
          final List<RecordCategory> _result = new ArrayList<RecordCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordCategory _item_1;
            _item_1 = new RecordCategory(_cursor.getInt(_cursorIndexOfId),_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon),_cursor.getInt(_cursorIndexOfType),_cursor.getInt(_cursorIndexOfSort),_cursor.getInt(_cursorIndexOfParentCatId),_cursor.isNull(_cursorIndexOfColorFill) ? null : _cursor.getString(_cursorIndexOfColorFill),_cursor.getInt(_cursorIndexOfBindAssetId),_cursor.getInt(_cursorIndexOfAccountBookId));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCategoriesWithChildren(final int type, final int accountBookId,
      Continuation<? super List<CategoryWithTwoLevel>> $completion) {
    // The same tree read as observeCategories, run once per call. Here the query is released in
    // the finally block rather than in finalize.
    final String _sql = "select * from record_category where parent_cat_id = -1 and type = ? and account_book_id = ? order by sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountBookId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The true argument makes Room run this Callable as a transaction-bound read, matching the
    // explicit begin and end inside it.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<CategoryWithTwoLevel>>() {
      @Override
      public List<CategoryWithTwoLevel> call() throws Exception {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfParentCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_cat_id");
            final int _cursorIndexOfColorFill = CursorUtil.getColumnIndexOrThrow(_cursor, "color_fill");
            final int _cursorIndexOfBindAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
            final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
            // Same two-pass build as in observeCategories: collect parent ids, fill their lists
            // through fillChildren, then pair each parent row with its list.
            final LongSparseArray<ArrayList<RecordCategory>> _mapOfChild = new LongSparseArray<ArrayList<RecordCategory>>(10);
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                if (_mapOfChild.get(_tmpKey) == null) {
                  _mapOfChild.put(_tmpKey, new ArrayList<RecordCategory>());
                }
              }
            }
            // Rewinds so the pairing loop starts again at the first parent row.
            _cursor.moveToPosition(-1);
            RecordCategoryDaoImpl.this.fillChildren(_mapOfChild);
            final List<CategoryWithTwoLevel> _result = new ArrayList<CategoryWithTwoLevel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CategoryWithTwoLevel _item;
              final RecordCategory _tmpParent;
              final boolean _tmp;
              _tmp = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSort) && _cursor.isNull(_cursorIndexOfParentCatId) && _cursor.isNull(_cursorIndexOfColorFill) && _cursor.isNull(_cursorIndexOfBindAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId);
              if (_tmp) {
                _tmpParent = null;
              } else {
                _tmpParent = new RecordCategory(_cursor.getInt(_cursorIndexOfId),_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon),_cursor.getInt(_cursorIndexOfType),_cursor.getInt(_cursorIndexOfSort),_cursor.getInt(_cursorIndexOfParentCatId),_cursor.isNull(_cursorIndexOfColorFill) ? null : _cursor.getString(_cursorIndexOfColorFill),_cursor.getInt(_cursorIndexOfBindAssetId),_cursor.getInt(_cursorIndexOfAccountBookId));
              }
              ArrayList<RecordCategory> _tmpChildCollection = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpChildCollection = _mapOfChild.get(_tmpKey_1);
              }
              if (_tmpChildCollection == null) {
                _tmpChildCollection = new ArrayList<RecordCategory>();
              }
              _item = new CategoryWithTwoLevel();
              _item.setParent(_tmpParent);
              _item.setChild(_tmpChildCollection);
              _result.add(_item);
            }
            // The transaction wraps the parent query and every batch query made by fillChildren.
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

  @Override
  public List<RecordCategory> getCategoriesSync(final int type, final int accountBookId) {
    // Blocking variant that runs on the caller's thread with no transaction. It returns every
    // category of the type in the book, both levels, as a flat list.
    final String _sql = "select * from record_category where type = ? and account_book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountBookId);
    // Called before the query is opened; the order matches insertCategoriesBlocking.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfParentCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_cat_id");
      final int _cursorIndexOfColorFill = CursorUtil.getColumnIndexOrThrow(_cursor, "color_fill");
      final int _cursorIndexOfBindAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
      // The result is never null; no matching rows gives an empty list.
      final List<RecordCategory> _result = new ArrayList<RecordCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecordCategory _item;
        _item = new RecordCategory(_cursor.getInt(_cursorIndexOfId),_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon),_cursor.getInt(_cursorIndexOfType),_cursor.getInt(_cursorIndexOfSort),_cursor.getInt(_cursorIndexOfParentCatId),_cursor.isNull(_cursorIndexOfColorFill) ? null : _cursor.getString(_cursorIndexOfColorFill),_cursor.getInt(_cursorIndexOfBindAssetId),_cursor.getInt(_cursorIndexOfAccountBookId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getAllCategories(final int accountBookId,
      Continuation<? super List<RecordCategory>> $completion) {
    // Every category of the book, of every type and both levels, in no guaranteed order since
    // there is no ORDER BY.
    final String _sql = "select * from record_category where account_book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountBookId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecordCategory>>() {
      @Override
      public List<RecordCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfParentCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_cat_id");
          final int _cursorIndexOfColorFill = CursorUtil.getColumnIndexOrThrow(_cursor, "color_fill");
          final int _cursorIndexOfBindAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
          final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
          final List<RecordCategory> _result = new ArrayList<RecordCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordCategory _item;
            _item = new RecordCategory(_cursor.getInt(_cursorIndexOfId),_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon),_cursor.getInt(_cursorIndexOfType),_cursor.getInt(_cursorIndexOfSort),_cursor.getInt(_cursorIndexOfParentCatId),_cursor.isNull(_cursorIndexOfColorFill) ? null : _cursor.getString(_cursorIndexOfColorFill),_cursor.getInt(_cursorIndexOfBindAssetId),_cursor.getInt(_cursorIndexOfAccountBookId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCategoryById(final int id,
      Continuation<? super RecordCategory> $completion) {
    // Looks up by id alone, with no book filter; no match returns null.
    final String _sql = "select * from record_category where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RecordCategory>() {
      @Override
      public RecordCategory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfParentCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_cat_id");
          final int _cursorIndexOfColorFill = CursorUtil.getColumnIndexOrThrow(_cursor, "color_fill");
          final int _cursorIndexOfBindAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
          final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
          final RecordCategory _result;
          if(_cursor.moveToFirst()) {
            _result = new RecordCategory(_cursor.getInt(_cursorIndexOfId),_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon),_cursor.getInt(_cursorIndexOfType),_cursor.getInt(_cursorIndexOfSort),_cursor.getInt(_cursorIndexOfParentCatId),_cursor.isNull(_cursorIndexOfColorFill) ? null : _cursor.getString(_cursorIndexOfColorFill),_cursor.getInt(_cursorIndexOfBindAssetId),_cursor.getInt(_cursorIndexOfAccountBookId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCategoriesOfBook(final int accountBookId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and rebound on each call, because it holds the previous
        // call's binding.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategoriesOfBook.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountBookId);
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded; deleting from a book with no categories still
          // commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Unlock the shared statement so it can be reused
          final SharedSQLiteStatement _shared = __preparedStmtOfDeleteCategoriesOfBook;
          _shared.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void insertCategoriesBlocking(final List<RecordCategory> categories) {
    // Blocking counterpart of insertCategories with the same all-or-nothing batch. The first
    // assert rejects a call made while a suspending transaction is in progress.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getAllCategoriesWithChildren(final int accountBookId,
      Continuation<? super List<CategoryWithTwoLevel>> $completion) {
    // Unlike getCategoriesWithChildren there is no type filter, so the result holds the top-level
    // categories of every type in the book, ordered by sort.
    final String _sql = "select * from record_category where parent_cat_id = -1 and account_book_id = ? order by sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountBookId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<CategoryWithTwoLevel>>() {
      @Override
      public List<CategoryWithTwoLevel> call() throws Exception {
        __db.assertNotMainThread();
        // Keeps the parent query and the fillChildren batches in one transaction.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfParentCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_cat_id");
            final int _cursorIndexOfColorFill = CursorUtil.getColumnIndexOrThrow(_cursor, "color_fill");
            final int _cursorIndexOfBindAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
            final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
            final LongSparseArray<ArrayList<RecordCategory>> _mapOfChild = new LongSparseArray<ArrayList<RecordCategory>>(10);
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                if (_mapOfChild.get(_tmpKey) == null) {
                  _mapOfChild.put(_tmpKey, new ArrayList<RecordCategory>());
                }
              }
            }
            // Rewinds for the pairing pass; fillChildren has already filled the lists by this
            // point.
            _cursor.moveToPosition(-1);
            RecordCategoryDaoImpl.this.fillChildren(_mapOfChild);
            final List<CategoryWithTwoLevel> _result = new ArrayList<CategoryWithTwoLevel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CategoryWithTwoLevel _item;
              final RecordCategory _tmpParent;
              final boolean _tmp;
              _tmp = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSort) && _cursor.isNull(_cursorIndexOfParentCatId) && _cursor.isNull(_cursorIndexOfColorFill) && _cursor.isNull(_cursorIndexOfBindAssetId) && _cursor.isNull(_cursorIndexOfAccountBookId);
              if (_tmp) {
                _tmpParent = null;
              } else {
                _tmpParent = new RecordCategory(_cursor.getInt(_cursorIndexOfId),_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon),_cursor.getInt(_cursorIndexOfType),_cursor.getInt(_cursorIndexOfSort),_cursor.getInt(_cursorIndexOfParentCatId),_cursor.isNull(_cursorIndexOfColorFill) ? null : _cursor.getString(_cursorIndexOfColorFill),_cursor.getInt(_cursorIndexOfBindAssetId),_cursor.getInt(_cursorIndexOfAccountBookId));
              }
              ArrayList<RecordCategory> _tmpChildCollection = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpChildCollection = _mapOfChild.get(_tmpKey_1);
              }
              if (_tmpChildCollection == null) {
                _tmpChildCollection = new ArrayList<RecordCategory>();
              }
              _item = new CategoryWithTwoLevel();
              _item.setParent(_tmpParent);
              _item.setChild(_tmpChildCollection);
              _result.add(_item);
            }
            // Commits the read-only transaction, so endTransaction ends it without a rollback.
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

  @Override
  public Object getChildCategoryIds(final int parentCatId,
      Continuation<? super List<Integer>> $completion) {
    // Returns only direct children and has no book filter; passing -1 returns the ids of every
    // top-level category in every book.
    final String _sql = "select id from record_category where parent_cat_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentCatId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each id is read from column 0, the only selected column; no children gives an empty
          // list.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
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
   * Fills each list in _map with the rows whose parent_cat_id equals that list's key. It mutates
   * the caller's lists and returns nothing, so the callers must create the lists first.
   */
  public final void fillChildren(final LongSparseArray<ArrayList<RecordCategory>> _map) {
    // With no keys there is nothing to fetch, and no query with an empty IN list is built.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999
    if (_map.size() > 999) {
      // Splits the keys into sub-maps that share the caller's list objects. Example: 2500 keys
      // give batches of 999, 999 and 502, each handled by a recursive call that takes the direct
      // path below.
      LongSparseArray<ArrayList<RecordCategory>> _tmpInnerMap = new LongSparseArray<ArrayList<RecordCategory>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is queried at once and replaced with a fresh sub-map; the counter restarts
        // at 0.
        if (_tmpIndex == 999) {
          fillChildren(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<RecordCategory>>(999);
          _tmpIndex = 0;
        }
      }
      // Queries the last, partial batch; with exactly 1998 keys this batch is empty and is
      // skipped.
      if (_tmpIndex > 0) {
        fillChildren(_tmpInnerMap);
      }
      // Returns here so the full key set is not also queried in one statement.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // One placeholder is bound per key, so each query binds at most 999 parameters.
    _stringBuilder.append("SELECT `id`,`name`,`icon`,`type`,`sort`,`parent_cat_id`,`color_fill`,`platform_id`,`account_book_id` FROM `record_category` WHERE `parent_cat_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the map's index order, one per placeholder, starting at position 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If parent_cat_id is missing from the cursor, the method returns and the lists stay as they
      // were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parent_cat_id");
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
      final int _cursorIndexOfBindAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
      while (_cursor.moveToNext()) {
        // Rows with a NULL parent_cat_id are skipped, and only rows whose parent id is a key in
        // _map are attached.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<RecordCategory> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RecordCategory _item_1;
            // Children are matched on parent_cat_id alone, with no type or account_book_id filter.
            // They are appended in the cursor's row order, since this query has no ORDER BY,
            // unlike the sorted parents.
            _item_1 = new RecordCategory(_cursor.getInt(_cursorIndexOfId),_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon),_cursor.getInt(_cursorIndexOfType),_cursor.getInt(_cursorIndexOfSort),_cursor.getInt(_cursorIndexOfParentCatId),_cursor.isNull(_cursorIndexOfColorFill) ? null : _cursor.getString(_cursorIndexOfColorFill),_cursor.getInt(_cursorIndexOfBindAssetId),_cursor.getInt(_cursorIndexOfAccountBookId));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
