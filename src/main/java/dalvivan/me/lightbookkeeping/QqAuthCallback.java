/*
 * Handles the user info returned by a third-party sign-in on the profile screen, according to
 * authAction. Action 0 checks that the returned account is the one stored for the signed-in user
 * and then logs out, 1 binds the account outright, and 2 rebinds only when it differs from the
 * stored one. The stored id is compared with an MD5 of the incoming userId, ignoring letter case.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class QqAuthCallback extends Lambda implements Function1 {
    public final ProfileActivity profileActivity;
    public final int authAction;

    @Override
    public Object invoke(Object o) {
        // Generic entry point used by Kotlin callers: it casts the argument to QqUserInfo and
        // returns Unit.
        invoke((QqUserInfo) o);
        return Unit.INSTANCE;
    }

    public final void invoke(QqUserInfo qqUserInfo) {
        switch(this.authAction) {
            case 0:
                // With no signed-in user or no stored id, case 0 does nothing, not even show an
                // error.
                UserInfo currentUser = UserSession.currentUser;
                if (currentUser != null) {
                    final String qqId = currentUser.getQqUserId();
                    if (qqId != null) {
                        if (StringsKt.equals(CommonUtils.md5(qqUserInfo.userId), qqId, true)) {
                            final Activity activity = profileActivity;
                            String tip = activity.getString(StringRes.user_logoff_third_auth_success_tip);
                            UiUtilsKt.toastLong(activity, tip, 0, 2);
                            profileActivity.getViewModel().logout("");
                        } else {
                            final ProfileActivity activity = profileActivity;
                            // A mismatch only shows an error and leaves the user signed in.
                            ResourceToast.show(activity, StringRes.user_third_part_account_auth_error,
                                    "getString(R.string.user_\u2026_part_account_auth_error)", activity);
                        }
                    }
                }
                break;
            case 1:
                profileActivity.getViewModel().modifyBindQQ(qqUserInfo);
                break;
            case 2:
                UserInfo user = UserSession.currentUser;
                if (user != null) {
                    final String qqId = user.getQqUserId();
                    if (qqId != null) {
                        // Case 2 skips the bind when the hashes match, so re-authorizing with the
                        // already bound account changes nothing.
                        if (!StringsKt.equals(CommonUtils.md5(qqUserInfo.userId), qqId, true)) {
                            profileActivity.getViewModel().modifyBindQQ(qqUserInfo);
                        }
                    }
                }
        }

    }

    public QqAuthCallback(ProfileActivity profileActivity, int authAction) {
        super(1);
        this.profileActivity = profileActivity;
        this.authAction = authAction;
    }
}
