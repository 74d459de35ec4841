/*
 * Builds totals for a classify line chart on a background dispatcher. Records are grouped by month
 * when the filter's calendar type is 2, and by day otherwise. Every month, or every day in the
 * filter range, is first set to 0.0. Each group's summed totalAmount then replaces its zero. The
 * resulting insertion-ordered map is posted to the given LiveData.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.helper.record.filter.AnalyzeFilter
import java.util.Date
import java.util.LinkedHashMap

fun RecordClassifyViewModel.getDataForClassifyLineChart(analyzeFilter: AnalyzeFilter, recordData: List<RecordClassify>, liveData: MutableLiveData<LinkedHashMap<String, Double>>) =
    viewModelScope.launch {
        val map = withContext(Dispatchers.Default) {
            val calType = analyzeFilter.CALENDAR_TYPE
            val isYear = calType == 2
            val matchedRecords = recordData.map { it.recordDetail.record }
            val monthStartDay = AppSettings.getStartDayOfMonth2()
            val groupedData = linkedMapOf<String, MutableList<Record>>()
            //按月或按日进行分组
            matchedRecords.forEach {
                val key = if (isYear) it.monthOf(monthStartDay).toMonthKey() else it.dayKey()
                groupedData.getOrPut(key) {
                    mutableListOf()
                }.add(it)
            }

            val parsedStartDate = Date(analyzeFilter.startTime).toLocalDate()
            val parsedEndDate = Date(analyzeFilter.endTime).toLocalDate()

            val result = linkedMapOf<String, Double>()
            //确保每个月或是每天的键都至少存在
            if (isYear) {
                (1..12).forEach {
                    result[it.toMonthKey()] = 0.0
                }
            } else {
                (0..(parsedEndDate.toEpochDay() - parsedStartDate.toEpochDay())).reversed().forEach {
                    val date = parsedEndDate.minusDays(it).toString()
                    result[date] = 0.0
                }
            }
            //按组计算出总金额
            groupedData.forEach {
                // A group key that was not pre-filled is added after the pre-filled keys, because
                // linkedMapOf keeps insertion order.
                result[it.key] =
                    it.value.sumByDouble { target -> target.totalAmount }
            }
            result
        }

        liveData.value = map
    }
