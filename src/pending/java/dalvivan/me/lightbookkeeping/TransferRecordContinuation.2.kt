/*
 * Invoking it just delegates to the view model's doTransferRecord.
 */
package dalvivan.me.lightbookkeeping

class TransferRecordContinuation(
    private val viewModel: AnalyzeDetailViewModel,
) {
    operator fun invoke() {
        viewModel.doTransferRecord()
    }
}
