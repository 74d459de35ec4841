package dalvivan.me.lightbookkeeping;

import android.view.View;

/**
 * Called with the adapter, the clicked view and the item position.
 */
public interface ItemClickCallback {
    void onItemClick(RecyclerAdapter<?, ?> recyclerAdapter, View view, int i);
}
