/*
 * Wraps a reflective Constructor and creates a new instance on each get(), turning reflection's
 * checked exceptions into unchecked ones.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * A {@link ValueProvider} that creates a new instance through a no-argument constructor.
 *
 */
public class ConstructorInstanceFactory implements ValueProvider {
    public final Constructor constructor;

    public ConstructorInstanceFactory(InstanceConstructorFactory instanceConstructorFactory,
                                      Constructor constructor) {
        // The factory argument is not used.
        this.constructor = constructor;
    }


    @Override
    public Object get() {
        try {
            return constructor.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(
                    "Failed to invoke " + constructor + " with no args",
                    e);
        } catch (InvocationTargetException e) {
            // Uses the constructor's own thrown exception as the cause rather than the reflection
            // wrapper, so the trace points at the failure inside the constructor.
            throw new RuntimeException(
                    "Failed to invoke " + constructor + " with no args",
                    e.getTargetException());
        } catch (IllegalAccessException e) {
            // An inaccessible constructor becomes an AssertionError, which is an Error, so callers
            // catching RuntimeException do not absorb it.
            throw new AssertionError(e);
        }
    }
}
