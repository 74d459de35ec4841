/*
 * Parses an asset's extraJson into AssetExtraInfo.
 */
@file:JvmName("AssetExtraInfoKt")

package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.entities.Asset
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dalvivan.me.base.database.forlist.extraJson

fun Asset.getExtraInfo(): AssetExtraInfo? {
    return if (extraJson.isNullOrBlank()) {
        null
    } else try {
        Gson().fromJson(extraJson, TypeToken.get(AssetExtraInfo::class.java))
    } catch (e: Exception) {
        null
    }
}
