/*
 * Uploads stored data blocks in the background. scheduleNext loads the on-disk index into
 * senderIndex.blockIndex, first migrating any legacy index and block files. uploadPendingBlocks
 * then posts each cached block on the sender's executor. pendingBlockIds is shared with
 * SendResultTask and PendingBlockRemover, which free its slots when an upload ends.
 * SaveBlockInfoTask adds new blocks under the same senderIndex lock. A network observer restarts
 * uploading whenever connectivity returns.
 */
package dalvivan.me.lightbookkeeping;

import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DataSender extends ThreadAffineExecutor {
    /**
     * Returns the text between the first "<body>" and the first "</body>". For example,
     * "<html><body>Bad key</body></html>" gives "Bad key". Without both tags, the input, or "NULL"
     * for null, is wrapped in a fixed message.
     */
    public static String parseHttpErrorBody(String content) {
        if (content != null && content.contains("<body>") && content.contains("</body>")) {
            content = content.substring(content.indexOf("<body>") + "<body>".length(), content.indexOf("</body>"));
        } else {
            content = "Can not parse http error message: " + (content != null ? content : "NULL");
        }

        return content;
    }

    public final String logTag;
    public Callback2<NetworkInfo2> networkListener;
    public SenderListener listener;
    public SenderConfig config;
    public SenderIndex senderIndex;
    /**
     * Ids of blocks whose upload has been started and not yet finished. Its size is the cap
     * checked in uploadPendingBlocks.
     */
    public Set<String> pendingBlockIds;
    /**
     * Prefix of the index keys that SaveBlockInfoTask builds as blockPrefix + apiKey + "_" +
     * senderId.
     */
    public String blockPrefix;

    /**
     * Queried once for each block upload; the same value goes into the request and its
     * BlockUploadCallback.
     */
    public abstract String getUrl();

    /**
     * ResponseErrorTask calls this with the HTTP status and the error body already reduced by
     * parseHttpErrorBody.
     */
    public abstract void onReportResult(int responseCode, String result, String blockId);

    public DataSender(String senderName, String tag) {
        // All submitted SessionActions run on the shared REPORTS pool under this sender's tag.
        super(tag, ThreadPools.get(ThreadPools.Kind.REPORTS));
        this.pendingBlockIds = new HashSet();
        this.config = CoreConfigHolder.getInstance().senderConfig;
        // The callback reads logTag only when it fires, so assigning logTag afterwards still gives
        // it the tag.
        this.networkListener = new Callback2<NetworkInfo2>() {
            @Override
            public final void onResult(NetworkInfo2 result) {
                FlurryLogger.log(4, logTag, "NetworkAvailabilityChanged : NetworkAvailable = " + result.connected);
                if (result.connected) {
                    uploadPendingBlocks();
                }

            }
        };
        this.logTag = tag;
        this.blockPrefix = "AnalyticsData_";
        // Registering with the sender config is what lets connectivity changes trigger
        // uploadPendingBlocks.
        this.config.addObserver(this.networkListener);
        this.senderIndex = new SenderIndex(senderName);
    }

    /**
     * Two paths fill all with index keys. If a legacy index file exists, its keys are migrated and
     * collected. Otherwise the keys come from the main index file. Each key's block id list is
     * then loaded into blockIndex, and an upload pass is started.
     */
    public final void scheduleNext() {
        SenderIndex senderIndexCopy = this.senderIndex;
        String senderId = senderIndexCopy.id;
        List<String> all = new ArrayList<>();
        File file = AppContextHolder.context.getFileStreamPath(".FlurrySenderIndex.info." + String.valueOf(senderId));
        file.exists();
        if (file.exists()) {
            // Legacy index found: move its block files into the block cache.
            List<String> oldIndex = senderIndexCopy.readIndex(senderId);
            if (oldIndex != null && oldIndex.size() > 0) {
                all.addAll(oldIndex);
                for (String indexId : all) {
                    // Each legacy key has its own legacy index holding that key's block ids.
                    List<String> oldBlockIdList = senderIndexCopy.readIndex(indexId);
                    if (oldBlockIdList == null) {
                        FlurryLogger.log(4, "FlurryDataSenderIndex", "No old file to replace");
                        continue;
                    }

                    for (String blockId : oldBlockIdList) {
                        DialogUtils.debugStamp();
                        String readMessage = "Reading block File for " + blockId + " file name:" + AppContextHolder.context.getFileStreamPath(".flurrydatasenderblock." + String.valueOf(blockId));
                        File blockFile = AppContextHolder.context.getFileStreamPath(".flurrydatasenderblock." + String.valueOf(blockId));
                        byte[] blockData = null;
                        if (blockFile.exists()) {
                            DataInputStream dataInputStream = null;

                            try {
                                dataInputStream = new DataInputStream(new FileInputStream(blockFile));
                                // A legacy block file holds an unsigned 16-bit length, then that
                                // many bytes, then a trailing unsigned short that is read and
                                // discarded. For example, a leading 0x0005 reads five data bytes;
                                // a length of 0 leaves blockData null and skips the block.
                                int size = dataInputStream.readUnsignedShort();
                                if (size != 0) {
                                    blockData = new byte[size];
                                    dataInputStream.readFully(blockData);
                                    dataInputStream.readUnsignedShort();
                                }
                            } catch (Throwable e) {
                                // Read errors are swallowed, and the stream is still closed in
                                // finally even if it was never opened.
                                Log.getStackTraceString(e);
                            } finally {
                                DialogUtils.closeStream(dataInputStream);
                            }
                        }

                        if (blockData == null) {
                            continue;
                        }

                        DialogUtils.debugStamp();
                        String saveMessage = "Saving Block File for " + blockId + " file name:" + AppContextHolder.context.getFileStreamPath(DataBlock.blockFileName(blockId));
                        // The data is written to the new block cache before the old file is
                        // deleted, so a failure before the delete leaves the old file in place.
                        DataBlock.cacheFor(blockId).writeValue(new DataBlock(blockData));
                        DialogUtils.debugStamp();
                        String deleteMessage = "Deleting  block File for " + blockId + " file name:" + AppContextHolder.context.getFileStreamPath(".flurrydatasenderblock." + String.valueOf(blockId));
                        File oldBlockFile = AppContextHolder.context.getFileStreamPath(".flurrydatasenderblock." + String.valueOf(blockId));
                        if (oldBlockFile.exists()) {
                            oldBlockFile.delete();
                        }
                    }

                    // The key's block list is rewritten in the new index format before its legacy
                    // index is removed.
                    senderIndexCopy.writeIndex(indexId, oldBlockIdList, ".YFlurrySenderIndex.info.");
                    SenderIndex.deleteIndex(indexId);
                }
            }

            // Once the legacy path finishes, the main legacy index is deleted, so the next call
            // takes the else branch.
            SenderIndex.deleteIndex(senderId);
        } else {
            CheckedFile file2 = new CheckedFile(AppContextHolder.context.getFileStreamPath(SenderIndex.indexFileName(senderIndexCopy.id)), senderId, 1, new SenderIndexCallback(senderIndexCopy));
            List<StringWrapper> mainHeader = (List) file2.readValue();
            // With no main index on disk there are no keys to load, but blocks already in memory
            // are still offered for upload.
            if (mainHeader == null) {
                FlurryLogger.log(4, "FlurryDataSenderIndex", "New main file also not found. returning..");
                uploadPendingBlocks();
                return;
            }

            for (StringWrapper apiKeyString : mainHeader) {
                all.add(apiKeyString.value);
            }
        }

        for (String currApiKey : all) {
            List<String> blockIds;
            // Locked on senderIndex, the same lock SaveBlockInfoTask holds while it appends and
            // writes a key's list.
            synchronized (senderIndexCopy) {
                DialogUtils.debugStamp();
                String indexMessage = "Reading Index File for " + currApiKey + " file name:" + AppContextHolder.context.getFileStreamPath(SenderIndex.indexFileName(currApiKey));
                CheckedFile dfr = new CheckedFile(AppContextHolder.context.getFileStreamPath(SenderIndex.indexFileName(currApiKey)), ".YFlurrySenderIndex.info.", 1, new BlockIndexCallback(senderIndexCopy));
                List<StringWrapper> data = (List) dfr.readValue();
                if (data == null) {
                    // A missing or unreadable index file yields an empty list, so that key is left
                    // out of blockIndex.
                    blockIds = Collections.emptyList();
                } else {
                    ArrayList<String> strings = new ArrayList<>();

                    for (StringWrapper dataWrapper : data) {
                        strings.add(dataWrapper.value);
                    }

                    blockIds = strings;
                }
            }

            // Only keys with at least one block id enter blockIndex, so the upload loop never
            // meets an empty key loaded from disk.
            if (blockIds != null && !blockIds.isEmpty()) {
                senderIndexCopy.blockIndex.put(currApiKey, blockIds);
            }
        }

        uploadPendingBlocks();
    }

    /**
     * Returns at once; the upload pass runs later on the sender's executor, so repeated calls
     * queue repeated passes.
     */
    public final void uploadPendingBlocks() {
        submit(new SessionAction() {
            @Override
            public final void run() {
                DataSender sender = DataSender.this;
                // The enabled flag is read when the task runs, not when it is submitted, so
                // disabling in between stops the pass.
                if (CoreConfigHolder.getInstance().senderConfig.enabled) {
                    SenderIndex senderIndexCopy = sender.senderIndex;

                    // The loop works on a copy of the keys, so blocks removed during the pass do
                    // not disturb iteration.
                    List<String> pendingApiKeys = new ArrayList<>(senderIndexCopy.blockIndex.keySet());
                    if (!pendingApiKeys.isEmpty()) {
                        for (String currApiKey : pendingApiKeys) {
                            // At most this many uploads may be in flight at once.
                            if (sender.pendingBlockIds.size() > 5) {
                                return;
                            }

                            List<String> blockIds = sender.senderIndex.blockIdsFor(currApiKey);
                            blockIds.size();
                            for (String currId : blockIds) {
                                // Blocks already in flight are skipped, so an overlapping pass,
                                // such as one started by the network callback, does not post a
                                // block twice.
                                if (sender.pendingBlockIds.contains(currId)) {
                                    continue;
                                }

                                // Upload starts stop once more than five are pending. With five
                                // pending, one more starts; at six, the loop breaks.
                                if (sender.pendingBlockIds.size() > 5) {
                                    break;
                                }

                                DataBlock blockData = (DataBlock) DataBlock.cacheFor(currId).readValue();
                                // A block id whose cache entry is gone is removed from its key's
                                // list rather than retried.
                                if (blockData == null) {
                                    sender.senderIndex.removeBlock(currId, currApiKey);
                                    continue;
                                }

                                byte[] rawBlock = blockData.data;
                                if (rawBlock != null && rawBlock.length != 0) {
                                    "Reading block info ".concat(String.valueOf(currId));
                                    // The id is marked pending before the request is submitted, so
                                    // the cap check already counts it for the next block.
                                    sender.pendingBlockIds.add(currId);
                                    String url = sender.getUrl();
                                    HttpRequest request = new HttpRequest<>();
                                    request.url = url;
                                    // Each block request waits up to 100000 ms, that is 100
                                    // seconds.
                                    request.timeoutMillis = 100000;
                                    request.httpMethod = BaseHttpRequest.Method.kPost;
                                    request.headers.put("Content-Type", "application/octet-stream");
                                    String apiKey = StringCache.getInstance().resolveName();
                                    // The API key header comes from StringCache, not from the
                                    // index key the block is stored under.
                                    request.headers.put("X-Flurry-Api-Key", apiKey);
                                    request.responseReader = new ResponseReader();
                                    request.httpBodySerializer = new StringSerializer();
                                    request.requestBody = rawBlock;
                                    CoreConfigHolder.getInstance();
                                    request.cachingEnabled = false;
                                    // The callback keeps the block id and index key so the result
                                    // can be matched back to this block.
                                    request.callback = new BlockUploadCallback(sender, currId, url, currApiKey);
                                    BaseRequestManager manager;
                                    // The manager singleton is created lazily under the class
                                    // lock, so concurrent senders share one instance.
                                    synchronized (HttpRequestManager.class) {
                                        if (HttpRequestManager.instance == null) {
                                            HttpRequestManager.instance = new HttpRequestManager();
                                        }
                                        manager = HttpRequestManager.instance;
                                    }
                                    synchronized (manager) {
                                        synchronized (manager) {
                                            // The request is recorded against its owner in both
                                            // directions before it is handed to the executor.
                                            manager.requestsByOwner.put(sender, request);
                                            manager.ownersByRequest.put(request, sender);
                                        }
                                        manager.executor.submit(request);
                                    }
                                    // A submitted block skips the removal below, which is reached
                                    // only for null or empty block data.
                                    continue;
                                }

                                sender.senderIndex.removeBlock(currId, currApiKey);
                            }
                        }
                    }

                }
            }
        });
    }
}
