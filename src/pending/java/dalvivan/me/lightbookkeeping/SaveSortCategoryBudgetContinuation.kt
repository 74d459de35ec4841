/*
 * Saves the given budget list through the view model's repository, then reports success on
 * unitResult.
 */
package dalvivan.me.lightbookkeeping

internal class SaveSortCategoryBudgetContinuation(private val viewModel: BudgetViewModel3, private val nowData: MutableList<Budget>) : suspend () -> Unit {
    /**
     * Invokes the function.
     */
    override suspend operator fun invoke() {
        // If insertAll throws, no success is posted.
        viewModel.budgetRepository2.insertAll(nowData)
        viewModel.unitResult.setValue(successResultWithDefault())
    }
}
