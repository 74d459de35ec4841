/*
 * Declares a single no-argument action callback.
 */
package dalvivan.me.lightbookkeeping;

public interface ActionCallback2 {
    void onAction();
}
