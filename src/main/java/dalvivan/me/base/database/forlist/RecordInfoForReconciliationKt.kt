/*
 * Derives reconciliation keys for a record: a year-month period label that honors a custom month
 * start day, and whether its type code counts as a transfer.
 */
package dalvivan.me.base.database.forlist

import java.util.Calendar

import dalvivan.me.lightbookkeeping.CalendarFactory
import dalvivan.me.lightbookkeeping.CurrentYearMonth

fun RecordInfoForReconciliation.groupByYearMonthSupportStartDayOfMonth(startDayOfMonth: Int): String {
    val createdCal = CalendarFactory.create(recordDateTime)
    val year = createdCal.get(Calendar.YEAR)
    val month = createdCal.get(Calendar.MONTH)
    val nextMonth = month + 1
    val day = createdCal.get(Calendar.DAY_OF_MONTH)

    // Records before the start day belong to the previous month's period
    return if (day < startDayOfMonth) {
        // Calendar.MONTH is zero-based, so month is already the previous month's 1-based number;
        // e.g. start day 5 and 3 March give month 2, February, while January (month 0) rolls back
        // to December of the year before.
        if (month <= 0) {
            "${year - 1}-12"
        } else {
            "$year-${CurrentYearMonth.formatMonth(month)}"
        }
    } else {
        "$year-${CurrentYearMonth.formatMonth(nextMonth)}"
    }
}

/**
 * Type codes 2, 5, 6, 7, 8 and 10 return true; any other code returns false.
 */
fun RecordInfoForReconciliation.isTransferRecordType(): Boolean {
    return type == 2 ||
            type == 5 ||
            type == 6 ||
            type == 8 ||
            type == 7 ||
            type == 10
}
