/*
 * Extension functions on Record sort its integer type code (with subType for code 10) into
 * expense, income, debt, reimbursement and flow groups, and turn its date fields and
 * recordDateTime into display strings and localized names. All names are read from string
 * resources through YiYuApp.INSTANCE. The predicates build on each other: isExpense and isIncome
 * feed isExpenseOrIncome, isOutflowType and isInflowType, and the debt-scope checks feed
 * isDebtType. buildRecordDateTime goes the other way, from a year, 1-based month and day to a
 * millisecond timestamp.
 */
package dalvivan.me.base.database.entities

import java.util.Calendar
import dalvivan.me.lightbookkeeping.CalendarUtils
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.forlist.extrainfo.toReimbursedInfo
import dalvivan.me.base.helper.RelativeDay
import dalvivan.me.base.helper.TimeHelper
import dalvivan.me.lightbookkeeping.R

/**
 * 0 为支出，1 为收入，其它为未知.
 */
fun expenseOrIncomeTypeName(recordType: Int): String {
    // Only codes 0 and 1 get a name here, so a type 10 interest record falls to the unknown name,
    // unlike in recordTypeName.
    return when (recordType) {

        0 -> YiYuApp.INSTANCE.getString(R.string.type_expense)

        1 -> YiYuApp.INSTANCE.getString(R.string.type_income)

        else -> YiYuApp.INSTANCE.getString(R.string.type_unknown)
    }
}

/**
 * Also true for type 10 interest records whose subType is 0 or 1, because isExpense and isIncome
 * count those.
 */
fun Record.isExpenseOrIncome(): Boolean = isExpense() || isIncome()

/**
 * 支出，或子类型为支出的借贷利息.
 */
fun Record.isExpense(): Boolean = type == 0 || type == 10 && subType == 0

/**
 * 收入，或子类型为收入的借贷利息.
 */
fun Record.isIncome(): Boolean = type == 1 || type == 10 && subType == 1

/**
 * The Pure variants ignore type 10 interest and match only a plain expense (0) or income (1).
 */
fun Record.isExpensePure(): Boolean = type == 0

fun Record.isIncomePure(): Boolean = type == 1

fun Record.isExpenseOrIncomePure(): Boolean = type == 0 || type == 1

/**
 * 借贷类型（含借贷利息）.
 */
fun Record.isDebtType(): Boolean = isDebtInScope() || isDebtOutScope() || type == 10

/**
 * 说明：将 借入 与 收款 合并.
 */
fun Record.isDebtInScope(): Boolean = type == 5 || type == 8

/**
 * 说明：将 借出 与 还款 合并.
 */
fun Record.isDebtOutScope(): Boolean = type == 6 || type == 7

/**
 * True for every subType, including values other than 0 and 1 that isExpense and isIncome reject.
 */
fun Record.isDebtInterest(): Boolean = type == 10

/**
 * 支出或报销.
 */
fun Record.isOutflowType(): Boolean = isExpense() || type == 3

/**
 * 收入或资产余额变更.
 */
fun Record.isInflowType(): Boolean = isIncome() || type == 4

/**
 * importPlatformId 为 -1 表示非导入的记录.
 */
fun Record.isFromImport(): Boolean = importPlatformId != -1

/**
 * Month and year must both match CalendarUtils, so the same month of an earlier year gives false.
 */
fun Record.isInCurrentMonth(): Boolean = month == CalendarUtils.month() && year == CalendarUtils.year()

/**
 * 是否需要在 Item 视图中同时显示 type name 与它属于的 record cat name.
 */
fun Record.isNeedShowTypeAndCategoryAtTheSameTime(): Boolean = type == 3 || type == 9

/**
 * 是否需要在 Item 视图中同时显示 type name 与 remark.
 */
fun Record.isNeedShowTypeAndRemarkAtTheSameTime(): Boolean =
    type == 3 || type == 9 || type == 5 || type == 6 || type == 7 || type == 8 || type == 10

/**
 * 判断 该条记录是否为一条 报销 状态的记录（若为报销状态，该信息携带于 [Record.extraInfo] 中）.
 */
fun Record.isReimbursedState(): Boolean = this.type == 3 && this.extraInfo.toReimbursedInfo() != null

/**
 * A null brCatName falls back to errorCatName, so the type name before the dot is always present.
 */
fun Record.typeNameAndCategoryName(brCatName: String?): String {
    return "${recordTypeName()}·${brCatName ?: errorCatName()}"
}

fun Record.recordDate(): String {
    // Only month and day go through twoDigits; the year is written as stored.
    return "$year-${CalendarUtils.twoDigits(month)}-${CalendarUtils.twoDigits(day)}"
}

fun Record.recordDateAndTime(): String {
    // Leaves out the year; the time part comes from recordTime.
    return "${CalendarUtils.twoDigits(month)}-${CalendarUtils.twoDigits(day)} ${recordTime()}"
}

fun Record.recordFullDateTime(): String {
    return "${recordDate()} ${recordTime()}"
}

fun Record.recordMonthDay(): String {
    return "${CalendarUtils.twoDigits(month)}-${CalendarUtils.twoDigits(day)}"
}

fun Record.recordTime(): String {
    // Time is taken from the recordDateTime timestamp, not from the year, month and day fields, so
    // the two must agree for the date and time strings to match.
    return TimeHelper.instance.formatTime(recordDateTime)
}

fun Record.recordTypeName(): String {
    return when (type) {
        0 -> YiYuApp.INSTANCE.getString(R.string.type_expense)
        1 -> YiYuApp.INSTANCE.getString(R.string.type_income)
        2 -> YiYuApp.INSTANCE.getString(R.string.type_transfer)
        3 -> YiYuApp.INSTANCE.getString(R.string.type_reimburse)
        4 -> YiYuApp.INSTANCE.getString(R.string.type_asset_balance_change)
        5 -> YiYuApp.INSTANCE.getString(R.string.type_debt_in)
        6 -> YiYuApp.INSTANCE.getString(R.string.type_debt_out)
        7 -> YiYuApp.INSTANCE.getString(R.string.type_debt_repayment)
        8 -> YiYuApp.INSTANCE.getString(R.string.type_debt_receipt)
        9 -> YiYuApp.INSTANCE.getString(R.string.type_advance_income)
        // Any subType other than 0 is named as interest income, so a subType of 2 is shown as
        // income while isIncome returns false for it.
        10 -> if (subType == 0) {
            YiYuApp.INSTANCE.getString(R.string.type_debt_interest_expense)
        } else {
            YiYuApp.INSTANCE.getString(R.string.type_debt_interest_income)
        }
        else -> YiYuApp.INSTANCE.getString(R.string.type_unknown)
    }
}

/**
 * 今天、昨天，否则为星期几（未知时按星期一）.
 */
fun Record.recordWeek(): String {
    // Today and yesterday are checked against recordDateTime, while the weekday comes from the
    // week field, where 1 is Monday through 7 Sunday.
    return if (TimeHelper.instance.isOnDay(recordDateTime, RelativeDay.TODAY)) {
        YiYuApp.INSTANCE.getString(R.string.today)
    } else if (TimeHelper.instance.isOnDay(recordDateTime, RelativeDay.YESTERDAY)) {
        YiYuApp.INSTANCE.getString(R.string.yesterday)
    } else {
        when (week) {
            1 -> YiYuApp.INSTANCE.getString(R.string.week_monday)
            2 -> YiYuApp.INSTANCE.getString(R.string.week_tuesday)
            3 -> YiYuApp.INSTANCE.getString(R.string.week_wednesday)
            4 -> YiYuApp.INSTANCE.getString(R.string.week_thursday)
            5 -> YiYuApp.INSTANCE.getString(R.string.week_friday)
            6 -> YiYuApp.INSTANCE.getString(R.string.week_saturday)
            7 -> YiYuApp.INSTANCE.getString(R.string.week_sunday)
            else -> YiYuApp.INSTANCE.getString(R.string.week_monday)
        }
    }
}

/**
 * Hour, minute, second and millisecond keep the current time of day from Calendar.getInstance, so
 * the result is not midnight; Calendar's default leniency rolls an overflowing day, such as day 31
 * with month 2, into the next month.
 */
fun buildRecordDateTime(year: Int, month: Int, day: Int): Long {
    return with(Calendar.getInstance()) {
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month - 1)
        set(Calendar.DAY_OF_MONTH, day)
        timeInMillis
    }
}
