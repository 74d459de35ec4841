package dalvivan.me.lightbookkeeping;

// The string building that compiled Kotlin string templates do: start a builder, append the
// parts, finish with the last part.
public final class StringConcat {
    private StringConcat() {
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String finish(StringBuilder builder, Object last, String end) {
        return builder.append(last).append(end).toString();
    }

    public static String plus(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
