package dalvivan.me.lightbookkeeping

import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Ties a dialog to its host's lifecycle: the dialog is dismissed when the host is destroyed. */
object DialogLifecycleBinder {
    @JvmStatic
    fun bind(dialog: Dialog, owner: LifecycleOwner) {
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dialog.dismiss()
            }
        }
        owner.lifecycle.addObserver(observer)
        dialog.setOnDismissListener { owner.lifecycle.removeObserver(observer) }
    }
}
