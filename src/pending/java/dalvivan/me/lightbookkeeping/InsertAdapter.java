/*
 * Base for insert helpers built on SharedSqlStatement, where subclasses bind one object's fields
 * into a prepared statement. Each insert method acquires a statement, binds, runs executeInsert
 * and hands the statement back, and insertAll reuses one statement for every item.
 */
package dalvivan.me.lightbookkeeping;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class InsertAdapter<T> extends SharedSqlStatement {
    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * Called before each executeInsert and must set every placeholder, since insertAll binds
     * several objects into one statement.
     */
    public abstract void bind(SupportSQLiteStatement stmt, T obj);

    public final void insert(T obj) {
        SupportSQLiteStatement stmt = this.acquire();

        try {
            this.bind(stmt, obj);
            stmt.executeInsert();
        } catch (Throwable e) {
            // On any failure, release runs before the exception propagates to the caller.
            this.release(stmt);
            throw e;
        }
        // Frees the shared statement for the next caller
        if (stmt == this.cachedStatement) {
            this.lock.set(false);
        }
    }

    public final long insertAndReturnId(T obj) {
        SupportSQLiteStatement stmt = this.acquire();

        long rowId;
        try {
            this.bind(stmt, obj);
            // executeInsert returns the SQLite row id of the new row, or -1 if none was inserted.
            rowId = stmt.executeInsert();
        } catch (Throwable e) {
            this.release(stmt);
            throw e;
        }
        if (stmt == this.cachedStatement) {
            this.lock.set(false);
        }

        return rowId;
    }

    public final void insertAll(Iterable<? extends T> obj) {
        SupportSQLiteStatement stmt = this.acquire();

        try {
            for (T item : obj) {
                this.bind(stmt, item);
                stmt.executeInsert();
            }
        } finally {
            // Released once after the whole batch, whether it completes or throws; an empty
            // iterable just acquires and releases.
            this.release(stmt);
        }

    }
}
