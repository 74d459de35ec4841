@file:JvmName("EntityStateKt")

package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.ASSET_STATUS_DELETED
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.database.entities.isReimbursedState

// Deleted and usable states of the entities, as the list classes read them.

val Asset.isDeleted: Boolean get() = status == ASSET_STATUS_DELETED

val Tag.isDeleted: Boolean get() = status == Tag.STATUS_DELETED

fun Asset.invalid(): Boolean = isDeleted

/** A category with id -1 stands for none. */
fun RecordCategory.invalid(): Boolean = id == -1

/** A tag can be picked when it is neither deleted nor hidden. */
fun Tag.canUse(): Boolean = !isDeleted && !isHidden

/** The "-1" section header that holds the ungrouped tags. */
fun Tag.isDefaultGroup(): Boolean = id == "-1"

/** A plain tag with no group above it. */
fun Tag.isUngrouped(): Boolean = !isGroup && (parentId.isNullOrEmpty() || parentId == "-1")

/** Records left out of the statistics. */
fun Record.isExcluded(): Boolean = excludeBudget

/** 3: reimburse. */
fun Record.isReimburseBill(): Boolean = type == 3

/** An expense that reimburse bills can be linked to. */
fun Record.isOriginalBill(): Boolean = type == 0 && !isReimbursedState()

/** An income recorded as the refund of an expense (type 1, subType 1). */
fun Record.isRefundRecord(): Boolean = type == 1 && subType == 1

fun String.trimMultiline(): String = trimIndent()

fun getString(resId: Int): String = dalvivan.me.base.core.YiYuApp.getInstance().getString(resId)
