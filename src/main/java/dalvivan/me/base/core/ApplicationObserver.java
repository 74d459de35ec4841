/*
 * Receives lifecycle events as a DefaultLifecycleObserver and, in each of the six callbacks,
 * forwards to the interface default, then passes a fixed tag and that event's message object to a
 * null check. Each message class holds one shared instance whose invoke returns the event's text,
 * but nothing here calls invoke, so those strings are never built. Since the constructor is
 * private, instances can only come from inside this class.
 */
package dalvivan.me.base.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

// <br> ApplicationObserver is DefaultLifecycleObserver.
// <p> ON_CREATE -> ON_START -> ON_RESUME -> ON_PAUSE -> ON_STOP -> ON_DESTROY
public final class ApplicationObserver implements DefaultLifecycleObserver {

    static {
        // Class initialization creates one instance without keeping a reference to it.
        new ApplicationObserver();
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // Each callback runs the same steps in order: the interface's default call with the
        // owner, then the tag, then that event's message object.
        DefaultLifecycleObserver.super.onCreate(owner);
        // Both arguments are non-null constants, so this check and the one after it cannot throw.
        Intrinsics.checkNotNullParameter("yiyujizhang", "tag");
        Intrinsics.checkNotNullParameter(CreateMessage.INSTANCE, "msg");
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        Intrinsics.checkNotNullParameter("yiyujizhang", "tag");
        Intrinsics.checkNotNullParameter(DestroyMessage.INSTANCE, "msg");
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        Intrinsics.checkNotNullParameter("yiyujizhang", "tag");
        Intrinsics.checkNotNullParameter(PauseMessage.INSTANCE, "msg");
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        Intrinsics.checkNotNullParameter("yiyujizhang", "tag");
        Intrinsics.checkNotNullParameter(ResumeMessage.INSTANCE, "msg");
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        Intrinsics.checkNotNullParameter("yiyujizhang", "tag");
        Intrinsics.checkNotNullParameter(StartMessage.INSTANCE, "msg");
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        Intrinsics.checkNotNullParameter("yiyujizhang", "tag");
        Intrinsics.checkNotNullParameter(StopMessage.INSTANCE, "msg");
    }

    /**
     * Private, so only code inside this class can create an instance, as the static block does.
     */
    private ApplicationObserver() {}
}
