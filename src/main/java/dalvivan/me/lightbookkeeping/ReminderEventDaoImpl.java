/*
 * Reads and writes the reminder_event table through Room. The constructor builds three statement
 * adapters once; each binds a ReminderEvent's fields into a fixed INSERT, DELETE or UPDATE.
 * insertReturningId, delete and update each run one adapter inside a write transaction through
 * CoroutinesRoom.execute, so they suspend rather than block the caller. Both reads run the same
 * query sorted by reminder_time. getAllReminders returns LiveData that reruns whenever the table
 * is invalidated, and loadAllReminders runs once and can be cancelled through a
 * CancellationSignal. A null reminderTip is written as SQL NULL and read back as null.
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

public final class ReminderEventDaoImpl implements ReminderEventDao {
    /**
     * Shared by all statements and queries. It also supplies the invalidation tracker behind
     * getAllReminders.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ReminderEvent> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<ReminderEvent> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<ReminderEvent> updateAdapter;

    public ReminderEventDaoImpl(RoomDatabase database) {
        this.database = database;
        // Parameters are bound in the order of createQuery's column list: id, reminder_time,
        // reminder_tip.
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                ReminderEvent reminder = (ReminderEvent) o;
                statement.bindLong(1, reminder.id);
                statement.bindLong(2, reminder.reminderTime);
                String tip = reminder.reminderTip;
                if (tip == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tip);
                }
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL so the database can assign the id, while any
                // other id is inserted as given. Example: ReminderEvent(0, t, tip) inserts with a
                // NULL id. OR ABORT makes a constraint violation fail the statement.
                return "INSERT OR ABORT INTO `reminder_event` (`id`,`reminder_time`,`reminder_tip`) VALUES (nullif(?, 0),?,?)";
            }
        };
        // Deletion matches on id only; the time and tip of the reminder passed in play no part.
        deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                statement.bindLong(1, ((ReminderEvent) o).id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `reminder_event` WHERE `id` = ?";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                ReminderEvent reminder = (ReminderEvent) o;
                statement.bindLong(1, reminder.id);
                statement.bindLong(2, reminder.reminderTime);
                String tip = reminder.reminderTip;
                if (tip == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tip);
                }
                // The fourth parameter is the WHERE key. The row is found by its id, and SET
                // writes the same id back, so only the time and the tip change.
                statement.bindLong(4, reminder.id);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `reminder_event` SET `id` = ?,`reminder_time` = ?,`reminder_tip` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public LiveData<List<ReminderEvent>> getAllReminders() {
        // Takes no arguments (0). This pooled query is reused by every rerun of the callable
        // below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select `reminder_event`.`id` AS `id`, `reminder_event`.`reminder_time` AS `reminder_time`, `reminder_event`.`reminder_tip` AS `reminder_tip` from reminder_event order by reminder_time",
                0);
        // The LiveData watches reminder_event, and each invalidation reruns call and posts a fresh
        // list. false means the callable is not run in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"reminder_event"}, false, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = DBUtil.query(ReminderEventDaoImpl.this.database, query, false, null);
                ArrayList list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_time");
                    int tipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_tip");
                    // Presized to the row count. Rows arrive in ascending reminder_time order.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long time = cursor.getLong(timeIndex);
                        // The isNull check keeps a NULL tip as null instead of reading it as a
                        // string.
                        String tip = cursor.isNull(tipIndex) ? null : cursor.getString(tipIndex);
                        list.add(new ReminderEvent(id, time, tip));
                    }
                } finally {
                    // The cursor is closed even if a column lookup throws. The query stays
                    // acquired for later reruns.
                    cursor.close();
                }
                return list;
            }

            // The pooled query lives as long as the LiveData's callable.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object update(ReminderEvent reminder, Continuation<? super Unit> continuation) {
        // true sends the work to Room's transaction executor, and the callable opens its own
        // transaction on top.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() {
                RoomDatabase db = ReminderEventDaoImpl.this.database;
                db.assertNotMainThread();
                db.beginTransaction();
                try {
                    // setTransactionSuccessful runs only after handle returns. If handle throws,
                    // endTransaction in finally ends the transaction without committing, and the
                    // row stays unchanged.
                    ReminderEventDaoImpl.this.updateAdapter.handle(reminder);
                    ReminderEventDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReminderEventDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object loadAllReminders(Continuation<? super List<ReminderEvent>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select `reminder_event`.`id` AS `id`, `reminder_event`.`reminder_time` AS `reminder_time`, `reminder_event`.`reminder_tip` AS `reminder_tip` from reminder_event order by reminder_time",
                0);
        CancellationSignal signal = new CancellationSignal();
        // false means the work is not put on the transaction executor. The signal lets a cancelled
        // coroutine cancel the running query.
        return CoroutinesRoom.execute(database, false, signal, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = DBUtil.query(ReminderEventDaoImpl.this.database, query, false, signal);
                ArrayList list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_time");
                    int tipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_tip");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long time = cursor.getLong(timeIndex);
                        String tip = cursor.isNull(tipIndex) ? null : cursor.getString(tipIndex);
                        list.add(new ReminderEvent(id, time, tip));
                    }
                } finally {
                    cursor.close();
                    // Released right after use because this query runs only once, unlike the one
                    // in getAllReminders.
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public Object insertReturningId(ReminderEvent reminder, Continuation<? super Long> continuation) {
        // insertAndReturnId gives the row id of the inserted row, which becomes the suspend call's
        // Long result.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() {
                RoomDatabase db = ReminderEventDaoImpl.this.database;
                db.assertNotMainThread();
                db.beginTransaction();
                try {
                    long rowId = ReminderEventDaoImpl.this.insertionAdapter.insertAndReturnId(reminder);
                    ReminderEventDaoImpl.this.database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    ReminderEventDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(ReminderEvent reminder, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() {
                RoomDatabase db = ReminderEventDaoImpl.this.database;
                db.assertNotMainThread();
                db.beginTransaction();
                try {
                    // handle runs the DELETE with the reminder's id. An id that is not in the
                    // table deletes nothing, and the transaction still commits.
                    ReminderEventDaoImpl.this.deletionAdapter.handle(reminder);
                    ReminderEventDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReminderEventDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
