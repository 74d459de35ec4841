/*
 * Reports how one image load ended: a nullable Glide exception with a failure target, or the
 * resource, its model and a target.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

public interface ImageLoadCallback<R> {
  void onLoadFailed(@Nullable GlideException exception, LoadFailureTarget target);

  void onResourceReady(Object resource, Object model, ImageTarget target);
}
