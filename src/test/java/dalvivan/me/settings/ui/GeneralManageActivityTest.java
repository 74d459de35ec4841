/*
 * Drives the settings entry screen inside Robolectric by resolving an ARouter route to an intent
 * and feeding that intent back into an activity controller. The test then watches the screen's
 * text and visibility as it reacts to the database load and to a LiveEventBus post. Each test runs
 * between AppProcess.holdStartupWork and AppProcess.end.
 */
package dalvivan.me.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.settings.ui.corefunc.GeneralSettingsActivity;
import dalvivan.me.start.AppProcess;

/**
 * The settings entry reached by its route under the real YiYuApp: it shows this month's empty
 * summary and budget from the database, hides the budget when the budget switch is posted off,
 * and opens the general settings.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralManageActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    private static void idle() {
        // Advances the paused main-looper clock by 300 ms and runs every task due by then, so
        // delayed posts land before the next assertion. A task scheduled later than that stays
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void showsTheMonthAndOpensGeneralSettings() throws Exception {
        // Navigation uses the application context, so the started intent is recorded on the
        // application's shadow and not on an activity.
        ARouter.getInstance().build("/settings/ui/SettingsActivity").navigation(YiYuApp.getInstance());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(GeneralManageActivity.class.getName(), started.getComponent().getClassName());
        // Building the activity from the captured intent keeps whatever extras the router put on
        // it.
        GeneralManageActivity page = Robolectric.buildActivity(GeneralManageActivity.class, started).setup().get();
        TextView income = page.findViewById(R.id.tvIncome);
        TextView monthBudget = page.findViewById(R.id.tvMonthBudget);
        // The summary arrives later, so the check is retried through AppProcess.await with the
        // looper idled on each try. An empty month shows income with two decimals and the budget
        // as a plain zero.
        AppProcess.await(() -> { idle(); return "0.00".contentEquals(income.getText()) && "0".contentEquals(monthBudget.getText()); });
        View budget = page.findViewById(R.id.layoutBudget);
        assertEquals(View.VISIBLE, budget.getVisibility());

        // Posting false on this key must hide the budget block as GONE, so it takes no space; a
        // post of true is not exercised here.
        LiveEventBus.get("KEY_BUS_BUDGET_SETTLE", Boolean.class).post(false);
        idle();
        assertEquals(View.GONE, budget.getVisibility());

        // performClick returns true only when a click listener is attached, so this also checks
        // that the row is wired.
        assertTrue(page.findViewById(R.id.tvMoreGeneralSettings).performClick());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GeneralSettingsActivity.class.getName(), next.getComponent().getClassName());
    }
}
