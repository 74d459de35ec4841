/*
 * Writes each element of an array value through a delegate writer, one call per element, in index
 * order.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.Array;

import javax.annotation.Nullable;

public class ArrayElementAdapter extends ValueWriter<Object> {
    public final ValueWriter delegate;

    public ArrayElementAdapter(ValueWriter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(JsonWriter writer, @Nullable Object value) {
        // A null value writes nothing, as does an empty array.
        if (value == null) {
            return;
        }
        // Reflection covers both primitive and object arrays.
        int size = Array.getLength(value);

        for (int i = 0; i < size; i++) {
            delegate.write(writer, Array.get(value, i));
        }
    }
}
