package dalvivan.me.base.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import dalvivan.me.lightbookkeeping.WwMNNNNwwNv;
import dalvivan.me.lightbookkeeping.wMMwVMwvwMvMM;

// <br> ApplicationObserver is DefaultLifecycleObserver.
// <p> ON_CREATE -> ON_START -> ON_RESUME -> ON_PAUSE -> ON_STOP -> ON_DESTROY
public final class ApplicationObserver implements DefaultLifecycleObserver {

    static {
        new ApplicationObserver();
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // Each callback runs the same steps in order: the event's own WwMNNNNwwNv call with this
        // observer and the owner, then the tag, then that event's message object.
        WwMNNNNwwNv.DDOOo0DOOD0D00DOOO(this, owner);
        wMMwVMwvwMvMM.O00OODoO0oOOOoDo("yiyujizhang", "tag");
        // The message goes in as an object whose invoke() builds the text, not as a ready string.
        wMMwVMwvwMvMM.O00OODoO0oOOOoDo(CreateMessage.INSTANCE, "msg");
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        WwMNNNNwwNv.oDOODoDo0O(this, owner);
        wMMwVMwvwMvMM.O00OODoO0oOOOoDo("yiyujizhang", "tag");
        wMMwVMwvwMvMM.O00OODoO0oOOOoDo(DestroyMessage.INSTANCE, "msg");
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        WwMNNNNwwNv.ooOD0Oo0O(this, owner);
        wMMwVMwvwMvMM.O00OODoO0oOOOoDo("yiyujizhang", "tag");
        wMMwVMwvwMvMM.O00OODoO0oOOOoDo(PauseMessage.INSTANCE, "msg");
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        WwMNNNNwwNv.oDooDODoOO0DD(this, owner);
        wMMwVMwvwMvMM.O00OODoO0oOOOoDo("yiyujizhang", "tag");
        wMMwVMwvwMvMM.O00OODoO0oOOOoDo(ResumeMessage.INSTANCE, "msg");
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        WwMNNNNwwNv.D0O0ooOoDo0oO00DOD(this, owner);
        wMMwVMwvwMvMM.O00OODoO0oOOOoDo("yiyujizhang", "tag");
        wMMwVMwvwMvMM.O00OODoO0oOOOoDo(StartMessage.INSTANCE, "msg");
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        WwMNNNNwwNv.ooODDOO0DDODOD(this, owner);
        wMMwVMwvwMvMM.O00OODoO0oOOOoDo("yiyujizhang", "tag");
        wMMwVMwvwMvMM.O00OODoO0oOOOoDo(StopMessage.INSTANCE, "msg");
    }

    /**
     * Private, so instances can only be created inside this class, as the static initializer does.
     */
    private ApplicationObserver() {}
}
