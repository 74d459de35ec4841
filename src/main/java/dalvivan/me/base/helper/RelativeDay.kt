package dalvivan.me.base.helper

/** A day counted back from today: TODAY is 0 days back, YESTERDAY 1. */
enum class RelativeDay(val daysBack: Long) {
    TODAY(0),
    YESTERDAY(1)
}
