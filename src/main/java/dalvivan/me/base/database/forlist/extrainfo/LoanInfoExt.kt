package dalvivan.me.base.database.forlist.extrainfo

/** The debt's loan info, or null when the JSON is missing or malformed. */
fun String?.toLoanInfo(): LoanInfo? = this?.let { LoanInfoKt.toLoanInfo(it) }
