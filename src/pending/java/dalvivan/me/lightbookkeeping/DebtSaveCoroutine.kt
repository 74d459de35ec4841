/*
 * Saves a new debt on the IO dispatcher. It first changes the optional bound asset's balance, then
 * inserts the debt as an asset. Next it writes a Record that links the two assets and is dated at
 * startDate. resultLiveData is set only after all of this finishes.
 */
package dalvivan.me.lightbookkeeping

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record

suspend fun DebtViewModel.saveDebt(bindAsset: Asset?,  debt: Asset,  startDate: Long) {
    withContext(Dispatchers.IO) {
        if (bindAsset != null) {
            // Adjust the bound asset's balance by the debt amount, both rounded to two decimals
            val decimalV1 = BigDecimal(bindAsset.balance.toString()).setScale(2, RoundingMode.HALF_UP)
            val decimalV2 = BigDecimal(debt.balance.toString()).setScale(2, RoundingMode.HALF_UP)
            // A receivable adds to the bound balance; any other debt subtracts. For example,
            // 100.00 plus 25.5 gives 125.50, and 100.00 minus 25.5 gives 74.50.
            if (isReceivable(debt)) {
                bindAsset.balance = decimalV1.add(decimalV2).toDouble()
            } else {
                bindAsset.balance = decimalV1.subtract(decimalV2).toDouble()
            }
            assetDao.updateAsset(bindAsset)
        }

        // The new row id is used as the record's asset link, so this insert has to happen before
        // the record is built.
        val assetId = assetDao.insertAsset(debt).toInt()

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startDate
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so adding 1 gives months 1–12.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DATE)

        val record = Record(newRecordId(), if (isReceivable(debt)) 5 else 6,
                money = debt.balance, remark = debt.remark ?: "", year = year, month = month, day = day, time = startDate)

        // -1 stands in as the asset id when there is no bound asset.
        val boundAssetId = bindAsset?.id ?: -1
        if (isReceivable(debt)) {
            record.fromAssetId = assetId
            record.toAssetId = boundAssetId
        } else {
            record.fromAssetId = boundAssetId
            record.toAssetId = assetId
        }

        recordDao.insertRecord(record)
    }
    resultLiveData.value = successResultWithDefault()
}
