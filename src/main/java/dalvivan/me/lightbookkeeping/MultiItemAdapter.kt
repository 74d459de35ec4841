package dalvivan.me.lightbookkeeping

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list adapter whose items pick their layout by item type (addItemType). */
abstract class MultiItemAdapter<T : TypedListItem>(data: MutableList<T>) :
    BaseQuickAdapter<T, BaseViewHolder>(0, data) {

    private val layouts = SparseIntArray()

    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    /** The item's index in data, or -1. */
    fun getPosition(item: T): Int = getItemPosition(item)

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, layouts.get(viewType))
}
