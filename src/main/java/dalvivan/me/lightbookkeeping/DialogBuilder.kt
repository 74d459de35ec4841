package dalvivan.me.lightbookkeeping

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

/** Builds a dialog: show hands the builder to block, which fills the dialog, then shows it. */
class DialogBuilder(val context: Context) {
    val dialog = MaterialDialog(context)

    fun show(block: (DialogBuilder) -> Unit) {
        block(this)
        dialog.show()
    }
}
