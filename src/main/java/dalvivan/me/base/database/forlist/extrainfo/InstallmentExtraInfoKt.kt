/*
 * Decodes an installment's stored extra JSON into an InstallmentExtraInfo, treating a null, blank
 * or unparseable value as no extra info and returning null.
 */
@file:JvmName("InstallmentExtraInfoKt")

package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.entities.Installment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dalvivan.me.base.database.forlist.extraJson

// region Installment
fun Installment.getExtraInfo(): InstallmentExtraInfo? {
    if (extraJson.isNullOrBlank()) return null
    return try {
        Gson().fromJson(extraJson, TypeToken.get(InstallmentExtraInfo::class.java))
    } catch (e: Exception) { null }
}
// endregion
