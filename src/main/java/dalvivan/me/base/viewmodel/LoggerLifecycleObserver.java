/*
 * Writes one AppLog line for each of the six lifecycle callbacks. Each override first calls the
 * empty base method, then logs the event name under the tag "ViewModel--LoggerLifecycleObserver".
 * The class keeps no fields and ignores the owner.
 */
package dalvivan.me.base.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import dalvivan.me.lightbookkeeping.AppLog;

/**
 * viewmodel中，各个life cycle change的打印
 */
public final class LoggerLifecycleObserver extends DefaultLifecycleObserver {
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // The tag is built from the class's simple name on every call. The message is just the
        // callback name.
        AppLog.log("ViewModel" + "--" + LoggerLifecycleObserver.class.getSimpleName(), "onCreate");
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        super.onStart(owner);
        AppLog.log("ViewModel" + "--" + LoggerLifecycleObserver.class.getSimpleName(), "onStart");
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        AppLog.log("ViewModel" + "--" + LoggerLifecycleObserver.class.getSimpleName(), "onResume");
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        super.onPause(owner);
        AppLog.log("ViewModel" + "--" + LoggerLifecycleObserver.class.getSimpleName(), "onPause");
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        super.onStop(owner);
        AppLog.log("ViewModel" + "--" + LoggerLifecycleObserver.class.getSimpleName(), "onStop");
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // The owner is not logged, so lines from different owners look the same.
        AppLog.log("ViewModel" + "--" + LoggerLifecycleObserver.class.getSimpleName(), "onDestroy");
    }
}
