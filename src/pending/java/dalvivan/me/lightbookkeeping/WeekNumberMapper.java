/*
 * A stateless one-argument function mapping a week string to an Integer through
 * StringUtils.parseWeekNumber; the shared INSTANCE suffices because it holds no state.
 */
package dalvivan.me.lightbookkeeping;

public final class WeekNumberMapper extends LambdaBase<Integer> implements UnaryFunction<String, Integer> {
    public static final WeekNumberMapper INSTANCE = new WeekNumberMapper();

    @Override
    public final Integer invoke(String week) {
        return StringUtils.parseWeekNumber(week);
    }

    public WeekNumberMapper() {
        super(1);
    }
}
