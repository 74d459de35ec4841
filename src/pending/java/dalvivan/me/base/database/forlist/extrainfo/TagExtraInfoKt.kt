@file:JvmName("TagExtraInfoKt")

package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.entities.Tag
import dalvivan.me.lightbookkeeping.AccountParser
import dalvivan.me.lightbookkeeping.TypeToken

fun Tag.getExtraInfo(): TagExtraInfo? {
    if (extraJson.isNullOrBlank()) return null
    // Parse failures give null, the same result as missing JSON.
    return try {
        AccountParser().fromJson(extraJson, TypeToken(TagExtraInfo::class.java))
    } catch (e: Exception) { null }
}
