/*
 * Converts any Number to the decimal text of its int value, so 7L gives "7" and 2.9 gives "2". A
 * non-Number argument fails the cast.
 */
package dalvivan.me.lightbookkeeping;

public final class IntToStringMapper extends LambdaBase implements Function1 {
    public static final IntToStringMapper INSTANCE = new IntToStringMapper();

    public final String invoke(int it) {
        return String.valueOf(it);
    }

    @Override
    public Object invoke(Object o) {
        return this.invoke(((Number) o).intValue());
    }

    public IntToStringMapper() {
        super(1);
    }
}
