/*
 * Wraps one boolean, number or string and converts it on demand between text, number and boolean.
 * Characters are stored as one-character strings. Equality and hashing compare numbers by value,
 * so the boxed width of an integral value does not matter.
 */
package dalvivan.me.lightbookkeeping;

import java.math.BigInteger;

/**
 * Holds a boolean, number or string value.
 */
public final class ConfigValue extends JsonCursor {
    /**
     * Both primitive classes and their boxed forms are listed, and setValue checks incoming
     * classes against them with isAssignableFrom.
     */
    public static final Class<?>[] SUPPORTED_TYPES = {
            int.class, long.class, short.class, float.class, double.class,
            byte.class, boolean.class, char.class,
            Integer.class, Long.class, Short.class, Float.class, Double.class,
            Byte.class, Boolean.class, Character.class
    };

    public Object value;

    public ConfigValue(Boolean bool) {
        setValue(bool);
    }

    public ConfigValue(Number number) {
        setValue(number);
    }

    public ConfigValue(String text) {
        setValue(text);
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count as integral. Floating-point numbers,
     * strings and booleans return false.
     */
    public static boolean isIntegral(final ConfigValue configValue) {
        final Object o = configValue.value;
        if (o instanceof Number) {
            Number num = (Number) o;
            return num instanceof BigInteger
                    || num instanceof Long
                    || num instanceof Integer
                    || num instanceof Short
                    || num instanceof Byte;
        }
        return false;
    }

    public void setValue(Object o) {
        // A Character is stored as a String, so 'a' becomes "a".
        if (o instanceof Character)
            value = String.valueOf((char) o);
        else {
            // Numbers and strings are accepted at once. Any other class must match one of the
            // supported types, otherwise checkArgument is given false. A null argument throws
            // NullPointerException at getClass.
            boolean supported = o instanceof Number || o instanceof String;
            if (!supported) {
                Class<?> type = o.getClass();
                for (Class<?> supportedType : SUPPORTED_TYPES) {
                    if (supportedType.isAssignableFrom(type)) {
                        supported = true;
                        break;
                    }
                }
            }
            CoroutineUtils.checkArgument(supported);
            value = o;
        }
    }

    /**
     * A value that is not a Boolean is parsed from its text, so "TRUE" gives true and the number 1
     * gives "1", which gives false.
     */
    public boolean toBoolean() {
        final Object o = value;
        return o instanceof Boolean
                ? (boolean) o
                : Boolean.parseBoolean(toText());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || ConfigValue.class != o.getClass())
            return false;
        final ConfigValue other = (ConfigValue) o;
        if (value == null)
            return other.value == null;
        // Two integral values are compared as longs, so Integer 5 equals Long 5.
        if (isIntegral(this) && isIntegral(other))
            return toNumber().longValue() == other.toNumber().longValue();
        // Other number pairs are compared as doubles, so Integer 2 equals Double 2.0, and two NaN
        // values count as equal.
        if (value instanceof Number && other.value instanceof Number) {
            double d1 = toNumber().doubleValue();
            double d2 = other.toNumber().doubleValue();
            return d1 == d2 || (Double.isNaN(d1) && Double.isNaN(d2));
        }
        // A string and a number never match here, so "5" is not equal to 5.
        return value.equals(other.value);
    }

    @Override
    public int hashCode() {
        if (value == null)
            return 31;
        long longVal;
        // Integral values hash their long value, and other numbers hash their double bits.
        if (isIntegral(this))
            longVal = toNumber().longValue();
        else {
            final Object o = value;
            if (o instanceof Number)
                longVal = Double.doubleToLongBits(toNumber().doubleValue());
            else
                return o.hashCode();
        }

        // The upper and lower 32 bits are folded together. For example, a long of 2 gives 2.
        return (int) (longVal ^ (longVal >>> 32));
    }

    public String toText() {
        final Object obj = value;
        // Numbers go through toNumber, booleans use their own toString, and anything else is cast
        // to String.
        return obj instanceof Number
                ? toNumber().toString()
                : obj instanceof Boolean
                ?
                obj.toString()
                : (String) obj;
    }

    public Number toNumber() {
        final Object obj = value;
        // A string is wrapped in a LazyNumber, not cast, so text values can also be read as
        // numbers.
        return obj instanceof String
                ? new LazyNumber((String) value)
                : (Number) obj;
    }
}
