/*
 * Builds category statistics by summing every record's money, pairing each record with its share
 * of that sum, and posting (total, list) to viewModel.statistics.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.forlist.RecordWithProperty

/**
 * 生成分类统计数据
 */
suspend fun TransferRecordsCoroutine(viewModel: RecordClassifyViewModel, data: MutableList<RecordWithProperty>) {
    //计算总金额
    val sumVariable = withContext(Dispatchers.Main) {
        var sumVariable = 0.00
        data.forEach { s ->
            sumVariable += s.record.money
        }
        sumVariable
    }
    //计算占比
    val recordClassifyList = withContext(Dispatchers.Main) {
        val recordClassifyList = ArrayList<RecordClassify>(data.size)
        data.forEach { s ->
            recordClassifyList.add(RecordClassify((if (0.00 == s.record.money || 0.00 == sumVariable) 0.00F else (s.record.money / sumVariable).toFloat()), s))
        }
        recordClassifyList
    }
    viewModel.statistics.value = kotlin.Pair(sumVariable, recordClassifyList.toMutableList())
}
