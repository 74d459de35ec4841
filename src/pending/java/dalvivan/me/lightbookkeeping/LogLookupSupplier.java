/*
 * Supplies the same fixed text on every get call, a message saying that the legacy commons-logging
 * factory implementation is being loaded.
 */
package dalvivan.me.lightbookkeeping;

import java.io.PrintStream;
import java.util.function.Supplier;

public final class LogLookupSupplier implements Supplier {
    @Override
    public final Object get() {
        PrintStream stream = LogDiagnostics.stream;
        return "[LOOKUP] Loading the legacy LogFactory implementation 'org.apache.commons.logging.impl.LogFactoryImpl'.";
    }
}
