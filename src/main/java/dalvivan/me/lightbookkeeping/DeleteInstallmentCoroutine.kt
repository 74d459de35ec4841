/*
 * Deletes an installment plan with its generated records and reverses their effect on account
 * balances. It removes the installment, loads its records, groups them by asset and undoes each
 * inflow or outflow. It then lowers the installment asset's credit-info installment amount by the
 * plan total, and also its balance for bill installments. Every touched asset is saved in one
 * updateAll before the records are deleted, and recordsLiveData then gets a success result so
 * observers reload.
 */
package dalvivan.me.lightbookkeeping

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.forlist.InstallmentWithProperty
import dalvivan.me.base.database.forlist.RecordWithAsset
import dalvivan.me.base.database.forlist.extrainfo.toCreditInfo
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import dalvivan.me.base.database.entities.isInflowType
import dalvivan.me.base.database.entities.isOutflowType

/**
 * 逐步删除账单记录数据
 */
suspend fun DeleteInstallmentCoroutine(viewModel: InstallmentViewModel, installmentWithProperty: InstallmentWithProperty) {
    //数据库查询
    withContext(Dispatchers.Main) {
        val installment = installmentWithProperty.installment
        //删除分期
        viewModel.installmentDao.deleteInstallment(installment)
        val records =
            viewModel.recordDao.getRecordsByInstallment(installment.installmentId.toString() + "", installment.installmentId.toString() + "-")
        // LinkedHashMap keeps assets in first-seen order; records without an asset share the null
        // key, which the loop below skips.
        val changeBalanceMap = LinkedHashMap<Asset?, MutableList<RecordWithAsset>>()
        records.forEach {
            //需要修改账户的金额
            val balance = changeBalanceMap.getOrPut(it.asset, { mutableListOf() })
            balance.add(it)
        }
        for ((asset, recordList) in changeBalanceMap) {
            if (asset == null) continue
            recordList.map { it.record }.forEach {
                // An inflow is undone by subtracting its money and an outflow by adding it back,
                // e.g. balance 100.00 minus inflow 30.00 gives 70.00; records of neither type
                // leave the balance unchanged.
                if (it.isInflowType()) {
                    asset.balance = run {
                        // Building BigDecimal from the text form and rounding HALF_UP to 2 places
                        // keeps cents exact, e.g. 10.005 becomes 10.01.
                        val a = BigDecimal(asset.balance.toString()).setScale(2, RoundingMode.HALF_UP)
                        val b = BigDecimal(it.money.toString()).setScale(2, RoundingMode.HALF_UP)
                        a.subtract(b).toDouble()
                    }
                } else if (it.isOutflowType()) {
                    asset.balance = run {
                        val a = BigDecimal(asset.balance.toString()).setScale(2, RoundingMode.HALF_UP)
                        val b = BigDecimal(it.money.toString()).setScale(2, RoundingMode.HALF_UP)
                        a.add(b).toDouble()
                    }
                }
            }
        }
        // Each record contributes its asset object, so an asset used by several records is listed
        // once per record, with the balances already adjusted above.
        val accountBookAccountAssetList = ArrayList<Asset>()
        records.forEach {
            it.asset?.let {
                accountBookAccountAssetList.add(it)
            }
        }
        val accountBookAccountAssets = accountBookAccountAssetList.toMutableList()
        val installmentAsset = installmentWithProperty.asset
        // Reuses the record asset with the installment asset's id so the change lands on an object
        // already queued for saving; if none matches, the installment's own asset is appended
        // instead.
        val creditAssetFind = accountBookAccountAssets.find { installmentAsset != null && it.id == installmentAsset.id }
        val creditInstallmentAsset = creditAssetFind ?: installmentAsset?.also {
            accountBookAccountAssets.add(it)
        }
        if (creditInstallmentAsset != null) {
            // The plan total cuts the balance only for bill installments, but it always cuts the
            // credit-info installment figure.
            val money = InstallmentCalculator.calculateTotal(installment)
            if (isBillInstallment(installment)) {
                val a = BigDecimal(creditInstallmentAsset.balance.toString()).setScale(2, RoundingMode.HALF_UP)
                val b = BigDecimal(money.toString()).setScale(2, RoundingMode.HALF_UP)
                creditInstallmentAsset.balance = a.subtract(b).toDouble()
            }
            // If toCreditInfo yields null the credit info is left as it was; otherwise the new
            // figure is written back as JSON before the save.
            creditInstallmentAsset.creditInfo.toCreditInfo()?.apply {
                this.installment = BigDecimal(this.installment.toString()).setScale(2, RoundingMode.HALF_UP).subtract(BigDecimal(money.toString()).setScale(2, RoundingMode.HALF_UP)).toDouble()
                creditInstallmentAsset.creditInfo = this.toJson()
            }
        }
        if (accountBookAccountAssets.isNotEmpty()) {
            viewModel.assetDao.updateAll(accountBookAccountAssets)
        }
        // Records are deleted only after their assets' balances have been saved.
        viewModel.recordDao.deleteRecords(records.map { it.record })
    }
    viewModel.recordsLiveData.value = CommonUtils.successResultWithDefault(null)
}
