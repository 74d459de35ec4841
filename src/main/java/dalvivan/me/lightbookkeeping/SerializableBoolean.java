/*
 * Mutable, serializable boolean holder whose toString prints the current value.
 */
package dalvivan.me.lightbookkeeping;

import java.io.Serializable;

public final class SerializableBoolean implements Serializable {
    public boolean element;

    @Override
    public String toString() {
        return String.valueOf(this.element);
    }
}
