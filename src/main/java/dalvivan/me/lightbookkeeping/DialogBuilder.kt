package dalvivan.me.lightbookkeeping

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

/** Builds a dialog: show hands the builder to block, which fills the dialog, then shows it. */
class DialogBuilder(val context: Context) {
    val dialog = MaterialDialog(context)

    fun show(block: DialogBuilder.() -> Unit) {
        block(this)
        dialog.show()
    }

    /** A list of items; a click on one closes the dialog and hands its index to onSelected. */
    fun setItems(items: List<String>, onSelected: (Int) -> Unit) {
        dialog.listItems(items = items) { _, index, _ -> onSelected(index) }
    }
}
