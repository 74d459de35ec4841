/*
 * Wraps an InputConnection so that content committed by an input method is first offered to a
 * listener. Only if the listener declines does the commit go on to the wrapped connection.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentCommitConnection extends InputConnectionWrapper {

    public final androidx.core.view.inputmethod.DDOOo0DOOD0D00DOOO listener;

    public ContentCommitConnection(InputConnection target, androidx.core.view.inputmethod.DDOOo0DOOD0D00DOOO listener) {
        super(target, false);
        this.listener = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContentInfoCompat inputContentInfoCompat;
        // InputContentInfo only exists from API 25, so on older devices, or when no info is given,
        // the listener receives null instead of a compat wrapper.
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            inputContentInfoCompat = null;
        } else {
            inputContentInfoCompat = new InputContentInfoCompat(new InputContentInfoCompat.DDOOo0DOOD0D00DOOO(inputContentInfo));
        }
        if (this.listener.onCommitContent(inputContentInfoCompat, flags, opts)) {
            return true;
        }
        // Reached only when the listener returns false, so the wrapped connection never sees
        // content the listener has consumed.
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
