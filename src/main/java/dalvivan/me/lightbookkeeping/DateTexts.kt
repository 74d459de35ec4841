package dalvivan.me.lightbookkeeping

/** Today's year and month, and two-digit day and month texts. */
object DateTexts {
    @JvmStatic
    fun currentYearMonth(): RecordYearConfig = RecordYearConfig(CalendarUtils.year(), CalendarUtils.month())

    @JvmStatic
    fun padZero(value: Int): String = CalendarUtils.twoDigits(value)
}
