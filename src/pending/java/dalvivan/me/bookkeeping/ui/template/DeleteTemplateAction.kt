/*
 * Deletes one template through the view model's repository, then posts a value derived from that
 * template to templateLiveData.
 */
package dalvivan.me.bookkeeping.ui.template

import androidx.constraintlayout.motion.widget.OooO00o
import dalvivan.me.base.database.entities.TemplateEntity

internal class DeleteTemplateAction(
    private val viewModel: TemplateViewModel,
    private val template: TemplateEntity
) {

    suspend operator fun invoke() {
        viewModel.run {
            repository.delete(template)
            templateLiveData.value = OooO00o.o00Ooo(template)
        }
    }
}
