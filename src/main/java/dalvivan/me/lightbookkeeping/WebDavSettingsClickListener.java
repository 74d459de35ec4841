/*
 * Opens the WebDAV settings dialog from the backup screen and wires up its controls. Before the
 * dialog is shown, a result callback is put in the static WebDavSettingsDialog.resultCallback. The
 * URL, account and password fields are then prefilled from AppSettings, and the URL option, cancel
 * and save buttons get their listeners. The callback later enables or disables the activity's
 * WebDAV controls. On a true result it also shows the stored URL on the WebDAV settings item.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import dalvivan.me.sync.ui.backup.BackupActivity;

public final class WebDavSettingsClickListener implements View.OnClickListener {
    public WebDavSettingsClickListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        // Called with the outcome of the WebDAV settings dialog
        class WebDavResultCallback extends Lambda implements Function1 {

            public WebDavResultCallback() {
                // Arity 1 tells the Kotlin Lambda base that this function takes one argument,
                // matching Function1.
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                // Generic Function1 entry point: it unboxes the argument, so a null or non-Boolean
                // value throws before it reaches the typed overload.
                invoke(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean configured) {
                WebDavSettingsClickListener.this.activity.setWebDavControlsEnabled(configured);
                // A false result only turns the controls off and leaves the item's current
                // description in place.
                if (configured) {
                    BackupActivity.selfPageBinding(WebDavSettingsClickListener.this.activity).itemWebDAVSettings.setDescription(WebDavSettingsClickListener.this.activity.getString(BackupStringResources.web_dav_value_already));
                    // The title is read back from AppSettings rather than from the edit field, so
                    // it shows the stored URL, not whatever is still typed.
                    BackupActivity.selfPageBinding(WebDavSettingsClickListener.this.activity).itemWebDAVSettings.setTitleDescription(AppSettings.getWebDavUrl());
                }
            }
        }

        BackupActivity webDavActivity = this.activity;
        WebDavSettingsDialog dialogHolder = WebDavSettingsDialog.instance;
        final WebDavResultCallback resultCallback = new WebDavResultCallback();
        // Stored in a static field before the dialog is shown, so each click replaces the callback
        // left by any earlier dialog.
        WebDavSettingsDialog.resultCallback = resultCallback;
        MaterialDialog dialog = new MaterialDialog(webDavActivity, ModalDialog.INSTANCE);
        // show fills the dialog and returns its content view, and the lookups below search that
        // view; an id missing from it yields null, and the setText calls then throw.
        View dialogView = WebDavSettingsDialog.show(dialog);
        View etWebDAVUrl = dialogView.findViewById(ViewIds.etWebDAVUrl);
        final EditText etUrl = (EditText) etWebDAVUrl;
        View etWebDAVAccount = dialogView.findViewById(ViewIds.etWebDAVAccount);
        final EditText etAccount = (EditText) etWebDAVAccount;
        View etWebDAVPassword = dialogView.findViewById(ViewIds.etWebDAVPassword);
        final EditText etPassword = (EditText) etWebDAVPassword;
        // Prefilled from AppSettings so the dialog opens with the currently stored values.
        etUrl.setText(AppSettings.getWebDavUrl());
        etAccount.setText(AppSettings.getWebDavAccount());
        etPassword.setText(AppSettings.getWebDavPassword());
        View ivWebDAVUrlOption = dialogView.findViewById(ViewIds.ivWebDAVUrlOption);
        ((ImageView) ivWebDAVUrlOption).setOnClickListener(new WebDavUrlOptionClickListener(etUrl, webDavActivity));
        View tvNegative = dialogView.findViewById(ViewIds.tvNegative);
        ((TextView) tvNegative).setOnClickListener(new DismissOnClickListener(dialog));
        // Cancel gets only the dialog, while save also gets the three fields and the activity.
        View tvPositive = dialogView.findViewById(ViewIds.tvPositive);
        ((TextView) tvPositive).setOnClickListener(new WebDavSaveClickListener(dialog, etUrl, etAccount, etPassword, webDavActivity));
    }

    public final BackupActivity activity;
}
