/*
 * Converts between Java arrays and JSON arrays: deserialize builds a typed array one element at a
 * time, convert turns an object array into a list of serialized items, and canHandle accepts any
 * array class.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.alipay.a;

public final class JsonArrayAdapter implements TypeAdapter, TypeConverter2 {
  @Override
  public final Object deserialize(Object value, Type targetType) {
    // Only an exact a instance is accepted; subclasses and other inputs yield null.
    if (!value.getClass().equals(a.class)) {
      return null;
    }
    a arr = (a) value;
    if (targetType instanceof GenericArrayType) {
      throw new IllegalArgumentException("Does not support generic array!");
    }
    // targetType must be a plain array Class; for example, String[].class gives component type
    // String.
    Class<?> componentType = ((Class<?>) targetType).getComponentType();
    int length = arr.a();
    Object array = Array.newInstance(componentType, length);
    for (int i = 0; i < length; i++) {
      Object item = JsonDeserializer.deserialize(arr.a(i), componentType);
      Array.set(array, i, item);
    }
    return array;
  }

  @Override
  public final boolean canHandle(Class<?> clazz) {
    return clazz.isArray();
  }

  @Override
  public final Object convert(Object value) {
    Object[] arr = (Object[]) value;
    ArrayList<Object> jsonArr = new ArrayList<>();
    for (Object item : arr) {
      jsonArr.add(JsonSerializer.serialize(item));
    }
    return jsonArr;
  }
}
