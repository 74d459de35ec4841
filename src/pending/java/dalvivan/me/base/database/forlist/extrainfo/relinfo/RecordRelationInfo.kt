package dalvivan.me.base.database.forlist.extrainfo.relinfo

import dalvivan.me.base.database.entities.Record
import dalvivan.me.lightbookkeeping.AccountParser
import dalvivan.me.lightbookkeeping.TypeToken

/**
 * Null, blank or unparseable json all give null, so callers can't tell missing data from corrupt
 * data.
 */
fun Record.getRecordRelationInfo(): RecordRelationInfo? {
    return if (this.relationInfoJson.isNullOrBlank()) {
        null
    } else {
        try {
            AccountParser().fromJson(
                this.relationInfoJson,
                object : TypeToken<RecordRelationInfo>() {}
            )
        } catch (ignore: Exception) {
            null
        }
    }
}

fun Record.clearRecordRelationInfo() {
    this.relationInfoJson = null
}
