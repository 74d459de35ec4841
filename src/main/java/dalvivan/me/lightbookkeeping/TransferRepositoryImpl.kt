/*
 * Writes transfers between two assets and keeps both asset balances in step with them.
 * saveTransfer moves the amount, takes any fee from the source asset as a separate linked record,
 * and then stores the transfer. addRecord removes a transfer, undoes its balance changes and
 * removes its fee record. updateAssetsAndRecords reverses the old amount and applies the new one
 * across up to four assets. Every write runs on Dispatchers.IO, and most writes end with an auto
 * backup.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.isCreditAsset
import dalvivan.me.base.database.forlist.extrainfo.TransferFee
import dalvivan.me.base.database.forlist.extrainfo.TransferFeeKt
import dalvivan.me.base.database.forlist.extrainfo.util.toJson

class TransferRepositoryImpl(
    private val recordDao: RecordDao,
    categoryDao: CategoryDao,
    private val assetDao: AssetDao,
    private val templateDao: TemplateRecordDao
) : RecordRepositoryImpl(recordDao, categoryDao, assetDao, templateDao), TransferRepository {

    override suspend fun saveTransfer(
        transferFromAsset: Asset,
        transferToAsset: Asset,
        transferRecord: Record,
        template: TemplateRecord?,
        transferFee: Double,
        needAutoBackup: Boolean
    ) {
        // Example: money 100 and fee 2 take a source balance from 500 to 398 and a destination
        // balance from 0 to 100. A fee of -5 adds 5 to the source.
        withContext(Dispatchers.IO) {
            // Update the assets' amount
            transferFromAsset.balance = transferFromAsset.balance.decimalSubtract(transferRecord.money)
            transferToAsset.balance = transferToAsset.balance.decimalAdd(transferRecord.money)
            if (transferFee != 0.0) {
                transferFromAsset.balance = transferFromAsset.balance.decimalSubtract(transferFee)
            }

            // Only the source asset's usage count is raised.
            transferFromAsset.usedTimes++
            assetDao.updateAll(listOf(transferFromAsset, transferToAsset))

            if (template != null) {
                template.usedTimes++
                templateDao.updateTemplate(template)
            }

            if (transferFee != 0.0) {
                // A negative fee gets a discount category, chosen by whether the destination is a
                // credit asset. Any other fee gets an empty name.
                val categoryName = if (transferFee < 0) {
                    if (transferToAsset.isCreditAsset) {
                        YiYuApp.getInstance().getString(StringRes2.type_transfer_credit_discounts)
                    } else {
                        YiYuApp.getInstance().getString(StringRes2.type_transfer_discounts)
                    }
                } else {
                    ""
                }
                // The fee record shares the transfer's date, source asset and account book.
                val feeRecord = Record(
                    java.util.UUID.randomUUID().toString(),
                    12,
                    0,
                    transferFee,
                    categoryName,
                    transferRecord.year,
                    transferRecord.month,
                    transferRecord.day,
                    transferRecord.recordDateTime, -1, -1,
                    transferFromAsset.id, -1,
                    transferRecord.accountBookId, false, -1, -1L, null, null
                )
                // The fee record is inserted first so that its id can be written into the
                // transfer's extraInfo before the transfer itself is inserted.
                recordDao.insertRecord(feeRecord)
                // Link the fee record to the transfer
                transferRecord.extraInfo = TransferFee(feeRecord.recordId).toJson()
            }
            recordDao.insertRecord(transferRecord)

            if (needAutoBackup) {
                BackupManager.runAutoBackup()
            }
        }
    }

    override suspend fun addRecord(transferRecord: Record) {
        withContext(Dispatchers.IO) {
            // Deletes the given transfer and reverses its effect: the amount goes back to the
            // source and is taken from the destination.
            recordDao.deleteRecord(transferRecord)
            val fromAsset = assetDao.getById(transferRecord.fromAssetId)
            val toAsset = assetDao.getById(transferRecord.toAssetId)
            // An asset that can no longer be found is skipped, and its balance is left as it is.
            if (fromAsset != null) {
                fromAsset.balance =
                    fromAsset.balance.localRounded() sum transferRecord.money.toDecimal()
                assetDao.updateAll(listOf(fromAsset))
            }
            if (toAsset != null) {
                toAsset.balance =
                    toAsset.balance.localRounded() difference transferRecord.money.toDecimal()
                assetDao.updateAll(listOf(toAsset))
            }

            // delete the fee record
            val feeRecordId = transferRecord.extraInfo?.let { TransferFeeKt.toTransferFeeInfo(it) }?.feeRecordId
            if (feeRecordId != null) {
                val feeRecord = recordDao.getRecordById(feeRecordId)
                if (feeRecord != null) {
                    // Uses the inherited deleteRecord, not the DAO directly.
                    deleteRecord(feeRecord)
                }
            }
            BackupManager.runAutoBackup()
        }
    }

    override suspend fun updateAssetsAndRecords(
        oldTransferFromAsset: Asset,
        oldTransferToAsset: Asset,
        newTransferFromAsset: Asset,
        newTransferToAsset: Asset,
        oldTransferRecord: Record,
        newTransferRecord: Record
    ) {
        withContext(Dispatchers.IO) {
            recordDao.updateRecords(listOf(newTransferRecord))
            // Reuse the old asset objects when the same asset appears on the other side
            var newFromAsset = newTransferFromAsset
            var newToAsset = newTransferToAsset
            if (oldTransferToAsset.id == newFromAsset.id) {
                newFromAsset = oldTransferToAsset
            }
            if (oldTransferFromAsset.id == newToAsset.id) {
                newToAsset = oldTransferFromAsset
            }
            // When the source is unchanged, the old amount is added back and the new amount is
            // subtracted on the same object.
            if (oldTransferFromAsset.id == newFromAsset.id) {
                newFromAsset.balance = newFromAsset.balance.localRounded() sum oldTransferRecord.money.toDecimal()
                newFromAsset.balance = newFromAsset.balance.localRounded() difference newTransferRecord.money.toDecimal()
            } else {
                oldTransferFromAsset.balance =
                    oldTransferFromAsset.balance.localRounded() sum oldTransferRecord.money.toDecimal()
                newFromAsset.balance =
                    newFromAsset.balance.localRounded() difference newTransferRecord.money.toDecimal()
            }

            // The destination side mirrors the source side with the signs reversed.
            if (oldTransferToAsset.id == newToAsset.id) {
                newToAsset.balance =
                    newToAsset.balance.localRounded() difference oldTransferRecord.money.toDecimal()
                newToAsset.balance = newToAsset.balance.localRounded() sum newTransferRecord.money.toDecimal()
            } else {
                oldTransferToAsset.balance =
                    oldTransferToAsset.balance.localRounded() difference oldTransferRecord.money.toDecimal()
                newToAsset.balance =
                    newToAsset.balance.localRounded() sum newTransferRecord.money.toDecimal()
            }

            // distinctBy keeps the first object listed for each id, so each asset is written once.
            assetDao.updateAll(listOf(oldTransferFromAsset, oldTransferToAsset, newFromAsset, newToAsset).distinctBy {
                it.id
            })

            BackupManager.runAutoBackup()
        }
    }

    /**
     * Returns a LiveData from the DAO that observes this asset.
     */
    override fun getAsset(id: Int): LiveData<Asset?> {
        return assetDao.observeById(id)
    }

    override suspend fun updateRecord(transfer: Record) {
        withContext(Dispatchers.IO) {
            // Clearing extraInfo removes the transfer's link to any fee record before the update
            // is saved.
            transfer.extraInfo = null
            recordDao.updateRecords(listOf(transfer))
            BackupManager.runAutoBackup()
        }
    }

    override suspend fun findRecord(feeRecordId: String): Record? {
        // Only reads on the IO dispatcher. It does not trigger a backup.
        return withContext(Dispatchers.IO) { recordDao.getRecordById(feeRecordId) }
    }

}
