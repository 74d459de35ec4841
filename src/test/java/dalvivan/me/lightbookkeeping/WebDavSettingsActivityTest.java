/*
 * Fills in the WebDAV settings form and submits it against a local WebDavServer that accepts only
 * the account me with the password secret. The first submit uses a wrong password and has to leave
 * the stored address empty. The second uses the right one and has to store the address, account
 * and password and finish the page. A fresh server is made in a temporary folder before each test
 * and closed after it.
 */
package dalvivan.me.lightbookkeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.WebDavServer;

/**
 * The WebDAV settings screen against the loopback WebDAV server: the address option puts in the
 * Jianguoyun address; a wrong password shows the app's error and stores nothing; the right one
 * stores the address and account and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebDavSettingsActivityTest {
    /**
     * JUnit creates and deletes this folder around each test; the server keeps its files in a
     * subfolder of it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private WebDavServer server;

    @Before
    public void start() throws Exception {
        AppProcess.holdStartupWork();
        // Built in @Before, so each test gets its own server with the credentials me and secret.
        server = new WebDavServer(folder.newFolder("dav"), 0, "me", "secret");
    }

    @After
    public void close() {
        // The server is closed before AppProcess.end.
        server.close();
        AppProcess.end();
    }

    @Test
    public void savesAddressAndAccountOnceTheServerAnswers() throws Exception {
        WebDavSettingsActivity page = Robolectric.setupActivity(WebDavSettingsActivity.class);
        TextView url = page.findViewById(R.id.etWebDAVUrl);

        page.findViewById(R.id.ivWebDAVUrlOption).performClick();
        // The address option opens a dialog whose positive button fills in the preset address
        // checked below.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        assertEquals("https://dav.jianguoyun.com/dav/", url.getText().toString());

        // The trailing slash is stripped from the server's address as it is typed, yet the check
        // after the successful save expects the stored address to equal server.url(), slash
        // included.
        url.setText(server.url().replaceAll("/$", ""));
        ((TextView) page.findViewById(R.id.etWebDAVAccount)).setText("me");
        ((TextView) page.findViewById(R.id.etWebDAVPassword)).setText("wrong");
        page.findViewById(R.id.tvPositive).performClick();
        // The connection check does not finish within the click, so the test waits for a toast
        // before reading it.
        AppProcess.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("WebDAV 连接失败"));
        assertEquals("", AppSettings.getWebDavUrl());

        ((TextView) page.findViewById(R.id.etWebDAVPassword)).setText("secret");
        page.findViewById(R.id.tvPositive).performClick();
        // Waits for the page to finish, which only the successful save is expected to trigger.
        AppProcess.await(page::isFinishing);
        assertEquals(server.url(), YiYuApp.getInstance().getAppPreferences().getWebDAVUrl());
        assertEquals("me", YiYuApp.getInstance().getAppPreferences().getWebDAVAccount());
        assertEquals("secret", AppSettings.getWebDavPassword());
    }
}
