package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

/**
 * One listener class serves two actions chosen by type. For both, target must be a
 * ProfileActivity.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final int type;
    public final java.lang.Object target;
    
    public ProfileClickListener(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final void onClick(View it) {
        switch (type) {
            // Type 0 opens the image picker, limited to image MIME types.
            case 0: {
                ((ProfileActivity) target).pickImageLauncher.launch("image/*", null);
                break;
            }
            case 1: {
                ProfileActivity activity = (ProfileActivity) target;
                User user = UserSession.currentUser;
                // Prefills the dialog with the current nickname, or nothing when no user is signed
                // in.
                java.lang.String initialText = user == null ? null : user.getNickname();
                AppDialog dialog = new AppDialog(activity, DialogStyle.DEFAULT);
                int title = StringIds.user_modify_nickname;
                AppDialog.titleWithDefaults(dialog, title, null, 2);
                // The original nickname goes to the listener together with the activity.
                DialogInputs.inputWithDefaults(dialog, null, title, initialText, null, 0, 16, false, false, new NicknameInputListener(activity, initialText), 217);
                AppDialog.negativeButtonWithDefaults(dialog, StringIds.cancel, null, null, 6);
                AppDialog.positiveButtonWithDefaults(dialog, StringIds.confirm, null, null, 6);
                dialog.show();
                break;
            }
            // Any type other than 0 or 1 throws a NullPointerException.
            default: throw null;
        }
    }
}
