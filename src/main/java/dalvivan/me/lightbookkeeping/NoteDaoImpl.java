/*
 * Implements NoteDao on one Room database. Three statement adapters, built once in the
 * constructor, turn a Note into insert, update or delete SQL, and the suspend methods run them in
 * a transaction off the main thread. The three list methods return LiveData that Room re-runs
 * whenever the note table is invalidated, mapping each row into a new Note. A trash_time of -1
 * splits live notes from trashed ones: getNoteList and searchNotes keep only -1, and
 * getTrashNoteList keeps any other value.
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

import dalvivan.me.base.database.entities.Note;

@SuppressWarnings("unchecked")
public final class NoteDaoImpl implements NoteDao {
    /**
     * Shared by every adapter and query below; each write goes through its transaction methods.
     */
    public final RoomDatabase __db;

    /**
     * Built once and reused for every insert; Room binds a fresh Note into the same SQL each time.
     */
    public final EntityInsertionAdapter<Note> __insertionAdapterOfNote;

    public final EntityDeletionOrUpdateAdapter<Note> __deletionAdapterOfNote;

    public final EntityDeletionOrUpdateAdapter<Note> __updateAdapterOfNote;

    /**
     * Each adapter's bind fills placeholders in the same order as the columns in its createQuery
     * string, so the two must change together.
     */
    public NoteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so a new Note with noteId 0 does not
                // insert id 0 itself. OR ABORT makes a constraint violation throw instead of
                // replacing the row.
                return "INSERT OR ABORT INTO `note` (`id`,`title`,`content`,`create_time`,`update_time`,`trash_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Note value) {
                // Index 1 is id, then title, content and the three times, matching the column list
                // above.
                stmt.bindLong(1, value.noteId);
                // A null title or content is written as SQL NULL, not as an empty string.
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                if (value.content == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.content);
                }
                // The three times are primitive longs, so they are always bound as numbers and
                // never as NULL.
                stmt.bindLong(4, value.createTime);
                stmt.bindLong(5, value.updateTime);
                stmt.bindLong(6, value.trashTime);
            }
        };
        this.__deletionAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
            @Override
            public String createQuery() {
                // Only the id is used to match, so the other fields of the Note passed in do not
                // matter for a delete.
                return "DELETE FROM `note` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Note value) {
                stmt.bindLong(1, value.noteId);
            }
        };
        this.__updateAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
            @Override
            public String createQuery() {
                // Every column is rewritten, including id; the trailing ? is the WHERE key.
                return "UPDATE OR ABORT `note` SET `id` = ?,`title` = ?,`content` = ?,`create_time` = ?,`update_time` = ?,`trash_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Note value) {
                stmt.bindLong(1, value.noteId);
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                if (value.content == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.content);
                }
                stmt.bindLong(4, value.createTime);
                stmt.bindLong(5, value.updateTime);
                stmt.bindLong(6, value.trashTime);
                // The seventh parameter is the id again, for the WHERE clause. Because the SET id
                // and the WHERE id both come from noteId, an update never moves a row to a new id.
                stmt.bindLong(7, value.noteId);
            }
        };
    }

    @Override
    public Object insertNote(final Note note, Continuation<? super Unit> $completion) {
        // The true argument tells Room to run the callable on its transaction executor; the caller
        // suspends until it finishes and gets Unit back.
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Object call() {
                // runs the adapter inside a database transaction
                __db.assertNotMainThread();
                // setTransactionSuccessful must stay after the adapter call so that an exception
                // skips it. endTransaction sits in finally and runs on every path.
                __db.beginTransaction();
                try {
                    // Insert failures such as a duplicate id propagate out of call() before
                    // setTransactionSuccessful is reached.
                    __insertionAdapterOfNote.insert(note);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        },  $completion);
    }

    @Override
    public Object updateNote(final Note note, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Object call() {
                // runs the adapter inside a database transaction
                __db.assertNotMainThread();
                // Same begin, success, end order as insertNote; a thrown update leaves the
                // transaction unmarked, so endTransaction rolls it back.
                __db.beginTransaction();
                try {
                    // Matches by id only; if no row has that id, nothing changes and no exception
                    // is raised, because the affected row count is ignored.
                    __updateAdapterOfNote.handle(note);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        },  $completion);
    }

    @Override
    public Object deleteNote(final Note note, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Object call() {
                // runs the adapter inside a database transaction
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    // As with update, a Note whose id is not in the table deletes nothing and
                    // returns normally.
                    __deletionAdapterOfNote.handle(note);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        },  $completion);
    }

    @Override
    public LiveData<List<Note>> getTrashNoteList() {
        // Keeps rows whose trash_time is not -1, the opposite of getNoteList, so a row with a
        // non-null trash_time shows up in exactly one of the two lists. Newest first: create times
        // 100, 300, 200 come back as 300, 200, 100.
        final String _sql = "select `note`.`id` AS `id`, `note`.`title` AS `title`, `note`.`content` AS `content`, `note`.`create_time` AS `create_time`, `note`.`update_time` AS `update_time`, `note`.`trash_time` AS `trash_time` from note where trash_time != -1 order by create_time desc";
        // Zero bind arguments. The pooled statement is held for the whole life of the LiveData and
        // handed back only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // observable query, re-run when the note table changes
        return __db.getInvalidationTracker().createLiveData(new String[]{"note"}, false, new Callable() {
            @Override
            public Object call() {
                // The false argument asks Room not to copy the cursor into memory first, and null
                // means no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so their order in the SELECT does not matter; a
                    // missing column throws IllegalArgumentException.
                    final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfTrashTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trash_time");
                    // Pre-sized to the row count; an empty result gives an empty list, never null.
                    final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpNoteId;
                        _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
                        final String _tmpTitle;
                        // A NULL title or content comes back as a null field, mirroring how the
                        // adapters write them.
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        final long _tmpTrashTime;
                        _tmpTrashTime = _cursor.getLong(_cursorIndexOfTrashTime);
                        final Note _item = new Note(_tmpNoteId, _tmpTitle, _tmpContent, _tmpCreateTime, _tmpUpdateTime, _tmpTrashTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is freed even if mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the statement to Room's pool only when the callable itself is garbage
                // collected.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Note>> getNoteList() {
        // Only rows whose trash_time is exactly -1, newest create_time first; this is the
        // counterpart of getTrashNoteList.
        final String _sql = "select `note`.`id` AS `id`, `note`.`title` AS `title`, `note`.`content` AS `content`, `note`.`create_time` AS `create_time`, `note`.`update_time` AS `update_time`, `note`.`trash_time` AS `trash_time` from note where trash_time = -1 order by create_time desc";
        // No arguments; released in finalize below, as in getTrashNoteList.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // observable query, re-run when the note table changes
        return __db.getInvalidationTracker().createLiveData(new String[]{"note"}, false, new Callable() {
            @Override
            public Object call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfTrashTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trash_time");
                    final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpNoteId;
                        _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        final long _tmpTrashTime;
                        _tmpTrashTime = _cursor.getLong(_cursorIndexOfTrashTime);
                        final Note _item = new Note(_tmpNoteId, _tmpTitle, _tmpContent, _tmpCreateTime, _tmpUpdateTime, _tmpTrashTime);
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
    public LiveData<List<Note>> searchNotes(String keyword) {
        // Each ? is wrapped as '%' || ? || '%', so keyword "tax" becomes '%tax%' and matches
        // "Income tax" in the title or content. An empty keyword gives '%%', which matches any
        // non-null title or content. A null keyword makes both patterns NULL, so no row matches
        // and the list is empty.
        final String _sql = "select * from note where trash_time = -1 and (title like '%' || ? || '%' or content like '%' || ? || '%') order by create_time desc";
        // Two arguments, one per LIKE; the same keyword fills both.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        // The second placeholder is the content pattern.
        _argIndex = 2;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        // observable query, re-run when the note table changes
        return __db.getInvalidationTracker().createLiveData(new String[]{"note"}, false, new Callable() {
            @Override
            public Object call() {
                // select * is mapped by column name just like the explicit lists above, so a
                // change in table column order does not break it.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfTrashTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trash_time");
                    final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpNoteId;
                        _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        final long _tmpTrashTime;
                        _tmpTrashTime = _cursor.getLong(_cursorIndexOfTrashTime);
                        final Note _item = new Note(_tmpNoteId, _tmpTitle, _tmpContent, _tmpCreateTime, _tmpUpdateTime, _tmpTrashTime);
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
}
