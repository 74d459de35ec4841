/*
 * Contract for a single action that takes no arguments and returns nothing.
 */
package dalvivan.me.lightbookkeeping;

public interface Callback {
    public abstract void execute();
}
