/*
 * Opens the record-page settings through ARouter, flips the asset switch and the keypad item, and
 * checks the stored preferences. It then opens the new-record page through its route to see both
 * changes applied. A fresh AppPreferences reads the values back, so the settings page must have
 * stored each change before the new-record page is built. AppProcess brackets the test so it runs
 * in its own app process.
 */
package dalvivan.me.bookkeeping.ui.newrecord.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;
import dalvivan.me.bookkeeping.view.RecordKeyboard;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * The record-page settings (/bkp/ARPFDAct): turning the asset switch off hides the asset chip in
 * the preview and stores it; the keypad item switches to the phone layout; the new-record page
 * then shows no asset chip and puts 1 2 3 on its keypad's top row.
 */
@RunWith(RobolectricTestRunner.class)
public class AddRecordPageFunctionDiyActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void switchesAndKeypadLayoutChangeTheNewRecordPage() {
        YiYuApp app = YiYuApp.getInstance();
        // ARouter starts the page from the application context, so the intent is read from the
        // application's shadow.
        ARouter.getInstance().build("/bkp/ARPFDAct").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        AddRecordPageFunctionDiyActivity page =
                Robolectric.buildActivity(AddRecordPageFunctionDiyActivity.class, started).setup().get();

        CompositeItem asset = page.findViewById(R.id.itemAssetEnable);
        assertTrue(asset.isSwitchChecked());
        assertEquals(View.VISIBLE, page.findViewById(R.id.chipRecordAssetPick).getVisibility());
        // The switch is clicked rather than set, so its listener runs and the preview hides the
        // chip at once.
        asset.getSwitchButton().performClick();
        assertEquals(View.GONE, page.findViewById(R.id.chipRecordAssetPick).getVisibility());

        CompositeItem keypad = page.findViewById(R.id.itemKeyboardMode);
        assertEquals(page.getString(R.string.record_func_keyboard_layout_computer), keypad.getDescription());
        // Clicking the item itself changes the layout from the computer layout to the phone
        // layout, and its description follows.
        keypad.performClick();
        assertEquals(page.getString(R.string.record_func_keyboard_layout_phone), keypad.getDescription());

        // A new AppPreferences reads what was stored rather than the page's state. After the
        // change to the phone layout, the stored layout value is 1.
        AppPreferences prefs = new AppPreferences();
        assertFalse(prefs.isAssetEnable());
        assertEquals(1, prefs.getKeyboardLayout().intValue());

        app.getAppPreferences().setPrivacyShown(true);
        ARouter.getInstance().build("/bkp/NRAct").navigation(app);
        NewRecordActivity record = Robolectric.buildActivity(NewRecordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // 300 ms of looper time lets the page's posted setup run before its views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, record.getKeyboardFuncBinding().chipRecordAssetPick.getVisibility());
        RecordKeyboard keyboard = record.findViewById(R.id.keyboardRecord);
        // The keypad's Flow places its referenced views in list order, so the 1 key first in the
        // list puts 1 2 3 on the top row.
        assertEquals(R.id.tvNumberOne, keyboard.keyboardFlow.getReferencedIds()[0]);
    }
}
