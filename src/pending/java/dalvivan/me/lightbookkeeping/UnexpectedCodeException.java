package dalvivan.me.lightbookkeeping;

/**
 * Wraps an unexpected exception thrown by non-Glide code.
 */
public final class UnexpectedCodeException extends RuntimeException {
    private static final long serialVersionUID = -7530898992688511851L;

    /**
     * The message is fixed, so the wrapped cause carries the actual details.
     */
    public UnexpectedCodeException(Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
