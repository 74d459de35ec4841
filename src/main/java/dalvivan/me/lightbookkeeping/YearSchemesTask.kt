package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

/** The festival marks of one year, keyed as the calendar keys its marks. The last argument is unused. */
class YearSchemesTask(private val year: Int, unused: Any?) : ViewModelTasks.Task<Map<String, CalendarDay>> {
    override suspend fun run(scope: CoroutineScope): Map<String, CalendarDay> {
        val marks = LinkedHashMap<String, CalendarDay>()
        var date = LocalDate.of(year, 1, 1)
        while (date.year == year) {
            val day = CalendarDay().apply {
                this.year = date.year
                month = date.monthValue
                this.day = date.dayOfMonth
            }
            LunarUtils.setupLunar(day)
            val festival = day.gregorianFestival.ifBlank { day.traditionFestival }
            if (festival.isNotBlank()) {
                day.addScheme(0, festival)
                marks[day.toString()] = day
            }
            date = date.plusDays(1)
        }
        return marks
    }
}

/** A failed festival load leaves the calendar without festival marks. The argument is unused. */
class YearSchemesErrorHandler(unused: Any?) : ViewModelTasks.ErrorHandler {
    override suspend fun onError(error: Throwable) {
        CommonUtils.logDebug("RecordCalendar", "festival marks: $error")
    }
}
