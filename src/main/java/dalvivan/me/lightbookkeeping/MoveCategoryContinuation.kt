/*
 * Reassigns a book's records from one category to another on the IO dispatcher, optionally deletes
 * the source category, and posts the outcome to resultLiveData.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory

suspend fun RecordViewModel.moveCategory(
    moved: RecordCategory,
    bookId: Int,
    target: RecordCategory,
    deleteAfterMoved: Boolean
) {
    val existRecord: List<Record>? = withContext(Dispatchers.IO) {
        recordDao.getRecordsByCategoryAndBook(moved.id, bookId)
    }
    // With nothing to move, posts code 1 and returns, so the category is kept even when
    // deleteAfterMoved is true.
    if (existRecord.isNullOrEmpty()) {
        resultLiveData.value = ResultInfo(1, "", null)
        return
    }
    // Reassign the records to the target category, then optionally drop the moved one
    withContext(Dispatchers.IO) {
        existRecord.forEach { it.recordCatId = target.id }
        recordDao.updateRecords(existRecord)
        if (deleteAfterMoved) {
            categoryDao.deleteCategory(moved)
        }
    }
    // Runs after withContext returns to the caller's context; code 2 carries whether the category
    // was deleted.
    resultLiveData.value = ResultInfo(2, "", deleteAfterMoved)
}
