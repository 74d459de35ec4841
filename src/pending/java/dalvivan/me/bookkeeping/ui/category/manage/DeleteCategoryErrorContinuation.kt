package dalvivan.me.bookkeeping.ui.category.manage

import androidx.constraintlayout.motion.widget.OooO00o

/**
 * Updates error info in [ManageCategoryViewModel.deleteResultLiveData]
 */
internal fun ManageCategoryViewModel.reportDeleteCategoryError(e: Throwable) {
    // Overwrites any earlier delete result with one built from e.
    deleteResultLiveData.value = OooO00o.o00000(e, null, 2)
}
