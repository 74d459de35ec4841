package dalvivan.me.lightbookkeeping;

import java.util.Iterator;

public final class ListenerDispatchTask extends SenderTask {
    public final Object payload;
    public final ListenerRegistry owner;

    public ListenerDispatchTask(ListenerRegistry owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void execute() {
        // Post one task per registered listener, each delivering the payload
        for (Iterator iterator = this.owner.listeners.iterator(); iterator.hasNext();) {
            Callback2 listener = (Callback2) iterator.next();
            this.owner.post(new SenderTask() {
                @Override
                public final void execute() {
                    listener.onResult(ListenerDispatchTask.this.payload);
                }
            });
        }
    }
}
