package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.forlist.extrainfo.CreditInfo
import dalvivan.me.base.database.forlist.extrainfo.toCreditInfo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import java.time.LocalDate
import java.time.YearMonth

/**
 * The repayments of the credit cards in the calendar's range (2008 to next year): one item a card
 * and month, on its repayment day (the last day of the month for "end of month" or a day the
 * month lacks). Each list is also kept as the view model's items.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class RepaymentListFlow(private val cards: Flow<List<Asset>>, private val vm: CalendarViewModel) : AbstractFlow<List<RecordItem>>() {
    override suspend fun collectSafely(collector: FlowCollector<List<RecordItem>>) {
        cards.map { list -> repayments(list).also { vm.items = it } }.collect(collector)
    }

    private fun repayments(cards: List<Asset>): List<RecordItem> {
        val items = ArrayList<RecordItem>()
        for (card in cards) {
            val day = card.creditInfo.toCreditInfo()?.repaymentDay ?: continue
            if (day == CreditInfo.MARK_NOT_SET) continue
            var month = YearMonth.of(2008, 1)
            val last = YearMonth.of(LocalDate.now().year + 1, 12)
            while (!month.isAfter(last)) {
                val date = if (day == CreditInfo.MARK_EOM || day > month.lengthOfMonth()) month.atEndOfMonth() else month.atDay(day)
                items.add(RecordItem(date, card))
                month = month.plusMonths(1)
            }
        }
        return items
    }
}
