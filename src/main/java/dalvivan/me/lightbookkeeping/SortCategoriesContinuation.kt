package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.forlist.CategoryWithTwoLevel
import kotlin.coroutines.Continuation

/** Saves the sort screen's order; the screen starts it through BaseViewModel.launchDefault. */
class SortCategoriesContinuation(
    private val viewModel: CategorySortViewModel,
    private val categoriesWithTwoLevel: List<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.sortCategories(categoriesWithTwoLevel)
}

suspend fun CategorySortViewModel.sortCategories(categoriesWithTwoLevel: List<Any?>) {
    // Success is posted only after sortCategoriesWithTwoLevel returns. If it throws, categoryResult is not
    // set.
    @Suppress("UNCHECKED_CAST")
    categoryRepository.sortCategoriesWithTwoLevel(categoriesWithTwoLevel as List<CategoryWithTwoLevel>)
    categoryResult.value = ResultBoolean(true, "", Unit)
}
