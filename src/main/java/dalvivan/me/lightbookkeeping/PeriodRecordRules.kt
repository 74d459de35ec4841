package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.PeriodRecord

/**
 * How a period record ends, read from periodEndDate as the period screen writes it: -1 for never,
 * a repeat count up to 366, or else the end date in millis (inclusive).
 */
val PeriodRecord.isPeriodRecordWithoutEndValidDate: Boolean get() = periodEndDate == -1L

val PeriodRecord.isPeriodRecordActiveDoneCheckMethod: Boolean get() = periodEndDate in 0L..366L

/** True once no further occurrence is due: the count is used up or the next date is past the end. */
val PeriodRecord.isPeriodRecordDone: Boolean
    get() {
        if (isPeriodRecordWithoutEndValidDate) {
            return false
        }
        if (isPeriodRecordActiveDoneCheckMethod) {
            return exeTimes >= periodEndDate
        }
        val next = PeriodManager.calculateNextDate(this)
        return next == -1L || next > periodEndDate
    }

/** A month and day of a yearly period entry such as "03-15". */
data class PeriodMonthDay(val month: Int, val dayOfMonth: Int)
