/*
 * Holds either a value or an error; each constructor sets one and leaves the other null.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Arrays;

public final class Result<V> {
    public final V value;
    public final Throwable error;

    public boolean equals(Object other) {
        if(this == other)
            return true;
        else if(!(other instanceof Result))
            return false;

        Result localResult = (Result) other;
        // A matching non-null value is enough for equality. Two results that both hold null values
        // and null errors are equal only when they are the same instance.
        if(this.value != null && this.value.equals(localResult.value))
            return true;

        Throwable localObject = this.error;
        if(localObject != null) {
            localObject = localResult.error;
            // Errors are compared by toString(). For example, two separate exceptions of the same
            // class with the same message count as equal.
            return localObject != null && this.error.toString().equals(localResult.error.toString());
        } else {
            return false;
        }
    }

    public int hashCode() {
        // The hash uses the error's toString() as well, matching the comparison in equals.
        return Arrays.hashCode(new Object[]{this.value, this.error == null ? null : this.error.toString()});
    }

    public Result(V value) {
        this.value = value;
        this.error = (Throwable)null;
    }

    public Result(Throwable t) {
        this.error = t;
        this.value = null;
    }
}
