package dalvivan.me.lightbookkeeping;

public final class YearRangeCheck extends BaseLambda implements NoArgFunction {
    public final YearSelector owner;

    @Override
    public Object invoke() {
        return isYearInRange();
    }

    // Accepts years from 2010 up to the year after the current one.
    public final boolean isYearInRange() {
        int year = CalendarUtils.year();
        int i = this.owner.recordYear;
        // Both ends are inclusive: with current year Y, 2010 and Y+1 pass, while 2009 and Y+2
        // fail.
        return 2010 <= i && year + 1 >= i;
    }

    public YearRangeCheck(YearSelector yearSelector) {
        super(0);
        this.owner = yearSelector;
    }
}
