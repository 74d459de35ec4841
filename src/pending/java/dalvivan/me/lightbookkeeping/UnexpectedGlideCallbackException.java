/*
 * Runtime exception that wraps a cause thrown by code outside Glide under a fixed message.
 */
package dalvivan.me.lightbookkeeping;

public final class UnexpectedGlideCallbackException extends RuntimeException {

    private static final long serialVersionUID = -7530898992688511851L;

    public UnexpectedGlideCallbackException(Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }

}
