package dalvivan.me.lightbookkeeping;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Allocates instances by reflectively invoking a static method that takes the target class and
 * {@code Object.class}.
 */
public final class ReflectiveAllocator extends InstanceAllocator {
  public final Method m;

  public ReflectiveAllocator(Method m) {
    this.m = m;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T newInstance(Class<T> type) throws IllegalAccessException, InvocationTargetException {
    // Types refused by checkInstantiable never reach m. The null receiver requires m to be static.
    InstanceAllocator.checkInstantiable(type);
    return (T) m.invoke(null, type, Object.class);
  }

}
