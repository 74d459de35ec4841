/*
 * Single-method contract for objects that release what they hold when dispose is called.
 */
package dalvivan.me.lightbookkeeping;

public interface Releasable {
    void dispose();
}
