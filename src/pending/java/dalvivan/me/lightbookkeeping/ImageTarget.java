/*
 * Declares a destination for an image load: it receives started, ready, failed and cleared
 * callbacks, holds its current request, and reports its size through callbacks.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.drawable.Drawable;

public interface ImageTarget<R> extends LifecycleCallbacks2 {

    void onLoadCleared(Drawable placeholder);

    void onLoadFailed(Drawable error);

    void onResourceReady(R resource, ResourceTransition<? super R> transition);

    void onLoadStarted(Drawable placeholder);

    ImageRequest build();

    void setRequest(ImageRequest request);

    void getSize(SizeCallback cb);

    void removeSizeCallback(SizeCallback cb);
}
