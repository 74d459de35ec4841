/*
 * Value holder for a single optional onClose function, with equals, hashCode and toString all
 * built on that one field.
 */
package dalvivan.me.lightbookkeeping;

public final class Callbacks<T> {

    public final UnaryFunction<T, Unit> onClose;

    public Callbacks() {
        this.onClose = null;
    }

    /**
     * If bit 0 of mask is set, the argument is dropped and onClose stays null; for example, mask 1
     * gives null and mask 0 keeps unaryFunction.
     */
    public Callbacks(UnaryFunction unaryFunction, int mask) {
        int flags = mask & 1;
        this.onClose = flags != 0 ? null : unaryFunction;
    }

    /**
     * Equality and hash depend on onClose alone, so instances with the same onClose
     * compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Callbacks) && EqualityUtils.areEqual(this.onClose, ((Callbacks) obj).onClose);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null onClose hashes to 0.
        UnaryFunction<T, Unit> unaryFunction = this.onClose;
        if (unaryFunction != null) {
            return unaryFunction.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return AppHelpers.newBuilder("Callbacks(onClose=").append(this.onClose).append(")").toString();
    }
}
