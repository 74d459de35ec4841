/*
 * Element type descriptor that reports its name as kotlin.Array and leaves everything else to
 * ElementTypeDescriptor, built from the given TypeNode.
 */
package dalvivan.me.lightbookkeeping;

public final class ArrayTypeDescriptor extends ElementTypeDescriptor {
    @Override
    public final String getName() {
        return "kotlin.Array";
    }

    public ArrayTypeDescriptor(TypeNode options) {
        super(options);
    }
}
