/*
 * A Supplier whose result depends on kind: 0 returns a new empty HashSet on each call, and any
 * other value returns a fixed log message string.
 */
package dalvivan.me.lightbookkeeping;

import java.util.HashSet;
import java.util.function.Supplier;

public final /* synthetic */ class ValueSupplier implements Supplier {
    public final /* synthetic */ int kind;
    public /* synthetic */ ValueSupplier(final int kind) {
        this.kind = kind;
    }

    public final Object get() {
        switch (kind) {
            case 0: return new HashSet();
            default: return "[LOOKUP] Loading the Log4j API LogFactory implementation 'org.apache.commons.logging.impl.Log4jApiLogFactory'.";
        }
    }
}
