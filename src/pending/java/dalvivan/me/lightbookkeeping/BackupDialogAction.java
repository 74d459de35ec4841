package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;

import dalvivan.me.base.core.YiYuApp;

public final class BackupDialogAction extends LambdaBase implements Function0 {
  @Override
  public Object invoke() {
    showBackupDialog();
    return Unit.INSTANCE;
  }

  public final void showBackupDialog() {
    DialogContext context = userFragment.getDialogContext();
    DialogHost host = new DialogHost(DialogSize.WRAP_CONTENT);
    MaterialDialog dialog = new MaterialDialog(context, host);

    MaterialDialog.icon(dialog, DrawableIds5.application_icon, null, 2);
    MaterialDialog.title(dialog, StringRes.settings_backup_important_title, null, 2);
    MaterialDialog.message(dialog, StringRes.settings_backup_important_message,
        null, null, 6);
    // Not cancelable, so the back key or a tap outside does not dismiss it.
    dialog.cancelable(false);

    DialogUtils.checkBoxPrompt(dialog, StringRes.settings_backup_check_prompt,
        null, false, new BackupCheckListener(dialog), 2);
    // Deny starts disabled; BackupCheckListener enables it only while the prompt box is checked.
    DialogUtils.setActionButtonEnabled(dialog, ButtonType.NEGATIVE, false);

    final class DenyBackupAction extends LambdaBase implements UnaryFunction {
      @Override
      public Object invoke(Object value) {
        invoke((MaterialDialog) value);
        return Unit.INSTANCE;
      }

      public final void invoke(MaterialDialog it) {
        RuntimeChecks.checkParameterIsNotNull(it, "it");

        // Denying hides both red backup notices, on the icon and on the settings item.
        ImageView imageView = UserFragment.getBinding(userFragment).ivWebDavBackupRedNotice;
        RuntimeChecks.checkExpressionValueIsNotNull(imageView, "selfVB.ivWebDavBackupRedNotice");
        ViewUtils.makeGone(imageView);
        UserFragment.getBinding(userFragment).backupSettingItem.setNoticeVisible(false);

        // True whenever dataSyncEnable is not equal to true, which includes null.
        boolean deny =
            (!RuntimeChecks.areEqual((Object) true, (Object) AppSettings.dataSyncEnable));
        if (deny) {
          // Sets the sync flag and records in preferences that cloud backup was refused.
          AppSettings.dataSyncEnable = true;
          YiYuApp.getInstance().getAppPreferences().setDenyCloudBackup(true);
        }
      }

      DenyBackupAction() {
        super(1);
      }
    }

    MaterialDialog.negativeButton(dialog, StringRes.settings_backup_enter_deny,
      null, new DenyBackupAction(), 2);
    MaterialDialog.positiveButton(dialog, StringRes.settings_backup_enter_settle, null,
      OpenBackupPageAction.INSTANCE, 2);
    dialog.show();
  }

  public BackupDialogAction(UserFragment userFragment) {
    super(0);
    this.userFragment = userFragment;
  }

  public final UserFragment userFragment;
}
