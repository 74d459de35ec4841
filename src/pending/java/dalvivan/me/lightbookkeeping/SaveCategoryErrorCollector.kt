package dalvivan.me.lightbookkeeping

/**
 * Error handler for category saving; sets errorResultWithDefault(e) as the view model's result.
 */
class SaveCategoryErrorCollector(private val categoryViewModel: AddCategoryViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        categoryViewModel.result.value = errorResultWithDefault(e)
    }
}
