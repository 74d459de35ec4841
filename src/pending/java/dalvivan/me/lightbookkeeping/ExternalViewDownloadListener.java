/*
 * Turns a web download request into an ACTION_VIEW intent for its URL, so another app opens the
 * file instead of the page downloading it.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.alipay.sdk.widget.e;

public class ExternalViewDownloadListener implements DownloadListener {
    public final Context context;

    public ExternalViewDownloadListener(e webView, Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starting an activity from a context that is not an Activity needs a new task,
            // otherwise startActivity throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            // 无法打开链接时忽略
        }
    }
}
