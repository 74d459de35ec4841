package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import dalvivan.me.base.database.forlist.MonthSummaryInYear

/** The month totals of one year in the given books (MonthSummaryRepository over the record DAO). */
interface SummaryRepository {
    fun getMonthSummaries(yearAndBookIds: Pair2<Int, out ArrayList<Int>>): LiveData<List<MonthSummaryInYear>>
}

/** The yearly records page's Koin definitions: the month-summary repository and view model. */
object PageItem {
    @JvmField
    val DEFAULT = org.koin.dsl.module {
        factory<SummaryRepository> { MonthSummaryRepository(get<dalvivan.me.base.database.YiYuDatabase>().recordDao) }
        factory { YearlyRecordViewModel(get()) }
    }
}
