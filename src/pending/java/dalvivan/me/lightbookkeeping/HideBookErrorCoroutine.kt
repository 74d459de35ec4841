package dalvivan.me.lightbookkeeping

suspend fun HideBookErrorCoroutine(viewModel: BookDetailViewModel, error: Throwable) {
    // The failure is reported through result, not rethrown.
    viewModel.result.value = errorResultWithDefault(error)
}
