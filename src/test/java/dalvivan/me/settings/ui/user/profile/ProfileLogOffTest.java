/*
 * Opens the profile screen with a signed-in session and drives the account dialogs, using a fresh
 * API server for each test that is set through "yiyu.api.url". The shared helper signs up and
 * signs in on the server, and copies the returned userInfo into the static session and the stored
 * user JSON before routing. In the log-off test, the log-off dialog, the risk dialog and the
 * password dialog must be used in a fixed order. Each MaterialDialog is taken as the latest one
 * shown, and its buttons are clicked directly. Outcomes are checked on the session, the
 * preferences, the next started activity, and a direct sign-in against the server.
 */
package dalvivan.me.settings.ui.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
import dalvivan.me.lightbookkeeping.HomeActivity;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.UserFragmentBinding;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.settings.ui.user.auth.AuthActivity;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.AppApiServer;

/**
 * The profile screen from its route (/us/UPAct), against the app's server (loopback stand-in): the
 * log-off waits until the risk has been viewed; then the current password removes the account, the
 * session is cleared and the sign-in screen opens. A new nickname is kept on the account and shown on
 * the profile and in the Me tab's header.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileLogOffTest {

    /**
     * A fresh server is created in start and closed in close for every test.
     */
    private AppApiServer server;

    @Before
    public void start() throws Exception {
        AppProcess.holdStartupWork();
        server = new AppApiServer(0);
        System.setProperty("yiyu.api.url", server.url());
    }

    @After
    public void close() {
        // The static session would outlive the test, so it is cleared before the property is
        // cleared and the server is closed.
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        System.clearProperty("yiyu.api.url");
        server.close();
        AppProcess.end();
    }

    @Test
    public void logOffRemovesTheAccountAndClearsTheSession() throws Exception {
        ProfileActivity page = openProfileSignedIn();

        // Ticking the checkbox and confirming is not enough while the risk text is unread. The
        // toast is checked synchronously, and the log-off dialog must still be showing.
        page.findViewById(R.id.itemLogout).performClick();
        MaterialDialog logOff = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogCheckboxExtKt.getCheckBoxPrompt(logOff).performClick();
        DialogActionExtKt.getActionButton(logOff, WhichButton.POSITIVE).performClick();
        assertEquals(page.getString(R.string.user_logoff_risk_not_view), ShadowToast.getTextOfLatestToast());
        assertTrue(logOff.isShowing());

        // The order matters here. The neutral button opens the risk dialog, and confirming that
        // dialog counts as viewing the risk. Only then does the log-off dialog's positive button
        // open the password input.
        DialogActionExtKt.getActionButton(logOff, WhichButton.NEUTRAL).performClick();
        MaterialDialog risk = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(risk, WhichButton.POSITIVE).performClick();
        DialogActionExtKt.getActionButton(logOff, WhichButton.POSITIVE).performClick();
        MaterialDialog password = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(password).setText("secret-pass");
        DialogActionExtKt.getActionButton(password, WhichButton.POSITIVE).performClick();

        // Removal goes through the server, so the cleared session is awaited. After that, the user
        // must be null, the stored JSON empty, and the sign-in screen started from the profile
        // page.
        AppProcess.await(() -> !UserSession.INSTANCE.isLoggedIn());
        assertNull(UserSession.currentUser);
        assertTrue(android.text.TextUtils.isEmpty(YiYuApp.getInstance().getAppPreferences().getCurrentUserJson()));
        assertEquals(AuthActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The server no longer accepts the old password, which shows that the account was deleted
        // and not just signed out.
        assertFalse(signIn("secret-pass").contains("\"code\":200"));
    }

    /**
     * HomeActivity is built before the profile, and its Me tab is opened so its header can be
     * bound. The header shows whether a profile edit reaches the tab.
     */
    @Test
    public void newNicknameIsKeptAndShownOnTheProfileAndTheMeTab() throws Exception {
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ProfileActivity page = openProfileSignedIn();
        assertTrue(home.getSelfPageVB().flNavMe.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        UserFragmentBinding header = UserFragmentBinding.bind(home.getPageFragments().get(3).requireView());
        TextView name = (TextView) page.findViewById(R.id.tvUserName);

        assertTrue(name.performClick());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText("Reader Two");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // The rename goes through the server, so the wait ends when the profile's name view shows
        // the new text. The success toast is checked after that.
        AppProcess.await(() -> "Reader Two".equals(name.getText().toString()));
        assertEquals(page.getString(R.string.edit_success), ShadowToast.getTextOfLatestToast());
        // The header refresh is posted to the main thread, so the looper is idled before the
        // header is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Reader Two", header.tvUserNickname.getText().toString());
        // A fresh sign-in reply must carry the new nickname, which shows the server kept it on the
        // account.
        assertTrue(signIn("secret-pass").contains("\"nickname\":\"Reader Two\""));
    }

    /** Signs reader@example.org up and in on the server, puts it in the session, and opens /us/UPAct. */
    private ProfileActivity openProfileSignedIn() throws Exception {
        // The reply is parsed with Gson, and data.userInfo becomes the session user. The same user
        // is also written to preferences as JSON, so both places read as signed in.
        assertTrue(server.signUp("reader@example.org", "secret-pass"));
        JsonObject signedIn = new Gson().fromJson(signIn("secret-pass"), JsonObject.class);
        UserSession.currentUser = new Gson().fromJson(signedIn.getAsJsonObject("data").get("userInfo"), UserInfo.class);
        UserSession.loggedIn = true;
        YiYuApp.getInstance().getAppPreferences().setCurrentUserJson(new Gson().toJson(UserSession.currentUser));
        // The route is opened on the application context, and the profile screen is built from the
        // recorded intent.
        ARouter.getInstance().build("/us/UPAct").navigation(YiYuApp.getInstance());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        return Robolectric.buildActivity(ProfileActivity.class, started).setup().get();
    }

    /**
     * The email is fixed, and only the password varies between calls. The body is not URL-encoded,
     * and the raw reply text is returned.
     */
    private String signIn(String password) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "user/sign-in").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("email=reader@example.org&password=" + password).getBytes(StandardCharsets.UTF_8));
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
