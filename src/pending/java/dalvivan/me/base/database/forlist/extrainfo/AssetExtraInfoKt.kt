@file:JvmName("AssetExtraInfoKt")

package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.entities.Asset
import dalvivan.me.lightbookkeeping.AccountParser
import dalvivan.me.lightbookkeeping.TypeToken

/**
 * Blank JSON and any parse exception both give null, so absent data and malformed data look the
 * same to callers.
 */
fun Asset.getExtraInfo(): AssetExtraInfo? {
    return if (extraJson.isNullOrBlank()) {
        null
    } else try {
        AccountParser().parse(extraJson, TypeToken<AssetExtraInfo>(AssetExtraInfo::class.java))
    } catch (e: Exception) {
        null
    }
}
