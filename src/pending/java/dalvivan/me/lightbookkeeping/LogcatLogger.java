/*
 * Logger, exposed as a shared instance, that writes each message to Android Logcat with the level
 * chosen from its priority code.
 */
package dalvivan.me.lightbookkeeping;

import android.util.Log;

public final class LogcatLogger extends BaseLogger {
   public static final LogcatLogger instance = new LogcatLogger();

   public LogcatLogger() {
      super(60, true, SingletonHolder.INSTANCE);
   }

   @Override
   public void log(int priority, Thread thread, long timeStamp, String tag, String message, Throwable throwable) {
      // Codes 1, 2, 4 and 8 map to verbose, debug, info and warn. Both 16 and 32 map to error. Any
      // other value writes nothing.
      switch (priority) {
         case 1:
            Log.v(tag, message, throwable);
            return;
         case 2:
            Log.d(tag, message, throwable);
            return;
         case 4:
            Log.i(tag, message, throwable);
            return;
         case 8:
            Log.w(tag, message, throwable);
            return;
         case 16:
         case 32:
            Log.e(tag, message, throwable);
         default:
      }
   }
}
