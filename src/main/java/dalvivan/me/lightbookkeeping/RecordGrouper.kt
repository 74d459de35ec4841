package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.isExpense as recordIsExpense
import dalvivan.me.base.database.entities.isIncome as recordIsIncome
import dalvivan.me.base.database.entities.recordDate
import dalvivan.me.base.database.entities.recordMonthDay
import dalvivan.me.base.database.entities.recordTypeName

/** Type and date texts of a record, for grouping and list subtitles. */
object RecordGrouper {
    @JvmStatic
    fun isExpense(record: Record): Boolean = record.recordIsExpense()

    @JvmStatic
    fun isIncome(record: Record): Boolean = record.recordIsIncome()

    @JvmStatic
    fun typeName(record: Record): String = record.recordTypeName()

    /** The name of record type type. */
    @JvmStatic
    fun typeLabel(type: Int): String = Record("", type, 0, 0.0, "", 0, 0, 0, 0L, -1, -1, -1, -1, 1, false, -1, -1L, null, null).recordTypeName()

    @JvmStatic
    fun dateText(record: Record): String = record.recordDate()

    @JvmStatic
    fun monthDayText(record: Record): String = record.recordMonthDay()
}
