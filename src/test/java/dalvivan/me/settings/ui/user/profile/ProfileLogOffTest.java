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
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.settings.ui.user.auth.AuthActivity;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.AppApiServer;

/**
 * Logging off from the profile screen's route (/us/UPAct): the log-off waits until the risk has been
 * viewed; then the current password removes the account on the app's server (loopback stand-in),
 * the session is cleared and the sign-in screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileLogOffTest {

    private AppApiServer server;

    @Before
    public void start() throws Exception {
        AppProcess.holdStartupWork();
        server = new AppApiServer(0);
        System.setProperty("yiyu.api.url", server.url());
    }

    @After
    public void close() {
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        System.clearProperty("yiyu.api.url");
        server.close();
        AppProcess.end();
    }

    @Test
    public void logOffRemovesTheAccountAndClearsTheSession() throws Exception {
        assertTrue(server.signUp("reader@example.org", "secret-pass"));
        JsonObject signedIn = new Gson().fromJson(signIn("secret-pass"), JsonObject.class);
        UserSession.currentUser = new Gson().fromJson(signedIn.getAsJsonObject("data").get("userInfo"), UserInfo.class);
        UserSession.loggedIn = true;
        YiYuApp.getInstance().getAppPreferences().setCurrentUserJson(new Gson().toJson(UserSession.currentUser));
        ARouter.getInstance().build("/us/UPAct").navigation(YiYuApp.getInstance());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        ProfileActivity page = Robolectric.buildActivity(ProfileActivity.class, started).setup().get();

        page.findViewById(R.id.itemLogout).performClick();
        MaterialDialog logOff = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogCheckboxExtKt.getCheckBoxPrompt(logOff).performClick();
        DialogActionExtKt.getActionButton(logOff, WhichButton.POSITIVE).performClick();
        assertEquals(page.getString(R.string.user_logoff_risk_not_view), ShadowToast.getTextOfLatestToast());
        assertTrue(logOff.isShowing());

        DialogActionExtKt.getActionButton(logOff, WhichButton.NEUTRAL).performClick();
        MaterialDialog risk = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(risk, WhichButton.POSITIVE).performClick();
        DialogActionExtKt.getActionButton(logOff, WhichButton.POSITIVE).performClick();
        MaterialDialog password = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(password).setText("secret-pass");
        DialogActionExtKt.getActionButton(password, WhichButton.POSITIVE).performClick();

        AppProcess.await(() -> !UserSession.INSTANCE.isLoggedIn());
        assertNull(UserSession.currentUser);
        assertTrue(android.text.TextUtils.isEmpty(YiYuApp.getInstance().getAppPreferences().getCurrentUserJson()));
        assertEquals(AuthActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(signIn("secret-pass").contains("\"code\":200"));
    }

    private String signIn(String password) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "user/sign-in").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("email=reader@example.org&password=" + password).getBytes(StandardCharsets.UTF_8));
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
