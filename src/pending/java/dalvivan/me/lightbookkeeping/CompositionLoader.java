/*
 * Callable that fetches the composition for the view's asset file. It passes a cache key of
 * "asset_" plus the file name only when the view has composition caching on, and null otherwise.
 * For example, data.json gets the key asset_data.json.
 */
package dalvivan.me.lightbookkeeping;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public class CompositionLoader implements Callable {
    public final LottieAnimationView view;
    public final String fileName;

    public CompositionLoader(LottieAnimationView view, String fileName) {
        this.view = view;
        this.fileName = fileName;
    }

    @Override
    public Object call() {
        return view.cacheComposition ? CacheLoader.fetch(this.view.getContext(), this.fileName, "asset_" + this.fileName) : CacheLoader.fetch(this.view.getContext(), this.fileName, null);
    }
}
