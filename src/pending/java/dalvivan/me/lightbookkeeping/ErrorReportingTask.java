package dalvivan.me.lightbookkeeping;

/**
 * Runnable which reports the given error to the handler for the target's enclosing instance.
 */
public final class ErrorReportingTask implements Runnable {
    public final ErrorTarget target;
    public final ErrorHandler handler;
    public final Throwable error;

    public ErrorReportingTask(ErrorTarget target, ErrorHandler handler,
                              Throwable error) {
        this.target = target;
        this.handler = handler;
        this.error = error;
    }

    @Override
    public final void run() {
        // The handler gets the target's enclosing instance, not the target itself, together with
        // the error.
        handler.report(target.this$0, error);
    }
}
