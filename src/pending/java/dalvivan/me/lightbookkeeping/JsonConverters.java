/*
 * Converts arbitrary objects to JSON text. convert walks CONVERTERS in registration order, and the
 * first converter that accepts the class and returns a non-null result wins. toJson then
 * serializes that result according to whether it is a simple type, a collection or a map.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.alipay.a;
import org.json.alipay.b;

public final class JsonConverters {

    /**
     * Order matters: null, number and string handling come before arrays and collections, and the
     * reflective converter is the last fallback. A converter that returns null lets later ones
     * try.
     */
    public static List<TypeConverter2> CONVERTERS;

    static {
        CONVERTERS = new ArrayList<>();
        CONVERTERS.add(new NullConverter());
        CONVERTERS.add(new NumberConverter());
        CONVERTERS.add(new StringConverter());
        CONVERTERS.add(new ArrayConverter());
        CONVERTERS.add(new CollectionConverter());
        CONVERTERS.add(new JsonArrayAdapter());
        CONVERTERS.add(new ReflectiveJsonConverter());
    }


    /**
     * Null input returns null; if no converter yields a result, it throws IllegalArgumentException
     * naming the class.
     */
    public static Object convert(Object obj) {
        if (obj == null) {
            return null;
        }
        for (TypeConverter2 converter : CONVERTERS) {
            if (converter.canHandle(obj.getClass())) {
                Object result = converter.convert(obj);
                if (result != null) {
                    return result;
                }
            }
        }
        throw new IllegalArgumentException("Unsupported Class : " + obj.getClass());
    }


    public static String toJson(Object obj) {
        if (obj == null) {
            return null;
        }
        Object jsonObj = convert(obj);
        // Simple types are checked first, then Collection, then Map; any other converted type
        // throws.
        if (DialogUtils.isSimpleType(jsonObj.getClass())) {
            return b.c(jsonObj.toString());
        }
        if (Collection.class.isAssignableFrom(jsonObj.getClass())) {
            // A collection reaching this branch must be a List, or the cast throws
            // ClassCastException.
            a array = new a((List) jsonObj);
            return array.toString();
        }
        if (Map.class.isAssignableFrom(jsonObj.getClass())) {
            b dict = new b((Map<String, Object>) jsonObj);
            return dict.toString();
        }
        throw new IllegalArgumentException("Unsupported Class : " + jsonObj.getClass());
    }
}
