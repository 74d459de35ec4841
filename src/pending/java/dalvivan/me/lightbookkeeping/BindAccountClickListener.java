package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class BindAccountClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public BindAccountClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Confirming the bind prompt puts the activity in bind mode 1; the dialog argument is not
        // used.
        final class ConfirmBindListener extends LambdaBase implements UnaryFunction {
            @Override
            public Object invoke(Object o) {
                invoke((PromptDialog) o);
                return UnitValue.INSTANCE;
            }

            public final void invoke(PromptDialog dialog) {
                ProfileActivity.setBindMode(activity, 1);
            }

            ConfirmBindListener() {
                super(1);
            }
        }
        UserInfo user = UserSession.currentUser;
        // A missing session user is treated the same as an account with no bound id.
        String uid = user != null ? user.getQqUserId() : null;
        // no account bound yet: offer binding, otherwise offer changing it
        boolean isBind = uid == null || StringUtils.isBlank(uid);
        if (isBind) {
            PromptDialog dialog = new PromptDialog(activity, null, 2);
            PromptDialog.title(dialog, StringRes.user_bind_account_title, null, 2);
            PromptDialog.message(dialog, StringRes.user_bind_account_qq_content, null, null, 6);
            DialogUtils.applyStyle(dialog, activity.getSelf());
            PromptDialog.negativeButton(dialog, StringRes.cancel, null, null, 6);
            // The confirm button reuses the title text as its label.
            PromptDialog.positiveButton(dialog, StringRes.user_bind_account_title, null, new ConfirmBindListener(), 2);
            dialog.show();
        } else {
            // Confirming the change prompt selects mode 2, so the activity can tell replacing an
            // existing account from a first bind.
            final class ConfirmModifyListener extends LambdaBase implements UnaryFunction {
                @Override
                public Object invoke(Object o) {
                    invoke((PromptDialog) o);
                    return UnitValue.INSTANCE;
                }

                public final void invoke(PromptDialog dialog) {
                    ProfileActivity.setBindMode(activity, 2);
                }

                ConfirmModifyListener() {
                    super(1);
                }
            }

            PromptDialog dialog = new PromptDialog(activity, null, 2);
            PromptDialog.title(dialog, StringRes.user_bind_account_modify_title, null, 2);
            PromptDialog.message(dialog, StringRes.user_bind_account_modify_content, null, null, 6);
            DialogUtils.applyStyle(dialog, activity.getSelf());
            PromptDialog.negativeButton(dialog, StringRes.cancel, null, null, 6);

            // Cancel only closes the dialog; the bind mode is set only from a positive-button
            // listener.
            PromptDialog.positiveButton(dialog, StringRes.user_bind_account_modify_title, null, new ConfirmModifyListener(), 2);
            dialog.show();
        }
    }
}
