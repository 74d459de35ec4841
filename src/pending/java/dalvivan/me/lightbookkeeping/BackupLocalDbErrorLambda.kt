package dalvivan.me.lightbookkeeping

/**
 * Every throwable becomes a failed backup result and is not rethrown.
 */
internal fun BackupLocalDbErrorLambda(viewModel: BackupViewModel): suspend (Throwable) -> Unit = { throwable ->
    viewModel.backupResult.value = failureOf(throwable)
}
