/*
 * Groups a month's records into per-day lists inside ImplRegistry.PRIMARY and stores both the raw
 * list and the map on the view model. It then launches a task to show the records of the chosen
 * day.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.forlist.RecordWithProperty
import kotlinx.coroutines.withContext

/**
 * 整理日历页面所用记录数据的逻辑
 */
class CalendarDayLoader(
    /**
     * 页面的 ViewModel，用来最终显示数据
     */
    private val viewModel: CalendarViewModel,
    /**
     * 需要在日历中显示的记录
     */
    private val records: List<RecordWithProperty>,
    /**
     * 页面准备显示的日期
     */
    private val day: Int
) {

    suspend fun load() {
        val map = withContext(ImplRegistry.PRIMARY) {
            viewModel.monthRecords = records
            val map = mutableMapOf<Int, MutableList<RecordWithProperty>>()
            records.forEach {
                // 将记录按日期分组，每天一个列表
                map.computeIfAbsent(it.record.day) { mutableListOf() }.add(it)
            }
            printLog("LOG_TAG_HOME", "日历：获取的某月记录数据：$map")
            map
        }
        // Set only after grouping finishes and before the day task is launched; days with no
        // records get no key in the map.
        viewModel.monthRecordMap.value = map
        // 加载并显示选中日期的记录
        viewModel.launchTask { viewModel.showRecordsOfDay(day) }
    }
}
