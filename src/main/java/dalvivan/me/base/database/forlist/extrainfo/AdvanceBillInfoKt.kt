@file:JvmName("AdvanceBillInfoKt")

package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.util.GsonInstance
import com.google.gson.reflect.TypeToken

/**
 * @return An [AdvanceBillInfo] object if it exists.
 * When [extraInfo] contains correct structure but is not given an appropriate value, null is returned instead.
 */
val Record.advanceBillInfo: AdvanceBillInfo?
    inline get() {
        if (extraInfo == null)
            return null

        return try {
            // Prefers the advance info held in billExtraInfo, else parses the whole extraInfo; a
            // date of zero or less gives null.
            val billExtraInfo = billExtraInfo
            (billExtraInfo?.advanceBillInfo
                ?: GsonInstance.gson.fromJson(extraInfo, TypeToken.get(AdvanceBillInfo::class.java)))
                ?.takeUnless { it.advanceBillDate <= 0 }
        }
        catch (e: Exception) { null }
    }

val Record.oldAdvanceBillInfo: AdvanceBillInfo?
    inline get() {
        if (extraInfo == null) return null

        return try {
            // Parses only the top-level extraInfo and ignores billExtraInfo; parse errors give
            // null.
            GsonInstance.gson.fromJson(extraInfo, TypeToken.get(AdvanceBillInfo::class.java))
                ?.takeUnless { it.advanceBillDate <= 0 }
        } catch (e: Exception) { null }
    }
