package dalvivan.me.base.view.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import dalvivan.me.lightbookkeeping.l11iljlj1;
import dalvivan.me.lightbookkeeping.vvNWMwwN;
import dalvivan.me.lightbookkeeping.wMMwVMwvwMvMM;

/**
 * Runs the given callback when the observed lifecycle owner is destroyed.
 */
public final class MaterialDialogLifecycleObserver implements LifecycleEventObserver {

    public final vvNWMwwN<l11iljlj1> onDestroyCallback;

    public MaterialDialogLifecycleObserver(vvNWMwwN<l11iljlj1> onDestroyCallback) {
        this.onDestroyCallback = onDestroyCallback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        wMMwVMwvwMvMM.O00OODoO0oOOOoDo(source, "source");
        wMMwVMwvwMvMM.O00OODoO0oOOOoDo(event, "event");
        // Every other event is ignored, so the callback runs once for each ON_DESTROY delivered.
        if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroyCallback.invoke();
        }
    }
}
