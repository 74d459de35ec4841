package dalvivan.me.lightbookkeeping

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener

/** Tells the grouped asset list that an asset was moved within its group. */
class AssetDragListener(private val owner: AssetClassifyAdapter) : OnItemDragListener {
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}

    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int
    ) {}

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        owner.onClassifyChanged?.invoke()
    }
}
