/*
 * Filters log messages by a threshold Level. log and isLoggable use the same test, so a message
 * reaches the subclass's write only when the threshold is declared no later than the message level
 * in the Level enum.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.logger.Level;

public abstract class Logger {
    /**
     * Public and mutable; a change takes effect on the next log or isLoggable call.
     */
    public Level level;

    public abstract void write(Level level, String str);

    public Logger(Level level2) {
        Intrinsics.checkNotNullParameter(level2, "level");
        this.level = level2;
    }

    public final void log(Level lvl, String message) {
        if (this.level.compareTo(lvl) <= 0) {
            write(lvl, message);
        }
    }

    public final void debug(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        log(Level.DEBUG, msg);
    }

    /**
     * Lets callers skip building a costly message that log would drop anyway.
     */
    public final boolean isLoggable(Level lvl) {
        Intrinsics.checkNotNullParameter(lvl, "lvl");
        return this.level.compareTo(lvl) <= 0;
    }

    public final void info(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        log(Level.INFO, msg);
    }
}
