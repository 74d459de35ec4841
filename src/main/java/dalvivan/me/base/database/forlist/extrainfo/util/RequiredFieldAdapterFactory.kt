/*
 * Wraps Gson's usual adapter for classes that carry Kotlin's Metadata annotation. On reading, it
 * first builds the whole JSON tree. It then rejects any JSON object that lacks a GsonRequired
 * field or holds null for it, and only after that lets the wrapped adapter convert the tree.
 * Writing passes straight through, and classes without Metadata get the unwrapped adapter, so
 * neither is affected.
 */
package dalvivan.me.base.database.forlist.extrainfo.util

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.MalformedJsonException
import java.io.EOFException
import java.io.IOException
import kotlin.Metadata

/**
 * For Kotlin classes, fails parsing when a field annotated with [GsonRequired] is missing or JSON null.
 */
@Keep
class RequiredFieldAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Gets the next adapter after this factory in Gson's chain, so the wrapper delegates to it
        // instead of recursing back into this factory.
        val delegate = gson.getDelegateAdapter(this, type)
        val rawType = type.rawType
        if (!rawType.isAnnotationPresent(Metadata::class.java)) return delegate
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T? {
                // An empty document is read as JSON null
                var isEmpty = true
                val jsonElement: JsonElement = try {
                    // peek throws EOFException on an empty document before isEmpty is cleared. An
                    // EOFException after this point means the JSON was cut short, so it becomes a
                    // JsonSyntaxException.
                    reader.peek()
                    isEmpty = false
                    TypeAdapters.JSON_ELEMENT.read(reader)
                } catch (e: EOFException) {
                    if (!isEmpty) throw JsonSyntaxException(e)
                    JsonNull.INSTANCE
                } catch (e: MalformedJsonException) {
                    throw JsonSyntaxException(e)
                } catch (e: IOException) {
                    throw JsonIOException(e)
                } catch (e: NumberFormatException) {
                    throw JsonSyntaxException(e)
                }
                // Only JSON objects are checked; arrays, primitives and JSON null go to the
                // delegate unchecked.
                if (jsonElement.isJsonObject) {
                    val members = jsonElement.asJsonObject.asMap()
                    // Only fields declared directly on this class are examined, not inherited
                    // ones.
                    for (field in rawType.declaredFields) {
                        if (!field.isAnnotationPresent(GsonRequired::class.java)) continue
                        val serializedName = field.getAnnotation(SerializedName::class.java)
                        // The key checked is the SerializedName value, else the field name. For
                        // example, a field amount annotated SerializedName("amt") fails on
                        // {"amount":5} and on {"amt":null} but passes on {"amt":0}.
                        val serializedNameString = serializedName?.value ?: field.name
                        if (!members.containsKey(serializedNameString) || members[serializedNameString] is JsonNull) throw JsonParseException(
                            "Missing required field: $serializedNameString in ${rawType.simpleName}"
                        )
                    }
                }

                // The reader has already been consumed into the tree, so the delegate converts
                // from that tree.
                return delegate.fromJsonTree(jsonElement)
            }
        }
    }
}
