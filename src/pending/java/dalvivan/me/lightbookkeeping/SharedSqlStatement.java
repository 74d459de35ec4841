/*
 * Hands out compiled statements for the subclass's query. One cached statement serves a single
 * holder at a time, and callers arriving while it is held get freshly compiled ones.
 */
package dalvivan.me.lightbookkeeping;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSqlStatement {
  public volatile SupportSQLiteStatement cachedStatement;
  public final AtomicBoolean inUse = new AtomicBoolean(false);
  public final RoomDatabase database;

  /**
   * Returns the SQL query text used in this statement.
   */
  public abstract String createQuery();

  public SharedSqlStatement(RoomDatabase database) {
    this.database = database;
  }

  public final SupportSQLiteStatement createStatement() {
    String query = createQuery();
    RoomDatabase appDatabase = this.database;
    appDatabase.OOO();
    appDatabase.DOD0Oo00();
    SupportSQLiteDatabase writableDatabase = appDatabase.oODD.getWritableDatabase();
    return writableDatabase.compileStatement(query);
  }

  public SupportSQLiteStatement acquire() {
    this.database.OOO();
    // compareAndSet claims the cached slot atomically; a second caller arriving while it is
    // claimed gets a new statement instead.
    if (this.inUse.compareAndSet(false, true)) {
      if (this.cachedStatement == null) {
        // The statement is compiled lazily on the first claim and kept for later claims.
        this.cachedStatement = createStatement();
      }
      return this.cachedStatement;
    }
    return createStatement();
  }

  public void release(SupportSQLiteStatement statement) {
    // Releasing a non-cached statement leaves inUse unchanged. If the cached one is never
    // released, it stays claimed and every later acquire compiles a new statement.
    if (statement == this.cachedStatement) {
      this.inUse.set(false);
    }
  }
}
