package dalvivan.me.base.helper;

/**
 * Signals that an unparseable date has been encountered in a
 * string.
 *
 */

public final class TimeParseException extends IllegalStateException {
    public TimeParseException() {
        // Unchecked via IllegalStateException; the message is always the same.
        super("Unparseable date format");
    }
}
