/*
 * Publishes a throwable, converted by errorResult, as the view model's pendingTransfer value.
 */
package dalvivan.me.lightbookkeeping

class DeleteTransferCoroutine(private val viewModel: TransferViewModel) {
    fun run(throwable: Throwable){
        viewModel.pendingTransfer.value = errorResult(throwable)
    }
}
