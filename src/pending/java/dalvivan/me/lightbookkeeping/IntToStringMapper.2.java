/*
 * Unary function that turns an int into its decimal string; for example, 42 becomes "42".
 */
package dalvivan.me.lightbookkeeping;

public final class IntToStringMapper extends LambdaBase implements UnaryFunction {

    public static final IntToStringMapper INSTANCE = new IntToStringMapper();

    @Override
    public Object invoke(Object o) {
        // Any Number is accepted and truncated with intValue, so 7.9 maps to "7".
        return invoke(((Number) o).intValue());
    }

    public final String invoke(int databaseDay) {
        return String.valueOf(databaseDay);
    }

    public IntToStringMapper() {
        super(1);
    }
}
