/*
 * Posts a failed transfer deletion as an error Resource to the view model's deleteResult, using a
 * fixed fallback message when the throwable is null.
 */
package dalvivan.me.bookkeeping.ui.newrecord.transfer

import dalvivan.me.lightbookkeeping.Resource
import dalvivan.me.lightbookkeeping.toErrorMessage

class DeleteTransferErrorHandler(private val viewModel: TransferViewModel) {
    suspend operator fun invoke(e: Throwable?) {
        viewModel.deleteResult.value = Resource.Error(e?.toErrorMessage() ?: "An unknown error occurred")
    }
}
