package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import dalvivan.me.base.database.forlist.RecordWithProperty
import java.time.LocalDate

/** The calendar tab's data: the bills of the shown month, by day, and of the selected day. */
class CalendarViewModel(private val recordRepo: RecordLiveDao) : BaseViewModel() {
    /** The month to show; its start and end bound the query. */
    val queryLiveData = MutableLiveData<RecordQuery>()

    private val monthRecords: LiveData<List<RecordWithProperty>> = Transformations.switchMap(queryLiveData) { query ->
        recordRepo.observeRecordsInRange(query.start, query.end, query.bookId)
    }

    /** The month's bills by day of the month. */
    val monthlyData: LiveData<Map<Int, List<RecordWithProperty>>> = Transformations.map(monthRecords) { list ->
        list.groupBy { it.record.day }
    }

    private val selectedDay = MutableLiveData<Int>()

    /** The selected day's bills. A new month starts on today when it holds today, else on its first day. */
    val selectedDayData: LiveData<List<RecordWithProperty>> = MediatorLiveData<List<RecordWithProperty>>().apply {
        fun update() {
            val day = selectedDay.value ?: return
            value = monthRecords.value.orEmpty().filter { it.record.day == day }
        }
        addSource(queryLiveData) { query ->
            val today = LocalDate.now()
            selectedDay.value = if (query.year == today.year && query.month == today.monthValue) today.dayOfMonth else 1
        }
        addSource(monthRecords) { update() }
        addSource(selectedDay) { update() }
    }

    /** The selected day's bills as the list shows them. */
    val calendarListData = MutableLiveData<List<RecordWithProperty>>()

    val dailyData: LiveData<List<RecordWithProperty>> get() = calendarListData

    fun loadDayRecords(day: Int) {
        selectedDay.value = day
    }
}
