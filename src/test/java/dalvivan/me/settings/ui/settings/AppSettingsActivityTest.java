/*
 * Walks from the app settings page to the lock chooser and stands in for the password set-up by
 * handing back a made-up result. open() builds a page and idles the main looper, so posted work
 * has run before any assertion. The test flips the detect-new-version switch and reads the stored
 * value back. It then follows the security item to AppSecurityActivity, clicks its digital item
 * and checks the set-up intent. Receiving a RESULT_OK answer is enough to set lock mode 1 in both
 * AppSettings and the stored preferences and to change the item's description.
 */
package dalvivan.me.settings.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AppSettingsTopViewLayoutBinding;
import dalvivan.me.lightbookkeeping.ItemGroupBinding;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.settings.ui.lock.AppSecurityActivity;
import dalvivan.me.settings.ui.lock.PasswordLockActivity;
import dalvivan.me.start.AppProcess;

/**
 * The app settings screen under the real YiYuApp: its detect-new-version switch is stored, its
 * security item opens the lock chooser, and choosing the digital lock opens the password set-up,
 * whose result turns lock mode 1 on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Idling after setup lets posted tasks finish, so bindings and descriptions are final when
     * read.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T page = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void choosingTheDigitalLockStoresIt() {
        // The null intent makes Robolectric use a default one.
        AppSettingsActivity settings = open(AppSettingsActivity.class, null);
        AppSettingsTopViewLayoutBinding top = (AppSettingsTopViewLayoutBinding) settings.topViewBinding;
        boolean detect = YiYuApp.getInstance().getAppPreferences().getDetectNewVsn();
        // The stored value is checked right after setChecked, with no save step, so the switch's
        // listener writes it at once.
        top.secondItem.getSwitchButton().setChecked(!detect);
        assertEquals(!detect, YiYuApp.getInstance().getAppPreferences().getDetectNewVsn());

        assertTrue(top.firstItem.performClick());
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(AppSecurityActivity.class.getName(), chooser.getComponent().getClassName());
        AppSecurityActivity security = open(AppSecurityActivity.class, chooser);
        ItemGroupBinding items = (ItemGroupBinding) security.viewBinding;
        // Before any lock is set, the digital item reads as unlocked.
        assertEquals(security.getString(R.string.security_unlock), items.secondItem.getDescription());

        assertTrue(items.secondItem.performClick());
        ShadowActivity.IntentForResult setUp = shadowOf(security).getNextStartedActivityForResult();
        assertEquals(PasswordLockActivity.class.getName(), setUp.intent.getComponent().getClassName());
        // The set-up screen is started for a result with KEY_ACTION 2.
        assertEquals(2, setUp.intent.getIntExtra("KEY_ACTION", -1));
        // Instead of typing a password on the set-up screen, a RESULT_OK intent carrying
        // RESULT_PASSWORD_SETTLE is delivered to the chooser.
        shadowOf(security).receiveResult(setUp.intent, Activity.RESULT_OK,
                new Intent().putExtra("RESULT_PASSWORD_SETTLE", 888));
        // The result reaches both the static AppSettings field and the stored preference, and the
        // item's description changes to locked.
        assertEquals(1, AppSettings.lockMode);
        assertEquals(1, YiYuApp.getInstance().getAppPreferences().getLockMode());
        assertEquals(security.getString(R.string.security_locked), items.secondItem.getDescription());
    }
}
