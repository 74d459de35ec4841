/*
 * Three no-argument callbacks for create, start and stop events.
 */
package dalvivan.me.lightbookkeeping;

public interface LifecycleCallbacks2 {
    void onCreate();

    void onStart();

    void onStop();
}
