/*
 * Saves a payload as a new data block and appends its id to the index list for one key. The key
 * combines the sender's prefix, the API key and the sender id, and the list is written back to
 * disk. Index changes happen under the senderIndex lock that scheduleNext also uses.
 */
package dalvivan.me.lightbookkeeping;

import java.util.LinkedList;
import java.util.List;

public final class SaveBlockInfoTask extends SessionAction {
    private final DataSender sender;
    private final byte[] payload;
    private final String indexId;
    private final String suffix;

    public SaveBlockInfoTask(DataSender sender, byte[] payload, String apiKey, String senderId) {
        super();
        this.sender = sender;
        this.payload = payload;
        this.indexId = apiKey;
        this.suffix = senderId;
    }

    @Override
    public final void run() {
        DataSender sender = this.sender;
        byte[] data = payload;
        String apiKey = indexId;
        String senderId = suffix;
        // For example, prefix "AnalyticsData_", apiKey "k1" and senderId "s2" give
        // "AnalyticsData_k1_s2".
        String realAppKey = sender.blockPrefix + apiKey + "_" + senderId;
        DataBlock block = new DataBlock(data);
        // The block's data is cached before its id enters the index, so an indexed id is backed by
        // a cache entry written earlier.
        DataBlock.cacheFor(block.id).writeValue(block);
        String saveMessage = "Saving Block File " + block.id + " at " + AppContextHolder.context.getFileStreamPath(DataBlock.blockFileName(block.id));
        SenderIndex senderIndex = sender.senderIndex;
        synchronized (senderIndex) {
            "addBlockInfo".concat(String.valueOf(realAppKey));
            List blockIdList = (List) senderIndex.blockIndex.get(realAppKey);
            boolean isNewFile = blockIdList == null;
            if (blockIdList == null) {
                blockIdList = new LinkedList();
            }

            ((List) blockIdList).add(block.id);
            // Drop the oldest block once the index is full.
            if (((List) blockIdList).size() > SenderIndex.maxBlocks) {
                // Only one id is dropped per add, so once a list reaches maxBlocks it stays at
                // that length, and the oldest block's file is deleted along with its id.
                DataBlock.cacheFor((String) ((List) blockIdList).get(0)).deleteFile();
                ((List) blockIdList).remove(0);
            }

            senderIndex.blockIndex.put(realAppKey, blockIdList);
            senderIndex.writeIndex(realAppKey, (List) blockIdList, ".YFlurrySenderIndex.info.");
            // The list of keys is saved only when this key is new, because only then does
            // blockIndex gain a key.
            if (isNewFile) {
                senderIndex.saveIndexes();
            }
        }

    }
}
