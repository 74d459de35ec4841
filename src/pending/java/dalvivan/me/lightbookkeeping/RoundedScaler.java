/*
 * A single shared parser that scales a number read from a ValueReader.
 */
package dalvivan.me.lightbookkeeping;

public class RoundedScaler implements ScaledValueParser {
  public static final RoundedScaler INSTANCE = new RoundedScaler();

  @Override
  public Object apply(ValueReader reader, float value) throws ReaderException {
    return Math.round(ReaderUtils.readNumber(reader) * value);
  }
}
