/*
 * Passes one fetcher's outcome back to its LoadRequest. Data that the cache strategy accepts for
 * the fetcher's source is parked in dataToCache and the request is rescheduled. Other data, null
 * included, is handed straight to the request callback. Failures go to onDataFetcherFailed under
 * the original key.
 */
package dalvivan.me.lightbookkeeping;

public class RequestCallback implements ResultFetcher.ResultCallback<Object> {
    public final LoadRequest request;
    public final ModelLoader.RequestHandle requestToken;

    public RequestCallback(LoadRequest request, ModelLoader.RequestHandle requestToken) {
        this.request = request;
        this.requestToken = requestToken;
    }

    @Override
    public void onSuccess(Object resultData) {
        // Results of a handle that is no longer the current one are ignored
        ModelLoader.RequestHandle current = request.currentHandle;
        if (current != null && current == requestToken) {
            CacheStrategy cacheStrategy = request.helper.cacheStrategy;
            // Null data always takes the direct path, even when the source is cacheable.
            if (resultData != null && cacheStrategy.isDataCacheable(requestToken.fetcher.getDataSource())) {
                request.dataToCache = resultData;
                // On this path nothing reaches onDataFetcherReady; only dataToCache is set before
                // rescheduling.
                request.callback.reschedule();
            } else {
                ResultFetcher fetcher = requestToken.fetcher;
                request.callback.onDataFetcherReady(requestToken.sourceKey, resultData, fetcher,
                        fetcher.getDataSource(), request.originalKey);
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        ModelLoader.RequestHandle current = request.currentHandle;
        // Failures from a handle that is no longer current are dropped, just as successes are.
        if (current != null && current == requestToken) {
            ResultFetcher fetcher = requestToken.fetcher;
            request.callback.onDataFetcherFailed(request.originalKey, exception, fetcher, fetcher.getDataSource());
        }
    }
}
