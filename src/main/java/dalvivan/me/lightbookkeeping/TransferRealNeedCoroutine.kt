/*
 * Builds an annual review from a list of records in three passes on Dispatchers.Default: monthly
 * income and expense totals, interleaved top income and expense categories, and per-category
 * totals of records that are neither pure income nor pure expense. Each result is assigned to the
 * view model right after its pass returns, so the three outputs appear one at a time in that
 * order.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.database.forlist.isExpense
import dalvivan.me.base.database.forlist.isIncome
import dalvivan.me.base.database.entities.isExpenseOrIncomePure

suspend fun transferRealNeed(
    viewModel: AnnualReviewViewModel,
    origin: List<RecordWithProperty>
) {

    withContext(Dispatchers.Default) {

        // Fresh arrays on every call mean a month with no records stays at 0.0 rather than keeping
        // a value from an earlier run.
        viewModel.incomeByMonth = DoubleArray(12)
        viewModel.expenseByMonth = DoubleArray(12)

        val startDay = AppSettings.getStartDayOfMonth2()

        // Each group key is used as a 1-based month index: group 1 writes slot 0 and group 12
        // writes slot 11.
        origin.groupBy {
                recordWithProperty ->
            getGroupMonth(recordWithProperty.record, startDay)
        }.forEach { (group, list) ->

            val incomeRecords = list.filter { RecordGrouper.isIncome(it.record) }
            val expenseRecords = list.filter { RecordGrouper.isExpense(it.record) }

            var totalIncome = 0.0
            incomeRecords.forEach { totalIncome = totalIncome addDoubles it.record.money }

            var totalExpense = 0.0
            expenseRecords.forEach { totalExpense = totalExpense addDoubles it.record.money }

            viewModel.incomeByMonth[group - 1] = totalIncome
            viewModel.expenseByMonth[group - 1] = totalExpense
        }
    }

    // This is assigned outside withContext, on the caller's context, before the category passes
    // start.
    viewModel.monthlyAmounts.value =
        viewModel.incomeByMonth to viewModel.expenseByMonth


    val finalTopCategoryData = withContext(Dispatchers.Default) {

        val incomeRecords = ArrayList<RecordWithProperty>()
        val expenseRecords = ArrayList<RecordWithProperty>()
        for (recordWithProperty in origin) {
            // Records that are neither pure income nor pure expense fall into neither list here;
            // the third pass collects them.
            if (recordWithProperty.record.isIncomePure) {
                incomeRecords.add(recordWithProperty)
            } else if (recordWithProperty.record.isExpensePure) {
                expenseRecords.add(recordWithProperty)
            }
        }

        val topIncomeCategories = AnnualReviewViewModel.buildCategorySummaries(viewModel, incomeRecords)
        val topExpenseCategories = AnnualReviewViewModel.buildCategorySummaries(viewModel, expenseRecords)

        // Alternate income and expense entries, then append what is left of the longer list
        val mergedCategories = ArrayList<AnnualCategorySample>()
        // Example: 2 income and 4 expense summaries give I0, E0, I1, E1, E2, E3.
        if (topIncomeCategories.size == topExpenseCategories.size) {
            for (i in topIncomeCategories.indices) {
                mergedCategories.add(topIncomeCategories[i])
                mergedCategories.add(topExpenseCategories[i])
            }
        } else if (topExpenseCategories.size > topIncomeCategories.size) {
            for (i in topIncomeCategories.indices) {
                mergedCategories.add(topIncomeCategories[i])
                mergedCategories.add(topExpenseCategories[i])
            }
            for (i in topIncomeCategories.size until topExpenseCategories.size) {
                mergedCategories.add(topExpenseCategories[i])
            }
        } else if (topIncomeCategories.size > topExpenseCategories.size) {
            for (i in topExpenseCategories.indices) {
                mergedCategories.add(topIncomeCategories[i])
                mergedCategories.add(topExpenseCategories[i])
            }
            for (i in topExpenseCategories.size until topIncomeCategories.size) {
                mergedCategories.add(topIncomeCategories[i])
            }
        }
        mergedCategories
    }

    viewModel.incomeCategories.value = finalTopCategoryData


    val topOtherTypeCategories = withContext(Dispatchers.Default) {

        val categories = ArrayList<AnnualCategorySample>()

        // Totals and percentages here cover only these records, so the shares across the resulting
        // categories add up to about 100.
        val otherRecords = origin.filterNot { it.record.isExpenseOrIncomePure() }

        var totalAmount = 0.0
        otherRecords.forEach { totalAmount = totalAmount addDoubles it.record.money }

        otherRecords.groupBy {
                recordWithProperty ->
            recordWithProperty.record.recordCatId
        }.forEach { (_, records) ->
            var amount = 0.0
            records.forEach { amount = amount addDoubles it.record.money }

            // Example: category amounts 30 and 70 with a total of 100 give shares 30.0 and 70.0.
            // records[0] always exists because groupBy yields no empty lists, and it stands for
            // the whole category.
            categories.add(
                AnnualCategorySample(
                    amount,
                    (amount / totalAmount * 100).toFloat(),
                    records[0])
            )
        }

        if (categories.size > 1) {
            // The largest amount comes first; a list of zero or one entry is left as it is.
            categories.sortWith(DescendingByAmountComparator())
        }
        categories
    }

    viewModel.expenseCategories.value = topOtherTypeCategories
}
