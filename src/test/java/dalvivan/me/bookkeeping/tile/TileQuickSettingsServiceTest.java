/*
 * Starts TileQuickSettingsService as the system would and adds its tile, which must then be
 * active. A click while the device is locked must start nothing. A click while unlocked must start
 * NewRecordActivity with KEY_ENTER_RECORD_FROM set to 1. The screen built from that intent must
 * stay open.
 */
package dalvivan.me.bookkeeping.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;
import dalvivan.me.start.AppProcess;

/**
 * The quick-settings tile, bound as the system binds it: a click opens the new-record screen, and
 * a click on a locked device opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YiYuApp.class)
public class TileQuickSettingsServiceTest {

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void aClickOpensTheNewRecordScreen() {
        AppProcess.holdStartupWork();
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        TileQuickSettingsService tile = Robolectric.setupService(TileQuickSettingsService.class);
        tile.onTileAdded();
        // 2 is Tile.STATE_ACTIVE.
        assertEquals(2, tile.getQsTile().getState());

        // The service's shadow makes isLocked() report a locked device for the next click.
        shadowOf(tile).setLocked(true);
        tile.onClick();
        // Started activities are queued on the application, so null means the locked click started
        // nothing.
        assertNull(shadowOf(YiYuApp.getInstance()).getNextStartedActivity());

        shadowOf(tile).setLocked(false);
        tile.onClick();
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(NewRecordActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the assert.
        assertEquals(1, started.getIntExtra("KEY_ENTER_RECORD_FROM", 0));
        NewRecordActivity page = Robolectric.buildActivity(NewRecordActivity.class, started).setup().get();
        // Building the screen from the very intent the tile sent shows that intent is enough to
        // keep the screen open.
        assertEquals(false, page.isFinishing());
    }
}
