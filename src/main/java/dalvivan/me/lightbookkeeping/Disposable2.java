/*
 * Declares a releasable resource whose released state can be queried.
 */
package dalvivan.me.lightbookkeeping;

public interface Disposable2 {

    void dispose();

    boolean isDisposed();
}
