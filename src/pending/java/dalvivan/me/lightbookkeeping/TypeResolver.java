/*
 * A generic callback that maps a reflected Java Type to a T.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.Type;

public interface TypeResolver<T> {
    T resolve(Type type);
}
