/*
 * Static warning helpers that send a message to the Android log under the LOTTIE tag only when it
 * is not already in the set shared through SharedStringSet, then record it there, so repeated
 * messages are logged once.
 */
package dalvivan.me.lightbookkeeping;

import android.util.Log;

import java.util.Objects;
import java.util.Set;

public class LottieLog {
    public static LogDelegate delegate = new SharedStringSet();

    public LottieLog() {
    }

    public static void warnOnce(String message) {
        // Throws NullPointerException if delegate has been set to null; a delegate that is not a
        // SharedStringSet fails the cast instead.
        Objects.requireNonNull((SharedStringSet) delegate);
        Set<String> loggedMessages = SharedStringSet.loggedMessages;
        if (!loggedMessages.contains(message)) {
            Log.w("LOTTIE", message, null);
            loggedMessages.add(message);
        }
    }

    public static void warnOnceWithCause(String message, Throwable cause) {
        Objects.requireNonNull((SharedStringSet) delegate);
        Set<String> loggedMessages = SharedStringSet.loggedMessages;
        if (!loggedMessages.contains(message)) {
            Log.w("LOTTIE", message, cause);
            loggedMessages.add(message);
        }
    }

    public static void trace(String message) {
        Objects.requireNonNull((SharedStringSet) delegate);
    }
}
