/*
 * Puts a failure's message, or its toString if it has none, into viewModel.errorData.
 */
package dalvivan.me.lightbookkeeping

class PeriodRecordDeleteErrorCoroutine(private val viewModel: PeriodRecordViewModel) {

    suspend fun handleError(tr: Throwable) {
        viewModel.errorData.value = tr.message ?: tr.toString()
    }
}
