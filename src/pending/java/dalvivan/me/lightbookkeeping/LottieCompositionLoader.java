/*
 * Callable that loads a Lottie resource for one view through CacheLoader.fromResource, so the load
 * can be handed to an executor.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public class LottieCompositionLoader implements Callable {
    public final LottieAnimationView view;
    public final int resId;

    public LottieCompositionLoader(LottieAnimationView view, int resId) {
        this.view = view;
        this.resId = resId;
    }

    @Override
    public Object call() {
        // The view's cacheComposition flag decides the key: a CacheLoader.cacheKey value for this
        // context and resId, or null.
        if (this.view.cacheComposition) {
            Context context = this.view.getContext();
            return CacheLoader.fromResource(context, this.resId, CacheLoader.cacheKey(context, this.resId)); 
        } else {
            return CacheLoader.fromResource(this.view.getContext(), this.resId, null);
        }
    }
}
