package dalvivan.me.lightbookkeeping

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.android.ext.android.getKoin

/**
 * Room type converter named by TemplateRecord.tags: a list of strings kept as a JSON array in one column.
 */
class KoinHolder {
    @TypeConverter
    fun fromTags(tags: List<String>?): String? = tags?.let { Gson().toJson(it) }

    @TypeConverter
    fun toTags(json: String?): List<String>? =
        json?.let { Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }

    companion object {
        /** The Koin scope that a screen takes its view models from: the app's root scope. */
        @JvmStatic
        @OptIn(org.koin.core.annotation.KoinInternalApi::class)
        fun getScope(owner: android.content.ComponentCallbacks) = KoinScope(owner.getKoin().scopeRegistry.rootScope)

        /** The app's Koin, as a screen reaches it. */
        @JvmStatic
        fun getKoin(owner: android.content.ComponentCallbacks) = owner.getKoin()
    }

    class KoinScope(private val scope: org.koin.core.scope.Scope) {
        fun get(clazz: kotlin.reflect.KClass<*>, qualifier: org.koin.core.qualifier.Qualifier?, parameters: org.koin.core.parameter.ParametersDefinition?): Any =
            scope.get(clazz, qualifier, parameters)
    }
}
