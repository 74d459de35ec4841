package dalvivan.me.lightbookkeeping;

import android.view.View;

/**
 * Callback invoked when an adapter item is long clicked.
 */
public interface ItemLongClickListener2 {

    /**
     * Called when an item of the adapter is long clicked.
     *
     * @param parent   The adapter holding the item.
     * @param view     The view that was long clicked.
     * @param position The position of the item in the adapter.
     */
    boolean onItemLongClick(RecyclerAdapter parent, View view, int position);
}
