/*
 * Builds one shared set of SimpleDateFormat objects for the date and time patterns the app formats
 * and parses. lazyInstance creates that set on its first getValue through DateFormatsFactory. Its
 * synchronized lazy mode means concurrent first calls still build a single object, and getInstance
 * is the way to reach it. Every field is fixed at construction, and all but yearMonthFormatEN use
 * the default locale current at that moment.
 */
package dalvivan.me.lightbookkeeping;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class DateFormats {
    public final SimpleDateFormat dateFormat;

    public final SimpleDateFormat dateTimeFormat;

    public final SimpleDateFormat timeFormat;

    public final SimpleDateFormat slashMinuteFormat;
    public final SimpleDateFormat dashMinuteFormat;
    public final SimpleDateFormat dashDateFormat;

    /**
     * These, like dateTimeFormat and dashMinuteFormat, share the same pattern but are distinct
     * objects, so use of one leaves the others untouched.
     */
    public final SimpleDateFormat dashMinuteFormatAlt;
    public final SimpleDateFormat dashMinuteFormatAlt2;
    public final SimpleDateFormat dashSecondFormatAlt;

    public final SimpleDateFormat chineseDateFormat;
    public final SimpleDateFormat chineseDateTimeFormat;

    public final SimpleDateFormat dashSecondFormat;

    /**
     * Fixed to English, so its output does not follow the device locale as the other fields do.
     */
    public final SimpleDateFormat yearMonthFormatEN;
    public final SimpleDateFormat fileNameDateFormat;
    public static final DateFormats instance = null;
    public static final Lazy<DateFormats> lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            DateFormatsFactory.INSTANCE);

    /**
     * The first call triggers the lazy construction, and every later call returns that same
     * object.
     */
    public static final DateFormats getInstance() {
        return lazyInstance.getValue();
    }

    /**
     * The current time as fileNameDateFormat writes it, for example 2024-01-31-08-05-09.
     */
    public final String currentFileNameDate() {
        return fileNameDateFormat.format(new java.util.Date());
    }

    public DateFormats() {
        // SimpleDateFormat keeps mutable calendar state, so each of these shared objects must be
        // used by one thread at a time.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        slashMinuteFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        dashMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());

        dashMinuteFormatAlt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        dashMinuteFormatAlt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        dashDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        dashSecondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        dashSecondFormatAlt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        yearMonthFormatEN = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
        // Dashes separate every field and there are no spaces or colons, so the result can go
        // straight into a file name.
        fileNameDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
    }
}
