/*
 * Checks the general settings screen against stored preferences under the real application. A
 * value is written to AppPreferences before the screen is built, and switch changes are read back
 * from both AppSettings and AppPreferences. Each test runs between AppProcess.holdStartupWork and
 * AppProcess.end.
 */
package dalvivan.me.settings.ui.corefunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.helper.AppPreferences;
import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * The general settings screen under the real YiYuApp: it shows the stored keyboard layout, and its
 * quick-record and vibrate switches write AppSettings and AppPreferences; the continuous-record
 * row shows its description.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void switchesStoreTheirSettings() {
        AppPreferences prefs = YiYuApp.getInstance().getAppPreferences();
        // The layout is stored before the activity is built because the description is checked
        // right after creation; with value 1 the row must show the phone keyboard label.
        prefs.setKeyboardLayout(1);
        GeneralSettingsActivity page = Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();
        // Work posted during creation runs before the description is read.
        shadowOf(Looper.getMainLooper()).idle();
        CompositeItem keyboard = page.findViewById(R.id.itemSettingKeyboard);
        assertEquals(page.getString(R.string.settings_keyboard_layout_phone), keyboard.getDescription());

        CompositeItem quick = page.findViewById(R.id.itemQuickRecord);
        boolean before = AppSettings.isQuickRecord();
        // Flipping from the current value keeps the test independent of the default.
        quick.getSwitchButton().setChecked(!before);
        assertEquals(!before, AppSettings.isQuickRecord());
        assertEquals(!before, prefs.getQuickRecord());

        CompositeItem vibrate = page.findViewById(R.id.itemSettingVibrate);
        boolean vibrating = AppSettings.isKeyboardVibrate();
        // The vibrate switch first has to mirror the stored setting.
        assertEquals(vibrating, vibrate.getSwitchButton().isChecked());
        vibrate.getSwitchButton().setChecked(!vibrating);
        assertEquals(!vibrating, prefs.isKeyboardVibrate());
    }

    /** The continuous-record row says under its title what saving does, on or off. */
    @Test
    public void continuousRecordRowShowsWhatSavingDoes() {
        GeneralSettingsActivity page = Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();
        CompositeItem continues = page.findViewById(R.id.itemContinuesRecord);
        // on is the state after the flip, whichever way the switch started. The description must
        // match that new state: desc1 for on and desc2 for off.
        boolean on = !continues.getSwitchButton().isChecked();
        continues.getSwitchButton().setChecked(on);
        TextView description = continues.getTitleDescriptionView();
        // isShown needs the view and all its ancestors to be visible and attached, so a
        // description that is set but hidden fails.
        assertTrue(description != null && description.isShown());
        assertEquals(page.getString(on ? R.string.settings_general_continues_record_desc1
                : R.string.settings_general_continues_record_desc2), description.getText().toString());
    }
}
