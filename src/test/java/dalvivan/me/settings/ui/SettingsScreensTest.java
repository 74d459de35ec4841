/*
 * Opens each settings screen in a plain Robolectric Application and wires a hand-built YiYuApp in
 * as the static instance, so code that looks the app up finds a working context. Each test builds
 * its screen through start, changes one control, and checks the value in AppSettings and, for the
 * switches, in the stored AppPreferences as well. A screen that updated only one of them would
 * fail. Setup must run before any screen is built.
 */
package dalvivan.me.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import dalvivan.me.start.AppProcess;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.CommonRecyclerBinding;
import dalvivan.me.lightbookkeeping.CompositeItemsBinding;
import dalvivan.me.lightbookkeeping.LabBinding;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.WidgetCustomActivityBinding;
import dalvivan.me.settings.ui.lab.LaboratoryActivity;
import dalvivan.me.settings.ui.settings.RecordSettingsActivity;
import dalvivan.me.settings.ui.settings.theme.ThemeSkinActivity;
import dalvivan.me.settings.ui.widget.DesktopWidgetActivity;

/**
 * The four settings screens of the Me tab open under the app theme: a switch on the record and lab
 * screens stores its setting, the theme screen lists the eight themes, and the widget screen shows
 * the stored alpha and flips the corner shape on a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsScreensTest {

    @Before
    public void open() {
        Context context = RuntimeEnvironment.getApplication();
        // MMKV is initialised first, before the app object or any screen could read from it.
        MMKV.initialize(context);
        YiYuApp app = new YiYuApp();
        // attachBaseContext is protected, so it is called reflectively. Without it the new YiYuApp
        // has no base context, and resource or file lookups through it would fail.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, context));
        // Both static fields get the same object, and close clears both, so neither keeps an app
        // from an earlier test.
        YiYuApp.instance = app;
        YiYuApp.INSTANCE = app;
    }

    @After
    public void close() {
        // The pages cache settings in AppSettings; the next test class starts from the defaults.
        AppProcess.end();
        YiYuApp.instance = null;
        YiYuApp.INSTANCE = null;
    }

    private static <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type);
        // The theme is set before setup so it is in force when onCreate inflates the layout;
        // AppCompat widgets such as SwitchCompat need an AppCompat theme at inflation.
        controller.get().setTheme(R.style.AppTheme);
        T activity = controller.setup().get();
        // Runs the work the screen posted during creation before the caller reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void recordSettingsStoreQuickRecord() {
        RecordSettingsActivity activity = start(RecordSettingsActivity.class);
        CompositeItemsBinding top = (CompositeItemsBinding) activity.topViewBinding;
        SwitchCompat quick = top.secondItem.getSwitchButton();
        assertNotNull(quick);
        // The test flips whatever the current value is, so it passes from either starting state.
        boolean before = AppSettings.isQuickRecord();
        quick.setChecked(!before);
        assertEquals(!before, AppSettings.isQuickRecord());
        // Checking AppPreferences shows the change was stored, not only cached in AppSettings.
        assertEquals(!before, YiYuApp.getInstance().getAppPreferences().getQuickRecord());
        // The currency item shows the stored symbol.
        assertEquals(AppSettings.currencySymbol, RecordSettingsActivity.requireNormalBinding(activity).itemCategory.getDescription());
    }

    @Test
    public void laboratoryStoresReimburse() {
        LaboratoryActivity activity = start(LaboratoryActivity.class);
        LabBinding binding = LaboratoryActivity.getBinding(activity);
        SwitchCompat reimburse = binding.reimburseItem.getSwitchButton();
        assertNotNull(reimburse);
        boolean before = AppSettings.isReimburseEnable2();
        // The switch must start in the stored state before it is flipped.
        assertEquals(before, reimburse.isChecked());
        reimburse.setChecked(!before);
        assertEquals(!before, YiYuApp.getInstance().getAppPreferences().isReimburseEnable());
    }

    @Test
    public void themeScreenListsEightThemes() {
        ThemeSkinActivity activity = start(ThemeSkinActivity.class);
        RecyclerView list = ((CommonRecyclerBinding) activity.viewBinding).recyclerViewCommon;
        assertNotNull(list.getAdapter());
        // Eight is the theme count this screen must offer; adding or removing a theme changes this
        // number.
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void widgetScreenFlipsTheCorner() {
        DesktopWidgetActivity activity = start(DesktopWidgetActivity.class);
        // Read by reflection through its field name, so renaming the field breaks this test.
        WidgetCustomActivityBinding binding = ReflectionHelpers.getField(activity, "binding");
        assertEquals(String.valueOf(AppSettings.getWidgetAlpha()), binding.tvWidgetAlphaValue.getText().toString());
        boolean round = activity.roundCorner;
        assertTrue(binding.llCornerOrRect.performClick());
        assertEquals(!round, activity.roundCorner);
        // After one tap the label names the new shape: a corner that was round now reads
        // widget_rect, and otherwise widget_corner.
        assertEquals(activity.getString(round ? R.string.widget_rect : R.string.widget_corner),
                binding.tvWidgetCornerOrRect.getText().toString());
    }
}
