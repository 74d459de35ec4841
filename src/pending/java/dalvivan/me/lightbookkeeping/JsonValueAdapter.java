/*
 * Contract for writing one value type to a JSON writer and reading it back from a JSON reader.
 */
package dalvivan.me.lightbookkeeping;

public abstract class JsonValueAdapter<T> {
    public abstract void write(final JsonWriterBase writer, final T value);

    public abstract T read(final JsonReaderBase reader);
}
