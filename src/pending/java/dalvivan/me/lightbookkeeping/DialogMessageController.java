/*
 * Pairs an AppDialog with the TextView that shows its message, and keeps a mutable showing flag
 * next to them.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.TextView;

public final class DialogMessageController {
    public final AppDialog dialog;
    public final TextView messageView;

    public boolean showing;

    /**
     * Passes both arguments to NullChecks before storing them.
     */
    public DialogMessageController(AppDialog dialog, TextView messageView) {
        NullChecks.requireArgumentNotNull(dialog, "dialog");
        NullChecks.requireArgumentNotNull(messageView, "messageTextView");
        this.dialog = dialog;
        this.messageView = messageView;
    }
}
