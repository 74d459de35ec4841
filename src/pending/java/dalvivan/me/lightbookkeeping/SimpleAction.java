/*
 * A single-method callback that performs an action with no arguments and no result.
 */
package dalvivan.me.lightbookkeeping;

public interface SimpleAction<IT, SL> {
    void perform();
}
