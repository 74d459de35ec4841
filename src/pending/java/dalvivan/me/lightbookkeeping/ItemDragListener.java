/*
 * Callbacks for RecyclerView items that are dragged to a new position, swiped away or picked up,
 * each given the affected view holders and positions.
 */
package dalvivan.me.lightbookkeeping;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener {
    void onItemMoved(RecyclerView.ViewHolder sourceViewHolder,
                     int fromPos,
                     RecyclerView.ViewHolder targetViewHolder,
                     int toPos);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder,
                      int pos);

    void onItemSelected(RecyclerView.ViewHolder viewHolder,
                        int actionState);
}
