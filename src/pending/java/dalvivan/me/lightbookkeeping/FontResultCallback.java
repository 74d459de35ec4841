/*
 * Reply callback that unpacks a font request result and passes the outcome, together with the
 * stored Handler, to the listener.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Handler;

import androidx.core.provider.SelfDestructiveThread;

public class FontResultCallback
        implements SelfDestructiveThread.ReplyCallback {
    public final FontResultListener listener;
    public final Handler handler;

    public FontResultCallback(FontResultListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onReply(Object value) {
        // The cast throws ClassCastException if the reply is some other type.
        FontRecords.FontRequestResult result = (FontRecords.FontRequestResult) value;
        // A null reply is reported as failure code 1.
        if (result == null) {
            listener.onFailed(1, handler);
        } else if (result.resultCode == 0) {
            listener.onSuccess(result.typeface, handler);
        } else {
            listener.onFailed(result.resultCode, handler);
        }
    }
}
