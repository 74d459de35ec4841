/*
 * Pairs a boolean flag with a ValidationResult in final fields that are set once by the
 * constructor.
 */
package dalvivan.me.lightbookkeeping;

public final class FlaggedValue {
    public final boolean flag;
    public final ValidationResult payload;

    public FlaggedValue(boolean flag, ValidationResult value) {
        this.flag = flag;
        this.payload = value;
    }
}
