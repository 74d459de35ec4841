/*
 * Groups advance-income records by accounting month and flattens them into a display list of
 * headers and rows. Each record is bucketed by a year-month label that depends on the configured
 * month start day. Each bucket then yields one header, which holds the formatted total and the
 * bucket's first record, followed by its rows. The grouping runs on Dispatchers.Default, and the
 * finished list is published to advanceIncomeItems afterwards.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.core.formatMoney
import dalvivan.me.base.database.forlist.RecordWithProperty

suspend fun AdvanceIncomeViewModel.transferAdvanceIncomeData(advanceIncomeRecords: List<RecordWithProperty>) {
    val categoryItems = arrayListOf<CategoryItem>()

    withContext(Dispatchers.Default) {
        //按月整理垫付收入
        val startDayOfMonth = AppSettings.getStartDayOfMonth2()
        // A linked map keeps months in the order their first record arrives, so the list follows
        // the input order without sorting.
        val monthMap = linkedMapOf<String, ArrayList<RecordWithProperty>>()
        advanceIncomeRecords.forEach { item ->
            val key = getYearMonthLabel(item.record, startDayOfMonth)
            val sameMonthItems = monthMap.getOrPut(key) { ArrayList() }
            sameMonthItems.add(item)
        }
        monthMap.forEach { entry ->
            //总额
            var sum = 0.0
            entry.value.forEach {
                sum = it.record.money + sum
            }
            val header = CategoryItem(isHeader = true, date = entry.key,
                    info = YiYuApp.INSTANCE.getString(
                            R.string.sum_money,
                            (0.0 + sum).formatMoney(showSymbol = false)
                    ), record = entry.value[0])
            categoryItems.add(header)
            // Only the final row is flagged; a bucket of three gets indexes 0, 1 and 2, and only
            // index 2 has lastWithGroup true.
            entry.value.forEachIndexed { index, item ->
                categoryItems.add(CategoryItem(isHeader = false, record = item,
                        lastWithGroup = index == entry.value.size - 1))
            }
        }
    }

    advanceIncomeItems.value = successResult(categoryItems)
}
