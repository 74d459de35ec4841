/*
 * Gives zero-padded month texts and the current year and month.
 */
package dalvivan.me.lightbookkeeping

object CurrentYearMonth {
    /** 3 gives "03". */
    @JvmStatic
    fun formatMonth(month: Int): String = String.format("%02d", month)

    fun formatTwoDigits(month: Int): String = formatMonth(month)

    /** This year and month. */
    fun get(): YearAndMonth = current()

    /**
     * Read in the default zone; month is 1 to 12.
     */
    fun current(): YearAndMonth = java.time.LocalDate.now().let { YearAndMonth(it.year, it.monthValue) }
}
