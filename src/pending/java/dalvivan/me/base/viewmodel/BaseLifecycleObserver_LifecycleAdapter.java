/*
 * Dispatches lifecycle events to a BaseLifecycleObserver. callMethods maps each of the six
 * standard events to the observer's method of the same name and returns after the match. With no
 * logger every matching method is called. With a logger, approveCall decides first and can refuse
 * the call.
 */
package dalvivan.me.base.viewmodel;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import dalvivan.me.lightbookkeeping.BaseLifecycleObserver;

/**
 * viewmodel的事件监听，可以适配
 */
public class BaseLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The adapter keeps this observer for its lifetime and forwards events to it.
     */
    public final BaseLifecycleObserver observer;

    public BaseLifecycleObserver_LifecycleAdapter(BaseLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The observer has no catch-all handler, so a pass with onAny set does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // Every event passes its method name and the same type, 2, to approveCall.
            if (!hasLogger || logger.approveCall("onCreate", 2)) {
                observer.onCreate(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 2)) {
                observer.onStart(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 2)) {
                observer.onResume(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 2)) {
                observer.onPause(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 2)) {
                observer.onStop(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 2)) {
                observer.onDestroy(owner);
            }
            // Any other event value falls through with no call.
            return;
        }
    }
}
