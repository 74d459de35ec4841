/*
 * Generates the bookkeeping entries owed by recurring records and works out when each recurring
 * record is next due. checkAndAddPeriodRecords checks the current user's VIP state and then runs
 * internalCheck on the IO dispatcher. internalCheck loads the unsettled period records and calls
 * calculateNextDate repeatedly to step each one forward up to today. It then saves one record or
 * transfer per due date through the injected repositories. Stepping forward changes lastExeDate
 * and exeTimes on the in-memory PeriodRecord objects, and updateAll writes them back only after
 * the saves. formatPeriodRecordDate rewrites yearly month-day strings into the same "MM-dd" form
 * that calculateNextDate builds internally.
 */
package dalvivan.me.lightbookkeeping

import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.PeriodRecord
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.PeriodRecordWithProperty
import dalvivan.me.base.widget.RecordWidgetService
import dalvivan.me.lightbookkeeping.CalendarUtils.twoDigits
import dalvivan.me.lightbookkeeping.UserSession.currentUser
import dalvivan.me.lightbookkeeping.UserSession.isLoggedIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

internal object PeriodManager : KoinComponent {

    private val database: YiYuDatabase by inject()

    /**
     * Koin resolves this binding as RecordLiveDao, and the cast only succeeds if that instance
     * also implements RecordRepository; otherwise the first use throws ClassCastException.
     */
    private val recordService: RecordRepository by lazy { get<RecordLiveDao>() as RecordRepository }

    private val transferService: TransferRepository by inject()

    suspend fun checkAndAddPeriodRecords() {
        // A user counts as VIP if hasVipFlag is set, or if vipType is not -1 and vipExpireDate is
        // still in the future. Anyone else returns here without any period processing.
        var isVip = false
        if (currentUser != null && isLoggedIn && currentUser != null) {
            val user = currentUser
            if (user != null && (user.hasVipFlag() || !(user.vipType == -1 || user.vipExpireDate <= System.currentTimeMillis()))) {
                isVip = true
            }
        }
        if (!isVip) {
            return
        }
        // Any exception from the IO work is caught here and reported as a toast on the main
        // dispatcher. Records already saved before the failure stay saved, and updateAll is not
        // reached.
        try {
            withContext(Dispatchers.IO) {
                internalCheck()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ToastUtil.show(YiYuApp.getInstance(), "internal error occur, check period failed...")
            }
        }
    }

    private suspend fun internalCheck() {
        val map = HashMap<PeriodRecordWithProperty, MutableList<LocalDate>>()
        // Unsettled records are loaded before the session checks below, so a query runs even when
        // the method then returns early.
        val list: List<PeriodRecordWithProperty> = database.recordPeriodDao.getUnsettled()
        if (!(isLoggedIn && currentUser != null)) {
            return
        }
        val user = currentUser
        if (user == null || user.vipType == -1) {
            return
        }
        if (currentUser?.isUserActive() == true) {
            return
        }
        val now: LocalDate = LocalDate.now()
        // This is the start of today in millis. calculateNextDate also returns start-of-day
        // values, so the <= test below counts an occurrence that falls today as due.
        val nowInMillis = now.dateInMillis(startOfDay = true)
        for (property in list) {
            val periodRecord = property.periodRecord
            var nextDate: Long = calculateNextDate(periodRecord)
            // Steps each record forward one occurrence at a time. It stops when calculateNextDate
            // returns -1, the next date is after today, or the end condition fails. There are
            // three end modes: no end at all, periodEndDate used as a maximum count compared with
            // exeTimes, or periodEndDate used as an end date that is included.
            while (
                nextDate != -1L &&
                nextDate <= nowInMillis &&
                (
                        periodRecord.isPeriodRecordWithoutEndValidDate ||
                                if (periodRecord.isPeriodRecordActiveDoneCheckMethod) (periodRecord.exeTimes < periodRecord.periodEndDate) else run {
                                    val ld: LocalDate = Date(nextDate).toLocalDate()
                                    val endDate: LocalDate = Date(periodRecord.periodEndDate).toLocalDate()
                                    ld.isBefore(endDate) || ld.isEqual(endDate)
                                }
                                )
            ) {
                val ld: LocalDate = Date(nextDate).toLocalDate()
                if (map[property] == null) {
                    map[property] = mutableListOf(ld)
                } else {
                    map[property]?.add(ld)
                }
                // Changing lastExeDate and exeTimes here is what lets the next calculateNextDate
                // call move forward. Example: a daily record last run three days ago collects
                // three dates, one per loop, before nextDate passes today.
                periodRecord.lastExeDate = nextDate
                ++periodRecord.exeTimes
                nextDate = calculateNextDate(periodRecord)
            }
        }
        // Nothing is due, so nothing is saved or updated and no backup or widget refresh happens.
        if (map.isEmpty()) {
            return
        }
        // Entries added here are left out of updateAll, so their advanced lastExeDate and exeTimes
        // are never stored and the same dates are reconsidered on the next run.
        val skipped = HashSet<PeriodRecordWithProperty>()
        for (entry in map) {
            // A missing book skips every due date of this entry before anything is saved.
            if (entry.key.book == null) {
                skipped.add(entry.key)
                continue
            }
            for (ld in entry.value) {
                val time: String? = entry.key.periodRecord.time
                // The stored time is split on ":" into hour and minute. For example, "8:30" gives
                // 08:30 on the due date. A missing time, or one that does not parse, falls back to
                // the start of that day.
                val nextDateLong: Long = if (time != null) {
                    val parts = time.split(":")
                    val hour: Int? = parts.firstOrNull()?.toIntOrNull()
                    val minute: Int? = parts.lastOrNull()?.toIntOrNull()
                    if (hour != null && minute != null) {
                        val ca: Calendar = Calendar.getInstance()
                        // Calendar months are 0-based, so the 1-based monthValue is reduced by
                        // one.
                        ca.set(ld.year, ld.monthValue - 1, ld.dayOfMonth)
                        ca.set(Calendar.HOUR_OF_DAY, hour)
                        ca.set(Calendar.MINUTE, minute)
                        ca.timeInMillis
                    } else {
                        ld.dateInMillis(startOfDay = true)
                    }
                } else ld.dateInMillis(startOfDay = true)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = nextDateLong
                // Year, month and day are read back from the final timestamp, and the month is
                // converted to 1-based again with +1.
                val (year, month, day) = listOf(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])
                // Record type 2 is saved as a transfer between asset and asset2. Every other type
                // is saved as an ordinary record under a category.
                if (entry.key.periodRecord.recordType == 2) {
                    // The assets belong to the entry and do not change between dates. So if this
                    // check fails, it fails on the first date, break skips the rest, and no record
                    // for this entry has been saved.
                    if (entry.key.asset == null || entry.key.asset2 == null) {
                        skipped.add(entry.key)
                        break
                    }
                    val record = Record(
                        java.util.UUID.randomUUID().toString(),
                        2, -1,
                        entry.key.periodRecord.money,
                        entry.key.periodRecord.remark,
                        year,
                        month,
                        day,
                        nextDateLong, -1,
                        entry.key.asset2!!.id,
                        entry.key.asset!!.id, -1,
                        entry.key.periodRecord.bookId, false, -1,
                        entry.key.periodRecord.periodRecordId, null, null
                    )
                    // The transfer is passed both full asset objects and the record's fee, while
                    // the Record itself only carries their ids.
                    transferService.saveTransfer(entry.key.asset!!, entry.key.asset2!!, record, null, entry.key.periodRecord.fee, false)
                } else {
                    // As with transfers, a missing category fails on the first date, so the entry
                    // is skipped without any saves.
                    if (entry.key.category == null) {
                        skipped.add(entry.key)
                        break
                    }
                    val record = Record(
                        java.util.UUID.randomUUID().toString(),
                        entry.key.periodRecord.recordType, -1,
                        entry.key.periodRecord.money,
                        entry.key.periodRecord.remark,
                        year,
                        month,
                        day,
                        nextDateLong,
                        entry.key.category!!.id, -1, -1, -1,
                        entry.key.periodRecord.bookId, false, -1,
                        entry.key.periodRecord.periodRecordId, null, null
                    )
                    // With no asset the id is -1. Type 3 stores it as fromAssetId, and every other
                    // type stores it as assetId.
                    val assetId = entry.key.asset?.id ?: -1
                    if (record.type == 3) {
                        record.fromAssetId = assetId
                    } else {
                        record.assetId = assetId
                    }
                    recordService.saveRecord(record, entry.key.category!!, entry.key.asset, null, false)
                }
            }
        }
        // Only entries that produced at least one due date and were not skipped are written back.
        val records = ArrayList<PeriodRecord>(map.size)
        for (entry in map) {
            if (entry.key in skipped) continue
            records.add(entry.key.periodRecord)
        }
        for (record in records) {
            // State becomes 1 once isPeriodRecordDone reports the record finished, based on the
            // counters advanced above, and 0 otherwise.
            record.state = if (record.isPeriodRecordDone) 1 else 0
        }
        database.recordPeriodDao.updateAll(records) //更新定期记录数据的exeTimes和lastDate
        BackupManager.runAutoBackup()
        //更新widget
        AppUtils.updateWidgetsIfPresent(YiYuApp.getInstance())
    }

    /**
     * Returns the next due date in start-of-day millis from lastExeDate, or from periodStartDate
     * if lastExeDate is -1 (never run). Period types 0 to 3 are interval in days, weekly, monthly
     * and yearly. It returns -1 for an unknown type or an empty day list, and internalCheck treats
     * -1 as "stop".
     */
    fun calculateNextDate(periodRecord: PeriodRecord): Long {
        when (periodRecord.periodType) {
            0 -> {
                // The first occurrence of a day-interval record is the start date itself,
                // unchanged and not normalized to start of day.
                if (periodRecord.lastExeDate == -1L) {
                    return periodRecord.periodStartDate
                }
                // For example, last run on the 10th with frequency 3 gives the 13th.
                val daysInterval: Long = periodRecord.frequency.toLong()
                val ld: LocalDate = Date(periodRecord.lastExeDate).toLocalDate().plusDays(daysInterval)
                return ld.dateInMillis(startOfDay = true)
            }
            1 -> {
                // Entries are ISO weekday numbers (1 = Monday to 7 = Sunday), matched against
                // dayOfWeek.value. Entries that do not parse are dropped.
                val periodTypeDate: List<Int> = periodRecord.periodTypeDate.asSequence()
                    .map { it.toIntOrNull() }
                    .filterNotNull()
                    .sorted()
                    .toList()
                if (periodTypeDate.isEmpty()) {
                    return -1L
                }
                // frequency - 1 is the number of whole weeks skipped when the cycle wraps past the
                // last listed weekday, so frequency 1 means the very next week.
                val frequency: Long = periodRecord.frequency - 1L
                return if (periodRecord.lastExeDate == -1L) {
                    //查找周期的下一个日期距离list第一个元素的差值
                    val startL: LocalDate = Date(periodRecord.periodStartDate).toLocalDate()
                    val startIntValue: Int = startL.dayOfWeek.value
                    // The first run uses >=, so a start date that falls on a listed weekday is
                    // itself the first occurrence.
                    val nextIntValue: Int? = periodTypeDate.firstOrNull { i: Int ->
                        i >= startIntValue
                    }
                    val diffDays: Long = if (nextIntValue != null) {
                        (nextIntValue - startIntValue).toLong()
                    } else {
                        // Wrapping means going to the end of the week, then to the first listed
                        // day, plus any skipped weeks. For example, days [1,5], starting on a
                        // Friday (5), frequency 2 gives 1 + 2 + 7 = 10 days, which is Monday of
                        // the week after next.
                        periodTypeDate.first() + (7 - startIntValue) + frequency * 7
                    }
                    startL.plusDays(diffDays).dateInMillis(startOfDay = true)
                } else {
                    val lastL: LocalDate = Date(periodRecord.lastExeDate).toLocalDate()
                    val lastValueInt: Int = lastL.dayOfWeek.value
                    // Later runs use a strict >, so the weekday of the last run is not picked
                    // again.
                    val nextIntValue: Int? = periodTypeDate.firstOrNull { i: Int ->
                        i > lastValueInt
                    }
                    val diffDays: Long = if (nextIntValue != null) {
                        (nextIntValue - lastValueInt).toLong()
                    } else {
                        // For example, days [1,5], last run on Friday, frequency 1 gives 1 + (7 -
                        // 5) + 0 = 3 days, which is the next Monday.
                        periodTypeDate.first() + (7 - lastValueInt) + frequency * 7
                    }
                    lastL.plusDays(diffDays).dateInMillis(startOfDay = true)
                }
            }
            2 -> {
                val periodTypeDate: MutableList<Int> = periodRecord.periodTypeDate.asSequence()
                    .map { it.toIntOrNull() }
                    .filterNotNull()
                    .sorted()
                    .toMutableList()
                // -12 stands for the last day of the month and is always checked last
                val lastDayOfMonth: Int = "-12".toInt()
                // Moving the marker to the end keeps first() a real day of the month.
                // withDayOfMonth below would throw for a negative value.
                if (periodTypeDate.contains(lastDayOfMonth)) {
                    periodTypeDate.remove(lastDayOfMonth)
                    periodTypeDate.add(lastDayOfMonth)
                }
                if (periodTypeDate.isEmpty()) {
                    return -1L
                }
                val frequency: Long = periodRecord.frequency.toLong()
                // Entries are days of the month. The marker is negative, so the comparisons below
                // never pick it.
                if (periodRecord.lastExeDate == -1L) {
                    val ld: LocalDate = Date(periodRecord.periodStartDate).toLocalDate()
                    val dayOfMonth: Int = ld.dayOfMonth
                    val nextIntValue: Int? = periodTypeDate.firstOrNull { i: Int ->
                        i >= dayOfMonth
                    }
                    if (nextIntValue != null) {
                        return ld.plusDays((nextIntValue - dayOfMonth).toLong()).dateInMillis(startOfDay = true)
                    }
                    // If no listed day is left in the start month, the marker picks that month's
                    // last day. Otherwise it moves to the first listed day, frequency months
                    // later. For example, a start on the 15th with days [10] and frequency 1 gives
                    // the 10th of the next month.
                    return if (periodTypeDate.contains(lastDayOfMonth)) {
                        //The last day of the month
                        val nextL: LocalDate = ld.with(TemporalAdjusters.lastDayOfMonth())
                        nextL.dateInMillis(startOfDay = true)
                    } else {
                        ld.withDayOfMonth(periodTypeDate.first()).plusMonths(frequency).dateInMillis(startOfDay = true)
                    }
                }
                val lastL: LocalDate = Date(periodRecord.lastExeDate).toLocalDate()
                val dayOfMonth: Int = lastL.dayOfMonth
                // If the only entry is the marker, every run lands on a month end. For example,
                // from January 31 with frequency 1 the result is the last day of February,
                // whatever its length.
                if (periodTypeDate.size == 1 && periodTypeDate.first() == lastDayOfMonth) {
                    //The last day of the month
                    val nextL: LocalDate = lastL.plusMonths(frequency).with(TemporalAdjusters.lastDayOfMonth())
                    return nextL.dateInMillis(startOfDay = true)
                }
                val nextIntValue: Int? = periodTypeDate.firstOrNull { i: Int ->
                    i > dayOfMonth
                }
                if (nextIntValue != null) {
                    return lastL.plusDays((nextIntValue - dayOfMonth).toLong()).dateInMillis(startOfDay = true)
                }
                // With the marker present, a run before month end goes to this month's last day. A
                // run on the last day goes to the first listed day, frequency months on. For
                // example, days [10, marker], last run on the 10th gives the 31st in a 31-day
                // month, and then the 10th of the next month.
                if (periodTypeDate.contains(lastDayOfMonth)) {
                    val lz: LocalDate = lastL.with(TemporalAdjusters.lastDayOfMonth())
                    return if (dayOfMonth == lz.dayOfMonth) {
                        lastL.withDayOfMonth(periodTypeDate.first()).plusMonths(frequency).dateInMillis(startOfDay = true)
                    } else {
                        lz.dateInMillis(startOfDay = true)
                    }
                }
                // For example, days [5,20], last run on the 20th, frequency 1 gives the 5th of the
                // next month.
                return lastL.withDayOfMonth(periodTypeDate.first()).plusMonths(frequency).dateInMillis(startOfDay = true)
            }
            3 -> {
                // Entries are "MM-dd" strings, compared as text. For that, single-digit parts must
                // be padded: unpadded, "2-1" sorts after "10-01".
                val everyDate: MutableList<String> = periodRecord.periodTypeDate.toList().sorted().toMutableList()
                // Normalize entries such as "1-5" to "01-05"
                if (everyDate.firstOrNull { it.length < 5 } != null) {
                    val formatted = ArrayList<String>()
                    for (monthDayText in everyDate) {
                        val parts = monthDayText.split("-")
                        val monthDay = PeriodMonthDay(parts.first().toInt(), parts.last().toInt())
                        formatted.add(twoDigits(monthDay.month) + "-" + twoDigits(monthDay.dayOfMonth))
                    }
                    everyDate.clear()
                    everyDate.addAll(formatted)
                    everyDate.sort()
                }
                if (everyDate.isEmpty()) {
                    return -1L
                }
                val yearInterval: Int = periodRecord.frequency
                // On the first run, a month-day equal to the start date counts, which is why >= is
                // used. Otherwise the first entry is used, frequency years later.
                if (periodRecord.lastExeDate == -1L) {
                    val startDate: LocalDate = Date(periodRecord.periodStartDate).toLocalDate()
                    val startMonthDay = twoDigits(startDate.monthValue) + "-" + twoDigits(startDate.dayOfMonth)
                    val next: String? = everyDate.firstOrNull { it >= startMonthDay }
                    return if (next != null) {
                        val parts = next.split("-")
                        val monthDay = PeriodMonthDay(parts.first().toInt(), parts.last().toInt())
                        startDate.withMonth(monthDay.month).withDayOfMonth(monthDay.dayOfMonth).dateInMillis(startOfDay = true)
                    } else {
                        val parts = everyDate.first().split("-")
                        val monthDay = PeriodMonthDay(parts.first().toInt(), parts.last().toInt())
                        // For example, entries ["03-15","09-01"], a start on 10-01 and frequency 2
                        // give 03-15 two years after the start year.
                        LocalDate.of(startDate.year + yearInterval, monthDay.month, monthDay.dayOfMonth).dateInMillis(startOfDay = true)
                    }
                }
                val lastL: LocalDate = Date(periodRecord.lastExeDate).toLocalDate()
                val lastMonthDay = twoDigits(lastL.monthValue) + "-" + twoDigits(lastL.dayOfMonth)
                // Later runs use a strict >, so the same month-day is not repeated within a year.
                // Past the last entry, the cycle wraps to the first entry frequency years later.
                val next: String? = everyDate.firstOrNull { it > lastMonthDay }
                return if (next != null) {
                    val parts = next.split("-")
                    val nextExeMonthDay = PeriodMonthDay(parts.first().toInt(), parts.last().toInt())
                    lastL.withMonth(nextExeMonthDay.month).withDayOfMonth(nextExeMonthDay.dayOfMonth).dateInMillis(startOfDay = true)
                } else {
                    val parts = everyDate.first().split("-")
                    val nextExeMonthDay = PeriodMonthDay(parts.first().toInt(), parts.last().toInt())
                    LocalDate.of(lastL.year + yearInterval, nextExeMonthDay.month, nextExeMonthDay.dayOfMonth).dateInMillis(startOfDay = true)
                }
            }
            else -> return -1L
        }
    }

    /**
     * Rewrites the yearly month-day entries of [periodRecord] as "MM-dd"; returns null when nothing was changed.
     */
    fun formatPeriodRecordDate(periodRecord: PeriodRecord): PeriodRecord? {
        // Only yearly records, type 3, hold month-day strings. Every other type returns null
        // untouched.
        if (periodRecord.periodType != 3) {
            return null
        }
        val everyDate: List<String> = periodRecord.periodTypeDate.toList().sorted()
        if (everyDate.firstOrNull { it.length < 5 } != null) {
            // The result is a HashSet, so entries that normalize to the same text, such as "1-5"
            // and "01-05", merge into one, and the sorted order is not kept.
            val formatted = HashSet<String>()
            formatted.addAll(everyDate.map { monthDayText ->
                val parts = monthDayText.split("-")
                val monthDay = PeriodMonthDay(parts.first().toInt(), parts.last().toInt())
                twoDigits(monthDay.month) + "-" + twoDigits(monthDay.dayOfMonth)
            })
            // The same instance is changed and returned, so the caller's object already holds the
            // rewritten dates.
            periodRecord.periodTypeDate = formatted
            return periodRecord
        }
        return null
    }
}
