package dalvivan.me.lightbookkeeping

import android.view.View
import android.widget.PopupMenu

/** A drop-down list of texts under an anchor; onPick gets the index of the chosen text. */
class PopupMenuWindow(anchor: View, names: List<String>, private val onPick: (Int) -> Unit) {
    private val menu = PopupMenu(anchor.context, anchor).apply {
        names.forEachIndexed { index, name -> menu.add(0, index, index, name) }
        setOnMenuItemClickListener { item ->
            onPick(item.itemId)
            true
        }
    }

    fun show() = menu.show()

    fun dismiss() = menu.dismiss()
}
