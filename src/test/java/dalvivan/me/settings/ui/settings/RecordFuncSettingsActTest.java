/*
 * Opens RecordFuncSettingsAct, flips its switches and checks the stored flags, then opens a new
 * record to see the effect. History remark is stored as off before the page is built, which shows
 * that each item reads its own flag. The asset, budget, reimburse and template items start
 * checked, and one click on each switch stores false. The remark item starts unchecked and a click
 * stores true. With those flags stored, NewRecordActivity, reached by route, hides the asset,
 * reimburse and not-in-budget chips.
 */
package dalvivan.me.settings.ui.settings;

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
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * The feature switches: each item shows its own stored flag; turning asset, budget and reimburse
 * off stores them, and the new-record page then hides their chips; template and history remark
 * are stored too.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordFuncSettingsActTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void switchesAreStoredAndTurnTheNewRecordChipsOff() {
        AppPreferences prefs = new AppPreferences();
        // Written before the page opens, so this item must start unchecked while the four others
        // start checked.
        prefs.setHistoryRemarkEnable(false);
        RecordFuncSettingsAct page = Robolectric.buildActivity(RecordFuncSettingsAct.class).setup().get();
        int[] items = {R.id.itemAssetEnable, R.id.itemBudgetEnable, R.id.itemReimburseEnable, R.id.itemTemplateEnable};
        for (int id : items) {
            CompositeItem item = page.findViewById(id);
            assertTrue(item.isSwitchChecked());
            // The switch button is clicked rather than the item, and each click stores the flipped
            // flag at once.
            item.getSwitchButton().performClick();
        }
        CompositeItem remark = page.findViewById(R.id.itemHistoryRemarkEnable);
        assertFalse(remark.isSwitchChecked());
        // One click moves the remark flag from false to true.
        remark.getSwitchButton().performClick();

        assertFalse(prefs.isAssetEnable());
        assertFalse(prefs.isBudgetOpen());
        assertFalse(prefs.isReimburseEnable());
        assertFalse(prefs.getTemplateEnable());
        assertTrue(prefs.getHistoryRemarkEnable());
        // Advance income was never clicked and stays checked, so a click on one switch leaves the
        // others alone.
        assertTrue(((CompositeItem) page.findViewById(R.id.itemAdvanceIncomeEnable)).isSwitchChecked());

        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        ARouter.getInstance().build("/bkp/NRAct").navigation(YiYuApp.getInstance());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        NewRecordActivity record = Robolectric.buildActivity(NewRecordActivity.class, started).setup().get();
        // Idling for 300 ms lets delayed posts on the new record page run before the chip
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // With the flags off, all three of these keyboard chips are GONE.
        assertEquals(View.GONE, record.getKeyboardFuncBinding().chipRecordAssetPick.getVisibility());
        assertEquals(View.GONE, record.getKeyboardFuncBinding().chipRecordReimburse.getVisibility());
        assertEquals(View.GONE, record.getKeyboardFuncBinding().chipNotIncludeInBudget.getVisibility());
    }
}
