/*
 * Task that checks whether the provider's API key differs from both the stored key and the last
 * key recorded here. If it does, it records the new key's hash and posts a reset to the session
 * tracker. It then always calls publishIfReady.
 */
package dalvivan.me.lightbookkeeping;

import android.text.TextUtils;

public final class StoredKeyRunnable extends SenderTask {
    public StoredKeyRunnable(FlurryConfigProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        FlurryConfigProvider provider = this.provider;
        if (!TextUtils.isEmpty(provider.apiKey)) {
            int prevHash = CoroutineUtils.getInt("prev_streaming_api_key", 0);
            int currHash = CoroutineUtils.getString("api_key", "").hashCode();
            int newHash = provider.apiKey.hashCode();
            // First run: prev defaults to 0 and an empty stored key hashes to 0, so any key with a
            // nonzero hash triggers one reset; the next run then sees prev equal and skips it. A
            // key whose hashCode is 0 never triggers.
            if (prevHash != newHash && currHash != newHash) {
                CoroutineUtils.putInt("prev_streaming_api_key", newHash);
                SessionTracker tracker = CoreConfigHolder.getInstance().sessionTracker;
                tracker.post(new InitialRunTimeReset(tracker));
            }
        }
        // Runs whether or not the key was present or changed.
        FlurryConfigProvider.publishIfReady(this.provider);
    }

    public final FlurryConfigProvider provider;
}
