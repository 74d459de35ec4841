/*
 * Tests whether the bits of a stored value, under an enum entry's mask, equal that entry's value.
 */
package dalvivan.me.lightbookkeeping;

public final class FlagMaskPredicate extends LambdaBase implements UnaryFunction {
    public final int value;

    public final boolean invoke(Enum entry) {
        // Example: value 6, mask 4, entry value 4 gives true. A non-MaskedEnum entry throws
        // ClassCastException.
        return (this.value & ((MaskedEnum)entry).getMask()) == ((MaskedEnum)entry).getValue();
    }

    public FlagMaskPredicate(int value) {
        super(1);
        this.value = value;
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((Enum) p1);
    }
}
