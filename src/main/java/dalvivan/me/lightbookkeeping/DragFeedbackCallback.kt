package dalvivan.me.lightbookkeeping

import android.view.HapticFeedbackConstants
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener

/**
 * Drag listener of the asset lists: a haptic tick when a drag starts, afterDropBlock once the row
 * is dropped; every event is passed on to extraListener too.
 */
class DragFeedbackCallback(
    private val afterDropBlock: (() -> Unit)? = null,
    private val extraListener: OnItemDragListener? = null
) : OnItemDragListener {
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        viewHolder?.itemView?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        extraListener?.onItemDragStart(viewHolder, pos)
    }

    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder?,
        from: Int,
        target: RecyclerView.ViewHolder?,
        to: Int
    ) {
        extraListener?.onItemDragMoving(source, from, target, to)
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        extraListener?.onItemDragEnd(viewHolder, pos)
        afterDropBlock?.invoke()
    }
}
