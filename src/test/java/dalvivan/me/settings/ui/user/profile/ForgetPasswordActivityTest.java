/*
 * Drives the password reset from the sign-in screen, with a fresh API server and mail server for
 * each test. Both addresses are passed through system properties, and a sender account is appended
 * to the shared ContactRepository.configList. The test types an email with a full-width at sign,
 * taps the forget link, and builds the reset page from the intent the sign-in activity started. On
 * the reset page, btnForgetPassword requests the code and btnSendVerifyCode submits it. The mailed
 * message is parsed as MIME, and its first six-digit run is the code. A different code is tried
 * first, then the real one, and the result is verified by posting straight to the server's sign-in
 * endpoint with the new and the old password.
 */
package dalvivan.me.settings.ui.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.ContactRepository;
import dalvivan.me.lightbookkeeping.EmailConfigProvider;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.settings.ui.user.auth.AuthActivity;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.AppApiServer;
import dalvivan.me.stubs.MailServer;

/**
 * The forget-password page, opened from the sign-in screen's link with the typed email: the code goes out by
 * mail (through the mail stand-in on loopback), a wrong code is refused, the mailed one saves the
 * new password on the app's server (the loopback stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    private AppApiServer server;
    private MailServer mail;
    /**
     * The same instance is added in start and removed in close, so remove finds exactly this entry
     * whatever equality EmailAccount defines.
     */
    private final EmailConfigProvider.EmailAccount sender = new EmailConfigProvider.EmailAccount("noreply@localhost", "mail-pass");

    @Before
    public void start() throws Exception {
        AppProcess.holdStartupWork();
        server = new AppApiServer(0);
        mail = new MailServer();
        System.setProperty("yiyu.api.url", server.url());
        System.setProperty("yiyu.smtp.url", mail.address());
        // configList is static and shared, which is why close has to take the account out again.
        ContactRepository.configList.add(sender);
    }

    @After
    public void close() throws Exception {
        // Teardown undoes start: the account is removed, the properties are cleared, and both
        // servers are closed before AppProcess.end.
        ContactRepository.configList.remove(sender);
        System.clearProperty("yiyu.api.url");
        System.clearProperty("yiyu.smtp.url");
        server.close();
        mail.close();
        AppProcess.end();
    }

    @Test
    public void mailedCodeSavesTheNewPassword() throws Exception {
        assertTrue(server.signUp("reader@example.org", "old-password"));
        ARouter.getInstance().build("/us/AAct").navigation(YiYuApp.getInstance());
        AuthActivity signIn = Robolectric.buildActivity(AuthActivity.class, shadowOf(YiYuApp.getInstance()).getNextStartedActivity()).setup().get();
        ((EditText) signIn.findViewById(R.id.aetAuthEmail)).setText("reader\uff20example.org");
        signIn.findViewById(R.id.tvForgetPassword).performClick();
        // The link starts the reset page from the activity, so the intent is read from the
        // activity's shadow and not from the application's.
        Intent intent = shadowOf(signIn).getNextStartedActivity();
        ForgetPasswordActivity page = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        assertEquals("reader@example.org", ((EditText) page.findViewById(R.id.etEmailForget)).getText().toString());

        page.findViewById(R.id.btnForgetPassword).performClick();
        AppProcess.await(() -> page.getString(R.string.user_email_verify_code_send_success).equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one mail must have been sent, and mails().get(0) is it. The raw text is parsed
        // with an empty-Properties session only to read the body.
        assertEquals(1, mail.mails().size());
        MimeMessage sent = new MimeMessage(Session.getInstance(new Properties()),
                new ByteArrayInputStream(mail.mails().get(0).getBytes(StandardCharsets.UTF_8)));
        // String.valueOf handles a non-string body as well. The pattern takes the first run of six
        // digits in the body, and find must succeed, or the rest of the test has no code to use.
        Matcher code = Pattern.compile("\\d{6}").matcher(String.valueOf(sent.getContent()));
        assertTrue(code.find());

        ((EditText) page.findViewById(R.id.etNewPassword)).setText("new-password");
        ((EditText) page.findViewById(R.id.etVerifyCodeForget)).setText(code.group().equals("999999") ? "100000" : "999999");
        // The wrong code is chosen to differ from the mailed one: it is 999999, or 100000 if the
        // mail happened to contain 999999. Its refusal toast is checked with no wait, so it is
        // shown on the tap, and the page stays open.
        page.findViewById(R.id.btnSendVerifyCode).performClick();
        assertEquals(page.getString(R.string.user_verify_code_input_error), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.etVerifyCodeForget)).setText(code.group());
        page.findViewById(R.id.btnSendVerifyCode).performClick();
        // The page finishes only once the server accepts the code and the new password.
        AppProcess.await(page::isFinishing);
        // After the reset, the new password must return "code":200 and the old one must not.
        assertTrue(signIn("reader@example.org", "new-password").contains("\"code\":200"));
        assertFalse(signIn("reader@example.org", "old-password").contains("\"code\":200"));
    }

    /**
     * setDoOutput makes the request a POST with a form body that is not URL-encoded. The reply
     * body is returned as text. HttpURLConnection.getInputStream throws for error statuses, so a
     * refused sign-in has to come back with a success status for its body to be read here.
     */
    private String signIn(String email, String password) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "user/sign-in").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("email=" + email + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
