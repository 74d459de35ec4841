package dalvivan.me.lightbookkeeping

/** The current book, under the name that the category picker screen reads it by. */
object ClockUtils {
    @JvmStatic
    fun currentBookId(): Long = AppSettings.getCurrentBookId2().toLong()
}
