/*
 * Starts the record-function settings directly from an intent, with time and time first stored as
 * on, then clicks switches and checks the stored preferences and the switch states. The same
 * AppPreferences object is read after each click, so the assertions see what the page wrote. The
 * preview button opens a dialog that follows the switches. Last, the new-record page is opened
 * through its route, and its reimburse chip must be hidden.
 */
package dalvivan.me.bookkeeping.ui.newrecord.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * The record-function settings, started as Android would (nothing in the app starts them): turning
 * time off clears and locks "time first"; reimburse off is stored, the preview sheet shows no
 * reimburse chip, and the new-record page hides its reimburse chip.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordFunctionDiyActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void switchesAreStoredAndShapeThePreviewAndTheNewRecordPage() {
        AppPreferences prefs = new AppPreferences();
        // Both are stored as on first, so turning time off has a time-first value to clear.
        prefs.setRecordTimeEnable(true);
        prefs.setRecordTimeFirst(true);
        YiYuApp app = YiYuApp.getInstance();
        RecordFunctionDiyActivity page = Robolectric.buildActivity(RecordFunctionDiyActivity.class,
                new Intent(app, RecordFunctionDiyActivity.class)).setup().get();

        CompositeItem time = page.findViewById(R.id.itemRecordTime);
        CompositeItem timeFirst = page.findViewById(R.id.itemRecordTimeFirst);
        assertTrue(timeFirst.isSwitchChecked());
        // Turning time off writes false for time and for time first, unchecks time first and
        // disables its switch, so it cannot be turned back on by itself.
        time.getSwitchButton().performClick();
        assertFalse(prefs.getRecordTimeEnable());
        assertFalse(prefs.getRecordTimeFirst());
        assertFalse(timeFirst.isSwitchChecked());
        assertFalse(timeFirst.getSwitchButton().isEnabled());

        CompositeItem reimburse = page.findViewById(R.id.itemReimburseEnable);
        assertTrue(reimburse.isSwitchChecked());
        // Reimburse starts on, as the check above shows, and the click stores it as off.
        reimburse.getSwitchButton().performClick();
        assertFalse(prefs.isReimburseEnable());

        // The preview is the latest dialog. It shows the record sheet with a placeholder category
        // name, the reimburse item gone and the asset item still shown, since the asset switch was
        // never touched.
        page.findViewById(R.id.efabPreview).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertEquals("(预览界面)", ((TextView) preview.findViewById(R.id.tvCategoryName)).getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.itemReimburse).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.itemAsset).getVisibility());

        app.getAppPreferences().setPrivacyShown(true);
        ARouter.getInstance().build("/bkp/NRAct").navigation(app);
        NewRecordActivity record = Robolectric.buildActivity(NewRecordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // 300 ms of looper time lets the page apply the stored switches before the chip is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, record.getKeyboardFuncBinding().chipRecordReimburse.getVisibility());
    }
}
