/*
 * Converter contract: canHandle tests a class, convert maps an object.
 */
package dalvivan.me.lightbookkeeping;

public interface TypeConverter2 {
    Object convert(Object obj);

    boolean canHandle(Class<?> cls);
}
