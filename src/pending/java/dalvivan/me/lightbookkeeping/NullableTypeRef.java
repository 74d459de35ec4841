/*
 * Wraps a type node to mark it nullable. Structural queries such as arguments and outer type
 * delegate to the wrapped node. The name gains a trailing "?", and isNullable always reports true.
 * The name and name set are computed once in the constructor, and equality and hashing depend only
 * on the wrapped node.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Set;

public final class NullableTypeRef implements TypeNode, NullableType {
    public final TypeNode original;
    public final String nullableName;
    public final Set<String> names;

    public NullableTypeRef(TypeNode original) {
        this.original = original;
        this.nullableName = this.original.getName() + "?";
        this.names = ViewFinder.collectNames(this.original);
    }

    @Override
    public final int getArgumentCount() {
        return this.original.getArgumentCount();
    }

    @Override
    public final Set<String> getNames() {
        return this.names;
    }

    @Override
    public final boolean isArgumentNullable(int i) {
        return this.original.isArgumentNullable(i);
    }

    @Override
    public final boolean isNullable() {
        return true;
    }

    @Override
    public final ObjectName getOuterType() {
        return this.original.getOuterType();
    }

    @Override
    public final TypeNode getArgument(int i) {
        return this.original.getArgument(i);
    }

    @Override
    public final String getArgumentName(int i) {
        return this.original.getArgumentName(i);
    }

    @Override
    public final String getName() {
        return this.nullableName;
    }

    @Override
    public final String toString() {
        // Unlike getName, this uses the wrapped node's toString rather than its getName, so the
        // two strings can differ.
        return this.original + "?";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NullableTypeRef)) {
            return false;
        }
        TypeNode otherOriginal = ((NullableTypeRef) other).original;
        if (!Checks.areEqual(this.original, otherOriginal)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A wrapped hash of 5, for example, gives 155.
        return this.original.hashCode() * 31;
    }
}
