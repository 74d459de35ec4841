package dalvivan.me.lightbookkeeping

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import dalvivan.me.base.database.forlist.TemplateWithProperty

/** The detail dialog's edit button: the dialog closes and the template opens in the edit dialog. */
class TemplateEditListener(
    private val dialog: MaterialDialog,
    private val fragment: TemplateFragment,
    private val item: TemplateWithProperty,
    @Suppress("UNUSED_PARAMETER") template: TemplateRecord,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        fragment.showTemplateDialog(item)
    }
}
