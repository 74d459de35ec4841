/*
 * Returns a suspend action that, on the IO dispatcher, groups the given records by asset and sets
 * each record's type, date and time from actualTime. It credits the received money to the affected
 * assets and keeps each record's previous time and amount in extraInfo. Records and assets are
 * saved only after the loop, and the success result is posted once the IO block has returned.
 */
package dalvivan.me.lightbookkeeping

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.AdvanceIncomeInfo
import dalvivan.me.base.database.forlist.extrainfo.util.toJson

internal fun IncludeAdvanceIncomeLambda(
    viewModel: AdvanceIncomeViewModel,
    records: List<Record>,
    actualTime: Long,
    actualAsset: Asset?,
    actualReceive: Double
): suspend () -> Unit = {
    withContext(Dispatchers.IO) {
            val extraIncludedAssetList = ArrayList<Asset>()
            // Grouping keeps insertion order and lets each asset's credit be taken over its own
            // records only.
            val groupedByAssetId = LinkedHashMap<Int, MutableList<Record>>()
            for (rec in records) {
                val list = groupedByAssetId.getOrPut(rec.assetId) { ArrayList() }
                list.add(rec)
            }
            groupedByAssetId.forEach { (_, subList) ->
                subList.forEach { item ->
                    val originalRecordId = item.recordDateTime
                    item.type = 1

                    // 更新record中的日期
                    val newCalendar = Calendar.getInstance()
                    newCalendar.timeInMillis = actualTime
                    item.year = newCalendar[Calendar.YEAR]
                    // Calendar months are 0-based, so MONTH 0 is stored as month 1.
                    item.month = newCalendar[Calendar.MONTH] + 1
                    item.day = newCalendar[Calendar.DAY_OF_MONTH]
                    // Every included record gets the same record time, actualTime.
                    item.recordDateTime = actualTime

                    // 更新相关asset中的金额
                    if (records.size != 1 || actualAsset == null) {
                        viewModel.assetDao.getById(item.assetId)?.let { needUpdateAsset ->
                            var sumExtraReceive = actualReceive
                            // With one record and no chosen asset the asset gets actualReceive;
                            // with several records it gets its group's summed money, e.g. records
                            // of 30 and 20 on one asset add 50.
                            if (records.size != 1) {
                                sumExtraReceive = 0.0
                                subList.forEach {
                                    sumExtraReceive = it.money + sumExtraReceive
                                }
                            }
                            // Both doubles go through toString so BigDecimal takes their printed
                            // decimal, and each is rounded to 2 places HALF_UP before adding, e.g.
                            // 10.005 and 2.5 give 10.01 + 2.50 = 12.51.
                            needUpdateAsset.balance = BigDecimal(needUpdateAsset.balance.toString()).setScale(2, RoundingMode.HALF_UP).add(BigDecimal(sumExtraReceive.toString()).setScale(2, RoundingMode.HALF_UP)).toDouble()
                            extraIncludedAssetList.add(needUpdateAsset)
                        }
                    } else { // 只加入一项，并且新选择了资产
                        actualAsset.balance = BigDecimal(actualAsset.balance.toString()).setScale(2, RoundingMode.HALF_UP).add(BigDecimal(actualReceive.toString()).setScale(2, RoundingMode.HALF_UP)).toDouble()
                        extraIncludedAssetList.add(actualAsset)
                        // The single record is moved to the newly chosen asset.
                        item.assetId = actualAsset.id
                    }

                    // 保存record的原始信息
                    item.extraInfo = AdvanceIncomeInfo(originalRecordId, item.money).toJson()

                    // 如果只加入1项，则使用本次实际收到的金额
                    if (records.size == 1) {
                        // This runs after extraInfo has stored item.money, so the original amount
                        // is kept there.
                        item.money = actualReceive
                    }
                }
            }

            viewModel.recordDao.updateRecords(records) // 更新record
            viewModel.assetDao.updateAll(extraIncludedAssetList) // 更新相关asset中的金额
        }

    viewModel.operationResult.value = successResultWithDefault()
}
