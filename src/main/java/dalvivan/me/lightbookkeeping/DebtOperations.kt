package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.ASSET_STATUS_DELETED
import dalvivan.me.base.database.forlist.extrainfo.LoanInfo
import dalvivan.me.base.database.forlist.extrainfo.toLoanInfo
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.UUID

// The debt and asset operations that the debt add-on screens and the asset detail menu start.
// Record types of a debt (as DeleteDebtCoroutine reverses them): 5 borrowed in (money goes to
// toAssetId), 6 lent out (money leaves fromAssetId), 7 repayment (leaves fromAssetId), 8 receipt
// (goes to toAssetId), 10 interest (sub type 1 income to toAssetId, 0 expense from fromAssetId).
// A debt is an asset of type 4: sub type 100 borrowed, 99 lent.

private fun round2(value: Double): Double = BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()

/** A record of the current book on the debt, dated at date. */
private fun debtRecord(type: Int, subType: Int, money: Double, remark: String, date: Long, debtId: Int, fromAssetId: Int, toAssetId: Int): Record {
    val calendar = Calendar.getInstance().apply { timeInMillis = date }
    return Record(
        UUID.randomUUID().toString(), type, subType, money, remark,
        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), date,
        -1, debtId, fromAssetId, toAssetId, AppSettings.getCurrentBookId2(), false, -1, -1L, null, null
    )
}

/** Money moved into (positive) or out of (negative) the linked asset, when there is one. */
private suspend fun moveLinkedAsset(assetDao: AssetDao, asset: Asset?, delta: Double) {
    if (asset == null || AssetPicker.isEmptyAsset(asset)) return
    val current = assetDao.getById(asset.id) ?: return
    current.balance = round2(current.balance + delta)
    assetDao.updateAsset(current)
}

/**
 * Creates a debt with person personName: borrowed (subType 100) or lent (any other), counted in
 * (isEffectiveAsset false, as the add-on edit's count-in switch reads it), its first record, and,
 * with an asset linked, the money that asset receives or pays out.
 */
fun DebtViewModel.save(subType: Int, personName: String, startDate: Long, endDate: Long, money: Double, asset: Asset?) =
    go({
        withContext(Dispatchers.IO) {
            val borrowed = subType == 100
            val debt = Asset(
                0, personName, money, 4, if (borrowed) 100 else 99, startDate, 0, "", null, money,
                false, false, 0, null, 0, null, LoanInfo(startDate, endDate, money).toJson(), null
            )
            val debtId = assetDao.insertAsset(debt).toInt()
            val linkedId = if (asset == null || AssetPicker.isEmptyAsset(asset)) -1 else asset.id
            recordDao.insertRecord(
                if (borrowed) debtRecord(5, 0, money, "", startDate, debtId, debtId, linkedId)
                else debtRecord(6, 0, money, "", startDate, debtId, linkedId, debtId)
            )
            moveLinkedAsset(assetDao, asset, if (borrowed) money else -money)
        }
        saveResult.value = successResult()
    }, { saveResult.value = errorResult(it) }, true)

/** Adds money to an existing debt: its balance and total grow, and a record of type 5 or 6. */
class AddDebtBalanceJob(
    private val viewModel: DebtViewModel,
    private val debt: Asset,
    private val money: Double,
    private val asset: Asset?,
    private val date: Long,
    private val remark: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(Dispatchers.IO) {
            val borrowed = debt.subType == 100
            val linkedId = if (asset == null || AssetPicker.isEmptyAsset(asset)) -1 else asset.id
            debt.balance = round2(debt.balance + money)
            debt.loanInfo.toLoanInfo()?.let {
                it.totalDebtMoney = round2(it.totalDebtMoney + money)
                debt.loanInfo = it.toJson()
            }
            viewModel.recordDao.insertRecord(
                if (borrowed) debtRecord(5, 0, money, remark, date, debt.id, debt.id, linkedId)
                else debtRecord(6, 0, money, remark, date, debt.id, linkedId, debt.id)
            )
            moveLinkedAsset(viewModel.assetDao, asset, if (borrowed) money else -money)
            viewModel.assetDao.updateAsset(debt)
        }
        viewModel.resultLiveData.value = successResult()
    }
}

/**
 * Pays back (borrowed debt: record 7, money leaves the asset) or receives (lent debt: record 8,
 * money comes to the asset) payMoney of the debt, plus an interest record of type 10 when
 * interest is above zero.
 */
class PayDebtJob(
    private val viewModel: DebtViewModel,
    private val date: Long,
    private val interest: Double,
    private val debt: Asset,
    private val payMoney: Double,
    private val remark: String,
    private val asset: Asset?
) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(Dispatchers.IO) {
            val borrowed = debt.subType == 100
            val linkedId = if (asset == null || AssetPicker.isEmptyAsset(asset)) -1 else asset.id
            val records = ArrayList<Record>()
            if (payMoney > 0.0) {
                records.add(
                    if (borrowed) debtRecord(7, 0, payMoney, remark, date, debt.id, linkedId, debt.id)
                    else debtRecord(8, 0, payMoney, remark, date, debt.id, debt.id, linkedId)
                )
            }
            if (interest > 0.0) {
                records.add(
                    if (borrowed) debtRecord(10, 0, interest, remark, date, debt.id, linkedId, debt.id)
                    else debtRecord(10, 1, interest, remark, date, debt.id, debt.id, linkedId)
                )
            }
            viewModel.recordDao.insertRecords(records)
            val total = payMoney + interest
            moveLinkedAsset(viewModel.assetDao, asset, if (borrowed) -total else total)
            debt.balance = round2(debt.balance - payMoney)
            viewModel.assetDao.updateAsset(debt)
        }
        viewModel.resultLiveData.value = successResult()
    }
}

/** A failed add-on or payment, reported through the view model's result. */
class AddDebtBalanceResult(private val viewModel: DebtViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.resultLiveData.value = errorResult(error)
    }
}

class PayDebtResult(private val viewModel: DebtViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.resultLiveData.value = errorResult(error)
    }
}

/** Marks the asset deleted (status ASSET_STATUS_DELETED) and reports through voidResult. */
class DeleteAssetBlock(private val viewModel: AssetDetailViewModel, private val asset: Asset) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(Dispatchers.IO) {
            asset.status = ASSET_STATUS_DELETED
            viewModel.assetDao.updateAsset(asset)
        }
        viewModel.voidResult.value = successResult()
    }
}

/**
 * Moves every record of origin to target: the records' asset ids are rewritten and what they
 * added to origin's balance goes over to target's. countResult gets 2 when origin has no records,
 * 1 when they were moved.
 */
class MoveAssetBlock(private val viewModel: AssetDetailViewModel, private val origin: Asset, private val target: Asset) : suspend () -> Unit {
    override suspend fun invoke() {
        val result = withContext(Dispatchers.IO) {
            val recordDao = viewModel.recordDao
            // Income and expense name the asset in asset_id, the others in from/to_asset_id.
            val records = (recordDao.getRecordsByAssetId(origin.id) +
                recordDao.getRecordsByAsset(origin.id).map { it.record }).distinctBy { it.recordId }
            if (records.isEmpty()) {
                2
            } else {
                records.forEach {
                    if (it.assetId == origin.id) it.assetId = target.id
                    if (it.fromAssetId == origin.id) it.fromAssetId = target.id
                    if (it.toAssetId == origin.id) it.toAssetId = target.id
                }
                recordDao.updateRecords(records)
                // What the records added to origin (its balance above its initial money) goes over.
                val moved = origin.balance - origin.initMoney
                viewModel.assetDao.getById(target.id)?.let {
                    it.balance = round2(it.balance + moved)
                    viewModel.assetDao.updateAsset(it)
                }
                origin.balance = origin.initMoney
                viewModel.assetDao.updateAsset(origin)
                1
            }
        }
        viewModel.countResult.value = successResult(result)
    }
}

class MoveAssetErrorBlock(private val viewModel: AssetDetailViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.countResult.value = errorResult(error)
    }
}
