/*
 * Disk cache factory that puts the cache in a named directory through CacheDirectoryFactory.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

public final class ImageDiskCache extends SizedDiskCacheFactory {

public ImageDiskCache(Context context) {
// With no name given, the cache uses "image_manager_disk_cache" and 262144000 bytes, which is 250
// * 1024 * 1024.
super(new CacheDirectoryFactory(context, "image_manager_disk_cache"), 262144000L);
}

public ImageDiskCache(Context context, String directoryName, long diskCacheSize) {
super(new CacheDirectoryFactory(context, directoryName), diskCacheSize);
}
}
