// Stand-in for the base type of the start-up library (android-startup) that the app's start-ups in
// base/core/startup extend; the app carries the library under app names and no registry serves it.
// Part of a small working replacement: StartupRunner makes and runs each start-up.
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import java.util.List;

public abstract class BaseStartup<T> {
    /** The start-up's work; the runner calls it once, after the start-ups it depends on. */
    public abstract T create(Context context);

    /** True: create runs on the main thread; false: on a thread of the runner's pool. */
    public abstract boolean callCreateOnMainThread();

    /** True: the thread that starts the runner waits until create has ended. */
    public abstract boolean waitOnMainThread();

    /** The class names of the start-ups that must have ended before this one runs (null: none). */
    public abstract List<String> dependenciesByName();
}
