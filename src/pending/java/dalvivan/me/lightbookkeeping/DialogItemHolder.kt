/*
 * Handles taps on a dialog list row. With multi-choice and a visible positive button, a tap only
 * moves the activated mark; otherwise the item goes to the adapter callback and the dialog may
 * close.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class DialogItemHolder(itemView: View, val adapter: DialogItemAdapter) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {

    init {
        itemView.setOnClickListener(this)
    }

    /**
     * Expects the row view to be a ViewGroup whose first child is a TextView; otherwise
     * construction throws.
     */
    val titleText: TextView = (itemView as ViewGroup).getChildAt(0) as TextView

    override fun onClick(view: View) {
        val adapter = this.adapter
        val index = this.adapterPosition
        if (adapter.multiChoice) {
            val dialog = adapter.dialog
            if (isButtonVisible(dialog.getActionButton(WhichButton.POSITIVE))) {
                // The previously activated index lives in the dialog's tags; it is absent on the
                // first tap, so nothing is unselected then.
                val activatedIndex = dialog.tags["activated_index"] as? Int
                dialog.tags["activated_index"] = index
                if (activatedIndex != null) {
                    adapter.unselect(activatedIndex)
                }
                adapter.notifyItemChanged(index)
                return
            }
        }
        adapter.callback?.invoke(adapter.dialog, index, adapter.items[index])
        val dialog = adapter.dialog
        if (dialog.autoDismiss && !isAutoDismissBlocked(dialog)) {
            dialog.dismiss()
        }
    }
}
