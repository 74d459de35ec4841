/*
 * Builds the flat section list for a day-grouped display: groupBy keeps the days in the order they
 * first appear, each day's totals are formatted into its header's subHead, and isLastOnDay marks
 * the day's final row.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.CoroutineScope
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.database.forlist.isExpense
import dalvivan.me.base.database.forlist.isIncome

/**
 * Groups the records by day: a header section with the day's income and expense text,
 * followed by one section per record.
 */
internal fun InnerTransferGroupLambda(records: List<RecordWithProperty>): suspend CoroutineScope.() -> List<RecordSection> = {
    val subSectionList = ArrayList<RecordSection>()

    records.groupBy { it.record.day }.forEach { (_, groupItem) ->
        var income = 0.0
        // Negative expense amounts are collected here and negative income amounts in outerIncome;
        // records of neither type are skipped.
        var expenseIncome = 0.0
        var outerIncome = 0.0
        var expense = 0.0
        for (item in groupItem) {
            when {
                item.isExpense -> {
                    expense += item.record.money
                    if (item.record.money < 0)
                        expenseIncome += item.record.money
                }
                item.isIncome -> {
                    income += item.record.money
                    if (item.record.money < 0)
                        outerIncome += item.record.money
                }
            }
        }

        var outerExpenseIncome: String? = ""
        // Both negative sums are taken out of both totals, e.g. expenses 50 and -10 with income
        // 100 give expense 40 + 10 = 50 and income 100 + 10 = 110.
        income = income - expenseIncome - outerIncome
        expense = expense - expenseIncome - outerIncome
        // Only non-zero totals are appended, so a day whose totals are both zero gets an empty
        // subHead.
        if (income != 0.0)
            outerExpenseIncome += YiYuApp.instance.getString(R.string.display_item_income, income.toMoneyString())
        if (expense != 0.0)
            outerExpenseIncome += YiYuApp.instance.getString(R.string.display_item_expense, expense.toMoneyString())


        // groupBy never yields an empty list, so index 0 exists; the header reuses the day's first
        // record.
        val firstOfList = groupItem[0]
        subSectionList.add(
            RecordSection(
                isHeader = true,
                head = "${firstOfList.record.getRecordMonthDay()} ${firstOfList.record.getRecordWeekDay()}",
                subHead = outerExpenseIncome,
                displayRecord = firstOfList
            )
        )

        groupItem.forEachIndexed { index, recordSection ->
            subSectionList.add(RecordSection(isHeader = false,
                isLastOnDay = index == groupItem.size - 1,
                displayRecord = recordSection
            ))
        }
    }
    subSectionList
}
