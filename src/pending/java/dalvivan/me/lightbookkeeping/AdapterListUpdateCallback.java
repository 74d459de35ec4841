/*
 * Keeps list-diff positions and adapter rows in line. When the adapter reports a header, each
 * start position gets 1 added, so data index 0 lands on row 1.
 */
package dalvivan.me.lightbookkeeping;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * Forwards list update events to a RecyclerAdapter, shifting positions past its header.
 */
public final class AdapterListUpdateCallback implements ListUpdateCallback {

    public final RecyclerAdapter<?, ?> adapter;

    public AdapterListUpdateCallback(RecyclerAdapter<?, ?> adapter) {
        // A null adapter throws at construction instead of on the first update.
        Intrinsics.checkNotNullParameter(adapter, "mAdapter");
        this.adapter = adapter;
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // Only the start shifts; count and payload pass through as is. With a header, onChanged(2,
        // 3, p) notifies rows 3 to 5.
        adapter.notifyItemRangeChanged(position + (adapter.hasHeader() ? 1 : 0), count, payload);
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position + (adapter.hasHeader() ? 1 : 0), count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Both ends shift, and hasHeader is asked again on each call, so the offset follows the
        // adapter's header state at that moment.
        adapter.notifyItemMoved(fromPosition + (adapter.hasHeader() ? 1 : 0), toPosition + (adapter.hasHeader() ? 1 : 0));
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position + (adapter.hasHeader() ? 1 : 0), count);
    }
}
