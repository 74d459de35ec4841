/*
 * No-argument callback that sets the host's hide view to GONE and dismisses the host's dialog,
 * returning Unit as Function0 requires.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class HideDialogAction extends Lambda implements Function0 {

    public final DialogHost host;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        DialogHost.getHideView(host).setVisibility(View.GONE);
        MaterialDialog dialog = host.dialog;
        // With no dialog set, only the view is hidden.
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    public HideDialogAction(DialogHost host) {
        super(0);
        this.host = host;
    }
}
