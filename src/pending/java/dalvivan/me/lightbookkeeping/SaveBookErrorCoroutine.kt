package dalvivan.me.lightbookkeeping

fun AddBookViewModel.saveBookError(e: Throwable) {
    // The failure is reported through loadingState, not a separate error LiveData.
    loadingState.value = errorResultWithDefault(e)
}
