/*
 * Stores a new installment and updates the asset it belongs to, all inside a block run through
 * InstallmentSaveSteps.runOnDispatcher with ImplRegistry.PRIMARY. The generated id is written back
 * into the installment. The per-period amount is added to the asset balance when required, and to
 * the credit info's installment total. The asset is then saved, and a bill record is inserted when
 * a bill timestamp is given. Finally, InstallmentRecordManager checks for installment records, and
 * installmentsLiveData gets an empty success result.
 */
package dalvivan.me.lightbookkeeping

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Installment
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.toCreditInfo
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import dalvivan.me.lightbookkeeping.InstallmentManager as InstallmentRecordManager

internal suspend fun InstallmentViewModel.saveInstallment(
    installment: Installment,
    asset: Asset,
    billTimestamp: Long,
) {
    InstallmentSaveSteps.runOnDispatcher(ImplRegistry.PRIMARY) {
        val insertedId = installmentDao.insertInstallment(installment)
        // The id must be set here, because the bill record below stores it as text.
        installment.installmentId = insertedId
        val monthlyAmount = InstallmentSaveSteps.calcPeriodAmount(installment)
        if (InstallmentSaveSteps.needsBalanceUpdate(installment)) {
            // Both values are rounded to two decimals (HALF_UP) before adding, so 100.005 plus
            // 33.334 becomes 100.01 + 33.33 = 133.34.
            asset.balance = BigDecimal(asset.balance.toString())
                .setScale(2, RoundingMode.HALF_UP)
                .add(BigDecimal(monthlyAmount.toString()).setScale(2, RoundingMode.HALF_UP))
                .toDouble()
        }
        // When toCreditInfo yields null, the credit info is left as it is and only the balance
        // change is saved.
        val creditInfo = asset.creditInfo.toCreditInfo()
        if (creditInfo != null) {
            creditInfo.installment = BigDecimal(creditInfo.installment.toString())
                .setScale(2, RoundingMode.HALF_UP)
                .add(BigDecimal(monthlyAmount.toString()).setScale(2, RoundingMode.HALF_UP))
                .toDouble()
            asset.creditInfo = creditInfo.toJson()
        }
        // The asset is written even when neither the balance nor the credit info changed.
        assetDao.updateAsset(asset)
        // A bill date of -1 means no bill record is created
        if (billTimestamp != -1L) {
            // Calendar months start at zero, hence the +1 below, so a March timestamp gives 3.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = billTimestamp
            recordDao.insertRecord(
                Record(
                    InstallmentSaveSteps.defaultSubType(),
                    13,
                    0,
                    installment.principalMoney,
                    YiYuApp.getInstance().getString(
                        R.string.installment_bill_record_default_remark,
                        asset.name,
                        installment.periods,
                    ),
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH] + 1,
                    calendar[Calendar.DAY_OF_MONTH],
                    billTimestamp,
                    0,
                    asset.id,
                    0,
                    0,
                    installment.bookId,
                    false,
                    0,
                    0L,
                    installment.installmentId.toString(),
                    null,
                ),
            )
        }
    }
    InstallmentRecordManager.checkAndAddInstallmentRecord()
    installmentsLiveData.value = CommonUtils.successResultWithDefault(null)
}
