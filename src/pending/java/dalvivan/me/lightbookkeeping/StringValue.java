/*
 * Wraps a string as a ValueProvider, with equality, hash code and string form all taken from that
 * string.
 */
package dalvivan.me.lightbookkeeping;

public final class StringValue implements ValueProvider {

  public final String value;

  public StringValue(String str) {
    RuntimeChecks.checkParameterNotNull(str, "value");
    this.value = str;
  }

  @Override
  public String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    // Any two StringValue instances whose strings match through RuntimeChecks.areEqual are equal.
    return this == other || (other instanceof StringValue && RuntimeChecks.areEqual(value, ((StringValue) other).value));
  }

  @Override
  public int hashCode() {
    String hashCode = this.value;
    return hashCode != null ? hashCode.hashCode() : 0;
  }

  @Override
  public String toString() {
    return value;
  }
}
