/*
 * Media-browser result that, once sent, reports a single media item to a ResultReceiver.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.os.ResultReceiver;

import androidx.media.MediaBrowserServiceCompat;

public class MediaItemResultCallback extends MediaBrowserServiceCompat.Result {
    public final ResultReceiver resultReceiver;
    
    public MediaItemResultCallback(MediaBrowserServiceCompat service, Object mediaItem, ResultReceiver resultReceiver) {
        super(mediaItem);
        this.resultReceiver = resultReceiver;
    }

    
    @Override
    public void onResultSent(Object result) {
        // If mFlags has the 2 bit set, the receiver gets code -1 and no Bundle. Otherwise it gets
        // code 0, with the result cast to MediaItem and stored under media_item.
        resultReceiver.send((mFlags & 2) != 0 ? -1 : 0, (mFlags & 2) != 0 ? null : getBundleForMediaItem((MediaBrowserCompat.MediaItem) result));
    }

    private Bundle getBundleForMediaItem(MediaBrowserCompat.MediaItem mediaItem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("media_item", mediaItem);
        return bundle;
    }
}
