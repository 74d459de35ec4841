/*
 * Error callback that sets the view model's parentCategoryResult to a Resource.Error with the
 * throwable's message, or a fixed fallback text when it is null.
 */
package dalvivan.me.bookkeeping.ui.category.manage

import dalvivan.me.lightbookkeeping.Resource
import dalvivan.me.lightbookkeeping.errorMessage

class ModifyParentErrorLambda(private val viewModel: ManageCategoryViewModel) :
    suspend (Throwable?) -> Unit {
    override suspend operator fun invoke(throwable: Throwable?) {
        viewModel.parentCategoryResult.value = Resource.Error(throwable?.errorMessage() ?: "An unknown error occurred")
    }
}
