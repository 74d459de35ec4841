package dalvivan.me.lightbookkeeping

/** One month of the record calendar; startTime and endTime (epoch ms, inclusive) bound its records. */
class MonthQuery(val year: Int, val month: Int) {
    var startTime = 0L
    var endTime = 0L
}
