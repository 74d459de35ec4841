package dalvivan.me.lightbookkeeping;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared formats built with the default locale at creation, which they keep later.
 * SimpleDateFormat is not thread-safe; callers must not use one concurrently.
 */
public final class DateFormats {
    public final SimpleDateFormat dateFormat;

    public final SimpleDateFormat dateTimeFormat;

    public final SimpleDateFormat timeFormat;

    public static final LazyValue lazyInstance = Utils.lazy(ThreadSafetyMode.SYNCHRONIZED, DateFormatsFactory.INSTANCE);
    public static final DateFormats instance = null;

    /**
     * Built once, on first call, under synchronization.
     */
    public static final DateFormats getInstance() {
        return (DateFormats) lazyInstance.getValue();
    }

    public DateFormats() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }
}
