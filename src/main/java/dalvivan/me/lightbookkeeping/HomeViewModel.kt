/*
 * Keeps the home screen's monthly state. Each RecordQuery set on queryLiveData is switched,
 * through switchMap, into fresh sources for the month's records, budget usage, and expense and
 * income sums. The reimbursement and advance-income sums are mapped from the same records.
 * transfer turns a record list into day headers, each followed by that day's records, and returns
 * them without posting them. It also publishes the month totals on the main thread.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.recordMonthDay
import dalvivan.me.base.database.entities.recordWeek
import dalvivan.me.base.database.forlist.BudgetAmountAndUsed
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.database.forlist.isExpense
import dalvivan.me.base.database.forlist.isIncome

class HomeViewModel(
        val recordRepo: RecordLiveDao,
        homeInfoRepository: BudgetStatsSource,
) : BaseViewModel() {

    /**
     * Reset and rebuilt on every transfer call, so they hold the sums of the last list passed in.
     */
    var totalIncome: Double = 0.0
        private set
    var totalExpense: Double = 0.0
        private set

    var itemsLiveData = MutableLiveData<List<RecordSection>>()
    val totalsLiveData = MutableLiveData<Pair2<Double, Double>>()

    val queryLiveData = MutableLiveData<RecordQuery>()

    val recordsLiveData: LiveData<List<RecordWithProperty>> = Transformations.switchMap(queryLiveData) { query ->
        recordRepo.observeRecordsInRange(query.start, query.end, query.bookId)
    }
    //预算剩余
    val budgetLiveData: LiveData<BudgetAmountAndUsed> = Transformations.switchMap(queryLiveData) { query ->
        val now = LocalDate.of(CalendarUtils.year(), CalendarUtils.month(), CalendarUtils.day())
        // Today's range is taken when the query changes, not when the day changes, so the budget
        // source keeps that day's range until a new query is set.
        val todayRange = DateRangeUtils.rangeBetween(now, now)
        homeInfoRepository.observeBudgetAmountAndUsed(
                query.start,
                query.end,
                todayRange.start,
                todayRange.end,
                query.bookId,
        )
    }

    val expenseAmountLiveData: LiveData<Double> = Transformations.switchMap(queryLiveData) { query ->
        homeInfoRepository.observeExpenseAmount(query.start, query.end, query.bookId)
    }

    val incomeAmountLiveData: LiveData<Double> = Transformations.switchMap(queryLiveData) { query ->
        homeInfoRepository.observeIncomeAmount(query.start, query.end, query.bookId)
    }

    val selectedRecordLiveData = MutableLiveData<ResultBoolean<Record>>()

    // The names HomeFragment observes.
    val recordQuery: MutableLiveData<RecordQuery> get() = queryLiveData
    /** The month's records as they come from the database; the fragment turns them into records. */
    val recordSummary: LiveData<List<RecordWithProperty>> get() = recordsLiveData
    /** Day headers and records of the month, made by transfer from recordSummary. */
    val records = MutableLiveData<List<RecordSection>>()
    /** (expense, income) of the month. */
    val monthAmount: LiveData<Pair2<Double, Double>> get() = totalsLiveData
    val budget: LiveData<BudgetAmountAndUsed> get() = budgetLiveData
    /** Whether the list shows the budget preview as its header. */
    val recordHeaderState = MutableLiveData<Boolean>()
    /** Sum of the month's pending reimbursement bills. */
    val reimburse: LiveData<Double> = Transformations.map(recordsLiveData) { list ->
        list.filter { it.record.isReimburseBill() }.sumOf { it.record.money }
    }
    /** Sum of the month's advance incomes. */
    val advanceIncome: LiveData<Double> = Transformations.map(recordsLiveData) { list ->
        list.filter { it.record.type == 9 }.sumOf { it.record.money }
    }
    val deleteResult = MutableLiveData<ResultBoolean<Unit>>()

    init {
        // Seeds (0, 0) so monthAmount observers get a value before the first transfer finishes.
        totalsLiveData.value = Pair2(0.0, 0.0)
    }

    suspend fun transfer(list: List<RecordWithProperty>): List<RecordSection> {

        val data = ArrayList<RecordSection>()

        var tempIncome = 0.0
        var tempIncomeRefund = 0.0
        var tempExpense = 0.0
        var tempExpenseRefund = 0.0
        totalIncome = 0.0
        totalExpense = 0.0
        // groupBy keeps days in the order they first appear in the list and never yields an empty
        // group, so items[0] below always exists.
        list.groupBy { it.record.day }.forEach { (day, items) ->
            for (record in items) {
                if (record.isExpense()) {
                    tempExpense += record.record.money
                    if (record.record.money < 0) {
                        tempExpenseRefund += record.record.money
                    }
                } else if (record.isIncome()) {
                    tempIncome += record.record.money
                    if (record.record.money < 0) {
                        tempIncomeRefund += record.record.money
                    }
                }
            }
            // Example: a day with an expense of 50 and a refunded expense of -10 gives tempExpense
            // 40 and tempExpenseRefund -10, so real_expense is 40 - 0 - (-10) = 50 and real_income
            // is 0 - 0 - (-10) = 10.
            val real_income = tempIncome - tempIncomeRefund - tempExpenseRefund
            val real_expense = tempExpense - tempIncomeRefund - tempExpenseRefund
            var totalsValue = ""
            // A side equal to zero is left out, so the totals text can be empty.
            if (real_income != 0.0) {

                totalsValue += YiYuApp.getInstance().getString(R.string.display_item_income, real_income.keepDecimal(withSign = false))
            }

            if (real_expense != 0.0) {
                totalsValue += YiYuApp.getInstance().getString(R.string.display_item_expense, real_expense.keepDecimal(withSign = false))
            }

            data.add(RecordSection(true,
                    items[0].record.recordMonthDay() + " " + items[0].record.recordWeek(),
                    totalsValue, false, items[0], 0))

            // Only the last record of each day gets true as the fourth argument.
            data.addAll(items.mapIndexed { index, recordWithProperty ->
                RecordSection(false, "", "", index == items.size - 1, recordWithProperty, 6)
            })

            // Month totals add the raw sums with refunds as negatives, not the real_ values, so
            // the example day adds 40 to totalExpense.
            totalIncome += tempIncome
            totalExpense += tempExpense

            //暂存清零
            tempIncome = 0.0
            // Clearing the per-day sums keeps one day's amounts out of the next day's header.
            tempIncomeRefund = 0.0
            tempExpense = 0.0
            tempExpenseRefund = 0.0
        }
        // LiveData.value must be set on the main thread, so this switch lets transfer run on a
        // background dispatcher; the pair is (expense, income).
        withContext(Dispatchers.Main) {
            totalsLiveData.value = Pair2(totalExpense, totalIncome)
        }
        return data
    }
}
