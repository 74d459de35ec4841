package dalvivan.me.lightbookkeeping;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Combines QueryDao and BaseDao under one name for the import platform table.
 */
public interface ImportPlatformDao {
    /**
     * Insert returns a long directly, while delete completes through the continuation callback.
     */
    long insert(ImportPlatform platform);
    Object delete(ImportPlatform platform, Continuation<? super Unit> callback);
    LiveData<List<ImportPlatform>> getAllPlatforms();
}
