/*
 * Declares a strategy that reads a value of the requested type from a JsonCursor.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.Type;

public interface ObjectDeserializer<T> {
   T deserialize(JsonCursor reader, Type targetType, DeserializationContext context);
}
