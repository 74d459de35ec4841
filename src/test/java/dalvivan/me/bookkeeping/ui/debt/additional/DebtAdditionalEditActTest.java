/*
 * Checks that editing an add-on's amount reaches both assets it links. The test inserts a borrowed
 * debt (id 7, balance 1200, loan total 1200), a cash asset (id 8, balance 700) and a record of 200
 * linking them. It opens DebtAdditionalEditAct with the record and the debt as extras, types 500
 * into the amount dialog and saves. The expected numbers follow from the difference of 300: cash
 * goes to 700 + 300 = 1000, the debt balance and loan total go to 1200 + 300 = 1500, and the
 * record's money goes to 500.
 */
package dalvivan.me.bookkeeping.ui.debt.additional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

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
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.extrainfo.LoanInfoKt;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A borrowed debt's add-on of 200 (into cash) edited to 500 on the debt record edit page, opened
 * with the record and the debt as its extras: the debt's left and total and the cash grow by 300.
 */
@RunWith(RobolectricTestRunner.class)
public class DebtAdditionalEditActTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void editedMoneyReachesTheDebtsTotals() throws Exception {
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        long start = System.currentTimeMillis() - 86_400_000L;
        Asset debt = new Asset(7, "张三", 1200.0, 4, 100, start, 0, "", null, 1000.0, false, true, 0, null, 0, null,
                "{\"startDate\":" + start + ",\"endDate\":-1,\"totalDebtMoney\":1200.0}", null);
        Asset cash = new Asset(8, "现金", 700.0, 1, 0, start, 0, "", null, 500.0, false, true, 0, null, 0, null, null, null);
        // The record has money 200 and refers to ids 7 and 8, the two assets built just above.
        Record addOn = new Record("r-add", 5, 0, 200.0, "", 2026, 1, 1, start, -1, 7, 7, 8, 1, false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAll(Arrays.asList(debt, cash), cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(addOn, cont));

        Intent intent = new Intent(YiYuApp.getInstance(), DebtAdditionalEditAct.class)
                .putExtra("KEY_RECORD", addOn).putExtra("KEY_ASSET", debt);
        DebtAdditionalEditAct page = Robolectric.buildActivity(DebtAdditionalEditAct.class, intent).setup().get();
        // Idling the main looper runs the page's posted setup before the amount row is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.itemDebtMoney).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The amount row opens an AlertDialog, and editText reaches its input by walking the
        // dialog's view tree.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("500");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btnSaveDebt).performClick();

        // The debt is written after the linked cash: wait for both.
        AppProcess.await(() -> asset(db, 8).balance == 1000.0 && asset(db, 7).balance != 1200.0);
        // Both the debt's balance and the totalDebtMoney parsed from its loan info JSON must read
        // 1200 + 300 = 1500.
        Asset edited = asset(db, 7);
        assertEquals(1500.0, edited.balance, 0.001);
        assertEquals(1500.0, LoanInfoKt.toLoanInfo(edited.loanInfo).getTotalDebtMoney(), 0.001);
        Record saved = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordById("r-add", cont));
        assertEquals(500.0, saved.money, 0.001);
    }

    /**
     * Blocking read of one asset by id. InterruptedException becomes an IllegalStateException so
     * the helper can be called inside the await lambda.
     */
    private static Asset asset(YiYuDatabase db, int id) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> db.getAssetDao().getById(id, cont));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first search that returns the first EditText found, or null when the tree has none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
