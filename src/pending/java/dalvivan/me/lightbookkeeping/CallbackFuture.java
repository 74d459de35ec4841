package dalvivan.me.lightbookkeeping;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A {@link Future} that accepts listeners to be run on a given {@link Executor}. */
public interface CallbackFuture<V> extends Future<V> {
    /**
     * Each listener runs on the executor passed with it.
     */
    void addListener(Runnable listener, Executor executor);
}
