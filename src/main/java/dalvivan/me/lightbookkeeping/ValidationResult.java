/*
 * Immutable pair of a validity flag and a message, both fixed when it is constructed.
 */
package dalvivan.me.lightbookkeeping;

public final class ValidationResult {
    public final boolean isValid;
    public final String message;

    public ValidationResult(boolean isValid, String message) {
        this.isValid = isValid;
        this.message = message;
    }
}
