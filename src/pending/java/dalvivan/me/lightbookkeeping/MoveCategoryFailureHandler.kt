/*
 * Handles a failed category move by converting the throwable through ContextUtils into the view
 * model's errorMessage state.
 */
package dalvivan.me.lightbookkeeping

class MoveCategoryFailureHandler(
    private val viewModel: CategoryMoveViewModel,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        viewModel.errorMessage.value =
            ContextUtils.toErrorState(ContextUtils.extraError(e))
    }
}
