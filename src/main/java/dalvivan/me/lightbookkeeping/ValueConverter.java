/*
 * Conversion contract pairing a class check with conversion to a reflective Type.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.Type;

public interface ValueConverter
{
	boolean supports(Class<?> type);

	Object convert(Object value, Type type);
}
