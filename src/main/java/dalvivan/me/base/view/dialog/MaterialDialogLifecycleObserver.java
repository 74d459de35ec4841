/*
 * Turns a lifecycle into a single teardown hook: the observer receives every event from its owner
 * and runs the stored no-argument callback only for ON_DESTROY, ignoring all other events.
 */
package dalvivan.me.base.view.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MaterialDialogLifecycleObserver implements LifecycleEventObserver {

    public final Function0<Unit> onDestroyCallback;

    public MaterialDialogLifecycleObserver(Function0<Unit> onDestroyCallback) {
        this.onDestroyCallback = onDestroyCallback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Either check throws if the dispatcher passes null, before the event is compared.
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Runs once for each ON_DESTROY delivered; the callback's Unit result is discarded.
            onDestroyCallback.invoke();
        }
    }
}
