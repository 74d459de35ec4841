/*
 * Adapts an android.database.sqlite.SQLiteProgram to the SupportSQLiteProgram interface by
 * forwarding each bind, clearBindings and close call unchanged to the wrapped program. Bind
 * indexes are therefore 1-based, as in SQLite. Closing the wrapper closes the wrapped program too.
 */
package dalvivan.me.lightbookkeeping;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

public class SQLiteProgramWrapper implements SupportSQLiteProgram {

    public final SQLiteProgram delegate;

    public SQLiteProgramWrapper(SQLiteProgram delegate) {
        this.delegate = delegate;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        delegate.bindBlob(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        delegate.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    @Override
    public void bindNull(int index) {
        delegate.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        delegate.bindString(index, value);
    }

    @Override
    public void clearBindings() {
        delegate.clearBindings();
    }

    @Override
    public void close() {
        delegate.close();
    }

}
