/*
 * A logging front end with four levels that hands out one shared logger. That logger is created
 * lazily as a Logcat-backed logger unless a different one was stored in instance first. The Logcat
 * logger forwards a message to android.util.Log only when its level is at least minLevel.
 * createTag builds the tag strings that callers pass in.
 */
package dalvivan.me.lightbookkeeping;

import android.util.Log;

public abstract class WorkLogger {
    public static WorkLogger instance;

    public abstract void info(String tag, String message, Throwable... throwable);

    public abstract void debug(String tag, String message, Throwable... throwable);

    public abstract void error(String tag, String message, Throwable... throwable);

    public abstract void warn(String tag, String message, Throwable... throwable);

    /**
     * Synchronized so that concurrent first calls build a single default. Level 3 is Log.DEBUG, so
     * the default logger passes all four levels.
     */
    public synchronized static WorkLogger getInstance() {
        if (instance == null) {
            instance = new WorkLogger.LogcatLogger(3);
        }
        return instance;
    }

    // Prefixes the tag with "WM-" and keeps at most 20 characters of it.
    public static String createTag(String prefixTag) {
        int length = prefixTag.length();
        StringBuilder builder = new StringBuilder(23);
        builder.append("WM-");
        // A 27-character tag such as DatabaseMigrationWorkerTask becomes WM-DatabaseMigrationWor.
        // A tag of exactly 20 characters takes this branch too and is kept whole.
        if (length >= 20) {
            builder.append(prefixTag.substring(0, 20));
        } else {
            builder.append(prefixTag);
        }
        return builder.toString();
    }

    public static class LogcatLogger extends WorkLogger {
        /**
         * Compared with the android.util.Log priorities DEBUG 3, INFO 4, WARN 5 and ERROR 6; with
         * a value of 5, debug and info calls are dropped.
         */
        public int minLevel;

        @Override
        public void info(String tag, String message, Throwable... throwable) {
            if (this.minLevel <= 4) {
                // Only the first throwable is passed to Logcat; any others are ignored.
                if (throwable.length >= 1) {
                    Log.i(tag, message, throwable[0]);
                } else {
                    Log.i(tag, message);
                }
            }
        }

        @Override
        public void debug(String tag, String message, Throwable... throwable) {
            if (this.minLevel <= 3) {
                if (throwable.length >= 1) {
                    Log.d(tag, message, throwable[0]);
                } else {
                    Log.d(tag, message);
                }
            }
        }

        @Override
        public void error(String tag, String message, Throwable... throwable) {
            if (this.minLevel <= 6) {
                if (throwable.length >= 1) {
                    Log.e(tag, message, throwable[0]);
                } else {
                    Log.e(tag, message);
                }
            }
        }

        @Override
        public void warn(String tag, String message, Throwable... throwable) {
            if (this.minLevel <= 5) {
                if (throwable.length >= 1) {
                    Log.w(tag, message, throwable[0]);
                } else {
                    Log.w(tag, message);
                }
            }
        }

        public LogcatLogger(int minLevel) {
            this.minLevel = minLevel;
        }
    }
}
