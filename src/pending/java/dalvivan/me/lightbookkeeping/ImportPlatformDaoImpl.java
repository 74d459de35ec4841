package dalvivan.me.lightbookkeeping;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for `import_platform`. Writes go through prebuilt adapters, and reads map cursor
 * columns by name.
 */
public final class ImportPlatformDaoImpl implements ImportPlatformQueries {

    public final RoomDatabase database;

    public final InsertAdapter<ImportPlatform> insertionAdapter;

    public final DeleteOrUpdateAdapter<ImportPlatform> deletionAdapter;

    public ImportPlatformDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new InsertAdapter(database) {
            @Override
            public String createQuery() {
                // `nullif(?, 0)` turns an id of 0 into NULL so SQLite assigns a new row id. OR
                // REPLACE overwrites any row that has the same id.
                return "INSERT OR REPLACE INTO `import_platform` (`id`,`platform`,`import_record_count`,`import_category_count`,`import_time`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                ImportPlatform value = (ImportPlatform) entity;
                statement.bindLong(1, (long) value.id);
                // A null platform is bound as SQL NULL, because bindString is not given null.
                if (value.platform == null) {
                    statement.bindNull(2);
                }else {
                    statement.bindString(2, value.platform);
                }
                statement.bindLong(3, (long) value.importRecordCount);
                statement.bindLong(4, (long) value.importCategoryCount);
                statement.bindLong(5, value.importTime);
            }
        };
        this.deletionAdapter = new DeleteOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `import_platform` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                ImportPlatform value = (ImportPlatform) entity;
                // Rows are matched by id only; other fields are ignored.
                statement.bindLong(1, (long) value.id);
            }
        };
    }

    @Override
    public long insert(ImportPlatform importPlatform) {
        // The closing call sits in finally so it runs even when the insert throws. The call before
        // it is reached only on success.
        database.DOD0Oo00();
        database.OOO();
        database.oD00OoDOOO();
        try {
            long l = insertionAdapter.insertAndReturnId(importPlatform);
            database.DDO();
            return l;
        } finally {
            database.DOOOO();
        }
    }

    @Override
    public Object update(final ImportPlatform importPlatform,
            CoroutineContinuation<? super UnitValue> continuation) {
        // Runs through `performTransaction` with inTransaction true. The result is UnitValue, or
        // the suspended marker.
        return RoomTransactionHelper.performTransaction(database, true, new Callable() {
            @Override
            public Object call() {
                database.OOO();
                database.oD00OoDOOO();
                try {
                    deletionAdapter.handle(importPlatform);
                    database.DDO();

                    return UnitValue.INSTANCE;
                } finally {
                    database.DOOOO();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<ImportPlatform>> getAllProperties() {
        // The query comes from a pool and takes no bind arguments. It goes back to the pool in
        // `finalize`, not after each call, so repeated calls reuse it.
        final PooledQuery _roomSQLiteQuery = PooledQuery.acquire("select `import_platform`.`id` AS `id`, `import_platform`.`platform` AS `platform`, `import_platform`.`import_record_count` AS `import_record_count`, `import_platform`.`import_category_count` AS `import_category_count`, `import_platform`.`import_time` AS `import_time` from import_platform", 0);
        return database.OD.DOD0Oo00(new String[]{"import_platform"}, false, new Callable() {
            @Override
            public void finalize() {
                _roomSQLiteQuery.release();
            }

            @Override
            public List<ImportPlatform> call() {
                Cursor _cursor = DatabaseQueries.query(database, _roomSQLiteQuery, false, null);
                try {
                    // Column indexes are looked up once by name, so the loop does not depend on
                    // the column order in the SELECT.
                    int _cursorIndexOfId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(
                            _cursor, "id");
                    int _cursorIndexOfPlatform = AppCompatDelegateImpl.DOOOO.o0OD00oD0(
                            _cursor, "platform");
                    int _cursorIndexOfImportRecordCount = AppCompatDelegateImpl.DOOOO.o0OD00oD0(
                            _cursor, "import_record_count");
                    int _cursorIndexOfImportCategoryCount = AppCompatDelegateImpl.DOOOO.o0OD00oD0(
                            _cursor, "import_category_count");
                    int _cursorIndexOfImportTime = AppCompatDelegateImpl.DOOOO.o0OD00oD0(
                            _cursor, "import_time");
                    // Presized to the row count; an empty table gives an empty list.
                    List<ImportPlatform> _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ImportPlatform _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpPlatform;
                        // A NULL platform stays null rather than being read as a string.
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
                        _item = new ImportPlatform(_tmpId, _tmpPlatform, _tmpImportRecordCount, _tmpImportCategoryCount, _tmpImportTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is released even if mapping a row throws.
                    _cursor.close();
                }
            }
        });
    }
}
