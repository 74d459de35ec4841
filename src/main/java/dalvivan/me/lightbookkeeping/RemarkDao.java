/*
 * Inserts, deletes and watches remark rows in a Room database through the EntityDao contract. Both
 * writes run prebuilt statement adapters inside a transaction; save is a suspending call that Room
 * runs off the caller through coroutines, while delete blocks the calling thread.
 * observeByCategory binds one category id into a query and wraps it in LiveData that re-runs
 * whenever the remark table is invalidated, turning each cursor row back into a Remark.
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

@SuppressWarnings("unchecked")
public final class RemarkDao implements EntityDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Remark> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Remark> deletionAdapter;

    public RemarkDao(RoomDatabase database) {
        this.database = database;
        // Bound columns follow the INSERT column order: id, content, record_cat_id, used_time.
        this.insertionAdapter = new EntityInsertionAdapter(database) {

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new key; a nonzero
                // id is inserted as given, and OR ABORT makes a clash with an existing id fail the
                // statement.
                return "INSERT OR ABORT INTO `remark` (`id`,`content`,`record_cat_id`,`used_time`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                Remark entity = (Remark)value;
                statement.bindLong(1, (long)entity.id);
                String content = entity.content;
                // Null content is bound explicitly as SQL NULL instead of going through
                // bindString.
                if (content == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, content);
                }

                statement.bindLong(3, (long)entity.recordCatId);
                statement.bindLong(4, entity.useTime);
            }
        };
        // Deletion matches on the primary key only; the other fields of the passed remark play no
        // part.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM `remark` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                Remark entity = (Remark)value;
                statement.bindLong(1, (long)entity.id);
            }
        };
    }

    @Override
    public Object save(Remark remark, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                RoomDatabase db = RemarkDao.this.database;
                // Runs on Room's executor; the insert is committed only if
                // setTransactionSuccessful is reached, and endTransaction in finally rolls it back
                // when insert throws.
                db.assertNotMainThread();
                db.beginTransaction();

                try {
                    RemarkDao.this.insertionAdapter.insert(remark);
                    RemarkDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RemarkDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void delete(Remark remark) {
        // This blocking delete throws if called on the main thread or from inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();

        try {
            // A remark whose id matches no row leaves the table unchanged.
            this.deletionAdapter.handle(remark);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public LiveData<List<Remark>> observeByCategory(int recordCatId) {
        // Rows come back with the most recently used remark first.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from remark where record_cat_id = ? order by used_time desc", 1);
        statement.bindLong(1, (long)recordCatId);
        // The same acquired query is re-run on every invalidation of the remark table and is
        // released only when this callable is finalized.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"remark"}, false, new Callable() {
            @Override
            public Object call() {
                Cursor _cursor = DBUtil.query(RemarkDao.this.database, statement, false, null);

                ArrayList<Remark> _result;
                try {
                    // Column indexes are looked up by name once before iterating; a missing column
                    // throws.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfRecordCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_cat_id");
                    int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "used_time");
                    _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // A NULL content column becomes a null string, not an empty one.
                        String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                        int _tmpRecordCatId = _cursor.getInt(_cursorIndexOfRecordCatId);
                        long _tmpUseTime = _cursor.getLong(_cursorIndexOfUseTime);
                        _result.add(new Remark(_tmpId, _tmpContent, _tmpRecordCatId, _tmpUseTime));
                    }
                } finally {
                    // Closing in finally frees the cursor even when building a Remark throws.
                    _cursor.close();
                }

                return _result;
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }
}
