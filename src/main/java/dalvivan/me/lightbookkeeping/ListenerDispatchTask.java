/*
 * Sends one payload to every observer of an ObserverRegistry. When executed, it walks the
 * registry's observers list and submits a separate SenderTask for each listener through that same
 * registry, so each onResult call runs as its own task instead of inside this loop.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Iterator;

public final class ListenerDispatchTask extends SenderTask {
    public final Object payload;
    public final ObserverRegistry owner;

    public ListenerDispatchTask(ObserverRegistry owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void execute() {
        // Post one task per registered listener, each delivering the payload
        for (Iterator iterator = this.owner.observers.iterator(); iterator.hasNext();) {
            // Each element of observers is cast to Callback2, so any other type throws
            // ClassCastException here.
            Callback2 listener = (Callback2) iterator.next();
            this.owner.submit(new SenderTask() {
                @Override
                public final void execute() {
                    // All listeners receive the same final payload object held by the enclosing
                    // task.
                    listener.onResult(ListenerDispatchTask.this.payload);
                }
            });
        }
    }
}
