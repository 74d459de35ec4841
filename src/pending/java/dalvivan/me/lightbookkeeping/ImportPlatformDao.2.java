package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ImportPlatformDao {
    /**
     * Insert returns a long directly, while update completes through the continuation callback.
     */
    long insert(ImportPlatform platform);
    Object update(ImportPlatform platform, ContinuationCallback<? super Unit> callback);
    LiveData<List<ImportPlatform>> getAllProperties();
}
