/*
 * Reaches MeetDeveloperActivity through the ARouter path "/us/MDAct" and checks two of its links.
 * Clicking the contact label puts the id on the system clipboard. Clicking online feedback starts
 * an ACTION_VIEW intent whose data is the value of yiyu.feedback.url. hold() sets that property
 * and end() clears it, so the page reads it while the test runs.
 */
package dalvivan.me.settings.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * The about-developer route opens MeetDeveloperActivity; its WeChat label copies the id alone, and
 * the online feedback opens the feedback site that yiyu.feedback.url names (loopback here).
 */
@RunWith(RobolectricTestRunner.class)
public class MeetDeveloperActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
        // Set before the page is built, so the feedback link uses this value; end() clears it so
        // other tests don't see it.
        System.setProperty("yiyu.feedback.url", "http://127.0.0.1:8089/feedback");
    }

    @After
    public void end() {
        System.clearProperty("yiyu.feedback.url");
        AppProcess.end();
    }

    @Test
    public void routeOpensThePageWhoseLinksWork() {
        YiYuApp app = YiYuApp.getInstance();
        // Navigating with the application context puts the started intent on YiYuApp's shadow,
        // where the next line reads it.
        ARouter.getInstance().build("/us/MDAct").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetDeveloperActivity.class.getName(), started.getComponent().getClassName());
        // Built from the route's own intent, so any extras the route adds reach the page.
        MeetDeveloperActivity page = Robolectric.buildActivity(MeetDeveloperActivity.class, started).setup().get();

        page.findViewById(R.id.tvContactWechat).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the bare id is on the clipboard, with no label text around it.
        assertEquals("1000000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        page.findViewById(R.id.tvFeedbackOnline).performClick();
        Intent browse = shadowOf(page).getNextStartedActivity();
        // The site opens as a plain view intent rather than in the app's own web screen.
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://127.0.0.1:8089/feedback", browse.getDataString());
    }
}
