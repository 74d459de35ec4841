/*
 * Defers a cached load to an executor: the constructor captures the context, name and tag, and
 * call later passes them unchanged to CacheLoader.load and returns its result.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import java.util.concurrent.Callable;

public class AsyncLoadTask implements Callable {
    public final Context context;
    public final String name;
    public final String tag;

    public AsyncLoadTask(Context ctx, String imageName, String _tag) {
        this.context = ctx;
        this.name = imageName;
        this.tag = _tag;
    }

    @Override
    public Object call() {
        return CacheLoader.load(context, name, tag);
    }
}
