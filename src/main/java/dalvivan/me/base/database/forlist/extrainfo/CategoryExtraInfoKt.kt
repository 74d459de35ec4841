/*
 * Parses a category's extra info JSON with Gson, giving null for null or blank JSON and for any
 * parse exception.
 */
package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.entities.RecordCategory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dalvivan.me.base.database.forlist.extraInfoJson

val RecordCategory.extraInfo: CategoryExtraInfo?
    get() = if (this.extraInfoJson.isNullOrBlank()) {
        null
    } else {
        try {
            // A JSON null literal also makes fromJson return null.
            Gson().fromJson(this.extraInfoJson, TypeToken.get(CategoryExtraInfo::class.java))
        } catch (e: Exception) {
            null
        }
    }
