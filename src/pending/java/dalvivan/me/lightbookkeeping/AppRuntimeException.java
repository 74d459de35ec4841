/*
 * Unchecked exception type carrying only a message, built on Android's AndroidRuntimeException.
 */
package dalvivan.me.lightbookkeeping;

import android.util.AndroidRuntimeException;

public final class AppRuntimeException extends AndroidRuntimeException {
    public AppRuntimeException(String message) {
        super(message);
    }
}
