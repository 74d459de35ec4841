package dalvivan.me.lightbookkeeping;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * it will intercept back key clicks and won't auto dismiss
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Returns true for the back key on both down and up events, so the dialog never sees it;
        // other keys fall through.
        return i == KeyEvent.KEYCODE_BACK;
    }
}
