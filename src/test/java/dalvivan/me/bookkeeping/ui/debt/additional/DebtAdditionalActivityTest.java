/*
 * Checks that add-on records change a borrowed debt's summary. The test inserts a debt asset with
 * id 7, balance 1000 and loan info whose totalDebtMoney is 1000, then opens its detail page
 * through the /bkp/DDAct route. addOn runs twice: once from the additional-borrowing view with 200
 * and once from the repayment view with 300, each saved without an asset after confirming a
 * dialog. At the end it clicks the list row of the record with type 7 and confirms deletion,
 * expecting the left amount to return to 1200.
 */
package dalvivan.me.bookkeeping.ui.debt.additional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Collections;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;
import dalvivan.me.lightbookkeeping.DebtDetailActivityBinding;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A borrowed debt's add-ons from its detail page (opened by its route, as a debt record's tap
 * opens it): borrowing 200 more grows what is left and the total; a repayment of 300 lowers what
 * is left; deleting the repayment's row gives it back.
 */
@RunWith(RobolectricTestRunner.class)
public class DebtAdditionalActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Runs ten rounds of advancing the main looper 600 ms and sleeping 100 ms of real time. This
     * gives database work on other threads repeated chances to post its results to the main
     * thread.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(100);
        }
    }

    /**
     * Clicks the positive button of the most recent dialog, which must be a MaterialDialog or the
     * cast fails.
     */
    private static void confirm() {
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    }

    /** Opens the add-on the detail page starts from view, enters money and saves without an asset. */
    private static void addOn(DebtDetailActivity detail, View view, String money) throws InterruptedException {
        // The click must start DebtAdditionalActivity, and the page is built from that same intent
        // so its extras match. Waiting for the page to finish and then settling lets the detail
        // page refresh its summary before the caller asserts.
        view.performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(DebtAdditionalActivity.class.getName(), started.getComponent().getClassName());
        DebtAdditionalActivity page = Robolectric.buildActivity(DebtAdditionalActivity.class, started).setup().get();
        page.getSelfPageVB().aetDebtMoney.setText(money);
        page.getSelfPageVB().btnSaveDebt.performClick();
        confirm();
        AppProcess.await(page::isFinishing);
        settle();
    }

    @Test
    public void addOnsReachTheDebtsTotals() throws Exception {
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        // One day before now. It serves both as the debt's start time and as startDate inside the
        // loan info JSON.
        long start = System.currentTimeMillis() - 86_400_000L;
        Asset debt = new Asset(7, "张三", 1000.0, 4, 100, start, 0, "", null, 1000.0, false, true, 0, null, 0, null,
                "{\"startDate\":" + start + ",\"endDate\":-1,\"totalDebtMoney\":1000.0}", null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAll(Collections.singletonList(debt), cont));

        // As a debt record's tap opens it (RecordNavigator), without the asset tab shown first.
        ARouter.getInstance().build("/bkp/DDAct").withInt("KEY_ASSET", 7).navigation(YiYuApp.getInstance());
        DebtDetailActivity detail = Robolectric.buildActivity(DebtDetailActivity.class,
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity()).setup().get();
        settle();
        DebtDetailActivityBinding binding = DebtDetailActivity.getSelfPageVB(detail);

        // Borrowing 200 more: left becomes 1000 + 200 = 1200, and the total becomes 1200 too.
        addOn(detail, binding.layoutDebtEditLayout.tvDebtAdditional, "200");
        assertEquals("1200.00", text(binding.layoutDebtSummaryComponent.tvSurplusDebt));
        assertEquals("1200.00", text(binding.layoutDebtSummaryComponent.tvTotalDebtMoney));

        // Repaying 300: left becomes 1200 - 300 = 900, paid becomes 300, and the total stays at
        // 1200.
        addOn(detail, binding.layoutDebtEditLayout.tvDebtGiveOrReturn, "300");
        assertEquals("900.00", text(binding.layoutDebtSummaryComponent.tvSurplusDebt));
        assertEquals("300.00", text(binding.layoutDebtSummaryComponent.tvPayedMoney));
        assertEquals("1200.00", text(binding.layoutDebtSummaryComponent.tvTotalDebtMoney));

        // The repayment's row: the row's dialog deletes it.
        RecyclerView list = binding.recyclerViewDebtDetail;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // Finds the last record with type 7 in the adapter data. The holder position adds the
        // header count because header views come before the data rows.
        int row = -1;
        for (int i = 0; i < detail.debtAdapter.getData().size(); i++) {
            if (detail.debtAdapter.getData().get(i).getRecord().type == 7) row = i;
        }
        list.findViewHolderForAdapterPosition(row + detail.debtAdapter.getHeaderLayoutCount()).itemView.performClick();
        confirm();
        settle();
        // With the repayment gone, left returns to 900 + 300 = 1200.
        assertEquals("1200.00", text(binding.layoutDebtSummaryComponent.tvSurplusDebt));
        assertEquals("1200.00", text(binding.layoutDebtSummaryComponent.tvTotalDebtMoney));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
