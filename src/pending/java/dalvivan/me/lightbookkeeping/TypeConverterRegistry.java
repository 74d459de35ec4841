/*
 * Holds Resource factories keyed by class, plus a shared default factory that wraps any object in
 * an ObjectWrapper.
 */
package dalvivan.me.lightbookkeeping;

import java.util.HashMap;
import java.util.Map;

public class TypeConverterRegistry {
    /**
     * Starts empty; nothing in this class adds entries.
     */
    public final Map<Class<?>, Resource.Factory<?>> factories = new HashMap<>();

    /**
     * Accepts any value; getType throws, so this factory cannot report the type it produces.
     */
    public static final Resource.Factory<?> defaultFactory = new Resource.Factory<Object>() {
        @Override
        public Resource<Object> create(Object value) {
            return new ObjectWrapper(value);
        }

        @Override
        public Class<Object> getType() {
            throw new UnsupportedOperationException("Not implemented");
        }
    };

    /**
     * Resource that returns the same object it was given and holds nothing that needs freeing.
     */
    public static final class ObjectWrapper implements Resource<Object> {
        public final Object value;

        public ObjectWrapper(Object value) {
            this.value = value;
        }

        @Override
        public Object get() {
            return value;
        }

        // Nothing to release for a plain object
        @Override
        public void release() {
        }
    }
}
