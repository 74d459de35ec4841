/*
 * Room DAO whose two methods run caller-built SQL via @RawQuery and return an int result.
 */
package dalvivan.me.lightbookkeeping;

import androidx.room.Dao;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

@Dao
public interface RawQueryDao {
    @RawQuery
    public int runRawUpdate(SupportSQLiteQuery query);

    @RawQuery
    public int runRawQuery(SupportSQLiteQuery query);
}
