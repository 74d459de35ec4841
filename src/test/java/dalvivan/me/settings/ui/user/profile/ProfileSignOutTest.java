/*
 * Checks sign-out without any server. The session is filled by hand from a JSON literal, a short
 * user JSON is stored, and the profile route is opened through ARouter. After the confirm dialog's
 * positive button is clicked, the session, the stored JSON and the next started activity are
 * checked at once, with no wait.
 */
package dalvivan.me.settings.ui.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.settings.ui.user.auth.AuthActivity;
import dalvivan.me.start.AppProcess;

/**
 * Signing out from the profile screen's route (/us/UPAct): the confirm dialog clears the session and
 * the stored user, and the sign-in screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSignOutTest {

    @Before
    public void hold() {
        // Each test pairs this call with AppProcess.end in close.
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        // The session is static and was set by hand in the test, so it is cleared here.
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        AppProcess.end();
    }

    @Test
    public void signOutClearsTheSession() throws Exception {
        // Gson fills a UserInfo from the literal, and that object becomes the session user.
        UserSession.currentUser = new com.google.gson.Gson().fromJson(
                "{\"userId\":\"u1\",\"email\":\"reader@example.org\",\"nickname\":\"reader\",\"avatar\":\"\",\"vipType\":-1}",
                dalvivan.me.lightbookkeeping.UserInfo.class);
        UserSession.loggedIn = true;
        // The stored JSON only has to be non-empty, so that the later isEmpty check shows sign-out
        // removed it.
        YiYuApp.getInstance().getAppPreferences().setCurrentUserJson("{\"userId\":\"u1\"}");
        ARouter.getInstance().build("/us/UPAct").navigation(YiYuApp.getInstance());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        ProfileActivity page = Robolectric.buildActivity(ProfileActivity.class, started).setup().get();

        page.findViewById(R.id.itemSignOut).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Only the positive button of the confirm dialog is clicked.
        DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick();

        // These checks run straight after the click, so clearing the session and the stored JSON
        // happens on the click, with no network wait.
        assertFalse(UserSession.INSTANCE.isLoggedIn());
        assertNull(UserSession.currentUser);
        assertTrue(android.text.TextUtils.isEmpty(YiYuApp.getInstance().getAppPreferences().getCurrentUserJson()));
        // The sign-in screen is started from the profile activity itself.
        assertEquals(AuthActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
