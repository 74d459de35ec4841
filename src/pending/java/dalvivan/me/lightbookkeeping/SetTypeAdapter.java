/*
 * Builds a HashSet from a subject whose class is exactly a, deserializing each element to the
 * declared element type. The element type is Object when the type carries no type argument. Any
 * other subject yields null.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import org.json.alipay.a;

public final class SetTypeAdapter implements TypeAdapter {
    @SuppressWarnings("unchecked")
    @Override
    public final Object deserialize(Object subject, Type type) {
        // Exact class match, so subclasses of a are rejected too.
        if (!subject.getClass().equals(a.class))
            return null;
        Type eleType = Object.class;
        if (type instanceof ParameterizedType)
            eleType = ((ParameterizedType) type).getActualTypeArguments()[0];
        a array = (a) subject;
        HashSet set = new HashSet();
        for (int i = 0; i < array.a(); i++)
            set.add(JsonDeserializer.deserialize(array.a(i), eleType));
        return set;
    }

    @Override
    public final boolean canDeserialize(Class<?> raw) {
        // Accepts any Set type, though deserialize always returns a HashSet.
        return Set.class.isAssignableFrom(raw);
    }
}
