/*
 * Posts a failed category deletion to categoryLiveData as an error result built by
 * errorResultWithDefault.
 */
package dalvivan.me.bookkeeping.ui.category.manage

import dalvivan.me.lightbookkeeping.ManageCategoryViewModel
import dalvivan.me.lightbookkeeping.errorResultWithDefault

/**
 * Updates error info in [ManageCategoryViewModel.categoryLiveData]
 */
internal fun ManageCategoryViewModel.reportDeleteCategoryError(e: Throwable) {
    // LiveData's value setter must run on the main thread.
    categoryLiveData.value = errorResultWithDefault(e)
}
