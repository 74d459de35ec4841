/*
 * Persists bookkeeping records through the DAOs and keeps asset balances, asset and template use
 * counts, and category-bound asset ids in step with each change. Each write runs on Dispatchers.IO
 * in a fixed order: the record row is written first, then the affected assets are adjusted by
 * applying or reverting the record's money according to its inflow/outflow flags, then counters
 * and the category binding are updated, and lastly an auto backup is requested. Balance arithmetic
 * always passes both operands through withDecimalPrecision2 and the result through two. The Asset,
 * RecordCategory and TemplateRecord objects handed in are mutated in place before being written
 * back, and the LiveData queries return DAO results directly without switching dispatcher.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.helper.record.filter.AnalyzeFilter

/**
 * Open, so the repository can be subclassed; it holds no state beyond the four DAOs.
 */
open class RecordRepositoryImpl(
    private val recordDao: RecordDao,
    private val categoryDao: CategoryDao,
    private val assetDao: AssetDao,
    private val templateDao: TemplateRecordDao,
) : RecordRepository {

    /**
     * Deletes the row, then reverts its balance effect: debt-related records against assetId
     * alone, type 3 against fromAssetId and toAssetId. Records that are neither debt-related nor
     * type 3 leave every balance untouched here.
     */
    override suspend fun deleteRecord(record: Record) = withContext(Dispatchers.IO) {
        recordDao.deleteRecord(record)
        // type 9 records do not affect asset balances
        if (record.type != 9) {
            if (record.isDebtRelated) {
                if (!record.assetId.isUnsetId()) {
                    val fromAsset = assetDao.getById(record.assetId)
                    // A missing asset means nothing is reverted. Example: deleting a 30 inflow
                    // from an asset holding 100 leaves it at 70.
                    fromAsset?.run {
                        // Reverted against assetId: an inflow is subtracted and an outflow is
                        // added back.
                        if (record.isInflowType) {
                            balance = balance.withDecimalPrecision2().minus(record.money.withDecimalPrecision2()).two()
                        } else if (record.isOutflowType) {
                            balance = balance.withDecimalPrecision2().plus(record.money.withDecimalPrecision2()).two()
                        }
                        assetDao.updateAsset(this)
                    }
                }
            } else if (record.type == 3) {
                // transfer: revert the balances of both assets
                val fromAsset = if (record.fromAssetId.isUnsetId()) null else assetDao.getById(record.fromAssetId)
                val toAsset = if (record.toAssetId.isUnsetId()) null else assetDao.getById(record.toAssetId)
                // Example: deleting a 50 transfer from A (200) to B (80) gives A 250 and B 30,
                // written together in one updateAll.
                if (fromAsset != null && toAsset != null) {
                    //fromAsset和toAsset相同的话，排除掉，转账没有主包资产变化
                    if (fromAsset.id != toAsset.id) {
                        fromAsset.balance =
                            fromAsset.balance.withDecimalPrecision2().plus(record.money.withDecimalPrecision2()).two()
                        toAsset.balance =
                            toAsset.balance.withDecimalPrecision2().minus(record.money.withDecimalPrecision2()).two()
                        assetDao.updateAll(listOf(fromAsset, toAsset))
                    }
                } else if (fromAsset != null) {
                    fromAsset.balance =
                        fromAsset.balance.withDecimalPrecision2().plus(record.money.withDecimalPrecision2()).two()
                    assetDao.updateAsset(fromAsset)
                }
            }
        }

        // Runs on every path, including when no balance changed.
        BackupManager.runAutoBackup()
    }

    /**
     * Writes newRecord first, then branches on which of oldAsset and newAsset are present. When
     * both exist, oldRecord's flow flags decide both the revert and the new charge, so newRecord
     * is treated as having the same direction.
     */
    override suspend fun updateRecord(
        oldRecord: Record,
        newRecord: Record,
        category: RecordCategory,
        oldAsset: Asset?,
        newAsset: Asset?,
        template: TemplateRecord?
    ) = withContext(Dispatchers.IO) {
        recordDao.updateRecords(listOf(newRecord))

        if (oldAsset == null) {
            if (newAsset != null) {
                if (newRecord.isOutflowType) {
                    newAsset.balance =
                        newAsset.balance.withDecimalPrecision2().minus(newRecord.money.withDecimalPrecision2()).two()
                } else if (newRecord.isInflowType) {
                    newAsset.balance =
                        newAsset.balance.withDecimalPrecision2().plus(newRecord.money.withDecimalPrecision2()).two()
                }
                // usedTimes grows only when an asset is newly attached or switched; keeping the
                // same asset does not count as another use.
                newAsset.usedTimes++
                assetDao.updateAsset(newAsset)
            }
        } else {
            if (newAsset == null) {
                if (oldRecord.isOutflowType) {
                    oldAsset.balance =
                        oldAsset.balance.withDecimalPrecision2().plus(oldRecord.money.withDecimalPrecision2()).two()
                } else if (oldRecord.isInflowType) {
                    oldAsset.balance =
                        oldAsset.balance.withDecimalPrecision2().minus(oldRecord.money.withDecimalPrecision2()).two()
                }
                assetDao.updateAsset(oldAsset)
            } else {
                // Reverts the old amount and applies the new one on the same object. Example: an
                // outflow edited from 40 to 60 on a balance of 500 goes 500 → 540 → 480.
                if (oldAsset.id == newAsset.id) {
                    if (oldRecord.isOutflowType) {
                        oldAsset.balance =
                            oldAsset.balance.withDecimalPrecision2().plus(oldRecord.money.withDecimalPrecision2()).two()
                        oldAsset.balance =
                            oldAsset.balance.withDecimalPrecision2().minus(newRecord.money.withDecimalPrecision2()).two()
                    } else if (oldRecord.isInflowType) {
                        oldAsset.balance =
                            oldAsset.balance.withDecimalPrecision2().minus(oldRecord.money.withDecimalPrecision2()).two()
                        oldAsset.balance =
                            oldAsset.balance.withDecimalPrecision2().plus(newRecord.money.withDecimalPrecision2()).two()
                    }
                    assetDao.updateAsset(oldAsset)
                } else {
                    // The old asset is refunded, the new one charged, and both are saved together.
                    if (oldRecord.isOutflowType) {
                        oldAsset.balance =
                            oldAsset.balance.withDecimalPrecision2().plus(oldRecord.money.withDecimalPrecision2()).two()
                        newAsset.balance =
                            newAsset.balance.withDecimalPrecision2().minus(newRecord.money.withDecimalPrecision2()).two()
                    } else if (oldRecord.isInflowType) {
                        oldAsset.balance =
                            oldAsset.balance.withDecimalPrecision2().minus(oldRecord.money.withDecimalPrecision2()).two()
                        newAsset.balance =
                            newAsset.balance.withDecimalPrecision2().plus(newRecord.money.withDecimalPrecision2()).two()
                    }
                    newAsset.usedTimes++
                    assetDao.updateAll(listOf(oldAsset, newAsset))
                }
            }
        }

        //use times++
        template?.run {
            usedTimes++
            templateDao.updateTemplate(template)
        }

        // Remembers the chosen asset on the category, or -1 when none; the category row is written
        // only when that id actually changed.
        if (AppSettings.isAssetUseByCategory2()) {
            //更新分类的bindAssetId
            val newAssetId2 = newAsset?.id ?: -1
            if (newAssetId2 != category.bindAssetId) {
                category.bindAssetId = newAssetId2
                categoryDao.updateCategory(category)
            }
        }
        BackupManager.runAutoBackup()
    }

    /**
     * Removes every record on the sample's year, month and day in the current book, which need not
     * be the sample's own book. When the day is empty it returns before any writes and no backup
     * is requested.
     */
    override suspend fun deleteOneDaysAllExAndInRecords(sampleRecord: Record) = withContext(Dispatchers.IO) {
        val toRemoveRecords = recordDao.getRecordsOfDay(
            sampleRecord.year, sampleRecord.month, sampleRecord.day,
            AppSettings.getCurrentBookId2()
        )
        if (toRemoveRecords.isNullOrEmpty()) {
            return@withContext
        }
        recordDao.deleteRecords(toRemoveRecords)

        val toFixAssets = mutableListOf<Asset>()
        // Grouping by assetId loads each asset once; only pure expenses (added back) and pure
        // incomes (subtracted) change it. Example: expenses 10 and 15 plus income 5 on a balance
        // of 100 give 120.
        toRemoveRecords.groupBy { it.assetId }.forEach { (assetId2, records) ->
            val assetById = assetDao.getById(assetId2)
            // Records whose asset cannot be found are deleted without any balance correction.
            if (assetById != null) {
                records.forEach {
                    if (it.isExpensePure) {
                        assetById.balance =
                            assetById.balance.withDecimalPrecision2().plus(it.money.withDecimalPrecision2()).two()
                    } else if (it.isIncomePure) {
                        assetById.balance =
                            assetById.balance.withDecimalPrecision2().minus(it.money.withDecimalPrecision2()).two()
                    }
                }
                toFixAssets.add(assetById)
            }
        }
        if (toFixAssets.isNotEmpty()) {
            assetDao.updateAll(toFixAssets)
        }
        BackupManager.runAutoBackup()
    }


    override fun queryRecords(analyzeFilter: AnalyzeFilter): LiveData<List<RecordWithProperty>> {
        // A null or empty bookIds list falls back to the current book alone.
        val bookIds = analyzeFilter.bookIds?.takeIf { it.isNotEmpty() } ?: arrayListOf(AppSettings.getCurrentBookId2())
        return recordDao.getRecordsWithPropertyInRangeByBooks(analyzeFilter.startTime, analyzeFilter.endTime, bookIds)
    }

    override suspend fun migrateRecordFromBook(record: Record, targetBookId: Int) {
        return withContext(Dispatchers.IO) {
            // The record's category is matched in the target book by type and name; if either
            // lookup fails, an IllegalArgumentException with a localized message is thrown before
            // anything is written.
            val category = categoryDao.getCategoryById(record.recordCatId)
                ?: throw IllegalArgumentException(
                    YiYuApp.getInstance().getString(StringRes.error_category_not_find)
                )
            val targetCat = categoryDao.findCategoryByName(category.type, category.name, targetBookId)
                ?: throw IllegalArgumentException(
                    YiYuApp.getInstance().getString(
                        StringRes.error_category_find_in_target_book,
                        category.name
                    )
                )
            // The caller's record object is changed in place; balances are not touched by a move
            // between books.
            record.run {
                accountBookId = targetBookId
                recordCatId = targetCat.id
            }
            recordDao.updateRecords(listOf(record))
            BackupManager.runAutoBackup()
        }
    }

    override fun getAsset(id: Int): LiveData<Asset?> {
        return assetDao.observeById(id)
    }

    override fun observeRecordsInRange(
        startTime: Long, endTime: Long, bookId: Int
    ): LiveData<List<RecordWithProperty>> {
        // Single-book variant of queryRecords with no fallback for the book id.
        return recordDao.getRecordsWithPropertyBetween(startTime, endTime, bookId)
    }

    /**
     * Inserts the record, then applies it to the asset. Type 9 records skip both the balance
     * change and the usedTimes increment but still update the category binding. The backup runs
     * only when needAutoBackup is true.
     */
    override suspend fun saveRecord(
        record: Record,
        category: RecordCategory?,
        asset: Asset?,
        template: TemplateRecord?,
        needAutoBackup: Boolean
    ) = withContext(Dispatchers.IO) {
        recordDao.insertRecord(record)

        //系统的收支就不要参与资产的计算了
        if (record.type != 9) {
            if (asset != null) {
                // Example: a 25 outflow on a balance of 100 leaves 75; a record that is neither
                // inflow nor outflow changes no balance but still counts as a use.
                if (record.isOutflowType) {
                    asset.balance =
                        asset.balance.withDecimalPrecision2().minus(record.money.withDecimalPrecision2()).two()
                } else if (record.isInflowType) {
                    asset.balance =
                        asset.balance.withDecimalPrecision2().plus(record.money.withDecimalPrecision2()).two()
                }
                //use times++
                asset.usedTimes++
                assetDao.updateAsset(asset)
            }
        }

        //use times++
        template?.run {
            usedTimes++
            templateDao.updateTemplate(template)
        }

        if (AppSettings.isAssetUseByCategory2()) {
            //更新分类的bindAssetId
            if (category != null) {
                val newAssetId2 = asset?.id ?: -1
                if (newAssetId2 != category.bindAssetId) {
                    category.bindAssetId = newAssetId2
                    categoryDao.updateCategory(category)
                }
            }
        }
        if (needAutoBackup) {
            BackupManager.runAutoBackup()
        }
    }
}
