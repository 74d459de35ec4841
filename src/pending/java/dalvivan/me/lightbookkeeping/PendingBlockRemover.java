/*
 * After a failed upload, dispatches a failed Report event if a listener is set and frees the
 * block's in-flight slot. The block stays in the index, since removeBlock is not called, so a
 * later uploadPendingBlocks pass can post it again.
 */
package dalvivan.me.lightbookkeeping;

public final class PendingBlockRemover extends SessionAction {
    private final DataSender sender;
    private final String blockId;

    public PendingBlockRemover(DataSender sender, String blockId) {
        super();
        this.sender = sender;
        this.blockId = blockId;
    }

    @Override
    public final void run() {
        String logTag;
        if (sender.listener != null) {
            SenderListener x = (ReportController.ReportListener) sender.listener;
            Report apiKeyReport = new Report(false);
            ReportEvent event = new ReportEvent(apiKeyReport);
            ServiceLocator2 locator = ServiceLocator2.getInstance();
            locator.dispatchEvent(event);
        }

        // Removing the id lowers the count checked against the upload cap.
        if (!sender.pendingBlockIds.remove(blockId)) {
            logTag = sender.logTag;
        }

    }
}
