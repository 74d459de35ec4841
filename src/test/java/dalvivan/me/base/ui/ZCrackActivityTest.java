/*
 * Builds ZCrackActivity, presses back, and checks that the activity is not finishing and has
 * started no other screen.
 */
package dalvivan.me.base.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.start.AppProcess;

/** The anti-tamper screen, started as Android starts it: back leaves it neither closed nor elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class ZCrackActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void backDoesNotLeave() {
        // setup runs create, start and resume, so back is handled as it would be on a visible
        // screen.
        Activity page = Robolectric.buildActivity(ZCrackActivity.class).setup().get();
        // Whatever the screen does on back must neither finish it nor start another activity.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
