/*
 * Instantiator that creates objects by calling a stored Method on a stored target.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveMethodCall extends ObjectInstantiator {
    public final Method method;
    public final Object target;

    public ReflectiveMethodCall(Method method, Object target) {
        this.method = method;
        this.target = target;
    }

    @Override
    public <T> T newInstance(Class<T> type) throws IllegalAccessException, InvocationTargetException {
        // This check runs before the reflective call.
        ObjectInstantiator.checkInstantiable(type);
        // The requested Class is the method's only argument; a null target suits a static method,
        // and exceptions the method throws arrive wrapped in InvocationTargetException.
        return (T) this.method.invoke(this.target, type);
    }
}
