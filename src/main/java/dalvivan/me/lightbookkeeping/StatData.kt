@file:JvmName("StatDataKt")

package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.helper.record.filter.AnalyzeFilter

/** The parent category's id; -1 for a top-level category. */
val RecordCategory.parentId: Int
    get() = parentCatId

fun RecordCategory.isSubCategory(): Boolean = parentCatId != -1

/** The stat pages' names for the pieces of an AnalyzeFilter. */
var AnalyzeFilter.startDate: Long
    get() = startTime
    set(value) {
        startTime = value
    }

var AnalyzeFilter.endDate: Long
    get() = endTime
    set(value) {
        endTime = value
    }

val AnalyzeFilter.startMillis: Long
    get() = startTime

val AnalyzeFilter.endMillis: Long
    get() = endTime

var AnalyzeFilter.bookId: ArrayList<Int>?
    get() = bookIds
    set(value) {
        bookIds = value
    }

/** 1 groups by day (a month), 2 by month (a year). */
val AnalyzeFilter.groupType: Int
    get() = dateType

val AnalyzeFilter.CALENDAR_TYPE: Int
    get() = dateType

/** The books whose categories are read; empty means all. */
val AnalyzeFilter.categoryIds: List<Int>
    get() = bookIds ?: emptyList()

fun AnalyzeFilter.copy(): AnalyzeFilter =
    AnalyzeFilter(startTime, endTime, dateText, bookIds?.let { ArrayList(it) }, dateType)

/**
 * The month (1 to 12) a record counts in when months start on startDayOfMonth: a day before the
 * start day belongs to the month before.
 */
fun getGroupMonth(record: dalvivan.me.base.database.entities.Record, startDayOfMonth: Int): Int {
    if (record.day >= startDayOfMonth) {
        return record.month
    }
    return if (record.month <= 1) 12 else record.month - 1
}

fun dalvivan.me.base.database.entities.Record.monthOf(startDayOfMonth: Int): Int = getGroupMonth(this, startDayOfMonth)

/** A record's day as yyyy-MM-dd, the form LocalDate.toString gives. */
fun getRecordDate(record: dalvivan.me.base.database.entities.Record): String =
    String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", record.year, record.month, record.day)

fun dalvivan.me.base.database.entities.Record.dayKey(): String = getRecordDate(this)

val dalvivan.me.base.database.entities.Record.totalAmount: Double
    get() = money

/** A month number as its two-digit key, 3 as "03". */
fun Int.toMonthKey(): String = CalendarUtils.twoDigits(this)

/** Puts a new empty list under key and returns it. */
fun <K, V> putNewList(map: MutableMap<K, MutableList<V>>, key: K): MutableList<V> {
    val list = ArrayList<V>()
    map[key] = list
    return list
}

/** A category's name as lists show it; records without a category read as uncategorized. */
fun RecordCategory?.categoryName(): String =
    this?.name ?: dalvivan.me.base.core.YiYuApp.INSTANCE.getString(R.string.analyze_uncategorized)

/** Whether the record is an expense. */
fun dalvivan.me.base.database.forlist.RecordWithProperty.isExpense(): Boolean =
    dalvivan.me.base.database.forlist.RecordWithPropertyKt.isExpense(this)
