/*
 * Turns a flat list of bills into the section list that the period history adapter shows. Each day
 * yields one header section, with its label and money totals, followed by one content section per
 * bill. The last of those bills is flagged so the adapter gives it the closing background.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.recordMonthDay
import dalvivan.me.base.database.entities.recordWeek
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.database.forlist.isExpense
import dalvivan.me.base.database.forlist.isIncome

/**
 * The period history page's list: one header section per day (date, week day and the day's
 * income and expense, refunds taken off) followed by that day's records, days in list order.
 */
fun transferGroupWithDate(records: List<RecordWithProperty>): List<RecordSection> {
    val data = ArrayList<RecordSection>()
    // groupBy keeps keys in the order they are first seen, and keeps items in input order, so the
    // caller's sort decides how days and bills are ordered.
    records.groupBy { it.record.day }.forEach { (_, items) ->
        var income = 0.0
        var expense = 0.0
        var refund = 0.0
        for (item in items) {
            // A bill that is neither expense nor income, such as a transfer, adds to no total.
            if (item.isExpense()) expense += item.record.money else if (item.isIncome()) income += item.record.money
            // Only negative bills count here. For example, expense bills of 50 and -20 give
            // expense 30 and refund -20, so the header shows expense 50 and income 20 (0 minus
            // -20).
            if ((item.isExpense() || item.isIncome()) && item.record.money < 0) refund += item.record.money
        }
        var totals = ""
        // The compare with 0.0 is exact. A zero total drops its part, so a day of transfers alone
        // gets an empty summary.
        if (income - refund != 0.0) {
            totals += YiYuApp.getInstance().getString(R.string.display_item_income, (income - refund).keepDecimal(withSign = false))
        }
        if (expense - refund != 0.0) {
            totals += YiYuApp.getInstance().getString(R.string.display_item_expense, (expense - refund).keepDecimal(withSign = false))
        }
        // items[0] always exists because groupBy creates no empty groups. The header takes its
        // date label from the day's first bill.
        data.add(RecordSection(true, items[0].record.recordMonthDay() + " " + items[0].record.recordWeek(), totals, false, items[0], 0))
        data.addAll(items.mapIndexed { index, item -> RecordSection(false, "", "", index == items.size - 1, item, 6) })
    }
    return data
}
