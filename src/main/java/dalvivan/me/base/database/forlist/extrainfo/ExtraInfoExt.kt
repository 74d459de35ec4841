@file:JvmName("ExtraInfoExtKt")

package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.entities.Record

// Kotlin-side readers of the record's extra info that the Java *Kt helpers do not offer as
// extensions.

fun String?.toReimbursedInfo(): ReimbursedInfo? = ReimbursedInfoKt.toReimbursedInfo(this)

/** The old reimburse info, when extra_info holds one with a reimburse date. */
val Record.oldOldVersionReimbursedInfo: ReimbursedInfo?
    get() = extraInfo.toReimbursedInfo()?.takeIf { it.reimburseDate > 0 }

fun isOldVersionReimbursed(record: Record): Boolean = record.oldOldVersionReimbursedInfo != null

fun Record.getBillExtraInfo(): BillExtraInfo? = billExtraInfo
