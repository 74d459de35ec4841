/*
 * Handles a tap on the profile's account-binding entry by showing a confirmation dialog. If there
 * is no current user, or the user's QQ id is null or blank, the dialog offers to bind an account;
 * otherwise it offers to change the bound one. Confirming calls ProfileActivity.loginWithQq with 1
 * for binding or 2 for changing. Cancelling only dismisses the dialog.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;

import kotlin.text.StringsKt;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class BindAccountClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public BindAccountClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // This is a one-argument callback for the positive button. The generic invoke casts its
        // argument to the dialog and returns Unit, because the dialog API takes a Function1.
        final class ConfirmBindListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((MaterialDialog) o);
                return Unit.INSTANCE;
            }

            public final void invoke(MaterialDialog dialog) {
                ProfileActivity.loginWithQq(activity, 1);
            }

            ConfirmBindListener() {
                super(1);
            }
        }
        UserInfo user = UserSession.currentUser;
        String uid = user != null ? user.getQqUserId() : null;
        // no account bound yet: offer binding, otherwise offer changing it
        boolean isBind = uid == null || StringsKt.isBlank(uid);
        if (isBind) {
            MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(StringRes.user_bind_account_title, null);
            dialog.message(StringRes.user_bind_account_qq_content, null, null);
            // Tying the dialog to the activity's lifecycle lets it be dismissed when the activity
            // is destroyed instead of outliving it.
            LifecycleExtKt.lifecycleOwner(dialog, activity.getSelf());
            dialog.negativeButton(StringRes.cancel, null, null);
            dialog.positiveButton(StringRes.user_bind_account_title, null, new ConfirmBindListener());
            dialog.show();
        } else {
            // It has the same callback shape as ConfirmBindListener, but passes 2 instead of 1 to
            // loginWithQq.
            final class ConfirmModifyListener extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    invoke((MaterialDialog) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(MaterialDialog dialog) {
                    ProfileActivity.loginWithQq(activity, 2);
                }

                ConfirmModifyListener() {
                    super(1);
                }
            }

            MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(StringRes.user_bind_account_modify_title, null);
            dialog.message(StringRes.user_bind_account_modify_content, null, null);
            LifecycleExtKt.lifecycleOwner(dialog, activity.getSelf());
            dialog.negativeButton(StringRes.cancel, null, null);

            dialog.positiveButton(StringRes.user_bind_account_modify_title, null, new ConfirmModifyListener());
            dialog.show();
        }
    }
}
