/*
 * Converts objects to and from a JSON-style form by reflection over the declared fields of the
 * class and each superclass up to Object. convert puts the non-null field values, passed through
 * JsonSerializer, into a TreeMap keyed by field name, so the keys come out sorted. deserialize
 * builds a new instance and sets each field whose name the input reports as present. Any
 * throwable, checked or not, is rethrown unchanged.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.TreeMap;

import org.json.alipay.b;

public final class ReflectiveJsonConverter implements TypeAdapter, TypeConverter2 {
    @Override
    public final Object convert(Object obj) {
        try {
            TreeMap map = new TreeMap();
            Class cls = obj.getClass();
            while (true) {
                Field[] declaredFields = cls.getDeclaredFields();
                // The fields are fetched before this check, but Object's own fields are never
                // read. A plain Object input yields an empty map.
                if (cls.equals(Object.class)) {
                    return map;
                }
                if (declaredFields != null && declaredFields.length > 0) {
                    for (Field field : declaredFields) {
                        Object obj2 = null;
                        // this$0 is the hidden reference an inner class keeps to its enclosing
                        // instance. Skipping it keeps the outer object out of the result.
                        if (field != null && !"this$0".equals(field.getName())) {
                            boolean isAccessible = field.isAccessible();
                            field.setAccessible(true);
                            Object obj3 = field.get(obj);
                            if (obj3 != null) {
                                field.setAccessible(isAccessible);
                                obj2 = JsonSerializer.toJsonValue(obj3);
                            }
                        }
                        if (obj2 != null) {
                            // Subclass fields are visited first. A superclass field with the same
                            // name and a non-null value therefore overwrites the subclass entry.
                            map.put(field.getName(), obj2);
                        }
                    }
                }
                cls = cls.getSuperclass();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Object deserialize(Object obj, Type type) {
        try {
            // Only inputs of exactly class b are handled; anything else, subclasses included,
            // returns null.
            if (!obj.getClass().equals(b.class)) {
                return null;
            }
            b bVar = (b) obj;
            Class cls = (Class) type;
            // This needs an accessible no-argument constructor; if it fails, the failure is
            // rethrown.
            Object newInstance = cls.newInstance();
            while (!cls.equals(Object.class)) {
                Field[] declaredFields = cls.getDeclaredFields();
                if (declaredFields != null && declaredFields.length > 0) {
                    for (Field field : declaredFields) {
                        String name = field.getName();
                        Type genericType = field.getGenericType();
                        if (bVar.b(name)) {
                            field.setAccessible(true);
                            field.set(newInstance, JsonDeserializer.fromJsonValue(bVar.a(name), genericType));
                        }
                    }
                }
                cls = cls.getSuperclass();
            }
            return newInstance;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final boolean canHandle(Class<?> cls) {
        return true;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
