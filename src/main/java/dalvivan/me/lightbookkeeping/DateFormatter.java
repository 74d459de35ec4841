package dalvivan.me.lightbookkeeping;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a date with a SimpleDateFormat pattern in the device's locale. */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
