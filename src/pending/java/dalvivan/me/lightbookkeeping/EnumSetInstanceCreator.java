/*
 * Creates empty EnumSet instances for Gson, reading the enum class from the first type argument of
 * the stored parameterized type.
 */
package dalvivan.me.lightbookkeeping;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public class EnumSetInstanceCreator implements ValueProvider {

    public final Type type;

    public EnumSetInstanceCreator(InstanceConstructorFactory constructor, Type type) {
        this.type = type;
    }

    @Override
    public Object get() {
        Type type = this.type;
        // A raw EnumSet type has no element type to read, so it fails here.
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException(AppHelpers.newBuilder("Invalid EnumSet type: ").append(this.type.toString()).toString());
        }
        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        // Only a plain Class argument works, so EnumSet<Color> gives EnumSet.noneOf(Color.class);
        // a wildcard or type variable falls through to the exception.
        if (elementType instanceof Class) {
            return EnumSet.noneOf((Class) elementType);
        }
        throw new JsonIOException(AppHelpers.newBuilder("Invalid EnumSet type: ").append(this.type.toString()).toString());
    }
}
