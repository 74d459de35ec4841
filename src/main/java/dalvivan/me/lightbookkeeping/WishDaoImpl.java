/*
 * Room data access for the wish table. The constructor builds three statement adapters that are
 * reused for every call. Each write method wraps one adapter call in its own transaction, and
 * getWishes returns a LiveData that reruns its query whenever the wish table changes. Every
 * statement and the cursor reads use the same six columns in the same order: id, content, value,
 * create_date, is_realized, realized_date. The adapters' bind indices must stay in step with these
 * column lists. Writes assert that they are not on the main thread.
 */
package dalvivan.me.lightbookkeeping;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WishDaoImpl implements WishDao {
   public final RoomDatabase database;
   /**
    * Each adapter compiles its SQL from createQuery and binds one entity's fields before
    * executing.
    */
   public final EntityInsertionAdapter<Wish> insertAdapter;
   public final EntityDeletionOrUpdateAdapter<Wish> deleteAdapter;
   public final EntityDeletionOrUpdateAdapter<Wish> updateAdapter;

   public WishDaoImpl(RoomDatabase database) {
      super();
      this.database = database;
      this.insertAdapter = (EntityInsertionAdapter)(new EntityInsertionAdapter<Wish>(database) {
         @Override
         public void bind(SupportSQLiteStatement stmt, Wish entity) {
            // Nullable strings are bound as SQL NULL because bindString does not accept null.
            if (entity.wishId == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, entity.wishId);
            }

            if (entity.wishContent == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, entity.wishContent);
            }

            // Value and both dates are primitives, so they are bound with no null check.
            // realizedDate is stored even for wishes that are not realized.
            stmt.bindDouble(3, entity.wishValue);
            stmt.bindLong(4, entity.createDate);
            // The flag is stored as 1 or 0. getWishes reads any non-zero value back as true.
            stmt.bindLong(5, (long)(entity.isRealized ? 1 : 0));
            stmt.bindLong(6, entity.realizedDate);
         }

         @Override
         public String createQuery() {
            // With OR ABORT, inserting an id that already exists throws a constraint error. The
            // enclosing transaction is then never marked successful and is rolled back.
            return "INSERT OR ABORT INTO `wish` (`id`,`content`,`value`,`create_date`,`is_realized`,`realized_date`) VALUES (?,?,?,?,?,?)";
         }
      });
      this.deleteAdapter = (EntityDeletionOrUpdateAdapter)(new EntityDeletionOrUpdateAdapter<Wish>(database) {
         @Override
         public void bind(SupportSQLiteStatement stmt, Wish entity) {
            // Deletion matches on id alone, so a wish object with stale content still deletes the
            // row whose id matches.
            if (entity.wishId == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, entity.wishId);
            }

         }

         @Override
         public String createQuery() {
            return "DELETE FROM `wish` WHERE `id` = ?";
         }
      });
      this.updateAdapter = (EntityDeletionOrUpdateAdapter)(new EntityDeletionOrUpdateAdapter<Wish>(database) {
         @Override
         public void bind(SupportSQLiteStatement stmt, Wish entity) {
            if (entity.wishId == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, entity.wishId);
            }

            if (entity.wishContent == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, entity.wishContent);
            }

            stmt.bindDouble(3, entity.wishValue);
            stmt.bindLong(4, entity.createDate);
            stmt.bindLong(5, (long)(entity.isRealized ? 1 : 0));
            stmt.bindLong(6, entity.realizedDate);
            // Parameter 7 is the WHERE key and comes from the same wishId as parameter 1, so the
            // id itself never changes. A wish whose id is absent updates no rows. A null id also
            // matches nothing, because `id` = NULL is never true in SQL.
            if (entity.wishId == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, entity.wishId);
            }

         }

         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `wish` SET `id` = ?,`content` = ?,`value` = ?,`create_date` = ?,`is_realized` = ?,`realized_date` = ? WHERE `id` = ?";
         }
      });
   }

   @Override
   public void deleteWish(Wish wish) {
      // setTransactionSuccessful is reached only when the adapter call returns normally.
      // endTransaction in finally runs either way.
      this.database.assertNotSuspendingTransaction();
      // Room throws here when called on the main thread, unless main-thread queries were allowed
      // when the database was built.
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         this.deleteAdapter.handle(wish);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void updateWish(Wish wish) {
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         // Updating or deleting zero rows is not an error, so a missing wish leaves the
         // transaction successful and unchanged.
         this.updateAdapter.handle(wish);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void insertWish(Wish wish) {
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         // A conflict thrown here skips setTransactionSuccessful, so endTransaction rolls the
         // insert back and the exception reaches the caller.
         this.insertAdapter.insert(wish);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public LiveData<List<Wish>> getWishes() {
      // Unrealized wishes (0) sort before realized ones (1). Within each group, later
      // realized_date comes first, then later create_date. For example, an unrealized wish created
      // at 200 precedes one created at 100, and both precede every realized wish.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select `wish`.`id` AS `id`, `wish`.`content` AS `content`, `wish`.`value` AS `value`, `wish`.`create_date` AS `create_date`, `wish`.`is_realized` AS `is_realized`, `wish`.`realized_date` AS `realized_date` from wish order by is_realized, realized_date desc, create_date desc", 0);
      // Listing the wish table makes the LiveData recompute after any committed write to it,
      // including writes from the three methods above.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"wish"}, false, (Callable)(new Callable<List<? extends Wish>>() {
         @Override
         public List<Wish> call() {
            Cursor cursor = DBUtil.query(WishDaoImpl.this.database, _statement, false, null);

            Object result;
            try {
               // Column indices are resolved by name once before the loop. A missing column throws
               // instead of reading the wrong data.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int _cursorIndexOfWishContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
               int _cursorIndexOfWishValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
               int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "create_date");
               int _cursorIndexOfIsRealized = CursorUtil.getColumnIndexOrThrow(cursor, "is_realized");
               int _cursorIndexOfRealizedDate = CursorUtil.getColumnIndexOrThrow(cursor, "realized_date");
               // The list is presized to the row count, and an empty table yields an empty list,
               // not null.
               List _result = (List)(new ArrayList(cursor.getCount()));

               while(cursor.moveToNext()) {
                  String columnValue;
                  if (cursor.isNull(_cursorIndexOfId)) {
                     columnValue = null;
                  } else {
                     columnValue = cursor.getString(_cursorIndexOfId);
                  }

                  String _tmpWishId = columnValue;
                  if (cursor.isNull(_cursorIndexOfWishContent)) {
                     columnValue = null;
                  } else {
                     columnValue = cursor.getString(_cursorIndexOfWishContent);
                  }

                  String _tmpWishContent = columnValue;
                  double _tmpWishValue = cursor.getDouble(_cursorIndexOfWishValue);
                  long _tmpCreateDate = cursor.getLong(_cursorIndexOfCreateDate);
                  boolean realizedFlag;
                  if (cursor.getInt(_cursorIndexOfIsRealized) != 0) {
                     realizedFlag = true;
                  } else {
                     realizedFlag = false;
                  }

                  boolean _tmpIsRealized = realizedFlag;
                  long _tmpRealizedDate = cursor.getLong(_cursorIndexOfRealizedDate);
                  Wish wish = new Wish(_tmpWishId, _tmpWishContent, _tmpWishValue, _tmpCreateDate, _tmpIsRealized, _tmpRealizedDate);
                  _result.add(wish);
               }

               result = _result;
            } finally {
               // The cursor is closed even if mapping a row throws.
               cursor.close();
            }

            return (List)result;
         }

         // The acquired statement is reused on every recompute, so it is released back to Room
         // only when this Callable is finalized.
         @Override
         public void finalize() {
            _statement.release();
         }
      }));
   }
}
