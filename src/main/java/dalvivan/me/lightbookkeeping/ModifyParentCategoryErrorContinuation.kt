/*
 * Sets the view model's move-result LiveData to a failure result built from text extracted from
 * the error.
 */
package dalvivan.me.lightbookkeeping

class ModifyParentCategoryErrorContinuation(
    private val viewModel: ManageCategoryViewModel
) {

    operator fun invoke(e: Throwable) {
        viewModel.moveResultLiveData.value =
            ResultUtils.failureResultWithDefault(CommonUtils.extraError(e))
    }

}
