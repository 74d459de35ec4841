/*
 * Builds an error handler that stores the caught throwable in saveState as an error result.
 */
package dalvivan.me.lightbookkeeping

internal fun BackupLocalDbErrorLambda(viewModel: AccountViewModel): suspend (Throwable) -> Unit = { throwable ->
    viewModel.saveState.value = errorResultWithDefault(throwable)
}
