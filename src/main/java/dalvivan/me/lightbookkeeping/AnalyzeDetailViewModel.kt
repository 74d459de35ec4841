/*
 * Turns a filtered set of records into expense and income totals, per-day or per-month group sums,
 * and category summaries, and publishes them through live data. updateFilter pushes a new filter,
 * and the switchMap turns it into a repository query only while analyzedRecords is observed; that
 * same step stores analyzeFilter, which buildDateBuckets and transferData2RealNeed read, so a
 * filter must reach the switchMap first. transferData2RealNeed does the grouping on the Default
 * dispatcher, then refills the item lists and sets the live data. stateLiveData holds 128 for
 * expense, and showListsForState uses it to pick which lists to show.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.database.forlist.isExpense
import dalvivan.me.base.helper.record.filter.AnalyzeFilter

class AnalyzeDetailViewModel(internal val recordRepository: RecordLiveDao) : BaseViewModel() {

    /**
     * The result of the latest filter's query; each new filter swaps in a new query source.
     */
    val analyzedRecords: LiveData<List<RecordWithProperty>>

    /**
     * First is total income, second total expense, as set in transferData2RealNeed.
     */
    val totalsLiveData = MutableLiveData<Pair<Double, Double>>()
    /**
     * 128 selects the expense lists; any other value selects the income lists.
     */
    val stateLiveData = MutableLiveData<Int>()
    /**
     * First holds the income groups, second the expense groups.
     */
    val groupsLiveData = MutableLiveData<Pair<SummaryGroups, SummaryGroups>>()
    /**
     * Maps a group key to the summed money, in the key order that buildDateBuckets creates, with
     * 0.0 for buckets that have no records.
     */
    var expenseTotals = LinkedHashMap<String, Double>()
        private set
    var incomeTotals = LinkedHashMap<String, Double>()
        private set
    /**
     * Maps a group key to that group's records; left without entries when a type has 100 or more
     * groups.
     */
    var expenseRecordsByKey = HashMap<String, List<RecordWithProperty>>()
        private set
    var incomeRecordsByKey = HashMap<String, List<RecordWithProperty>>()
        private set
    /**
     * Holds one of the item lists itself, not a copy, so later clear and addAll calls on that list
     * change what observers already hold.
     */
    val displayedItemsLiveData = MutableLiveData<List<CategorySummary>>()
    val expenseItems: MutableList<CategorySummary> = ArrayList()
    val incomeItems: MutableList<CategorySummary> = ArrayList()
    val displayedUnclassifiedLiveData = MutableLiveData<List<CategorySummary>>()
    val expenseUnclassifiedItems: MutableList<CategorySummary> = ArrayList()
    val incomeUnclassifiedItems: MutableList<CategorySummary> = ArrayList()
    val summaryTypeLiveData = MutableLiveData<SummaryType>()
    /**
     * Assigned only inside the switchMap lambda; reading it before a filter has gone through
     * throws UninitializedPropertyAccessException.
     */
    lateinit var analyzeFilter: AnalyzeFilter
        private set

    /**
     * The first value is a counter that each updateFilter call raises by one.
     */
    private val filterLiveData = MutableLiveData<Pair<Int, AnalyzeFilter>>()

    init {
        totalsLiveData.value = Pair(0.0, 0.0)
        // 128 表示支出状态
        stateLiveData.value = 128
        analyzedRecords =
            Transformations.switchMap(filterLiveData) { filter2Version ->
                analyzeFilter = filter2Version.second
                // the lambda statement will not be executed if no subscriptions.
                recordRepository.queryRecords(analyzeFilter)
            }
    }

    /**
     * Groups records either by the two-digit month from getGroupMonth, using the configured start
     * day, or by getRecordDate, then writes each group's money sum into targetTotals. For example,
     * two records of 12.5 and 7.5 with the same key give 20.0 for that key. A key missing from the
     * prefilled buckets is appended after them.
     */
    private fun accumulateGroups(
        dayRecords: List<RecordWithProperty>,
        targetTotals: LinkedHashMap<String, Double>,
        targetRecordsMap: HashMap<String, List<RecordWithProperty>>,
        summarizeByMonth: Boolean
    ) {
        val dateToRecords = LinkedHashMap<String, MutableList<RecordWithProperty>>()
        val startDayOfMonth = AppSettings.getStartDayOfMonth2()
        if (summarizeByMonth) {
            for (recordWithProperty in dayRecords) {
                val monthKey = CalendarUtils.twoDigits(
                    getGroupMonth(recordWithProperty.record, startDayOfMonth)
                )
                val monthRecords = dateToRecords[monthKey] ?: putNewList(dateToRecords, monthKey)
                monthRecords.add(recordWithProperty)
            }
        } else {
            for (recordWithProperty in dayRecords) {
                val dateKey = getRecordDate(recordWithProperty.record)
                val dateRecords = dateToRecords[dateKey] ?: putNewList(dateToRecords, dateKey)
                dateRecords.add(recordWithProperty)
            }
        }
        // 分组达到 100 个及以上时不保存各组的记录
        val shouldHideChartDetails =
            dateToRecords.size >= 100
        for ((groupKey, groupRecords) in dateToRecords) {
            var sum = 0.0
            for (recordWithProperty in groupRecords) {
                sum += recordWithProperty.record.money
            }
            // Overwrites the 0.0 placeholder, and the key keeps its position in the LinkedHashMap.
            targetTotals[groupKey] = sum
            if (!shouldHideChartDetails) {
                targetRecordsMap[groupKey] = groupRecords
            }
        }
    }

    /**
     * Prefills keys with 0.0 so that months or days without records still appear. Month mode uses
     * twoDigits of 1 to 12. Day mode runs from the start date to the end date inclusive, oldest
     * first. For example, dates two days apart give offsets 2, 1 and 0, so three keys.
     */
    private fun buildDateBuckets(summarizeByMonth: Boolean): LinkedHashMap<String, Double> {
        val filter = analyzeFilter
        val startDate = AppUtils.toLocalDate(Date(filter.startMillis))
        val endDate = AppUtils.toLocalDate(Date(filter.endMillis))
        val dateBuckets = LinkedHashMap<String, Double>()
        if (summarizeByMonth) {
            for (month in 1..12) {
                dateBuckets[CalendarUtils.twoDigits(month)] = 0.0
            }
        } else {
            // If the end date is before the start date, the range is empty and no day keys are
            // added.
            for (offset in endDate.toEpochDay() - startDate.toEpochDay() downTo 0) {
                dateBuckets[endDate.minusDays(offset).toString()] = 0.0
            }
        }
        return dateBuckets
    }

    /**
     * Restores the expense state and empties the totals, groups, lists and summary type. Both
     * group slots get the same empty instance. The backing expenseItems and incomeItems lists are
     * left as they are.
     */
    fun resetState() {
        logWarning("LOG_TAG_ANALYZE", "空数据，或者出错了")
        // 重置为支出状态
        stateLiveData.value = 128
        // 清空总计
        totalsLiveData.value = Pair(0.0, 0.0)
        // 清空分组数据
        val emptyGroups = SummaryGroups(LinkedHashMap(), HashMap())
        groupsLiveData.value = Pair(emptyGroups, emptyGroups)
        // 清空显示的条目列表
        displayedItemsLiveData.value = ArrayList()
        // 清空未分类条目
        displayedUnclassifiedLiveData.value = ArrayList()
        // 重置汇总类型
        summaryTypeLiveData.value = SummaryType.NON
    }

    // 更新 live data 以通知外界更新 analyze filter
    fun updateFilter(analyzeFilter: AnalyzeFilter) {
        // With no earlier value the counter starts at 0, so the first filter is sent with 1.
        val currentVersion = filterLiveData.value?.first ?: 0
        filterLiveData.value = Pair(currentVersion + 1, analyzeFilter)
    }

    /**
     * Publishes the backing lists directly, so transferData2RealNeed's later refills change the
     * displayed data in place.
     */
    fun showListsForState(state: Int) {
        // 128 表示支出状态
        if (state == 128) {
            displayedItemsLiveData.value = expenseItems
            displayedUnclassifiedLiveData.value = expenseUnclassifiedItems
        } else {
            displayedItemsLiveData.value = incomeItems
            displayedUnclassifiedLiveData.value = incomeUnclassifiedItems
        }
    }

    /**
     * Sets LiveData values directly, so it must be called on the main thread; only the grouping
     * block runs on Dispatchers.Default. It needs analyzeFilter to be initialised.
     */
    suspend fun transferData2RealNeed(records: List<RecordWithProperty>) {
        var totalExpense = 0.0
        var totalIncome = 0.0
        val nextExpenseItems = ArrayList<CategorySummary>()
        val nextIncomeItems = ArrayList<CategorySummary>()
        val nextExpenseUnclassifiedItems = ArrayList<CategorySummary>()
        val nextIncomeUnclassifiedItems = ArrayList<CategorySummary>()
        withContext(Dispatchers.Default) {
            // groupType 为 2 时按月汇总
            val summarizeByMonth = analyzeFilter.groupType == 2
            val nextExpenseTotals = buildDateBuckets(summarizeByMonth)
            val nextIncomeTotals = buildDateBuckets(summarizeByMonth)
            val nextExpenseRecordsByKey = HashMap<String, List<RecordWithProperty>>()
            val nextIncomeRecordsByKey = HashMap<String, List<RecordWithProperty>>()

            // The fields point at the new maps before the loop below fills them.
            expenseTotals = nextExpenseTotals
            incomeTotals = nextIncomeTotals
            expenseRecordsByKey = nextExpenseRecordsByKey
            incomeRecordsByKey = nextIncomeRecordsByKey

            // groupBy on isExpense gives at most one true group (expense) and one false group
            // (income); a type with no records keeps its total at 0.0 and its all-zero buckets.
            for ((isUseAbsAmount, recordsForType) in records.groupBy { it.isExpense() }) {
                if (isUseAbsAmount) {
                    // The total includes uncategorized records and is passed to both the category
                    // and the uncategorized calculation.
                    totalExpense = recordsForType.sumByDouble { it.record.money }
                    // 计算支出数据
                    accumulateGroups(
                        recordsForType,
                        nextExpenseTotals,
                        nextExpenseRecordsByKey,
                        summarizeByMonth
                    )
                    // 分开分类和未分类的数据
                    val categorizedRecords = ArrayList<RecordWithProperty>()
                    val uncategorizedRecords = ArrayList<RecordWithProperty>()
                    for (r in recordsForType) { // loop based categories' id
                        // A recordCatId of -1 marks a record without a category.
                        if (r.record.recordCatId != -1) {
                            categorizedRecords.add(r)
                        } else if (r.record.recordCatId == -1) {
                            uncategorizedRecords.add(r)
                        }
                    }
                    // 计算分类数据
                    val expenseCategorySums = AnalyzeDataProcessor.calculateCategory(
                        categorizedRecords, totalExpense, analyzeFilter.categoryIds
                    )
                    nextExpenseItems.addAll(expenseCategorySums)
                    // 计算未分类的金额
                    AnalyzeDataProcessor.summarizeByCategory(
                        uncategorizedRecords,
                        totalExpense,
                        nextExpenseUnclassifiedItems
                    )
                } else {
                    // Income mirrors the expense branch, using the income maps and lists.
                    totalIncome = recordsForType.sumByDouble { it.record.money }

                    accumulateGroups(
                        recordsForType,
                        nextIncomeTotals,
                        nextIncomeRecordsByKey,
                        summarizeByMonth
                    )
                    val incomeCategoryRecords = ArrayList<RecordWithProperty>()
                    val incomeUncategorizedRecords = ArrayList<RecordWithProperty>()
                    for (r in recordsForType) {
                        if (r.record.recordCatId != -1) {
                            incomeCategoryRecords.add(r)
                        } else if (r.record.recordCatId == -1) {
                            incomeUncategorizedRecords.add(r)
                        }
                    }
                    val incomeCategorySums =
                        AnalyzeDataProcessor.calculateCategory(
                            incomeCategoryRecords,
                            totalIncome,
                            analyzeFilter.categoryIds
                        )
                    nextIncomeItems.addAll(incomeCategorySums)
                    AnalyzeDataProcessor.summarizeByCategory(
                        incomeUncategorizedRecords,
                        totalIncome,
                        nextIncomeUnclassifiedItems
                    )
                }
            }
        }
        // reset to default values
        expenseItems.clear()
        incomeItems.clear()
        expenseUnclassifiedItems.clear()
        incomeUnclassifiedItems.clear()
        // The lists are refilled in place rather than replaced, because displayedItemsLiveData may
        // hold these same list objects.
        expenseItems.addAll(nextExpenseItems)
        incomeItems.addAll(nextIncomeItems)
        expenseUnclassifiedItems.addAll(nextExpenseUnclassifiedItems)
        incomeUnclassifiedItems.addAll(nextIncomeUnclassifiedItems)
        // Income goes first and expense second, matching the order the fields above document.
        totalsLiveData.value = Pair(totalIncome, totalExpense)
        // 根据支出和收入条目是否为空决定汇总类型
        summaryTypeLiveData.value =
            if (expenseItems.isEmpty() && expenseUnclassifiedItems.isEmpty()) {
                // Chosen whenever there are no expense entries, including when income is empty
                // too. With expense entries and no income entries of either kind, the type is
                // EXPENSE.
                SummaryType.INCOME
            } else if (incomeItems.isEmpty()) {
                if (incomeUnclassifiedItems.isEmpty()) {
                    SummaryType.EXPENSE
                } else {
                    SummaryType.EXPENSE_AND_INCOME
                }
            } else {
                SummaryType.EXPENSE_AND_INCOME
            }
        // When the state is null, neither the lists nor groupsLiveData are updated.
        val currentState = stateLiveData.value ?: return
        showListsForState(currentState)
        // Income groups first, expense groups second.
        groupsLiveData.value = Pair(
            SummaryGroups(incomeTotals, incomeRecordsByKey),
            SummaryGroups(expenseTotals, expenseRecordsByKey)
        )
    }

    // The names the month analysis page reads these by.
    val recordsLiveData: LiveData<List<RecordWithProperty>>
        get() = analyzedRecords
    val reviewLiveData: MutableLiveData<Pair<Double, Double>>
        get() = totalsLiveData
    val lineChartLiveData: MutableLiveData<Pair<SummaryGroups, SummaryGroups>>
        get() = groupsLiveData
    val showYearLiveData: MutableLiveData<Int>
        get() = stateLiveData
    /**
     * pieChartLiveData and detailDataLiveData both return displayedItemsLiveData, so both see the
     * same value.
     */
    val pieChartLiveData: MutableLiveData<List<CategorySummary>>
        get() = displayedItemsLiveData
    val detailDataLiveData: MutableLiveData<List<CategorySummary>>
        get() = displayedItemsLiveData
    val otherDataLiveData: MutableLiveData<List<CategorySummary>>
        get() = displayedUnclassifiedLiveData
    val reviewProgressLiveData: MutableLiveData<SummaryType>
        get() = summaryTypeLiveData
    /**
     * Passes through the loading live data of BaseViewModel.
     */
    val loadingLiveData: MutableLiveData<Boolean>
        get() = loading

    fun resetData() = resetState()

    /** Shows the expense (128) or income (129) lists. */
    fun updateShowYear(state: Int) = showListsForState(state)

    /**
     * These flags live on the companion, so every instance shares them. Inside the class, an
     * unqualified filterLiveData means the private instance property, not the flag here.
     */
    companion object {
        /** Set while a new state's data is being put on screen. */
        @JvmField
        var isDataLoading = false

        /** Set when the lists should be replaced rather than diffed. */
        @JvmField
        var filterLiveData = false
    }
}
