/*
 * Zero-argument function passed to DateFormats.lazyInstance; the lazy holder calls invoke to build
 * the shared DateFormats.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DateFormatsFactory extends Lambda<DateFormats> implements Function0<DateFormats> {
    public static final DateFormatsFactory INSTANCE = new DateFormatsFactory();

    public DateFormatsFactory() {
        super(0);
    }

    @Override
    public final DateFormats invoke() {
        return new DateFormats();
    }
}
