/*
 * Database access returning observable LiveData. It covers records matching an analysis filter, a
 * single asset by id, and records of one account book whose timestamps lie between two bounds.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

public interface RecordLiveDao extends BaseDao {

    LiveData<List<RecordWithProperty>> queryRecords(AnalyzeFilter filter);

    LiveData<Asset> getAsset(int assetId);

    LiveData<List<RecordWithProperty>> observeRecordsInRange(long minTimestamp, long maxTimestamp, int accountBookId);
}
