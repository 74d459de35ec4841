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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/** The budget screens: the monthly total set through Home's route is saved and shown. */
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void setTheMonthlyBudget() throws Exception {
        ARouter.getInstance().build("/bkp/BSAct").withInt("KEY_RECORD_YEAR", 2026).navigation(YiYuApp.getInstance());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(BudgetSettleActivity.class.getName(), started.getComponent().getClassName());
        BudgetSettleActivity page = Robolectric.buildActivity(BudgetSettleActivity.class, started).setup().get();
        TextView total = page.findViewById(R.id.tvTotalBudget);
        AppProcess.await(() -> { idle(); return page.getString(R.string.click_to_set).contentEquals(total.getText()); });

        total.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText("3000");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();

        AppProcess.await(() -> { idle(); return "¥3,000.00".contentEquals(total.getText()); });
        assertEquals(false, dialog.isShowing());
    }

    /** The category budget screen (nothing opens it yet) shows its layout. */
    @Test
    public void categoryDetailOpens() {
        BudgetCategoryDetailActivity page = Robolectric.buildActivity(BudgetCategoryDetailActivity.class).setup().get();
        assertEquals(R.layout.budget_category_detail_activity, page.getLayoutId());
    }
}
