/*
 * Carries one block upload's sender, block id, target URL and index key as the HTTP callback.
 * ResponseErrorTask reads its sender and block id to report a failure.
 */
package dalvivan.me.lightbookkeeping;

public final class BlockUploadCallback implements HttpRequest.Callback<byte[], String> {
    public final DataSender sender;
    public final String blockId;
    public final String url;
    public final String childId;

    public BlockUploadCallback(DataSender sender, String blockId, String url, String childId) {
        this.sender = sender;
        this.blockId = blockId;
        this.url = url;
        this.childId = childId;
    }
}
