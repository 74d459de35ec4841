package dalvivan.me.lightbookkeeping;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One shared set of formatters; SimpleDateFormat holds mutable state, so a shared instance must
 * not be used from several threads at once.
 */
public final class DateFormats {
    public final SimpleDateFormat slashMinuteFormat;
    public final SimpleDateFormat dashMinuteFormat;
    public final SimpleDateFormat dashDateFormat;

    public final SimpleDateFormat dashMinuteFormatAlt;
    public final SimpleDateFormat dashMinuteFormatAlt2;
    public final SimpleDateFormat dashSecondFormatAlt;

    public final SimpleDateFormat chineseDateFormat;
    public final SimpleDateFormat chineseDateTimeFormat;

    public final SimpleDateFormat dashSecondFormat;
    public static final DateFormats instance = null;
    public static final Lazy<DateFormats> lazyInstance = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            DateFormatsFactory.INSTANCE);

    /**
     * The default locale is read once here, so later locale changes are not picked up.
     */
    public DateFormats() {
        slashMinuteFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        dashMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // Chinese characters in these patterns are literal text.
        chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());

        // The alternates repeat patterns above as separate instances.
        dashMinuteFormatAlt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        dashMinuteFormatAlt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        dashDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        dashSecondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        dashSecondFormatAlt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }
}
