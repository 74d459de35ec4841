package dalvivan.me.lightbookkeeping;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

public abstract class ObjectInstantiator {

    /**
     * Create a new instance of a class
     *
     * @param clz Class to create instance of
     * @return new instance
     *
     * @throws IllegalAccessException if there is a security problem
     * @throws InvocationTargetException if instantiation triggers exception
     */
    public abstract <T> T newInstance(Class<T> clz) throws IllegalAccessException, InvocationTargetException;

    /**
     * Make sure Class is instantiable!
     */
    public static void checkInstantiable(Class<?> clazz) {
        int mod = clazz.getModifiers();

        // Interfaces also carry the abstract modifier, so this check must come first for the
        // interface message to be used.
        if (Modifier.isInterface(mod)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + clazz.getName());
        }

        // Only these two modifiers are checked; every other class passes without error.
        if (Modifier.isAbstract(mod)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + clazz.getName());
        }
    }
}
