/*
 * Base for statements that run an update or delete per entity. Subclasses bind an entity's values,
 * and the statement acquired from SharedSqlStatement is executed, returning affected row counts.
 */
package dalvivan.me.lightbookkeeping;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Iterator;

public abstract class DeleteOrUpdateAdapter<T> extends SharedSqlStatement {
   public abstract void bind(SupportSQLiteStatement statement, T entity);

   public DeleteOrUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   /**
    * Returns the rows changed for one entity. If binding or execution fails, the statement is
    * released and the exception is rethrown.
    */
   public final int handle(T entity) {
      SupportSQLiteStatement stmt = this.acquire();

      int result;
      try {
         this.bind(stmt, entity);
         result = stmt.executeUpdateDelete();
      } catch (Throwable e) {
         this.release(stmt);
         throw e;
      }
      // On success only the shared statement's lock is released.
      if (stmt == this.cachedStatement) {
         this.lock.set(false);
      }

      return result;
   }

   /**
    * Reuses one statement for every entity and sums the row counts. An empty iterable returns 0,
    * and the statement is released whether or not a row fails.
    */
   public final int handleMultiple(Iterable<? extends T> entities) {
      SupportSQLiteStatement stmt = this.acquire();

      int total = 0;

      try {
         Iterator<? extends T> iterator = entities.iterator();

         T entity;
         while(iterator.hasNext()) {
            entity = iterator.next();
            this.bind(stmt, entity);
            total += stmt.executeUpdateDelete();
         }
      } finally {
         this.release(stmt);
      }

      return total;
   }
}
