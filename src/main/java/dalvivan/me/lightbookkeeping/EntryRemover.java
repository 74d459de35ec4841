/*
 * A task that, when run, removes its stored callback from the owner registry's observers
 * collection.
 */
package dalvivan.me.lightbookkeeping;

public final class EntryRemover extends SenderTask {
    public final ObserverRegistry owner;
    public final Callback2 entry;

    public EntryRemover(ObserverRegistry owner, Callback2 entry) {
        super();
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.owner.observers.remove(this.entry);
    }
}
