/*
 * Serializes any value to JSON using the shared GsonInstance configuration.
 */
@file:JvmName("JsonExKt")

package dalvivan.me.base.database.forlist.extrainfo.util

fun Any.toJson(): String {
    return GsonInstance.gson.toJson(this)
}

@JvmName("toJsonOf")
fun toJson(value: Any): String = value.toJson()
