/*
 * Opens AdvanceIncomeActivity by an explicit intent after enterAdvanceIncome stores an asset of
 * 100 and an advance income "advance-1" of 50 on it. The test waits for the receivable total
 * "50.00" and a two-item list, then selects the record and confirms both dialogs, keeping the
 * prefilled amount. It then waits until the record has type 1 and a non-null extra_info, the
 * asset's balance is 150 and the list is empty. enterAdvanceIncome is public and static so
 * AdvanceBillActivityTest can enter the same data.
 */
package dalvivan.me.bookkeeping.ui.advanceincome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import java.util.Calendar;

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
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.RecordWithPropertyAdapter;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The advance income screen, opened by an explicit intent: an advance income is listed with the
 * receivable total; including it, as the screen's one action does, turns it into an income and
 * adds the money to its asset.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvanceIncomeActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void includesASelectedAdvanceIncome() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // The asset's id is kept for the balance query at the end.
        int cardId = enterAdvanceIncome(db);

        // /bkp/AIAct leads to the advance bill pages (whose extras IntentRouter sends); this screen opens by its class.
        Intent started = new Intent(YiYuApp.getInstance(), AdvanceIncomeActivity.class);
        AdvanceIncomeActivity page = Robolectric.buildActivity(AdvanceIncomeActivity.class, started).setup().get();
        // The total is shown only once the screen has loaded the advance income, so the test waits
        // for it instead of reading it at once.
        AppProcess.await(() -> "50.00".equals(((TextView) page.findViewById(R.id.tvAdvanceIncomeReceivable)).getText().toString()));
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerViewReimburseOrAi);
        AppProcess.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        // The record sits at position 1, after the entry at position 0.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("lent", ((TextView) row.findViewById(R.id.tvRecordRemark)).getText().toString());

        // Select it, include it, confirm, and accept the amount as it stands.
        assertTrue(row.findViewById(R.id.ivChecked).performClick());
        assertEquals(View.VISIBLE, page.findViewById(R.id.clReimburseOrAiLayout).getVisibility());
        page.findViewById(R.id.btnReimburseOrAi).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(ask, WhichButton.POSITIVE).performClick();
        MaterialDialog actual = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A different dialog object shows that accepting the first dialog opened a second one,
        // rather than the same dialog being read twice.
        assertTrue(actual != ask);
        // The amount is prefilled with the full 50 due.
        assertEquals("50.00", ((TextView) actual.findViewById(R.id.aetAiActual)).getText().toString());
        DialogActionExtKt.getActionButton(actual, WhichButton.POSITIVE).performClick();

        AppProcess.await(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                    "select type, extra_info from record where record_id = 'advance-1'")) {
                // Including turns the record's type to 1 and fills extra_info, which was null when
                // the record was entered.
                return c.moveToFirst() && c.getInt(0) == 1 && c.getString(1) != null;
            }
        });
        // The asset's balance is written after the record, in its own statement.
        AppProcess.await(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select balance from asset where id = " + cardId)) {
                // 100 + 50 = 150, compared within 0.001 because the balance is a double.
                return c.moveToFirst() && Math.abs(c.getDouble(0) - 150.0) < 0.001;
            }
        });
        // An included record no longer appears among the advance incomes.
        AppProcess.await(() -> ((RecordWithPropertyAdapter) list.getAdapter()).getData().isEmpty());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }

    /** An asset of 100 and an advance income of 50 on it, today, in the current book; returns the asset's id. */
    public static int enterAdvanceIncome(YiYuDatabase db) throws Exception {
        // One timestamp is used for both the asset and the record.
        long now = System.currentTimeMillis();
        Asset card = new Asset(0, "Advance card", 100.0, 3, -1, now, 0, "bank_default", "", 100.0, false, true, 0,
                null, 0, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAsset(card, cont));
        int cardId;
        // The generated id is read back by the asset's name, so no other asset may be named
        // 'Advance card' or the lookup could pick the wrong row.
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select id from asset where name = 'Advance card'")) {
            assertTrue(c.moveToFirst());
            cardId = c.getInt(0);
        }
        Calendar day = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so March gives 2 and is stored as 3. The id "advance-1" is
        // what the later queries look up.
        Record lent = new Record("advance-1", 9, -1, 50.0, "lent", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), now, -1, cardId, -1, -1, AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(lent, cont));
        return cardId;
    }
}
