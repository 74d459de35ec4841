/*
 * Directory provider for SizedDiskCacheFactory that keeps the context and directory name it was
 * built with; ImageDiskCache creates one for each cache.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

public class CacheDirectoryFactory implements SizedDiskCacheFactory.DirectoryProvider {
    public final Context context;

    public final String directoryName;

    public CacheDirectoryFactory(Context context, String directoryName) {
        this.context = context;
        this.directoryName = directoryName;
    }
}
