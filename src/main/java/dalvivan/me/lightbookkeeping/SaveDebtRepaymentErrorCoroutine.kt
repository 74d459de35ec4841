/*
 * Reports a failed debt repayment save by posting an error to saveResult.
 */
package dalvivan.me.lightbookkeeping

private fun DebtViewModel.saveDebtRepaymentError(e: Throwable) {
    saveResult.value = errorResultWithDefault(e)
}
