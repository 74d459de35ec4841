package dalvivan.me.lightbookkeeping

/**
 * Error handler of the category update.
 *
 * @param viewModel the view model
 */
class UpdateCategoryCoroutine(private val viewModel: EditCategoryViewModel) {
    /**
     * @param e the error that caused failure
     */
    suspend operator fun invoke(e: Throwable) {
        // The failure is published as a result, so observers of categories receive the error in
        // place of a list.
        viewModel.categories.value = result(e)
    }
}
