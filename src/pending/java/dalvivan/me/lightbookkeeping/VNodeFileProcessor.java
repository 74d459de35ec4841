/*
 * Module on the data-processor executor that holds its owner and a FileWatcher field, which stays
 * null until WatchStarter fills it.
 */
package dalvivan.me.lightbookkeeping;

public final class VNodeFileProcessor extends BaseModule implements FileEventListener {
    public ProcessorOwner owner;

    public FileWatcher watcher = null;

    public VNodeFileProcessor(ProcessorOwner owner) {
        super("VNodeFileProcessor", ModuleExecutors.get(ModuleExecutors.Type.DATA_PROCESSOR));
        this.owner = owner;
    }
}
