/*
 * Builds two lookup tables between the nine primitive class objects, void included, and their
 * wrapper classes, once at class load; a class with no pair, such as String.class, gives null from
 * either map.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PrimitiveWrapperMaps {
    public static final Map<Class<?>, Class<?>> primitiveToWrapper;
    public static final Map<Class<?>, Class<?>> wrapperToPrimitive;

    static {
        // Capacity 16 with HashMap's default load factor 0.75 allows twelve entries, so the nine
        // pairs fit without a resize.
        Map<Class<?>, Class<?>> forward = new HashMap<>(16);
        Map<Class<?>, Class<?>> backward = new HashMap<>(16);
        forward.put(Boolean.TYPE, Boolean.class);
        backward.put(Boolean.class, Boolean.TYPE);
        forward.put(Byte.TYPE, Byte.class);
        backward.put(Byte.class, Byte.TYPE);
        forward.put(Character.TYPE, Character.class);
        backward.put(Character.class, Character.TYPE);
        forward.put(Double.TYPE, Double.class);
        backward.put(Double.class, Double.TYPE);
        forward.put(Float.TYPE, Float.class);
        backward.put(Float.class, Float.TYPE);
        forward.put(Integer.TYPE, Integer.class);
        backward.put(Integer.class, Integer.TYPE);
        forward.put(Long.TYPE, Long.class);
        backward.put(Long.class, Long.TYPE);
        forward.put(Short.TYPE, Short.class);
        backward.put(Short.class, Short.TYPE);
        forward.put(Void.TYPE, Void.class);
        backward.put(Void.class, Void.TYPE);
        // Published as unmodifiable views; put or remove on them throws
        // UnsupportedOperationException.
        primitiveToWrapper = Collections.unmodifiableMap(forward);
        wrapperToPrimitive = Collections.unmodifiableMap(backward);
    }
}
