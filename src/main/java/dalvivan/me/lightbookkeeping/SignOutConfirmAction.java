package dalvivan.me.lightbookkeeping;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.settings.ui.user.auth.AuthActivity;
import dalvivan.me.settings.ui.user.profile.ProfileActivity;

/**
 * Confirmed sign-out: forgets the session on this device (as a logoff does, without asking the
 * server), then opens the sign-in screen and closes the screens of the signed-in user.
 */
public final class SignOutConfirmAction extends Lambda implements Function1 {
    public final ProfileActivity activity;

    public SignOutConfirmAction(ProfileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object dialog) {
        YiYuApp.getInstance().getAppPreferences().setCurrentUserJson(null);
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        AppSettings.setToken2(null);
        int themeId = AppSettings.getThemeId2();
        if (themeId != 1 && themeId != 2) {
            AppSettings.setThemeId2(1);
        }
        UserSession.flagged = false;
        activity.startActivity(new Intent(activity, AuthActivity.class));
        activity.finishAffinity();
        return Unit.INSTANCE;
    }
}
