/*
 * Saves, updates and reorders assets, and writes a type-4 record when an asset's money is set or
 * changed. Each write runs on PRIMARY and ends with an auto backup. Saves and updates first pass
 * through preSaveOrUpdate, which may clear the default flag on another asset. The read methods
 * return LiveData straight from the DAO.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.DebtSummary

class AssetManageRepositoryImpl(
    val assetDao: AssetDao,
    val recordDao: RecordDao
) : AssetRepository {

    suspend fun preSaveOrUpdate(asset: Asset) {
        // Assets in a hidden status (1 or 2) can never be the default one
        if (asset.status == 1 || asset.status == 2) {
            asset.isDefault = false
        }
        if (asset.isDefault) {
            // Only the asset that firstOne returns is un-defaulted; the id check skips the case
            // where that asset is the one being saved.
            val defaultAsset = assetDao.firstOne()
            if (defaultAsset != null && defaultAsset.id != asset.id) {
                defaultAsset.isDefault = false
                assetDao.updateAsset(defaultAsset)
            }
        }
    }

    override suspend fun saveAsset(asset: Asset): Unit = withContext(PRIMARY) {
        preSaveOrUpdate(asset)
        val id = assetDao.insertAsset(asset)
        // Loans and debts record their balance when it is nonzero, of either sign. Other assets
        // record initMoney only when it is positive, so an initMoney of -50 writes no record.
        val amount = if (asset.isLoanOrDebt()) asset.balance else asset.initMoney
        if (asset.isLoanOrDebt() && abs(amount) != 0.0 || !asset.isLoanOrDebt() && amount > 0.0) {
            recordDao.insertRecord(Record.createForToday(generateRecordId(), 4, money = amount, remark = "", fromAssetId = id.toInt(), bookId = AppSettings.getCurrentBookId2()))
        }
        BackupManager.runAutoBackup()
    }

    override suspend fun updateAsset(oldBalance: Double, asset: Asset): Unit = withContext(PRIMARY) {
        preSaveOrUpdate(asset)
        assetDao.updateAsset(asset)
        if (asset.balance != oldBalance) {
            val newBal = BigDecimal(asset.balance.toString()).setScale(2, RoundingMode.HALF_UP)
            // A record is written and posted on SAVE_UPDATE_RECORD only when this two-place
            // difference is still nonzero after roundToScale2. Tiny floating-point drift from an
            // unchanged balance therefore leaves no entry.
            val shouldBe = DecimalUtils.subtractScaled(BigDecimal(oldBalance.toString()), 2, RoundingMode.HALF_UP, newBal)
            if (roundToScale2(abs(shouldBe)) != 0.0) {
                val record = Record.createForToday(generateRecordId(), 4, money = shouldBe, remark = "", fromAssetId = asset.id, bookId = AppSettings.getCurrentBookId2())
                recordDao.insertRecord(record)
                LiveEventBus.get("SAVE_UPDATE_RECORD").post(record)
            }
        }
        BackupManager.runAutoBackup()
    }

    override suspend fun sortAssets(assets: List<Asset>): Unit = withContext(PRIMARY) {
        // Sort values start at 1, so list positions 0, 1 and 2 become sort 1, 2 and 3. All rows
        // are then saved in one updateAll call.
        assets.forEachIndexed { index, asset ->
            asset.sort = index + 1
        }
        assetDao.updateAll(assets)
        BackupManager.runAutoBackup()
    }

    override fun getAssets(): LiveData<List<Asset>> {
        return assetDao.observeAssetsAndDebts()
    }

    override fun getDebtSummary(): LiveData<DebtSummary> {
        return assetDao.observeDebtSummary()
    }
}
