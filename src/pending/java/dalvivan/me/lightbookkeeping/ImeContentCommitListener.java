/*
 * Receives rich content, such as images committed by an input method, and passes it to the view's
 * content-receiving pipeline. It first requests read access to the content URI when the input
 * method asked for it. It then wraps the URI, description, link and extras into a
 * ContentInfoCompat.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ClipData;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * Implementation of {@link InputConnectionCompat.OnCommitContentListener} that dispatches content to
 * {@link ViewCompat#performReceiveContent}.
 */
public class ImeContentCommitListener implements InputConnectionCompat.OnCommitContentListener {
    public final View view;

    public ImeContentCommitListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("AppCompatEditText",
                        "Can't insert content from IME; requestPermission() failed", e);
                // False tells the input method the content was not accepted, so nothing reaches
                // the view.
                return false;
            }
        }

        ContentInfoCompat.Builder builder =
                new ContentInfoCompat.Builder(
                        new ClipData(inputContentInfo.getDescription(),
                                new ClipData.Item(inputContentInfo.getContentUri())),
                        2);  // source: input method
        builder.mLinkUri = inputContentInfo.getLinkUri();
        builder.mExtras = opts;
        ContentInfoCompat payload = new ContentInfoCompat(builder);
        // performReceiveContent returns the part left unconsumed; true comes back only when the
        // view took all of it.
        return ViewCompat.performReceiveContent(view, payload) == null;
    }
}
