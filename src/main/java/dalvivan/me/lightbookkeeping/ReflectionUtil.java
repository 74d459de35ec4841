package dalvivan.me.lightbookkeeping;

import java.util.Objects;

public class ReflectionUtil {
    public static final ReflectFactory factory;
    public static final KotlinClassRef[] emptyKClasses;

    public ReflectionUtil() {
    }

    public static KotlinClassRef getOrCreateKotlinClass(Class jClass) {
        Objects.requireNonNull(factory);
        return new JavaClassRef(jClass);
    }

    static {
        ReflectFactory impl = null;

        // Use the full reflection implementation when it is on the classpath
        try {
            impl = (ReflectFactory)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException e) {
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }

        // Any of the caught failures leaves impl null and falls back to the base factory, so
        // factory is never null afterwards.
        if (impl == null) {
            impl = new ReflectFactory();
        }

        factory = impl;
        emptyKClasses = new KotlinClassRef[0];
    }
}
