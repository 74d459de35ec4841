/*
 * Forwards a dialog's dismiss event to DialogUtils.onDialogDismissed with the host MaterialDialog
 * and its onDismissCallback, read when the dismissal happens rather than at construction.
 */
package dalvivan.me.lightbookkeeping;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MaterialDialog host;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MaterialDialog host = this.host;
        DialogUtils.onDialogDismissed(host.onDismissCallback, host);
    }

    public DialogDismissListener(MaterialDialog dialog) {
        this.host = dialog;
    }
}
