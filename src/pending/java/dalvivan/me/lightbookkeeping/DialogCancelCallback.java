/*
 * Cancel listener that forwards a fixed argument to a result callback when the dialog is
 * cancelled.
 */
package dalvivan.me.lightbookkeeping;

import android.content.DialogInterface;

public class DialogCancelCallback implements DialogInterface.OnCancelListener {
    public final ResultCallback6 callback;
    public final Object argument;

    /**
     * The builder argument is not stored or used.
     */
    public DialogCancelCallback(DialogOwner.Builder dialogOwnerBuilder, ResultCallback6 callback, Object argument) {
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // With a null callback, cancelling does nothing.
        if (this.callback != null)
            this.callback.onResult(this.argument);
    }

}
