package dalvivan.me.lightbookkeeping

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The book list pages' list helpers: a two-column grid with an empty view, and a text header. */
fun BaseQuickAdapter<*, *>.init(emptyView: View, recyclerView: RecyclerView) {
    recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
    recyclerView.adapter = this
    setEmptyView(emptyView)
}

/** An image above a line of text, shown when a list is empty. */
fun emptyView(context: Context, imageRes: Int, textRes: Int): View {
    val column = LinearLayout(context)
    column.orientation = LinearLayout.VERTICAL
    column.gravity = Gravity.CENTER
    column.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    column.addView(android.widget.ImageView(context).apply { setImageResource(imageRes) })
    column.addView(TextView(context).apply { setText(textRes) })
    return column
}

/** A one-line text header for the list. */
fun RecyclerView.createHeaderView(textRes: Int): View {
    val pad = UiUtils.dpToPxInt(12, context)
    return TextView(context).apply {
        setText(textRes)
        setPadding(pad, pad, pad, pad)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

/** Drag listener of the book list: runs onDragEnd when a dragged book is dropped. */
class BookDragListener(private val onDragEnd: () -> Unit) : OnItemDragListener {
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}
    override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {}
    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) = onDragEnd()
}

/** After a drag the order is unsaved: the save button shows in place of the add button. */
class SortChangedCallback(private val fragment: ManageBookFragment) : () -> Unit {
    override fun invoke() {
        val view = fragment.view ?: return
        view.findViewById<View>(R.id.fabAddBook)!!.makeGone()
        view.findViewById<View>(R.id.fabSaveSort)!!.makeVisible()
    }
}
