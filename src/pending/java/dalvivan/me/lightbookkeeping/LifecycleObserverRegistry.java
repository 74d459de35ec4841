/*
 * Contract for adding and removing LifecycleCallbacks2 observers on some source.
 */
package dalvivan.me.lightbookkeeping;

public interface LifecycleObserverRegistry {
    void addObserver(LifecycleCallbacks2 lifecycleObserver);
    void removeObserver(LifecycleCallbacks2 lifecycleObserver);
}
