/*
 * Configures the app-wide Glide loader: manifest module parsing is off, the disk cache sits in the
 * app's internal cache directory under "YiYuAPP" with a cap of 512 MiB (536,870,912 bytes), and
 * decoded resources share a 20 MiB in-memory LRU cache.
 */
package dalvivan.me.base.common;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

import kotlin.jvm.internal.Intrinsics;

/**
 * Glide instance configuration.
 */
@com.bumptech.glide.annotation.GlideModule
public final class GlideModule extends AppGlideModule {

  @Override
  public boolean isManifestParsingEnabled() {
    return false;
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(builder, "builder");
    builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "YiYuAPP", 512 * 1024 * 1024L));
    builder.setMemoryCache(new LruResourceCache(20 * 1024 * 1024L));
  }
}
