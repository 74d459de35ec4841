package dalvivan.me.bookkeeping.ui.auto.accessibility.notify

import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.lightbookkeeping.formatAmount

/** The extra and the command that the pause/start button sends to the service's receiver. */
object MessageKeys {
    /** The service reads its command from this extra. */
    const val KEY_MESSAGE_ACTION = "data"
}

object MessageValues {
    /** The service's "notify" command: it shows its notification again in the new state. */
    const val ACTION_PAUSED_CHANGE = "notify"
}

/** A record's type as the records table holds it. */
object RecordType {
    const val TYPE_EXPEND = 0
}

val RecordInfo.cost: Double get() = record.money

val RecordInfo.type: Int get() = record.type

fun Double.valueToAmount(): String = formatAmount()
