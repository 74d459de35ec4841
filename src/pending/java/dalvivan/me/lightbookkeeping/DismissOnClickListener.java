package dalvivan.me.lightbookkeeping;

import android.view.View;

/**
 * Dismisses the given dialog on any click, whichever view it is attached to.
 */
public final class DismissOnClickListener implements View.OnClickListener {
    public final AppDialog dialog;
    public DismissOnClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
