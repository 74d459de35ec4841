package dalvivan.me.settings.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.github.ihsg.patternlocker.PatternLockerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.helper.AppPreferences;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.HomeActivity;
import dalvivan.me.lightbookkeeping.ItemGroupBinding;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.settings.ui.guide.SplashActivity;
import dalvivan.me.start.AppProcess;

/**
 * With an app lock set (the digital password through the security page's set-up screen, the others
 * stored as the app stores them), the launcher leads to one lock screen; only the password, pattern
 * or fingerprint leads on to Home. Runs the manifest's YiYuApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {

    @After
    public void endProcess() {
        AppProcess.end();
    }

    /** Stores the lock as the settings page does; quick record off, so unlock leads Home. */
    private static void storeLock(int mode) {
        AppPreferences prefs = YiYuApp.getInstance().getAppPreferences();
        prefs.setQuickRecord(false);
        AppSettings.quickRecord = null;
        AppSettings.lockMode = prefs.getLockMode();
        AppSettings.setLockMode2(mode);
    }

    /** Starts the launcher and builds the activity that it starts next. */
    private static <T extends Activity> T fromSplash(Class<T> lockType) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(lockType.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("KEY_ACTION", -1));
        // One lock screen: the start opens nothing more.
        assertNull(shadowOf(splash).getNextStartedActivity());
        return Robolectric.buildActivity(lockType, next).setup().get();
    }

    private static void type(Activity page, int... keys) {
        for (int key : keys) {
            assertTrue(page.findViewById(key).performClick());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertHomeStarted(Activity page) {
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /** The security page's digital item opens the set-up screen; the password typed twice there turns the lock on. */
    private static void setPasswordOnTheSecurityPage(int... keys) {
        AppSecurityActivity security = Robolectric.buildActivity(AppSecurityActivity.class).setup().get();
        assertTrue(((ItemGroupBinding) security.viewBinding).secondItem.performClick());
        ShadowActivity.IntentForResult setUp = shadowOf(security).getNextStartedActivityForResult();
        // The set-up screen's start stands in the list of started activities too.
        assertEquals(2, shadowOf(security).getNextStartedActivity().getIntExtra("KEY_ACTION", -1));
        PasswordLockActivity page = Robolectric.buildActivity(PasswordLockActivity.class, setUp.intent).setup().get();
        type(page, keys);
        type(page, keys);
        shadowOf(security).receiveResult(setUp.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void digitalPasswordLeadsHomeOnlyWhenRight() {
        storeLock(-1);
        setPasswordOnTheSecurityPage(R.id.tv_1, R.id.tv_3, R.id.tv_5, R.id.tv_7);
        assertEquals(1, AppSettings.lockMode);
        PasswordLockActivity page = fromSplash(PasswordLockActivity.class);

        type(page, R.id.tv_2, R.id.tv_4, R.id.tv_6, R.id.tv_8);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());

        type(page, R.id.tv_1, R.id.tv_3, R.id.tv_5, R.id.tv_7);
        assertHomeStarted(page);
    }

    /** Draws through the cells of the 3x3 grid (0 to 8, row by row), then waits for the clear. */
    private static void draw(PatternLockerView locker, int... cells) {
        float cw = locker.getWidth() / 3f, ch = locker.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = (cells[i] % 3 + 0.5f) * cw, y = (cells[i] / 3 + 0.5f) * ch;
            locker.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == cells.length - 1) {
                locker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void patternLeadsHomeOnlyWhenRight() {
        YiYuApp.getInstance().getAppPreferences().setPatternPassword("[0, 1, 2, 5]");
        storeLock(0);
        PatternLockActivity page = fromSplash(PatternLockActivity.class);
        PatternLockerView locker = page.findViewById(R.id.patternLockView);
        assertTrue(locker.getWidth() > 0);

        draw(locker, 0, 3, 6, 7);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());

        draw(locker, 0, 1, 2, 5);
        assertHomeStarted(page);
    }

    /** Robolectric's fingerprint shadow stands in for the sensor: a stranger's finger is refused, the owner's leads Home. */
    @Test
    public void fingerprintLeadsHomeOnlyWhenRecognised() {
        Context app = YiYuApp.getInstance();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        org.robolectric.shadows.ShadowFingerprintManager sensor = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        storeLock(2);
        FingerprintLockActivity page = fromSplash(FingerprintLockActivity.class);

        sensor.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.security_fingerprint_auth_failed),
                ((TextView) page.findViewById(R.id.tvAuthErrorMessage)).getText().toString());
        assertNull(shadowOf(page).getNextStartedActivity());

        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertHomeStarted(page);
    }
}
