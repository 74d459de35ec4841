/*
 * Callback for a long press on an adapter item, given the adapter, the pressed view and its
 * position, returning a boolean result.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public interface ItemLongPressCallback {
   boolean onItemLongPress(RecyclerAdapter adapter, View view, int position);
}
