package dalvivan.me.lightbookkeeping;

/**
 * Reads and writes a property value on a given receiver object.
 */
public interface ValueCodec {
    Object getValue(Object thisObj, PropertyMetadata property);

    void setValue(Object thisObj, PropertyMetadata property, Object value);
}
