/*
 * Posts the book's expense or income records under a category to recordsLiveData as a success
 * result.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.RecordCategory

suspend fun ManageCategoryViewModel.preDeleteCategory(
    category: RecordCategory,
    bookId: Int,
) {
    val list = manageCategoryRepository.findExpenseOrIncomeByCategoryID(category.id, bookId)
    recordsLiveData.value = successResult(list)
}
