package dalvivan.me.lightbookkeeping;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DecimalDigitsInputFilter
  implements InputFilter
{
  public Pattern pattern;

  // Bit 1 of defaultsMask selects the default of 9 integer digits, bit 2 the default of 2 decimal digits
  public DecimalDigitsInputFilter(int maxIntegerDigits, int maxDecimalDigits, int defaultsMask)
  {
    if ((defaultsMask & 0x1) != 0) {
      maxIntegerDigits = 9;
    }
    if ((defaultsMask & 0x2) != 0) {
      maxDecimalDigits = 2;
    }
    // The limits are one below the maxima because filter tests the text before the edit. The
    // defaults build {0,8} and {0,1}, so one more character can still be typed.
    Pattern compiledPattern = Pattern.compile("[0-9]{0," + (maxIntegerDigits - 1) + "}+((\\.[0-9]{0," + (maxDecimalDigits - 1) + "})?)||(\\.)?");
    this.pattern = compiledPattern;
  }

  // Rejects the input when the current text no longer fits the pattern
  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd)
  {
    // A null dest is matched as empty text, which passes.
    Matcher matcher = this.pattern.matcher(dest == null ? "" : dest);
    if (matcher.matches()) {
      return null;
    }
    return "";
  }
}
