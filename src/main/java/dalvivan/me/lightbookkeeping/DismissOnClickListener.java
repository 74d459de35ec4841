/*
 * Closes the MaterialDialog given at construction each time the view this listener is attached to
 * is clicked.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
    public final MaterialDialog dialog;
    public DismissOnClickListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
