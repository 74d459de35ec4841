/*
 * Holds a generic type for later use, either read from a subclass's type argument or passed in.
 * The constructor stores the canonical type, its raw class and a cached hash, and equality
 * compares the canonical types.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeCapture<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int hash;

    // Reads the type argument that a subclass passes to this class.
    public TypeCapture() {
        Type superClass = this.getClass().getGenericSuperclass();
        // A raw subclass, or a direct instance of this class, has a plain Class as its superclass,
        // so there is no type argument to read and construction fails.
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        } else {
            // For new TypeCapture<Map<String, Integer>>() {} the first actual type argument is
            // Map<String, Integer>.
            this.type = TypeHelper.canonicalize(((ParameterizedType)superClass).getActualTypeArguments()[0]);
            this.rawType = (Class<? super T>) TypeHelper.getRawType(this.type);
            this.hash = this.type.hashCode();
        }
    }

    public TypeCapture(Type type) {
        Objects.requireNonNull(type);
        this.type = TypeHelper.canonicalize(type);
        this.rawType = (Class<? super T>) TypeHelper.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeCapture && TypeHelper.typesEqual(this.type, ((TypeCapture) obj).type);
    }

    @Override
    public final int hashCode() {
        // Returns the hash computed at construction, so it is not recomputed on each call.
        return this.hash;
    }

    @Override
    public final String toString() {
        return TypeHelper.typeToString(this.type);
    }
}
