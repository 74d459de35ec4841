/*
 * Turns a JsonReader and a float into a V, and may throw JsonIOException2.
 */
package dalvivan.me.lightbookkeeping;

public interface ThrowingFunction<V> {

    V apply(JsonReader jsonReader, float f) throws JsonIOException2;
}
