package dalvivan.me.lightbookkeeping;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionLogger {

    /**
     * Передаёт null в LogSink; аргументы не используются.
     */
    public static void reportError(String expected, String actual){
        LogSink.getInstance().report(null);
    }

    /**
     * Формирует stack trace исключения в строку; результат не используется.
     */
    public static void stackTraceToString(Throwable throwable) {
        // Any Throwable raised while printing, including one from a null argument, is swallowed,
        // so callers never see an exception.
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            sw.toString();
        } catch (Throwable t) {
        }
    }
}
