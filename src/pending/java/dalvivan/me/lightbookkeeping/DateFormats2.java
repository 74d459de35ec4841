package dalvivan.me.lightbookkeeping;

public final class DateFormats2 {
    /**
     * The module's definitions are supplied by DateFormatConfigurer.
     */
    public static final SyncState shortDateFormat = CommonExtensions.createModule(false, false, DateFormatConfigurer.INSTANCE, 3);
}
