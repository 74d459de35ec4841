package dalvivan.me.lightbookkeeping;

import java.io.File;

/**
 * Cache that keeps nothing: lookups always miss and writes are ignored.
 */
public class NoOpFileCache implements FileCache {
    @Override
    public File getCacheFile(CacheKey key) {
        return null;
    }

    @Override
    public void put(CacheKey key, FileCache.CacheEntry entry) {

    }
}
