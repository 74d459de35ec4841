/*
 * Turns a day string into an Integer through StringUtils.toInt. A null argument throws before any
 * conversion.
 */
package dalvivan.me.lightbookkeeping;

public final class DayOfMonthParser extends LambdaBase<Integer> implements Function1<String, Integer> {
    public static final DayOfMonthParser INSTANCE = new DayOfMonthParser();

    @Override
    public final Integer invoke(String day) {
        Intrinsics.checkNotNullParameter(day, "day");
        return StringUtils.toInt(day);
    }

    public DayOfMonthParser() {
        super(1);
    }
}
