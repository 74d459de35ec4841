package dalvivan.me.lightbookkeeping

object CurrentYearMonth {
    /** 3 gives "03". */
    @JvmStatic
    fun formatMonth(month: Int): String = String.format("%02d", month)
}
