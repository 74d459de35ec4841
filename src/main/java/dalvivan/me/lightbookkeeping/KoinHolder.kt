package dalvivan.me.lightbookkeeping

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room type converter named by TemplateRecord.tags: a list of strings kept as a JSON array in one column.
 */
class KoinHolder {
    @TypeConverter
    fun fromTags(tags: List<String>?): String? = tags?.let { Gson().toJson(it) }

    @TypeConverter
    fun toTags(json: String?): List<String>? =
        json?.let { Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }
}
