@file:JvmName("InstallmentExtraInfoKt")

package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.entities.Installment
import dalvivan.me.lightbookkeeping.AccountParser
import dalvivan.me.lightbookkeeping.TypeToken

// region Installment
fun Installment.getExtraInfo(): InstallmentExtraInfo? {
    // Blank JSON and JSON that fails to parse both give null, so callers cannot tell missing data
    // from corrupt data.
    if (extraJson.isNullOrBlank()) return null
    return try {
        AccountParser().fromJson(extraJson, TypeToken(InstallmentExtraInfo::class.java))
    } catch (e: Exception) { null }
}
// endregion
