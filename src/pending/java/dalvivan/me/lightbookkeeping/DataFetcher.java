/*
 * Defines a cancellable fetch and a callback that reports either the loaded data with its sources
 * or the failure with its exception.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.Nullable;

public interface DataFetcher {
    void cancel();

    boolean isCancelled();

    interface DataCallback {
        void onDataReady(DataSource source, @Nullable Object data, Fetcher<?> fetcher, DataSource2 origin, DataSource attemptedSource);

        void onLoadFailed(DataSource source, Exception e, Fetcher<?> fetcher, DataSource2 origin);
    }
}
