/*
 * A property reference whose get reads the value by calling the getter with the given receiver.
 */
package dalvivan.me.lightbookkeeping;

public class PropertyWrapper extends AbstractPropertyReference {
    public PropertyWrapper(ReflectiveDeclaration declaration, String name, String signature) {
        // The flags are 0 when the declaration is MethodLike and 1 otherwise. The declaration must
        // also be a DeclarationOwner, because it is cast to read the owner class.
        super(CallableReferenceBase.NO_RECEIVER,
                ((DeclarationOwner) declaration).getOwnerClass(),
                name,
                signature,
                declaration instanceof MethodLike ? 0 : 1);
    }

    @Override
    public Object get(Object receiver) {
        // The value is obtained by invoking the getter returned by getGetter with the receiver.
        return getGetter().call(receiver);
    }

    public PropertyWrapper(Class ownerClass, String name, String signature, int flags) {
        super(CallableReferenceBase.NO_RECEIVER, ownerClass, name, signature, flags);
    }

    public PropertyWrapper(Object receiver, Class ownerClass, String name,
                           String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
