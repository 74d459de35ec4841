/*
 * Dismisses the dialog on click, then calls its cancel listener only when the dialog is not
 * cancelable and a listener is set.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public class DialogCancelClickListener implements View.OnClickListener {
    public final CancelableDialog dialog;

    public DialogCancelClickListener(CancelableDialog cancelableDialog) {
        this.dialog = cancelableDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (!this.dialog.cancelable && this.dialog.cancelListener != null) {
            this.dialog.cancelListener.onCancel();
        }
    }
}
