/*
 * Declares a single no-argument, no-result callback that implementations run on demand.
 */
package dalvivan.me.lightbookkeeping;

public interface Action {
    void run();
}
