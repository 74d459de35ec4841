/*
 * Holds the record, import-platform and asset DAOs for one screen. It exposes the platform list
 * taken directly from the DAO and keeps a separate mutable holder for the results of operations.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.Unit;

public final class PlatformRecordViewModel extends BaseViewModel {
    public final RecordDao recordDao;
    public final ImportPlatformDao platformDao;
    public final AssetDao assetDao;
    public final LiveData<List<ImportPlatform>> platforms;
    public final MutableLiveData<ResultBoolean<Unit>> uiState;

    public PlatformRecordViewModel(ImportPlatformDao platformDao, RecordDao recordDao,
                                   AssetDao assetDao) {
        super();
        this.recordDao = recordDao;
        this.platformDao = platformDao;
        this.assetDao = assetDao;
        platforms = platformDao.getAllPlatforms();
        // Starts with no value, so observers see nothing until a result is posted.
        uiState = new MutableLiveData<ResultBoolean<Unit>>();
    }
}
