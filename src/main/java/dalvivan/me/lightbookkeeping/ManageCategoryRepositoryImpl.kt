/*
 * Manages categories and their records for a book, running DAO work on ImplRegistry.SECONDARY,
 * except getCategories, which calls its DAO directly. Each method that changes data ends with
 * BackupManager.runAutoBackup after its DAO writes. Deleting a category together with its records
 * also adjusts each affected asset's balance and usage count before the records are removed.
 */
package dalvivan.me.lightbookkeeping

import java.math.RoundingMode
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.forlist.CategoryWithTwoLevel

class ManageCategoryRepositoryImpl(
    private val recordDao: RecordDao,
    private val categoryDao: CategoryDao,
    private val assetDao: AssetDao,
    private val periodRecordDao: PeriodRecordDao
) {
    suspend fun findExpenseOrIncomeByCategoryID(
        categoryId: Int,
        bookId: Int
    ): List<Record> = withContext(ImplRegistry.SECONDARY) {
        recordDao.getRecordsByCategoryAndBook(categoryId, bookId)
    }

    suspend fun getCategories(
        type: Int,
        bookId: Int
    ): List<CategoryWithTwoLevel> = categoryDao.getCategoriesWithChildren(type, bookId)

    suspend fun modify2Subcategory(
        originParent: CategoryNode,
        targetParent: CategoryNode
    ): Unit = withContext(ImplRegistry.SECONDARY) {
        val origin = originParent.category
        val target = targetParent.category
        // The moved category goes last among the target's children: if this count is 3, its sort
        // becomes 4.
        val childCount = categoryDao.countCategories(target.type, target.id,
            AppSettings.getCurrentBookId2())
        origin.apply {
            parentCatId = target.id
            sort = childCount + 1
        }
        categoryDao.updateCategory(origin)
        BackupManager.runAutoBackup()
    }

    suspend fun modify2ParentCategory(child: CategoryNode): Unit = withContext(ImplRegistry.SECONDARY) {
        val self = child.category
        self.parentCatId = -1
        // The sort position comes from a count over the whole type in the current book, so the
        // category is appended after those, whatever its parent.
        val childCount = categoryDao.countCategoriesOfType(self.type,
            AppSettings.getCurrentBookId2())
        self.sort = childCount + 1
        categoryDao.updateCategory(self)
        BackupManager.runAutoBackup()
    }

    suspend fun deleteCategory(category: RecordCategory): Unit = withContext(ImplRegistry.SECONDARY) {
        categoryDao.deleteCategory(category)
        // Period records keyed by the category id go with it; plain records are not touched here.
        periodRecordDao.deleteByCategoryId(category.id)
        BackupManager.runAutoBackup()
    }

    suspend fun deleteCategoryAndRecordsWithIt(
        category: RecordCategory,
        records: List<Record>
    ): Unit = withContext(ImplRegistry.SECONDARY) {
        categoryDao.deleteCategory(category)
        periodRecordDao.deleteByCategoryId(category.id)
        val assetsToUpdate = mutableListOf<Asset>()
        // Records are grouped by assetId so each asset is loaded and changed once, e.g. three
        // records on one asset give one sum and one count of 3.
        val assetMap = records.groupByTo(mutableMapOf()) { it.assetId }
        // Adjust each asset's balance and usage count for the records being removed
        when (category.type) {
            // Type 0 folds the record sum into the balance with roundedSum, while type 1 uses
            // roundedDifference, both rounded to 2 places HALF_UP. Any other type changes no
            // asset, though its records are still deleted below.
            0 -> {
                for ((assetId, recordList) in assetMap) {
                    val asset = assetDao.getById(assetId)
                    // An asset that no longer exists is skipped, and its records are still
                    // deleted.
                    if (asset != null) {
                        val recordsSum = recordList.sumOf { it.money }
                        asset.balance = AppHelpers.roundedSum(recordsSum.toBigDecimal(), 2,
                            RoundingMode.HALF_UP,
                            asset.balance.toBigDecimal().setScale(2, RoundingMode.HALF_UP), "balance", "records", "sum")
                        asset.usedTimes -= recordList.size
                        assetsToUpdate.add(asset)
                    }
                }
            }
            1 -> {
                for ((assetId, recordList) in assetMap) {
                    val asset = assetDao.getById(assetId)
                    if (asset != null) {
                        val recordsSum = recordList.sumOf { it.money }
                        asset.balance = AppHelpers.roundedDifference(recordsSum.toBigDecimal(), 2,
                            RoundingMode.HALF_UP,
                            asset.balance.toBigDecimal().setScale(2, RoundingMode.HALF_UP))
                        asset.usedTimes -= recordList.size
                        assetsToUpdate.add(asset)
                    }
                }
            }
        }
        // All asset changes are written in one call before the records are removed.
        assetDao.updateAll(assetsToUpdate)
        recordDao.deleteRecords(records)
        BackupManager.runAutoBackup()
    }
}
