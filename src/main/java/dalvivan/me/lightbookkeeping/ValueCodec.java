/*
 * Read-write property delegate in which getValue returns a value for an owner and property and
 * setValue stores one.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public interface ValueCodec<T, V> extends ReadWriteProperty<T, V> {
    V getValue(T thisObj, KProperty<?> property);

    void setValue(T thisObj, KProperty<?> property, V value);
}
