/*
 * Builds and shows a non-cancelable bottom-sheet dialog that asks the user to set up backup;
 * invoke starts it. A checkbox prompt controls the deny button: the button starts disabled, and
 * BackupCheckListener enables it only while the box is checked. Denying clears the backup
 * red-notice markers on the owning UserFragment's binding and updates the sync setting and the
 * deny preference. Settling opens the backup page through OpenBackupPageAction.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.widget.ImageView;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackupDialogAction extends Lambda implements Function0 {
  @Override
  public Object invoke() {
    showBackupDialog();
    return Unit.INSTANCE;
  }

  public final void showBackupDialog() {
    // requireContext throws if the fragment is not attached, so this must run while it is.
    Context context = userFragment.requireContext();
    BottomSheet host = new BottomSheet(LayoutMode.WRAP_CONTENT);
    MaterialDialog dialog = new MaterialDialog(context, host);

    dialog.icon(DrawableIds5.application_icon, null);
    dialog.title(StringRes.settings_backup_important_title, null);
    dialog.message(StringRes.settings_backup_important_message,
        null, null);
    // Back presses and outside taps can't dismiss the dialog, so the user must pick one of the two
    // buttons.
    dialog.cancelable(false);

    DialogCheckboxExtKt.checkBoxPrompt(dialog, StringRes.settings_backup_check_prompt,
        null, false, new BackupCheckListener(dialog));
    // The checkbox starts unchecked, so the deny button starts disabled to match it.
    DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.NEGATIVE, false);

    final class DenyBackupAction extends Lambda implements Function1 {
      @Override
      public Object invoke(Object value) {
        invoke((MaterialDialog) value);
        return Unit.INSTANCE;
      }

      public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");

        ImageView imageView = UserFragment.getBinding(userFragment).ivWebDavBackupRedNotice;
        Intrinsics.checkNotNullExpressionValue(imageView, "selfVB.ivWebDavBackupRedNotice");
        ViewUtils.gone(imageView);
        UserFragment.getBinding(userFragment).backupSettingItem.setTitleRedNotice(false);

        // deny is true unless dataSyncEnable is exactly Boolean true, so both null and false take
        // the branch.
        boolean deny =
            (!Intrinsics.areEqual((Object) true, (Object) AppSettings.dataSyncEnable));
        if (deny) {
          AppSettings.dataSyncEnable = true;
          YiYuApp.getInstance().getAppPreferences().setDenyCloudBackup(true);
        }
      }

      DenyBackupAction() {
        super(1);
      }
    }

    dialog.negativeButton(StringRes.settings_backup_enter_deny,
      null, new DenyBackupAction());
    dialog.positiveButton(StringRes.settings_backup_enter_settle, null,
      OpenBackupPageAction.INSTANCE);
    dialog.show();
  }

  public BackupDialogAction(UserFragment userFragment) {
    super(0);
    this.userFragment = userFragment;
  }

  public final UserFragment userFragment;
}
