/*
 * Singleton one-argument function that rejects a null day string and returns the Integer from
 * StringUtils.parseDayNumber.
 */
package dalvivan.me.lightbookkeeping;

public final class DayNumberParser extends LambdaBase<Integer> implements UnaryFunction<String, Integer> {
  public static final DayNumberParser INSTANCE = new DayNumberParser();

  @Override
  public final Integer invoke(String day) {
    ParamChecks.checkNotNull(day, "day");
    return StringUtils.parseDayNumber(day);
  }

  public DayNumberParser() {
    super(1);
  }
}
