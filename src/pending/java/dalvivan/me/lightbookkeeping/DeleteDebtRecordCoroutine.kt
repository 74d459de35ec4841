package dalvivan.me.lightbookkeeping

internal class DeleteDebtRecordCoroutine(
    private val viewModel: DebtViewModel,
) {

    /**
     * Handles a failed delete only. The throwable becomes an error result; setting value requires
     * the main thread.
     */
    suspend operator fun invoke(it: Throwable) {
        viewModel.deleteResultLiveData.value = it.errorResultWithDefault()
    }
}
