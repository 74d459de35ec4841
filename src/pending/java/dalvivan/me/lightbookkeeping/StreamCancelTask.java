/*
 * Cancels a stream on its controller. Only if the controller's streams report that this stream can
 * be cancelled with the given pending ids, it writes the cancel state to the store, then removes
 * the stream from the controller's pending records. Every path returns -1.
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;
import java.util.List;

/**
 * 在流可以取消时写出取消状态，并移除对应的待处理记录
 */
public final class StreamCancelTask extends BaseTask {
    /**
     * 所属的控制器
     */
    public final TaskController owner;
    /**
     * 流的id
     */
    public final int streamId;
    /**
     * Ids handed to the controller's streams when asking whether the stream can be cancelled.
     */
    public final List pendingIds;

    public StreamCancelTask(String source, boolean important, String identifier, boolean isCoreTask, TaskController ownner, int streamId, List tokens) {
        super(identifier, isCoreTask);
        this.owner = ownner;
        this.streamId = streamId;
        this.pendingIds = tokens;
    }

    @Override
    public long cancelStream() {
        if (this.owner.streams.canCancel(streamId, pendingIds)) {
            try {
                // 保证下面对IOException的捕获可以通过编译
                if (false) {
                    throw (IOException) null;
                }
                // The state is written first; if this throws IOException, the removal below is
                // skipped and the stream stays pending.
                this.owner.store.updateState(streamId, TaskData.CANCEL);
                synchronized (this.owner) {
                    // The removal runs while holding the lock on the owning controller.
                    this.owner.pending.remove(streamId);
                    return -1L;
                }
            } catch (IOException e) {

            }
        }
        return -1L;
    }
}
