/*
 * Builds an error handler that ends the transfer first, then posts the throwable as
 * transferResult.
 */
package dalvivan.me.lightbookkeeping

internal fun AnnualTransferErrorLambda(viewModel: AnnualReviewViewModel): suspend (Throwable) -> Unit = { throwable ->
    viewModel.endTransfer()
    viewModel.transferResult.value = errorOf(throwable)
}
