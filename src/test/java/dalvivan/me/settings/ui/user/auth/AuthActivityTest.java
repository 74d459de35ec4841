/*
 * Runs the sign-in screen in Robolectric against a local HTTP server that starts once for the
 * class and is found through the "yiyu.api.url" system property. Each test holds app startup work,
 * opens the sign-in route through ARouter, and builds the activity from the intent recorded on the
 * application context. It then types into the fields and taps the buttons. Server answers arrive
 * asynchronously, so each outcome is awaited with AppProcess.await on a toast text or on the page
 * finishing. After every test the static session and the pending WeChat authorization are reset,
 * so no signed-in user carries over to the next test.
 */
package dalvivan.me.settings.ui.user.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.HomeActivity;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.UserFragment;
import dalvivan.me.lightbookkeeping.UserFragmentBinding;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.settings.helper.wechatauth.WeChatAuthorization;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.AppApiServer;

/**
 * Email sign-in from the route that the login gates use (/us/AAct), against the app's server on
 * loopback: an account signs up on the sign-in screen and then signs in; a wrong password shows the server's refusal and signs no one in; the right one puts the
 * user in the session and the Me tab shows the nickname. QQ and WeChat go as far as their SDKs let
 * them: the WeChat request waits for WeChat's answer; without QQ or TIM the app says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    /** One server for the class: the app's Retrofit client (NetworkHolder) keeps the first address. */
    private static AppApiServer server;

    /**
     * The server starts before any activity exists, and its URL goes into the system property that
     * the client reads for its base address.
     */
    @BeforeClass
    public static void serve() throws Exception {
        server = new AppApiServer(0);
        System.setProperty("yiyu.api.url", server.url());
    }

    @AfterClass
    public static void stopServing() {
        // Clearing the property before closing means a closed server's address cannot be read by
        // anything that builds the client afterwards.
        System.clearProperty("yiyu.api.url");
        server.close();
    }

    @Before
    public void start() {
        // This runs before any activity is built in a test, and AppProcess.end in close is its
        // counterpart.
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        // These static fields outlive a single test, so the pending authorization request and the
        // session are cleared here; AppProcess.end runs last, after they are cleared.
        WeChatAuthorization.instance = null;
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        AppProcess.end();
    }

    @Test
    public void signsInByEmail() throws Exception {
        // The account is created directly on the server, so the screen only has to sign in; a
        // false result would mean the server already knew the address.
        assertTrue(server.signUp("reader@example.org", "secret-pass"));
        // The privacy flag and AppSettings.assetEnable are set before HomeActivity is built, so
        // the home screen starts from these values.
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        AppSettings.assetEnable = null;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Opening the Me tab creates its page; index 3 of getPageFragments is that UserFragment,
        // and its view is bound now so the header can be read once sign-in completes.
        assertTrue(home.getSelfPageVB().flNavMe.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        UserFragment me = (UserFragment) home.getPageFragments().get(3);
        UserFragmentBinding header = UserFragmentBinding.bind(me.requireView());

        // The route is opened on the application context with KEY_VIP_CHARGE set to true, as a
        // gate would open it. Robolectric only records the intent, so getNextStartedActivity
        // returns it and buildActivity creates the screen from it.
        ARouter.getInstance().build("/us/AAct").withBoolean("KEY_VIP_CHARGE", true).navigation(YiYuApp.getInstance());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        AuthActivity page = Robolectric.buildActivity(AuthActivity.class, started).setup().get();
        ((EditText) page.findViewById(R.id.aetAuthEmail)).setText("reader@example.org");
        ((EditText) page.findViewById(R.id.aetAuthPassword)).setText("wrong-password");
        page.findViewById(R.id.btnAuthSignIn).performClick();
        // The wait ends when the latest toast carries the server's refusal text. Both checks after
        // it show that a refused sign-in leaves the session empty and the screen open.
        AppProcess.await(() -> "Incorrect email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.INSTANCE.isLoggedIn());
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.aetAuthPassword)).setText("secret-pass");
        page.findViewById(R.id.btnAuthSignIn).performClick();
        // A successful sign-in finishes the page. A freshly signed-up account is not VIP, even
        // though the route carried KEY_VIP_CHARGE.
        AppProcess.await(page::isFinishing);
        assertTrue(UserSession.INSTANCE.isLoggedIn());
        assertEquals("reader@example.org", UserSession.currentUser.getEmail());
        assertFalse(UserSession.INSTANCE.isVipUser());
        // Idling the main looper lets the header update posted after sign-in run. The expected
        // nickname is the part of the email before the at sign, so the address typed above gives
        // "reader".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("reader", header.tvUserNickname.getText().toString());
    }

    @Test
    public void signsUpByEmailThenIn() throws Exception {
        // No extras are passed this time, so the screen opens as a plain sign-in.
        ARouter.getInstance().build("/us/AAct").navigation(YiYuApp.getInstance());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        AuthActivity page = Robolectric.buildActivity(AuthActivity.class, started).setup().get();
        ((EditText) page.findViewById(R.id.aetAuthEmail)).setText("new-reader@example.org");
        ((EditText) page.findViewById(R.id.aetAuthPassword)).setText("new-secret");
        // The sign-up link registers the typed pair. The success toast together with a still-empty
        // session shows that signing up does not also sign in.
        page.findViewById(R.id.tvSignUp).performClick();
        AppProcess.await(() -> page.getString(R.string.sign_up_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.INSTANCE.isLoggedIn());

        // A second sign-up with the same address must get the server's duplicate refusal. Sign-in
        // then reuses the same typed fields and closes the page.
        page.findViewById(R.id.tvSignUp).performClick();
        AppProcess.await(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.btnAuthSignIn).performClick();
        AppProcess.await(page::isFinishing);
        assertEquals("new-reader@example.org", UserSession.currentUser.getEmail());
    }

    @Test
    public void qqAndWeChatGoAsFarAsTheirSdksLet() throws Exception {
        ARouter.getInstance().build("/us/AAct").navigation(YiYuApp.getInstance());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        AuthActivity page = Robolectric.buildActivity(AuthActivity.class, started).setup().get();

        // The WeChat tap records a pending request on the WeChatAuthorization singleton, and no
        // answer ever arrives. The requested scope can therefore be read synchronously, with no
        // wait.
        page.findViewById(R.id.btnAuthWeChat).performClick();
        assertEquals("snsapi_userinfo", WeChatAuthorization.getInstance().getPendingRequest().scope);

        // No such app is installed on Robolectric's package manager, so the QQ path ends the page.
        // The finish is awaited first, and only then is the latest toast compared.
        page.findViewById(R.id.btnAuthQQ).performClick();
        AppProcess.await(page::isFinishing);
        assertEquals(page.getString(R.string.user_auth_error_qq_not_exist), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.INSTANCE.isLoggedIn());
    }
}
