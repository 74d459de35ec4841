/*
 * Picks one Kotlin ReflectionFactory when the class loads and keeps it with a shared empty KClass
 * array. It uses the full implementation if that can be loaded by name and instantiated, and the
 * base ReflectionFactory otherwise.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public class ReflectionUtil {
    public static final ReflectionFactory factory;
    public static final KClass[] emptyKClasses;

    public ReflectionUtil() {
    }

    /**
     * Each call wraps the Java class in a new ClassReference, and factory is only checked for
     * being non-null.
     */
    public static KClass getOrCreateKotlinClass(Class jClass) {
        Objects.requireNonNull(factory);
        return new ClassReference(jClass);
    }

    static {
        ReflectionFactory impl = null;

        // Use the full reflection implementation when it is on the classpath
        try {
            impl = (ReflectionFactory)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException e) {
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }

        // Any of the four caught exceptions leaves impl null, and this falls back to the base
        // factory.
        if (impl == null) {
            impl = new ReflectionFactory();
        }

        factory = impl;
        emptyKClasses = new KClass[0];
    }
}
