package dalvivan.me.lightbookkeeping

/** The spans a past time is described by, each with its upper bound in milliseconds. */
enum class RelativeTimeSpan(val maxUnit: Long) {
    JUST_NOW(60_000L),
    HOUR_AGO(3_600_000L),
    DAY_AGO(86_400_000L),
    WEEK_AGO(7 * 86_400_000L),
    MONTH_AGO(30 * 86_400_000L),
    YEAR_AGO(365 * 86_400_000L)
}
