/*
 * Builds, only when asked, the log text for a failed lookup of a LogFactory instance. The text
 * wraps the error's trimmed message in brackets and notes that other implementations will be
 * tried.
 */
package dalvivan.me.lightbookkeeping;

import java.io.PrintStream;
import java.util.function.Supplier;

public final class LogFactoryErrorSupplier implements Supplier {

    public final Error error;

    public LogFactoryErrorSupplier(Error error) {
        this.error = error;
    }

    @Override
    public final Object get() {
        PrintStream printStream = LookupLog.out;
        StringBuilder sb = new StringBuilder("[LOOKUP] An exception occurred while trying to find an instance of LogFactory: [");
        String message = error.getMessage();
        // A null message is passed on unchanged rather than trimmed.
        if (message != null) {
            message = message.trim();
        }
        return SpanHelper.appendToString(sb, message, "]. Trying alternative implementations...");
    }
}
