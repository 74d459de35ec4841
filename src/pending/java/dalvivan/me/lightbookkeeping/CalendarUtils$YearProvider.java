package dalvivan.me.lightbookkeeping;

public final class CalendarUtils$YearProvider extends oOoDOoO implements DDDODoD {
    /**
     * Single shared instance used to build yearLazy in CalendarUtils.
     */
    public static final CalendarUtils$YearProvider INSTANCE = new CalendarUtils$YearProvider();

    public final int currentYear() {
        return DateHelper.getInstance().getYear();
    }

    public CalendarUtils$YearProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Boxes the int year from DateHelper.
        return currentYear();
    }
}
