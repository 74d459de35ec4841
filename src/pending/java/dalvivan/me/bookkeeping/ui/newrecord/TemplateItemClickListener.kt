/*
 * Applies the tapped template to the new-record activity, then closes the template options dialog.
 */
package dalvivan.me.bookkeeping.ui.newrecord

import android.view.View
import dalvivan.me.base.database.forlist.TemplateWithProperty
import dalvivan.me.lightbookkeeping.ItemAdapter
import dalvivan.me.lightbookkeeping.ItemClickListener
import dalvivan.me.lightbookkeeping.TemplateOptionsDialog

internal class TemplateItemClickListener(
    private val dialog: TemplateOptionsDialog,
    private val activity: NewRecordActivity,
    private val templates: List<TemplateWithProperty>
) : ItemClickListener {
    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        // position indexes templates directly, so this list must follow the adapter's item order.
        activity.applyTemplate(templates[position])
        dialog.dismiss()
    }
}
