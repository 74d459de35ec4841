/*
 * Property that can be read and described, and also written through its setter.
 */
package dalvivan.me.lightbookkeeping;

public interface PropertyAccessor
        extends PropertyReader, PropertyMetadata
{
    PropertyAccessor.Setter getSetter();

    public static abstract interface Setter<T, V>
            extends DataMarker, Function2<T, V, Unit> {}
}
