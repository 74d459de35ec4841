package dalvivan.me.lightbookkeeping

/**
 * Reports any failure through saveDebtResult via errorResultWithDefault; nothing is rethrown.
 */
internal class SaveDebtErrorContinuation(private val viewModel: DebtViewModel) : suspend (Throwable) -> Unit {
    /**
     * Invokes the function with the specified argument.
     */
    override suspend operator fun invoke(throwable: Throwable) {
        viewModel.saveDebtResult.setValue(errorResultWithDefault(throwable))
    }
}
