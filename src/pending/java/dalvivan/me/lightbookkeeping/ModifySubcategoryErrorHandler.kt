/*
 * Posts a failure result built from errorMessageOf(throwable) to moveResultLiveData, the same
 * field that successful moves write to.
 */
package dalvivan.me.lightbookkeeping

class ModifySubcategoryErrorHandler(private val viewModel: ManageCategoryViewModel) : suspend (Throwable) -> Unit {

    override suspend fun invoke(throwable: Throwable) {
        viewModel.moveResultLiveData.value = ResultUtils.failureResultWithDefault(ResultUtils.errorMessageOf(throwable))
    }
}
