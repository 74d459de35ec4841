package dalvivan.me.base.common;

import android.content.Context;

import dalvivan.me.lightbookkeeping.AnimationSettings;
import dalvivan.me.lightbookkeeping.BaseCancelableDialog;
import dalvivan.me.lightbookkeeping.ImageDiskCache;
import dalvivan.me.lightbookkeeping.Intrinsics;
import dalvivan.me.lightbookkeeping.LruMemoryCache;

/**
 * Glide instance configuration.
 */
public final class GlideModule extends BaseCancelableDialog {

  @Override
  public boolean supportsCancel() {
    return false;
  }

  /**
   * Disk cache is 512 MiB (536,870,912 bytes) and memory cache is 20 MiB (20,971,520 bytes).
   */
  @Override
  public void configure(Context context, AnimationSettings builder) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(builder, "builder");
    builder.diskCache = new ImageDiskCache(context, "YiYuAPP", 512 * 1024 * 1024L);
    builder.memoryCache = new LruMemoryCache(20 * 1024 * 1024L);
  }
}
