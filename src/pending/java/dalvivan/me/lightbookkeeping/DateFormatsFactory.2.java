/*
 * A shared zero-argument factory that returns a new DateFormats on every invoke, so callers never
 * share an instance.
 */
package dalvivan.me.lightbookkeeping;

public final class DateFormatsFactory extends LambdaBase<DateFormats> implements Function0<DateFormats> {
    public static final DateFormatsFactory INSTANCE = new DateFormatsFactory();

    @Override
    public final DateFormats invoke() {
        return new DateFormats();
    }

    public DateFormatsFactory() {
        super(0);
    }
}
