/*
 * Creates objects by reflectively calling a stored method with the requested class and a stored
 * API level, after checkInstantiable has run on the class.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvokingFactory extends ObjectInstantiator {
    public final Method factoryMethod;
    public final int apiLevel;

    public MethodInvokingFactory(Method factoryMethod, int apiLevel) {
        this.factoryMethod = factoryMethod;
        this.apiLevel = apiLevel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> type) throws IllegalAccessException, InvocationTargetException {
        checkInstantiable(type);
        // Null is passed as the receiver, so factoryMethod has to be static. Reflective failures
        // propagate to the caller, and the unchecked cast takes whatever the method returns as a
        // T.
        return (T) factoryMethod.invoke(null, type, apiLevel);
    }
}
