/*
 * Drives drag-to-reorder and swipe removal for a DragRecyclerView through ItemTouchHelper. Items
 * of the fixed view types get no movement flags. onMoved swaps neighbours in the adapter's data
 * list until the dragged item reaches the target and then notifies the adapter, while OoO0OD
 * removes the holder's item. View tags record whether a holder is dragging or swiping, and an
 * optional OnItemDragListener hears drag start, each move and drag end.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class DragSwipeCallback extends ItemTouchHelper.Callback {
    public DragRecyclerView dragRecyclerView;

    public DragSwipeCallback(DragRecyclerView recyclerView) {
        dragRecyclerView = recyclerView;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A zero result lets ItemTouchHelper neither drag nor swipe this holder.
        if (isFixedItem(viewHolder)) {
            return 0;
        }
        // Drag up, down, left and right; swipe toward the end.
        return 991279;
    }

    @Override
    public boolean DDO(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Accepts a target only when its view type matches the current holder's, so items never
        // trade places across types.
        return current.getItemViewType() == target.getItemViewType();
    }

    @Override
    public float OD(RecyclerView.ViewHolder viewHolder) {
        return .1f;
    }

    @Override
    public boolean DOOOO() {
        return false;
    }

    @Override
    public boolean Do() {
        // Returns true only while dragRecyclerView is set, dragging is enabled and dragMode is 0.
        return dragRecyclerView != null && dragRecyclerView.dragEnabled && dragRecyclerView.dragMode == 0;
    }

    @Override
    public float O00D(RecyclerView.ViewHolder viewHolder) {
        return .7f;
    }

    @Override
    public void O0D0(RecyclerView.ViewHolder viewHolder, int actionState) {
        // State 2 marks the view as dragging and reports the start with the holder's position;
        // state 1 only marks it as swiping. Fixed items get neither tag.
        if (actionState == 2 && !this.isFixedItem(viewHolder)) {
            if (dragRecyclerView != null) {
                OnItemDragListener listener = dragRecyclerView.onItemDragListener;
                if (listener != null) {
                    listener.onItemDragStart(viewHolder, dragRecyclerView.getViewHolderPosition(viewHolder));
                }
            }
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true);}
        else if (actionState == 1 && !this.isFixedItem(viewHolder)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (this.isFixedItem(viewHolder)) {
            return;
        }
        // The tag is unset until a drag begins, so it is null-checked before unboxing; resetting
        // it to false keeps a later clear from sending a second drag end.
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null && (Boolean) (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support))) {
            if (dragRecyclerView != null) {
                OnItemDragListener listener = dragRecyclerView.onItemDragListener;
                if (listener != null) {
                    listener.onItemDragEnd(viewHolder, dragRecyclerView.getViewHolderPosition(viewHolder));
                }
            }
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false);
        }

        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null && (Boolean)viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false);
        }

    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPosition, RecyclerView.ViewHolder target, int toPosition, int x, int y) {
        super.onMoved(recyclerView, source, fromPosition, target, toPosition, x, y);
        if (dragRecyclerView != null) {
            int from = dragRecyclerView.getViewHolderPosition(source);
            int to = dragRecyclerView.getViewHolderPosition(target);
            // Positions outside the data list skip the reorder, but the listener below is still
            // told about the move.
            if (dragRecyclerView.inRange(from) && dragRecyclerView.inRange(to)) {
                // Move the item through the data list one step at a time
                if (from < to) {
                    // Example: from 1 to 4 swaps (1,2), (2,3), (3,4), so the dragged item lands at
                    // 4 and items 2 to 4 shift up by one; a single swap would only exchange the
                    // two ends.
                    for (int i = from; i < to; i++) {
                        List data = dragRecyclerView.adapter.data;
                        Collections.swap(data, i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        List data = dragRecyclerView.adapter.data;
                        Collections.swap(data, i, i - 1);
                    }
                }
                RecyclerView.OD adapter = dragRecyclerView.adapter;
                adapter.OOO_3.oOoO0o(source.getAdapterPosition(), target.getAdapterPosition());
            }
            OnItemDragListener listener = dragRecyclerView.onItemDragListener;
            if (listener != null) {
                listener.onItemDragMoving(source, from, target, to);
            }
        }
    }

    @Override
    public void OoO0OD(RecyclerView.ViewHolder viewHolder, int direction) {
        if (!this.isFixedItem(viewHolder)) {
            if (dragRecyclerView != null) {
                int position = dragRecyclerView.getViewHolderPosition(viewHolder);
                // The data item is removed first and the adapter told afterwards, so the adapter
                // sees a list already one shorter.
                if (dragRecyclerView.inRange(position)) {
                    dragRecyclerView.adapter.data.remove(position);
                    dragRecyclerView.adapter.oD00OoDOOO(viewHolder.getAdapterPosition());
                }
            }
        }

    }

    @Override
    public void oDODDO(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        if (actionState == 1 && !this.isFixedItem(viewHolder)) {
            View childView = viewHolder.itemView;
            canvas.save();
            // Clips to the strip the swipe has uncovered: for dX = 120 on a view whose left is 0
            // the clip spans 0 to 120, while a negative dX clips from right + dX to the right
            // edge; restore then undoes the clip and translation.
            if (dX > (float) 0) {
                canvas.clipRect(childView.getLeft(), childView.getTop(), (float) childView.getLeft() + dX, childView.getBottom());
                canvas.translate(childView.getLeft(), childView.getTop());
            } else {
                canvas.clipRect((float) childView.getRight() + dX, childView.getTop(), childView.getRight(), childView.getBottom());
                canvas.translate(((float) childView.getRight() + dX), childView.getTop());
            }
            canvas.restore();
        }
    }


    // Item types that can be neither dragged nor swiped.
    public final boolean isFixedItem(RecyclerView.ViewHolder viewHolder) {
        int itemType = viewHolder.getItemViewType();
        return itemType == 268435729 || itemType == 268436002 || itemType == 268436275 || itemType == 268436821;
    }

}
