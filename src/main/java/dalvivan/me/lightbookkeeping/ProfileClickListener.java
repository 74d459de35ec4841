package dalvivan.me.lightbookkeeping;

import android.text.InputType;

import com.afollestad.materialdialogs.input.DialogInputExtKt;

import com.afollestad.materialdialogs.DialogBehavior;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

import android.view.View;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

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
            case 0: {
                ((ProfileActivity) target).resultLauncher.launch("image/*", null);
                break;
            }
            case 1: {
                ProfileActivity activity = (ProfileActivity) target;
                UserInfo user = UserSession.currentUser;
                // initialText is null when UserSession.currentUser is null. That same value both
                // prefills the input and is given to NicknameInputListener as the previous
                // nickname.
                java.lang.String initialText = user == null ? null : user.getNickname();
                MaterialDialog dialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
                int title = StringRes.user_modify_nickname;
                dialog.title(title, null);
                // The title resource also serves as the input hint. Input is plain text, at most
                // 16 characters, reported only when the positive button is pressed, and empty
                // input is not accepted.
                DialogInputExtKt.input(dialog, null, title, initialText, null, InputType.TYPE_CLASS_TEXT, 16, true, false, new NicknameInputListener(activity, initialText));
                dialog.negativeButton(StringRes.cancel, null, null);
                dialog.positiveButton(StringRes.confirm, null, null);
                dialog.show();
                break;
            }
            default: throw null;
        }
    }
}
