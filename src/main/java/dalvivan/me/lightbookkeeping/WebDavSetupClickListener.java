/*
 * Click handler that opens a modal message dialog about WebDAV setup on the settings activity. Its
 * confirm button hands the activity and the stored EditText to WebDavConfirmCallback.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;

public final class WebDavSetupClickListener implements View.OnClickListener {
    public WebDavSetupClickListener(EditText editText, WebDavSettingsActivity context) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        WebDavSettingsDialog dialogs = WebDavSettingsDialog.instance;
        WebDavSettingsActivity activity = context;
        EditText editText = this.editText;
        MaterialDialog dialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
        // Binding the dialog to the activity's lifecycle lets the library dismiss it when the
        // activity is destroyed, so it does not outlive its window.
        LifecycleExtKt.lifecycleOwner(dialog, activity);
        dialog.message(StringIds.web_dav_use_jianguoyun, null, null);
        dialog.positiveButton(StringIds.confirm, null, new WebDavConfirmCallback(activity, editText));
        dialog.show();
    }

    public final EditText editText;
    public final WebDavSettingsActivity context;
}
