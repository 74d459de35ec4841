/*
 * Drives the Me tab's backup notice dialog through HomeActivity. openMeTab marks the privacy
 * dialog as already shown, so the latest dialog after reaching the Me tab is the backup notice.
 * One test toggles the risk checkbox and follows the deny path, checking the red notice, the deny
 * preference and AppSettings.dataSyncEnable. The other follows the positive button to
 * BackupActivity.
 */
package dalvivan.me.lightbookkeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.work.WorkManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.start.AppProcess;
import dalvivan.me.sync.ui.backup.BackupActivity;

/** The Me tab's backup notice (shown while no backup is set up and cloud backup was not refused): deny stays off until the risk box is checked; deny or go to the backup page. */
@RunWith(RobolectricTestRunner.class)
public class BackupDialogActionTest {

    @Before
    public void holdStartupWork() {
        // Cancels all work queued with WorkManager before each test, so queued work does not run
        // while the test drives the UI.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    private static UserFragment openMeTab() {
        // Marked as shown so the first-start privacy dialog does not appear; the latest dialog is
        // then the backup notice.
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(host.getSelfPageVB().flNavMe.performClick());
        // Runs what the click posted to the main looper before the fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Page index 3 is the Me tab, the same index the nav test in HomeActivityTest checks.
        return (UserFragment) host.getPageFragments().get(3);
    }

    @Test
    public void denyNeedsTheRiskCheckAndHidesTheNotices() {
        // Starts from no saved choice; the deny path is expected to set it to TRUE.
        AppSettings.dataSyncEnable = null;
        UserFragment fragment = openMeTab();
        UserFragmentBinding binding = UserFragment.getBinding(fragment);
        // With no backup set up and cloud backup not refused, the Me tab shows the notice.
        assertEquals(View.VISIBLE, binding.ivWebDavBackupRedNotice.getVisibility());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();

        // Each click on the checkbox flips whether deny is enabled: off at first, on after one
        // click, off after two, and on again after the third, ready for the deny below.
        assertFalse(DialogActionExtKt.getActionButton(dialog, WhichButton.NEGATIVE).isEnabled());
        DialogCheckboxExtKt.getCheckBoxPrompt(dialog).performClick();
        assertTrue(DialogActionExtKt.getActionButton(dialog, WhichButton.NEGATIVE).isEnabled());
        DialogCheckboxExtKt.getCheckBoxPrompt(dialog).performClick();
        assertFalse(DialogActionExtKt.getActionButton(dialog, WhichButton.NEGATIVE).isEnabled());
        DialogCheckboxExtKt.getCheckBoxPrompt(dialog).performClick();

        // Deny must both hide the red notice and store the refusal in the preferences.
        DialogActionExtKt.getActionButton(dialog, WhichButton.NEGATIVE).performClick();
        assertEquals(View.GONE, binding.ivWebDavBackupRedNotice.getVisibility());
        assertTrue(YiYuApp.getInstance().getAppPreferences().getDenyCloudBackup());
        assertEquals(Boolean.TRUE, AppSettings.dataSyncEnable);
    }

    @Test
    public void settleOpensTheBackupPage() {
        openMeTab();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        assertEquals(BackupActivity.class.getName(),
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity().getComponent().getClassName());
        // Going to the backup page does not count as a refusal of cloud backup.
        assertFalse(YiYuApp.getInstance().getAppPreferences().getDenyCloudBackup());
    }
}
