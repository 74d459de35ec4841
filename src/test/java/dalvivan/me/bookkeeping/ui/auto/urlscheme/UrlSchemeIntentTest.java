/*
 * One Robolectric test walks two links in turn. For each link it resolves a BROWSABLE VIEW intent
 * through the package manager and checks that the resolved component's targetActivity is the
 * expected screen. It then builds that screen from the same intent and checks that it stays open.
 * Startup work is held and the privacy flag is set before the loop, and AppProcess.end runs after
 * the test.
 */
package dalvivan.me.bookkeeping.ui.auto.urlscheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;
import dalvivan.me.lightbookkeeping.HomeActivity;
import dalvivan.me.start.AppProcess;

/**
 * A yyjz://home or yyjz://newbill link opened from another app resolves, as Android resolves a
 * VIEW intent, to the screen that the URL Schemes page sends that scheme to, and that screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YiYuApp.class)
public class UrlSchemeIntentTest {

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void homeAndNewBillLinksOpenTheirScreens() {
        AppProcess.holdStartupWork();
        // The privacy notice is marked as shown before either screen is started.
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        String[] links = {"yyjz://home", "yyjz://newbill"};
        // The screens array is index-aligned with links: links[i] must open screens[i].
        Class<?>[] screens = {HomeActivity.class, NewRecordActivity.class};
        for (int i = 0; i < links.length; i++) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(links[i]))
                    .addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo found = YiYuApp.getInstance().getPackageManager().resolveActivity(view, 0);
            // The test compares targetActivity rather than name, so the resolved component is
            // expected to be an activity alias pointing at the screen.
            assertEquals(screens[i].getName(), found.activityInfo.targetActivity);
            view.setClassName(YiYuApp.getInstance(), found.activityInfo.targetActivity);
            // asSubclass turns the Class<?> into a Class of an Activity subtype, which
            // buildActivity needs.
            android.app.Activity page = Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), view)
                    .setup().get();
            assertFalse(page.isFinishing());
        }
    }
}
