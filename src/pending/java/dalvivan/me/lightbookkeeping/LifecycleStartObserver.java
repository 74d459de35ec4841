/*
 * Treats every observer as already started: adding one calls its onStart at once, and removal does
 * nothing.
 */
package dalvivan.me.lightbookkeeping;

public class LifecycleStartObserver implements LifecycleObserverRegistry {
    @Override
    public void addObserver(LifecycleCallbacks2 observer) {
        observer.onStart();
    }

    @Override
    public void removeObserver(LifecycleCallbacks2 observer) {
    }
}
