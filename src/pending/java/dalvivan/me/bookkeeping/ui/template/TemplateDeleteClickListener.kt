/*
 * Handles the delete option of a template options dialog. A click asks the list fragment to delete
 * the template together with its properties, then dismisses the dialog.
 */
package dalvivan.me.bookkeeping.ui.template

import android.view.View
import dalvivan.me.base.database.entities.TemplateEntity
import dalvivan.me.base.database.forlist.TemplateWithProperty
import dalvivan.me.lightbookkeeping.TemplateOptionsDialog

internal class TemplateDeleteClickListener(
    private val dialog: TemplateOptionsDialog,
    private val viewModel: TemplateListFragment,
    private val template: TemplateWithProperty,
    entityTemplate: TemplateEntity
) : View.OnClickListener {

    override fun onClick(v: View) {
        viewModel.deleteTemplate(template)
        dialog.dismiss()
    }
}
