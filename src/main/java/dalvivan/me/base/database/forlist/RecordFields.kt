@file:JvmName("RecordFieldsKt")

package dalvivan.me.base.database.forlist

import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Budget
import dalvivan.me.base.database.entities.Installment
import dalvivan.me.base.database.entities.PeriodRecord
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.TemplateRecord
import dalvivan.me.base.database.forlist.extrainfo.toReimbursedInfo
import com.google.gson.JsonObject
import com.google.gson.JsonParser

// The list and extra-info code reads Record under these names; each maps onto a stored field of
// Record. The JSON pieces (relation info, bill extra info, the old transfer and reimburse info) all
// live in the record's one extra_info column as keys of one JSON object: reading a piece gives the
// whole object (Gson skips the keys it does not know), and writing a piece replaces only that
// piece's keys, so writing one piece keeps the others.

private val RELATION_KEYS = setOf("lrefundi", "lreimbursei", "ltfeei", "lc")
private val BILL_EXTRA_KEYS = setOf("adbi", "oreimi", "otfi", "otri", "location")

private fun Record.writeJsonPart(keys: Set<String>, json: String?) {
    val merged = try {
        JsonParser.parseString(extraInfo ?: "").takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: Exception) {
        null
    } ?: JsonObject()
    keys.forEach { merged.remove(it) }
    val part = try {
        json?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: Exception) {
        null
    }
    part?.entrySet()?.forEach { (key, value) -> merged.add(key, value) }
    extraInfo = if (merged.size() == 0) null else merged.toString()
}

val Record.id: String get() = recordId

val Record.billId: String get() = recordId

val Record.amount: Double get() = money

val Record.categoryId: Long get() = recordCatId.toLong()

val Record.dateTime: Long get() = recordDateTime

var Record.relationInfoJson: String?
    get() = extraInfo
    set(value) { writeJsonPart(RELATION_KEYS, value) }

var Record.relationJson: String?
    get() = extraInfo
    set(value) { writeJsonPart(RELATION_KEYS, value) }

var Record.extraInfoJson: String?
    get() = extraInfo
    set(value) { writeJsonPart(BILL_EXTRA_KEYS, value) }

var Record.billExtraJson: String?
    get() = extraInfo
    set(value) { writeJsonPart(BILL_EXTRA_KEYS, value) }

val Record.oldTransferJson: String? get() = extraInfo

/** A record built in memory and never saved has no id. */
val Record.isFake: Boolean get() = recordId.isEmpty()

@JvmName("isFakeRecord")
fun Record.isFake(): Boolean = recordId.isEmpty()

/** Money reimbursed as the old reimburse info in extra_info holds it; 0.0 when none. */
val Record.reimbursedMoney: Double
    get() = extraInfo.toReimbursedInfo()?.reimburseActualMoney ?: 0.0

/** A field-for-field copy. */
fun Record.copy(): Record = Record.copy(this, recordId, type, subType, money, remark, year, month, day,
    recordDateTime, recordCatId, assetId, fromAssetId, toAssetId, accountBookId, excludeBudget,
    importPlatformId, periodId, installmentInfo, extraInfo, 0)

// The same for the other entities: the extra JSON each list class reads, and the tag names.

var Asset.extraJson: String?
    get() = extraInfo
    set(value) { extraInfo = value }

/** Installments in this schema store no extra info, tags or bill images. */
val Installment.extraJson: String? get() = null

val Installment.tagIds: List<String>? get() = null

val Installment.billImages: List<String>? get() = null

val Installment.images: List<dalvivan.me.base.database.entities.BillImage>? get() = null

/** Budgets and categories in this schema store no extra info. */
val Budget.extraInfoJson: String? get() = null

val RecordCategory.extraInfoJson: String? get() = null

val RecordCategory.parentId: Long get() = parentCatId.toLong()

/** Periodic records in this schema store no tags. */
val PeriodRecord.tagNames: List<String>? get() = null

val PeriodRecord.type: Int get() = recordType

val TemplateRecord.tagNames: List<String>? get() = tags

// The template page reads the record's and the template's flags under these names.

val Record.notIncludeInBudget: Boolean get() = excludeBudget

/** Records in this schema have no "left out of expense and income" flag. */
val Record.notIncludeInExpenseAndIncome: Boolean get() = false

val Record.assetFromId: Int get() = fromAssetId

val Record.assetId2: Int get() = toAssetId

val TemplateRecord.notIncludeInBudget: Boolean get() = excludeBudget

val TemplateRecord.notIncludeInExpenseAndIncome: Boolean get() = excludeExpenseAndIncome

val TemplateRecord.autoUse: Boolean get() = autoSave
