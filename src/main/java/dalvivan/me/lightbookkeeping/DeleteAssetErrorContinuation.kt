package dalvivan.me.lightbookkeeping

/**
 * Reports any failure through voidResult via errorResultWithDefault; nothing is rethrown.
 */
internal class DeleteAssetErrorContinuation(private val viewModel: AssetDetailViewModel) : suspend (Throwable) -> Unit {
    /**
     * Invokes the function with the specified argument.
     */
    override suspend operator fun invoke(throwable: Throwable) {
        viewModel.voidResult.setValue(errorResultWithDefault(throwable))
    }
}
