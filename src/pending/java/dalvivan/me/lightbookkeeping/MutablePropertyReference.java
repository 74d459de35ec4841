/*
 * Abstract base that adds a setter accessor on top of PropertyReference. Subclasses must implement
 * both getGetter and getSetter, and each constructor forwards its arguments unchanged.
 */
package dalvivan.me.lightbookkeeping;

public abstract class MutablePropertyReference extends PropertyReference implements PropertyMetadata {
    public MutablePropertyReference() {
    }

    public MutablePropertyReference(Object receiver) {
        super(receiver);
    }

    public MutablePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public abstract PropertyMetadata.Getter getGetter();

    public abstract DataMarker getSetter();
}
