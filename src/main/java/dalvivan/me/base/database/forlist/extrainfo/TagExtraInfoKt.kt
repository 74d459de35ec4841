/*
 * Decodes a tag's extra JSON into a TagExtraInfo, yielding null instead of throwing when the value
 * is null, blank or malformed.
 */
@file:JvmName("TagExtraInfoKt")

package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.entities.Tag
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dalvivan.me.base.database.forlist.extraJson

fun Tag.getExtraInfo(): TagExtraInfo? {
    if (extraJson.isNullOrBlank()) return null
    return try {
        Gson().fromJson(extraJson, TypeToken.get(TagExtraInfo::class.java))
    } catch (e: Exception) { null }
}
