/*
 * Keeps an adapter's load-more row in step with its state: enabling or disabling load-more inserts
 * or removes that row through the adapter's notify calls, and startLoading marks it Loading,
 * refreshes it and calls the listener. The row exists only while a listener is set, load-more is
 * enabled and the adapter has data. Setting a listener turns load-more on.
 */
package dalvivan.me.lightbookkeeping;

import android.view.ViewGroup;

public class LoadMoreHelper {
    public LoadMoreStatus state;
    public boolean loadMoreEnabled;
    public RecyclerAdapter<?, ?> adapter;
    public ViewFactory pendingItems;
    public OnLoadMoreListener loadMoreListener;

    /**
     * The result depends on the listener, the enabled flag and non-empty data only; state plays no
     * part.
     */
    public final boolean canLoadMore() {

        if (this.loadMoreListener != null && this.loadMoreEnabled) {
            LoadMoreStatus current = this.state;
            LoadMoreStatus end = LoadMoreStatus.End;
            return !this.adapter.data.isEmpty();
        }
        return false;
    }

    public final void setLoadMoreEnabled(boolean value) {

        // Comparing before and after notifies the adapter only when the row really appears or
        // disappears; disabling while data is empty sends nothing.
        boolean oldValue = canLoadMore();
        this.loadMoreEnabled = value;
        value = canLoadMore();
        if (oldValue) {
            if (!value) {
                this.adapter.notifyRemoved(getLoadMoreCount());
            }
        } else if (value) {
            this.state = LoadMoreStatus.Complete;
            this.adapter.notifyInserted(getLoadMoreCount());
        }
    }

    // Position of the load-more item, or -1 while the empty view is shown
    public final int getLoadMoreCount() {

        // With a header, 10 items and a footer the row sits at 1 + 10 + 1 = 12, right after the
        // footer.
        return this.adapter.hasEmptyView() ? -1 : (this.adapter.hasHeaderLayout() ? 1 : 0) + this.adapter.data.size() + (this.adapter.hasFooterLayout() ? 1 : 0);
    }

    public final void startLoading() {

        // A repeat call while loading does nothing, so the listener is not asked twice for one
        // page.
        if (this.state == LoadMoreStatus.Loading) return;
        this.state = LoadMoreStatus.Loading;
        this.adapter.notifyChanged(getLoadMoreCount());
        dispatchLoadMore();
    }

    public final void dispatchLoadMore() {

        this.state = LoadMoreStatus.Loading;
        ViewGroup view = this.adapter.recyclerView;
        if (view != null) {
            // Posting runs the listener on a later turn of the view's message queue, outside the
            // current notify call; the listener is read again when the Runnable runs.
            view.post(
                    new Runnable() {
                        @Override
                        public final void run() {

                            OnLoadMoreListener listener = LoadMoreHelper.this.loadMoreListener;
                            if (listener != null) {
                                listener.onLoadMore();
                            }
                        }
                    });
        } else {
            OnLoadMoreListener listener = this.loadMoreListener;
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {

        this.loadMoreListener = listener;
        setLoadMoreEnabled(true);
    }
}
