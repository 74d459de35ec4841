/*
 * Follows a lent debt from creation to the debt list. With the debt system switched on, the test
 * routes to the asset manage screen and asks for the add-asset sheet straight away. It clicks the
 * sheet row whose assetSubTypeId is 99, fills in the name and amount on the add-debt page, and
 * saves. Because no asset was chosen, it confirms the dialog that appears. It then checks the
 * asset table and the debt's records directly and inserts a second lent debt with its count-in
 * flag off. Finally it reopens the asset screen to check the debt-out total and the running list
 * on DebtActivity.
 */
package dalvivan.me.bookkeeping.ui.debt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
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
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.assets.manage.AssetManageActivity;
import dalvivan.me.bookkeeping.ui.debt.add.AddDebtActivity;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AssetAddAdapter;
import dalvivan.me.lightbookkeeping.DebtListFragment;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Lending money from the asset screen's add sheet (debt system on): the debt-out row opens the
 * add-debt page, whose save makes the lent debt and its first record; the asset tab's debt-out
 * total shows it, and the debt-out layer lists it among the running debts under a header that sums it.
 */
@RunWith(RobolectricTestRunner.class)
public class DebtActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Runs ten rounds that each advance the main looper's clock by 600 ms and then sleep 100 ms of
     * real time. Work posted from background threads therefore gets later rounds in which to run
     * on the main thread. In all that is about one second of wall time and six seconds of looper
     * time.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(100);
        }
    }

    @Test
    public void lendsMoneyAndListsTheDebt() throws Exception {
        AppSettings.setDebtSystemEnable(true);
        ARouter.getInstance().build("/bkp/AMAct").withBoolean("KEY_SHOW_ADD_ASSET_DIALOG_DIRECT", true)
                .navigation(YiYuApp.getInstance());
        AssetManageActivity sheetPage = Robolectric.buildActivity(AssetManageActivity.class,
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity()).setup().get();
        // The sheet is shown after the activity starts, so the wait ends once the latest dialog is
        // a MaterialDialog.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        RecyclerView kinds = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        // A height of 20000 with AT_MOST lets the list lay out every row, so the holder for the
        // chosen position exists wherever that row sits.
        kinds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        kinds.layout(0, 0, 1080, 20000);
        AssetAddAdapter adapter = (AssetAddAdapter) kinds.getAdapter();
        // Scans all rows and keeps the last one with subtype 99. If none matches, lend stays -1,
        // findViewHolderForAdapterPosition returns null, and the click fails.
        int lend = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).assetSubTypeId == 99) lend = i;
        }
        kinds.findViewHolderForAdapterPosition(lend).itemView.performClick();
        Intent form = shadowOf(sheetPage).getNextStartedActivity();
        assertEquals(AddDebtActivity.class.getName(), form.getComponent().getClassName());

        AddDebtActivity add = Robolectric.buildActivity(AddDebtActivity.class, form).setup().get();
        settle();
        ((android.widget.EditText) add.findViewById(R.id.etDebtPeopleName)).setText("李四");
        ((android.widget.EditText) add.findViewById(R.id.etDebtMoney)).setText("500");
        add.findViewById(R.id.btnSaveDebt).performClick();
        // Idling the main looper lets the save click show its confirm dialog before the test
        // reaches for that dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // No asset chosen: the page asks first.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppProcess.await(add::isFinishing);

        // The database is fetched from Koin's root scope. The raw query selects asset rows with
        // type 4, and exactly one must exist: the debt just saved, with its name, subtype 99 and
        // balance 500.
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        android.database.Cursor row = db.getOpenHelper().getReadableDatabase()
                .query("select id, name, sub_type, balance from asset where type = 4");
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("李四", row.getString(1));
        assertEquals(99, row.getInt(2));
        assertEquals(500.0, row.getDouble(3), 0.001);
        final int debtId = row.getInt(0);
        row.close();
        // The new debt has exactly one record, with type 6 and money 500.
        List<RecordWithProperty> records = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordsByAsset(debtId, cont));
        assertEquals(1, records.size());
        assertEquals(6, records.get(0).getRecord().type);
        assertEquals(500.0, records.get(0).getRecord().money, 0.001);
        // A lent debt whose count-in switch is off adds to neither total.
        dalvivan.me.base.database.entities.Asset off = new dalvivan.me.base.database.entities.Asset(0, "王五", 300.0, 4, 99,
                System.currentTimeMillis(), 0, "", null, 300.0, false, true, 0, null, 0, null, null, null);
        // Inserts a second debt directly, with type 4, subtype 99 and balance 300. If it counted,
        // the totals below would read 800.00 instead of 500.00.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAll(java.util.Arrays.asList(off), cont));

        // The asset screen's debt-out layer opens the lent debts; the running page lists it.
        ARouter.getInstance().build("/bkp/AMAct").navigation(YiYuApp.getInstance());
        AssetManageActivity page = Robolectric.buildActivity(AssetManageActivity.class,
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity()).setup().get();
        settle();
        // 500.00 rather than 800.00: only the debt saved through the page counts toward the
        // debt-out total.
        assertEquals("500.00", ((android.widget.TextView) page.findViewById(R.id.tvDebtOutTotal)).getText().toString());
        page.findViewById(R.id.layerDebtOut).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(DebtActivity.class.getName(), started.getComponent().getClassName());
        DebtActivity debts = Robolectric.buildActivity(DebtActivity.class, started).setup().get();
        settle();
        // The header sums the running debts that count in, as the new one does.
        assertEquals("500.00", ((android.widget.TextView) debts.findViewById(R.id.tvTotalBorrowing)).getText().toString());
        DebtListFragment running = null;
        // The fragment whose KEY_DEBT_STATE argument is 0 holds the running debts. The loop keeps
        // the last such match.
        for (Fragment fragment : debts.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DebtListFragment && fragment.getArguments().getInt("KEY_DEBT_STATE") == 0) {
                running = (DebtListFragment) fragment;
            }
        }
        // The running list still has two entries, with the debt saved through the page at index 1.
        assertEquals(2, running.adapter.getData().size());
        assertEquals("李四", running.adapter.getData().get(1).name);
    }
}
