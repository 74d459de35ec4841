/*
 * Reports a failed bank card save by posting an error result to addResult.
 */
package dalvivan.me.lightbookkeeping

internal fun saveBankCardError(viewModel: BankCardViewModel, e: Throwable) {
    viewModel.addResult.value = errorResult(e)
}
