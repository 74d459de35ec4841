/*
 * Chooses how to create instances of a captured type. create tries these in order: a converter
 * registered for the full type, a converter registered for the raw class, the class's no-argument
 * constructor, a default factory picked by collection or map interface, and finally
 * ReflectiveFactory. The choice is returned as a ValueProvider, and the instance itself is made
 * only when get is called. The converter map is shared and is the only state consulted apart from
 * the type.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

public final class InstanceConstructorFactory {
    public final AccessibleObjectHelper excluder;
    public final Map<Type, TypeConverter<?>> instanceCreators;

    public InstanceConstructorFactory(Map<Type, TypeConverter<?>> map) {
        this.excluder = AccessibleObjectHelper.INSTANCE;
        this.instanceCreators = map;
    }

    public <T> ValueProvider<T> create(TypeCapture<T> typeCapture) {
        ValueProvider<T> valueProvider;
        final Type type = typeCapture.type;
        Class<? super T> rawType = typeCapture.rawType;
        // An exact type match wins over the raw class, so a converter registered for List<String>
        // is preferred over one registered for List.
        final TypeConverter<?> typeConverter = this.instanceCreators.get(type);
        if (typeConverter != null) {
            return new ValueProvider<T>() {
                @Override
                public T get() {
                    return (T) typeConverter.resolve(type);
                }
            };
        }
        final TypeConverter<?> typeConverter2 = this.instanceCreators.get(rawType);
        if (typeConverter2 != null) {
            return new ValueProvider<T>() {
                @Override
                public T get() {
                    // Even when the converter is found by raw class, it receives the full type,
                    // not the raw one.
                    return (T) typeConverter2.resolve(type);
                }
            };
        }
        try {
            Constructor<? super T> declaredConstructor = rawType.getDeclaredConstructor();
            // An inaccessible constructor is opened through the excluder before being wrapped.
            if (!declaredConstructor.isAccessible()) {
                this.excluder.makeAccessible(declaredConstructor);
            }
            valueProvider = new ConstructorInstanceFactory(this, declaredConstructor);
        } catch (NoSuchMethodException e) {
            valueProvider = null;
        }
        if (valueProvider != null) {
            return valueProvider;
        }
        // This is reached for types with no no-argument constructor, such as the List or Set
        // interfaces. More specific interfaces are tested first, so a SortedSet reaches
        // TreeSetFactory before the general Set test.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                valueProvider = new TreeSetFactory(this);
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                // EnumSet is the only collection case that is given the full type.
                valueProvider = new EnumSetInstanceCreator(this, type);
            } else if (Set.class.isAssignableFrom(rawType)) {
                valueProvider = new SetFactory(this);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                valueProvider = new QueueFactory(this);
            } else {
                valueProvider = new CollectionFactory(this);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap extends both ConcurrentMap and SortedMap, so it must be
            // tested before either of them.
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                valueProvider = new SkipListMapFactory(this);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                valueProvider = new MapFactoryImpl(this);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                valueProvider = new TreeMapFactory(this);
            } else {
                // Maps whose key type is not String get their own factory
                if (type instanceof ParameterizedType) {
                    // The first type argument of a Map is its key type. A raw Map, which is not a
                    // ParameterizedType, always ends up with GenericContainerFactory.
                    Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                    Objects.requireNonNull(type2);
                    Type canonicalize = TypeHelper.canonicalize(type2);
                    Class keyRawType = TypeHelper.rawType(canonicalize);
                    canonicalize.hashCode();
                    // For example, Map<Integer, V> gets MapFactory, while Map<String, V> falls
                    // through to GenericContainerFactory.
                    if (!String.class.isAssignableFrom(keyRawType)) {
                        valueProvider = new MapFactory(this);
                    }
                }
                if (valueProvider == null) {
                    valueProvider = new GenericContainerFactory(this);
                }
            }
        } else {
            valueProvider = null;
        }
        if (valueProvider != null) {
            return valueProvider;
        }
        // Any type that is neither a collection nor a map and has no no-argument constructor ends
        // here, with both the raw class and the full type.
        return new ReflectiveFactory(this, rawType, type);
    }

    @Override
    public String toString() {
        return this.instanceCreators.toString();
    }
}
