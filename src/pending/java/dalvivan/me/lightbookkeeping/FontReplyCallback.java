/*
 * Delivers one font-loading result to every callback queued under the same key in
 * FontLoader.pendingRequests. The key's list is fetched and removed while holding FontLoader.lock,
 * so only the first reply for a key reaches that list.
 */
package dalvivan.me.lightbookkeeping;

import androidx.core.provider.SelfDestructiveThread;

import java.util.ArrayList;

public class FontReplyCallback implements SelfDestructiveThread.ReplyCallback<FontLoader.FontRequestResult> {
    public final String mKey;

    public FontReplyCallback(String key) {
        mKey = key;
    }

    @Override
    public void onReply(FontLoader.FontRequestResult result) {
        ArrayList<SelfDestructiveThread.ReplyCallback<FontLoader.FontRequestResult>> reply;
        synchronized (FontLoader.lock) {
            ArrayMapCompat<String, ArrayList<SelfDestructiveThread.ReplyCallback<FontLoader.FontRequestResult>>> pendingRequests = FontLoader.pendingRequests;
            reply = pendingRequests.get(mKey);
            if (reply == null) {
                // No entry means the key's callbacks were already served or never queued.
                return;
            }
            pendingRequests.remove(mKey);
        }

        // Waiting callbacks are notified outside the lock
        for (int i = 0; i < reply.size(); ++i) {
            reply.get(i).onReply(result);
        }
    }
}
