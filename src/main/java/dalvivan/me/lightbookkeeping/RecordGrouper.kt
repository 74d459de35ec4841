package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.relinfo.getOriginalBillRefundsMoney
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

    /** A refund is an expense or income record with negative money (the record detail shows it so). */
    @JvmStatic
    fun isRefund(record: Record): Boolean = (record.type == 0 || record.type == 1) && record.money < 0

    /** What is left to refund of an original bill: its money less the refunds linked to it. */
    @JvmStatic
    fun refundAmount(record: Record): Double =
        kotlin.math.abs(record.money) - record.getOriginalBillRefundsMoney()
}
