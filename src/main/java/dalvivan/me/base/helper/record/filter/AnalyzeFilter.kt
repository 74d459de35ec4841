package dalvivan.me.base.helper.record.filter

/**
 * The range of records a statistics query reads: from startTime to endTime (millis, both ends
 * included), in the books of bookIds (null or empty means the current book). dateText is the
 * range's label, dateType its kind (1 month, 2 year, as the statistics pages pass it).
 */
class AnalyzeFilter @JvmOverloads constructor(
    var startTime: Long,
    var endTime: Long,
    var dateText: String = "",
    var bookIds: ArrayList<Int>? = null,
    var dateType: Int = 1
)
