package dalvivan.me.lightbookkeeping;

import androidx.room.Dao;
import androidx.room.RawQuery;

/**
 * Room generates the implementation. Both methods run caller-built SQL and return an int.
 */
@Dao
public interface RawQueryDao {
    @RawQuery
    public int runRawUpdate(RawSqlQuery query);

    @RawQuery
    public int runRawQuery(RawSqlQuery query);
}
