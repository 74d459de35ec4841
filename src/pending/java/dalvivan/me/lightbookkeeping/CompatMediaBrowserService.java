/*
 * A platform MediaBrowserService that hands browsing requests to a compat proxy, converting
 * between platform and compat types in both directions.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaBrowserServiceCompatApi21;

import java.util.List;

public class CompatMediaBrowserService extends MediaBrowserService {

    public final MediaBrowserServiceCompatApi21.ServiceCompatProxy proxy;

    public CompatMediaBrowserService(Context context, MediaBrowserServiceCompatApi21.ServiceCompatProxy proxy) {
        // The base context comes from the caller; ContextWrapper accepts a base only once and
        // throws IllegalStateException if one is already set.
        this.attachBaseContext(context);
        this.proxy = proxy;
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Sets the class loader of the hints bundle so that parcelable extras in it can be
        // unmarshalled.
        MediaSessionCompat.ensureClassLoader(rootHints);
        // A non-null root from the proxy is handed back as a platform root with the same id and extras
        MediaBrowserServiceCompatApi21.BrowserRoot root = proxy.onGetRoot(clientPackageName, clientUid,
                rootHints == null ? null : new Bundle(rootHints));
        return root == null ? null : new BrowserRoot(root.mRootId, root.mExtras);
    }

    @Override
    public void onLoadChildren(String parentId,
                               Result<List<MediaBrowser.MediaItem>> result) {
        // ListResult wraps the platform result so that the proxy can deliver its children through
        // it.
        proxy.onLoadChildren(parentId, new ListResult<>(result));
    }
}
