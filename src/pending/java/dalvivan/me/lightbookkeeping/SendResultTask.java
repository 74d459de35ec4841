/*
 * Ends one block upload. If a listener is set, it dispatches a Report event marked successful for
 * status 200 and failed otherwise. Then, whatever the status, it calls removeBlock for the block
 * and its key, and frees the in-flight slot.
 */
package dalvivan.me.lightbookkeeping;

public final class SendResultTask extends SessionAction {
    private final DataSender sender;
    private final int responseCode;
    private final String blockId;
    private final String childId;

    public SendResultTask(DataSender sender, int responseCode, String blockId, String childId) {
        super();
        this.sender = sender;
        this.responseCode = responseCode;
        this.blockId = blockId;
        this.childId = childId;
    }

    @Override
    public final void run() {
        String logTag;
        if (sender.listener != null) {
            // Only exactly 200 counts as success; for example, 201 or 204 is reported as a
            // failure.
            if (responseCode == 200) {
                SenderListener x = (ReportController.ReportListener) sender.listener;

                Report apiKeyReport = new Report(true);
                ReportEvent event = new ReportEvent(apiKeyReport);
                ServiceLocator2 locator = ServiceLocator2.getInstance();
                locator.dispatchEvent(event);
            } else {
                SenderListener x = (ReportController.ReportListener) sender.listener;
                Report apiKeyReport = new Report(false);
                ReportEvent event = new ReportEvent(apiKeyReport);
                ServiceLocator2 locator = ServiceLocator2.getInstance();
                locator.dispatchEvent(event);
            }
        }

        // The block leaves the index even on a non-200 status, so unlike PendingBlockRemover this
        // outcome is not retried.
        if (!sender.senderIndex.removeBlock(blockId, childId)) {
            logTag = sender.logTag;
        }

        // Freeing the id opens a slot under the cap of uploads in flight.
        if (!sender.pendingBlockIds.remove(blockId)) {
            logTag = sender.logTag;
        }

    }
}
