/*
 * Checks the budget settlement screen reached through its ARouter path. A record of this month's
 * spending is inserted first, then the screen opens, and the monthly total is set through its
 * input dialog. The total and the remaining budget are then compared with their formatted strings.
 * The idle helper advances the main looper inside each await, so posted UI work runs between
 * checks.
 */
package dalvivan.me.budget.ui.budget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/** The budget screens: the monthly total set through Home's route is saved and shown, less this month's spending. */
@RunWith(RobolectricTestRunner.class)
public class BudgetSettleActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Moves the main looper's clock forward by 300 ms and runs every task that falls due in that
     * time, including delayed ones.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void setTheMonthlyBudget() throws Exception {
        LocalDateTime now = LocalDateTime.now();
        // A 155.5 record dated now in the current book counts as this month's spending, which is
        // taken off the budget below.
        Record lunch = new Record("rec-budget-1", 0, -1, 155.5, "lunch", now.getYear(), now.getMonthValue(),
                now.getDayOfMonth(), now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), -1, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(lunch, cont));
        // Navigating by path with the app context leaves a started intent on the application's
        // shadow. KEY_RECORD_YEAR is passed as 2026.
        ARouter.getInstance().build("/bkp/BSAct").withInt("KEY_RECORD_YEAR", 2026).navigation(YiYuApp.getInstance());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(BudgetSettleActivity.class.getName(), started.getComponent().getClassName());
        BudgetSettleActivity page = Robolectric.buildActivity(BudgetSettleActivity.class, started).setup().get();
        TextView total = page.findViewById(R.id.tvTotalBudget);
        // The total shows click_to_set while no budget is saved, so this wait confirms that the
        // screen has loaded its empty state.
        AppProcess.await(() -> { idle(); return page.getString(R.string.click_to_set).contentEquals(total.getText()); });

        total.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText("3000");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();

        // The saved 3000 is shown as currency with grouping and two decimals, "¥3,000.00", once
        // the screen reloads.
        AppProcess.await(() -> { idle(); return "¥3,000.00".contentEquals(total.getText()); });
        assertEquals(false, dialog.isShowing());
        TextView left = page.findViewById(R.id.tvBudgetSurplus);
        // The surplus is 3000 − 155.5 = 2844.50, formatted the same way and placed into the
        // budget_surplus text.
        assertEquals(page.getString(R.string.budget_surplus, "¥2,844.50"), left.getText().toString());
    }

    /** The category budget screen (nothing opens it yet) shows its layout. */
    @Test
    public void categoryDetailOpens() {
        BudgetCategoryDetailActivity page = Robolectric.buildActivity(BudgetCategoryDetailActivity.class).setup().get();
        // Only the layout id is checked, so the test passes as long as the screen builds.
        assertEquals(R.layout.budget_category_detail_activity, page.getLayoutId());
    }
}
