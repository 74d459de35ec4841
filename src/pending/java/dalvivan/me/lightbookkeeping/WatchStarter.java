/*
 * Creates a FileWatcher on the storage watch directory, stores it on the processor, then starts
 * it.
 */
package dalvivan.me.lightbookkeeping;

public final class WatchStarter extends SenderTask {
    public final VNodeFileProcessor owner;
    public final FileEventListener callback;

    public WatchStarter(VNodeFileProcessor owner, FileEventListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // Each run stores a new watcher on the processor, replacing any earlier one.
        owner.watcher = new FileWatcher(StoragePaths.getWatchDirectory(), callback);
        owner.watcher.startWatching();
    }
}
