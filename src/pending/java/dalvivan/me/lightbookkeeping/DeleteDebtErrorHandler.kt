/*
 * Posts an error result built from the throwable to deleteResultLiveData, so debt-deletion
 * failures reach its observers.
 */
package dalvivan.me.lightbookkeeping

class DeleteDebtErrorHandler(private val debtViewModel: DebtViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        debtViewModel.deleteResultLiveData.value = ResultUtils.errorResultWithDefault(throwable)
    }
}
