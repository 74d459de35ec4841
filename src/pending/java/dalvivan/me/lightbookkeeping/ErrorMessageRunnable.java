package dalvivan.me.lightbookkeeping;

/**
 * Shows the formatted error message on the held field and refreshes it.
 */
public class ErrorMessageRunnable implements Runnable {
    public final ErrorFieldHolder field;
    public final long timestamp;

    public ErrorMessageRunnable(ErrorFieldHolder field, long timestamp) {
        this.field = field;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // messageFormat needs exactly one string slot, which takes the formatted timestamp.
        field.layout.setError(String.format(field.messageFormat, CoroutineUtils.formatTimestamp(timestamp)));
        field.refresh();
    }
}
