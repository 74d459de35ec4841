package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.database.forlist.isExpense
import java.time.LocalDate
import org.koin.java.KoinJavaComponent
import dalvivan.me.base.database.YiYuDatabase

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

    // The record calendar's data.

    /** Where the credit cards come from. */
    val repository by lazy { CalendarRepository(KoinJavaComponent.get<YiYuDatabase>(YiYuDatabase::class.java).assetDao) }

    /** The credit card repayments, as RepaymentListFlow last gave them. */
    var items: List<RecordItem> = emptyList()

    /** The shown month's records. */
    val recordData = MutableLiveData<List<RecordWithProperty>>()

    /** The selected day's records. */
    val dayRecords = MutableLiveData<List<RecordWithProperty>>()

    /** The shown month's income and expense. */
    val accountData: LiveData<kotlin.Pair<Double, Double>> = Transformations.map(recordData) { totals(it) }

    /** The records of a month; refresh (pull to refresh) loads the same way. */
    fun load(refresh: Boolean, query: MonthQuery, loader: RecordLoader): LiveData<List<RecordWithProperty>> =
        loader.load(recordRepo, query)

    companion object {
        /** Income and expense of some records. */
        @JvmStatic
        fun totals(records: List<RecordWithProperty>): kotlin.Pair<Double, Double> {
            var income = 0.0
            var expense = 0.0
            for (item in records) {
                if (item.isExpense()) expense += item.record.money else if (item.isIncome()) income += item.record.money
            }
            return income to expense
        }
    }
}
