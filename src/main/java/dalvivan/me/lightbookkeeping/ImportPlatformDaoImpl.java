/*
 * Data access for the import_platform table, all going through one RoomDatabase. The constructor
 * prepares an insertion adapter and a deletion adapter whose SQL and bindings follow the table's
 * five columns. insert runs synchronously in its own transaction and returns the row id. delete
 * runs the deletion adapter inside a transaction through CoroutinesRoom.execute. getAllPlatforms
 * returns LiveData that re-runs a full-table query whenever the invalidation tracker reports a
 * change to import_platform. Both write paths assert they are off the main thread.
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

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ImportPlatformDaoImpl implements ImportPlatformDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<ImportPlatform> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<ImportPlatform> deletionAdapter;

    public ImportPlatformDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row that clashes on a unique key such as the id,
                // and nullif(?, 0) binds an id of 0 as NULL instead of the key 0.
                return "INSERT OR REPLACE INTO `import_platform` (`id`,`platform`,`import_record_count`,`import_category_count`,`import_time`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                ImportPlatform value = (ImportPlatform) entity;
                // Placeholder indexes are 1-based and follow the column list in createQuery;
                // reordering either side breaks the mapping.
                statement.bindLong(1, value.getId());
                if (value.getPlatform() == null) {
                    statement.bindNull(2);
                }else {
                    statement.bindString(2, value.getPlatform());
                }
                statement.bindLong(3, (long) value.getImportRecordCount());
                statement.bindLong(4, (long) value.getImportCategoryCount());
                statement.bindLong(5, value.getImportTime());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone, so only the entity's id is bound and its other
                // fields play no part.
                return "DELETE FROM `import_platform` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                ImportPlatform value = (ImportPlatform) entity;
                statement.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public long insert(ImportPlatform importPlatform) {
        // Room throws here, before any SQL runs, if the call is on the main thread or conflicts
        // with a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // insertAndReturnId yields the new row id; setTransactionSuccessful must run before
            // endTransaction in finally, or the insert is rolled back.
            long l = insertionAdapter.insertAndReturnId(importPlatform);
            database.setTransactionSuccessful();
            return l;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object delete(final ImportPlatform importPlatform,
            Continuation<? super Unit> continuation) {
        // Runs through `performTransaction` with inTransaction true. The result is Unit, or
        // the suspended marker.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // handle returns the number of rows deleted, which is discarded, so deleting
                    // an id with no row still completes normally.
                    deletionAdapter.handle(importPlatform);
                    database.setTransactionSuccessful();

                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<ImportPlatform>> getAllPlatforms() {
        final RoomSQLiteQuery _roomSQLiteQuery = RoomSQLiteQuery.acquire("select `import_platform`.`id` AS `id`, `import_platform`.`platform` AS `platform`, `import_platform`.`import_record_count` AS `import_record_count`, `import_platform`.`import_category_count` AS `import_category_count`, `import_platform`.`import_time` AS `import_time` from import_platform", 0);
        // The tracker re-runs call() whenever import_platform is invalidated while the LiveData is
        // active; false means Room does not wrap call() in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"import_platform"}, false, new Callable() {
            @Override
            public void finalize() {
                // Every re-run of call() reuses the same pooled query, so it goes back to
                // RoomSQLiteQuery's pool only when this callable is finalized.
                _roomSQLiteQuery.release();
            }

            @Override
            public List<ImportPlatform> call() {
                Cursor _cursor = DBUtil.query(database, _roomSQLiteQuery, false, null);
                try {
                    // Indexes are looked up by alias on each run, so getColumnIndexOrThrow fails
                    // fast if the SELECT aliases and these names drift apart.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(
                            _cursor, "id");
                    int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(
                            _cursor, "platform");
                    int _cursorIndexOfImportRecordCount = CursorUtil.getColumnIndexOrThrow(
                            _cursor, "import_record_count");
                    int _cursorIndexOfImportCategoryCount = CursorUtil.getColumnIndexOrThrow(
                            _cursor, "import_category_count");
                    int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(
                            _cursor, "import_time");
                    // Pre-sized to the row count; an empty table yields an empty list, not null.
                    List<ImportPlatform> _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ImportPlatform _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpPlatform;
                        if (_cursor.isNull(_cursorIndexOfPlatform)) {
                            _tmpPlatform = null;
                        } else {
                            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                        }
                        final int _tmpImportRecordCount;
                        _tmpImportRecordCount = _cursor.getInt(_cursorIndexOfImportRecordCount);
                        final int _tmpImportCategoryCount;
                        _tmpImportCategoryCount = _cursor.getInt(_cursorIndexOfImportCategoryCount);
                        final long _tmpImportTime;
                        _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
                        // The constructor's argument order differs from the column order: record
                        // count, category count, id, time, then platform.
                        _item = new ImportPlatform(_tmpImportRecordCount, _tmpImportCategoryCount, _tmpId, _tmpImportTime, _tmpPlatform);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
