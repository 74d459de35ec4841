/*
 * Runs the invite page against an AppApiServer created with 0 and shared by the whole class; its
 * address reaches the app through the yiyu.api.url system property. The account is created and
 * bound on that server directly, signed in over plain HTTP, and placed in UserSession. UserSession
 * is static state that is cleared after each test. The page's code is compared with what the
 * server reports, and an invitee added on the server must then appear on the records page.
 */
package dalvivan.me.settings.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.AppApiServer;

/**
 * The invite page, started by its explicit intent (nothing in the app starts it): signed out it asks
 * for a sign-in; a signed-in user with a WeChat binding is shown the invite code that the server holds,
 * and the records page lists the invites made with it.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    /** One server for the class: the app's Retrofit client keeps the first address. */
    private static AppApiServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = new AppApiServer(0);
        // Set in the class setup, so it is in place before the first page makes a request.
        System.setProperty("yiyu.api.url", server.url());
    }

    @AfterClass
    public static void stopServing() {
        // Cleared before the server closes, so a later class does not see an address that no
        // longer answers.
        System.clearProperty("yiyu.api.url");
        server.close();
    }

    @Before
    public void start() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        // The session is static, so it is reset here; otherwise the signed-in user would carry
        // into the next test.
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        AppProcess.end();
    }

    /** Signs the account in on the server, as the sign-in page does, and puts it in the session. */
    private static void signIn(String email) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "user/sign-in").openConnection();
        http.setDoOutput(true);
        // Writing a body after setDoOutput makes HttpURLConnection send a POST. The fields are
        // joined without URL encoding, so the email must not contain & or =.
        http.getOutputStream().write(("email=" + email + "&password=secret-pass").getBytes(StandardCharsets.UTF_8));
        JsonObject reply = new Gson().fromJson(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        // The user record is read from data.userInfo in the reply; a reply without data would
        // throw a NullPointerException here.
        UserSession.currentUser = new Gson().fromJson(reply.getAsJsonObject("data").get("userInfo"), UserInfo.class);
        UserSession.loggedIn = true;
    }

    @Test
    public void inviteCodeAndRecordsFromTheServer() throws Exception {
        InviteActivity signedOut = Robolectric.buildActivity(InviteActivity.class).setup().get();
        assertEquals(signedOut.getString(R.string.invite_auth_first), ((TextView) signedOut.findViewById(R.id.tvContactDev)).getText().toString());
        // Signed out, the code block must not be visible; any state other than VISIBLE passes.
        assertTrue(signedOut.findViewById(R.id.llInviteCode).getVisibility() != View.VISIBLE);

        assertTrue(server.signUp("host@example.org", "secret-pass"));
        // The binding is set before sign-in, so it is already in place when the session's user
        // record is fetched.
        server.setUnionId("host@example.org", "wx-union-1");
        signIn("host@example.org");

        InviteActivity page = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView code = page.findViewById(R.id.tvInviteCode);
        // The code arrives from the server after the page opens, so the test waits for non-empty
        // text.
        AppProcess.await(() -> code.getText().length() > 0);
        String held = new String(new URL(server.url() + "invite/code/" + UserSession.currentUserId()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The server's answer must contain the shown code as a quoted JSON string, which ties the
        // page to the server's stored value.
        assertTrue(held.contains("\"" + code.getText() + "\""));

        server.addInvitee(code.getText().toString(), "Friend");
        page.findViewById(R.id.llInviteRecord).performClick();
        Intent records = shadowOf(page).getNextStartedActivity();
        // The code reaches the records page as the KEY_INVITE_CODE extra.
        assertEquals(code.getText().toString(), records.getStringExtra("KEY_INVITE_CODE"));
        InviteRecordActivity list = Robolectric.buildActivity(InviteRecordActivity.class, records).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        AppProcess.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals("Friend", list.getAdapter().getData().get(0).getInviteeUserName());
        // The activity's adapter must be the one attached to its RecyclerView.
        assertTrue(recycler.getAdapter() == list.getAdapter());
    }
}
