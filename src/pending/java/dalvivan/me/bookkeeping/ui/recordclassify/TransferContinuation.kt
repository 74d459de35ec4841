package dalvivan.me.bookkeeping.ui.recordclassify

import kotlinx.coroutines.o0000O00
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.lightbookkeeping.CollectionUtils

/**
 * Computes each record's share of the total money. The total and the list are posted through
 * [RecordClassifyViewModel.dataLiveData]
 */
internal suspend fun RecordClassifyViewModel.transfer(data: List<RecordWithProperty>) {
    // Calculate the total amount
    val moneySum = withContext(o0000O00.OooO00o()) {
        // An empty list leaves the sum at 0.0.
        var s = 0.0
        for (d in data) {
            s += d.record.money
        }
        s
    }

    // transform the data
    val list = withContext(o0000O00.OooO00o()) {
        CollectionUtils.toList(data.map {
            // A zero record or zero total gives 0 rather than dividing, e.g. 25.0 of 100.0 gives
            // 0.25f.
            RecordPercentItem(if (0.0 == it.record.money || 0.0 == moneySum) 0f else (it.record.money / moneySum).toFloat(), it)
        })
    }

    dataLiveData.value = Pair(moneySum, list)
}
