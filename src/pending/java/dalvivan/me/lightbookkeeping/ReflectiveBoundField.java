/*
 * Binds one reflected field to a JSON adapter so that Gson's reflective factory can copy the
 * field's value out to a writer and back in from a reader. Writing reads the field first, then
 * either uses the stored adapter or defers to the value's runtime type.
 */
package dalvivan.me.lightbookkeeping;

import com.google.gson.Gson;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapterRuntimeTypeWrapper;

import java.lang.reflect.Field;

public class ReflectiveBoundField extends ReflectiveTypeAdapterFactory.BoundField {
    public final boolean usesStaticType;
    public final JsonValueAdapter typeAdapter;
    public final Gson gson;
    public final TypeCapture typeToken;
    public final boolean primitive;
    public final Field field;

    public ReflectiveBoundField(ReflectiveTypeAdapterFactory factory, String name, boolean serialized, boolean deserialized, Field field, boolean isStatic, JsonValueAdapter adapter, Gson aGson, TypeCapture type, boolean isPrimitive) {
        super(name, serialized, deserialized);
        this.field = field;
        this.usesStaticType = isStatic;
        this.typeAdapter = adapter;
        this.gson = aGson;
        this.typeToken = type;
        this.primitive = isPrimitive;
    }

    @Override
    public void write(JsonStreamWriter writer, Object source) throws IllegalAccessException {
        Object fieldValue = this.field.get(source);
        if (this.usesStaticType)
        {
            this.typeAdapter.write(writer, fieldValue);
            return;
        }

        // Without a static type, the wrapper may choose an adapter for the value's actual class
        // instead of the declared one.
        var wrapped = new TypeAdapterRuntimeTypeWrapper<>(this.gson, this.typeAdapter, this.typeToken.type);
        wrapped.write(writer, fieldValue);
    }

    @Override
    public void read(JsonReaderBase reader, Object targetObject) throws IllegalAccessException {
        Object fieldValue = this.typeAdapter.read(reader);
        // A null is not stored into a primitive field, which Field.set would reject, so the field
        // keeps its previous value.
        if (fieldValue != null || !this.primitive)
        {
            this.field.set(targetObject, fieldValue);
        }
    }

    @Override
    public boolean writeField(Object value) throws IllegalAccessException {
        // Fields not marked serialized are skipped without reading them.
        return !this.serialized ? false : this.field.get(value) != value;
    }

}
