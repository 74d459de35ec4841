package dalvivan.me.settings.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.settings.ui.user.auth.AuthActivity;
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
        System.setProperty("yiyu.api.url", server.url());
    }

    @AfterClass
    public static void stopServing() {
        System.clearProperty("yiyu.api.url");
        server.close();
    }

    @Before
    public void start() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        AppProcess.end();
    }

    @Test
    public void inviteCodeAndRecordsFromTheServer() throws Exception {
        InviteActivity signedOut = Robolectric.buildActivity(InviteActivity.class).setup().get();
        assertEquals(signedOut.getString(R.string.invite_auth_first), ((TextView) signedOut.findViewById(R.id.tvContactDev)).getText().toString());
        assertTrue(signedOut.findViewById(R.id.llInviteCode).getVisibility() != View.VISIBLE);

        assertTrue(server.signUp("host@example.org", "secret-pass"));
        server.setUnionId("host@example.org", "wx-union-1");
        ARouter.getInstance().build("/us/AAct").navigation(YiYuApp.getInstance());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity()).setup().get();
        ((EditText) auth.findViewById(R.id.aetAuthEmail)).setText("host@example.org");
        ((EditText) auth.findViewById(R.id.aetAuthPassword)).setText("secret-pass");
        auth.findViewById(R.id.btnAuthSignIn).performClick();
        AppProcess.await(auth::isFinishing);

        InviteActivity page = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView code = page.findViewById(R.id.tvInviteCode);
        AppProcess.await(() -> code.getText().length() > 0);
        String held = new String(new URL(server.url() + "invite/code/" + UserSession.currentUserId()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(held.contains("\"" + code.getText() + "\""));

        server.addInvitee(code.getText().toString(), "Friend");
        page.findViewById(R.id.llInviteRecord).performClick();
        Intent records = shadowOf(page).getNextStartedActivity();
        assertEquals(code.getText().toString(), records.getStringExtra("KEY_INVITE_CODE"));
        InviteRecordActivity list = Robolectric.buildActivity(InviteRecordActivity.class, records).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        AppProcess.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals("Friend", list.getAdapter().getData().get(0).getInviteeUserName());
        assertTrue(recycler.getAdapter() == list.getAdapter());
    }
}
