/*
 * Static logging gate: log and logError filter messages by level and a disabled flag, then print
 * them in pieces.
 */
package dalvivan.me.lightbookkeeping;

import android.text.TextUtils;
import android.util.Log;

public final class FlurryLogger {
  public static int logLevel = Log.WARN;

  public static boolean disabled = false;

  public static void log(int level, String tag, String message) {
    // Messages below logLevel, WARN by default, are dropped, so DEBUG and INFO stay silent unless
    // the level is lowered.
    if (!disabled && logLevel <= level) {
      printChunked(level, tag, message);
    }
  }

  public static void logError(String tag, String message, Throwable throwable) {
    FlurryLogger.log(Log.ERROR, tag, message + '\n' + Log.getStackTraceString(throwable));
  }

  // Splits the message into 4000-character pieces, all logged under the "FlurryAgent" tag
  public static void printChunked(int level, String tag, String message) {
    int messageLength = (TextUtils.isEmpty(message) ? 0 : message.length());

    // A 9000-character message prints as pieces of 4000, 4000 and 1000; a null or empty message
    // prints nothing.
    for (int i = 0; i < messageLength; ) {
      int end =
          messageLength - i > 4000
              ? i + 4000
              : messageLength;
      // Stops at the first piece that Log.println reports as not written.
      if (Log.println(level, "FlurryAgent", message.substring(i, end)) <= 0) {
        break;
      }
      i = end;
    }
  }
}
