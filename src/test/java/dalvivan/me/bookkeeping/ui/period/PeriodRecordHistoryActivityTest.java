/*
 * Checks the page that lists the bills one periodic record produced. The first test reaches it
 * from the periodic list: row click, then the first menu action. It checks that only the bill
 * linked to that rule appears, under a day header. The second opens the page directly with
 * KEY_PERIOD_ID. It then binds a row holder first to a bill that hides its asset-or-type view and
 * then to a transfer, and checks that the view is shown again. Both tests poll until the adapter
 * count includes the header row, and lay out the list before reading rows.
 */
package dalvivan.me.bookkeeping.ui.period;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import java.util.Calendar;
import java.util.HashSet;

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
import dalvivan.me.base.database.entities.PeriodRecord;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.NavigationClickListener;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The row menu's first action opens the bills that one periodic record added, under a day header. */
@RunWith(RobolectricTestRunner.class)
public class PeriodRecordHistoryActivityTest {

    /**
     * Holds the app's startup work before each test, so it does not run during the test.
     */
    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    /**
     * Ends the app process after each test, so the next test starts fresh.
     */
    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void listsTheBillsOfOneRecord() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        int bookId = AppSettings.getCurrentBookId2();
        long now = System.currentTimeMillis();
        PeriodRecord rent = new PeriodRecord(0, 0, 50.0, 0.0, "rent", -1, -1, -1,
                bookId, 0, null, 0, new HashSet<>(), now, -1L, 1, -1L, 0, now);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordPeriodDao().insert(rent, cont));
        Calendar day = Calendar.getInstance();
        // This bill carries 1L in the slot where the other bill carries −1L, and only this one
        // should appear in the history.
        Record added = new Record("period-1", 0, -1, 50.0, "rent", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), now, -1, -1, -1, -1, bookId, false, -1, 1L, null, null);
        Record other = new Record("other-1", 0, -1, 9.0, "lunch", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), now, -1, -1, -1, -1, bookId, false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordDao().insertRecord(added, cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordDao().insertRecord(other, cont));

        NavigationClickListener.ROUTE_PR.onClick(null);
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        PeriodRecordActivity page = Robolectric.buildActivity(PeriodRecordActivity.class, started).setup().get();
        // Polls until the periodic list shows its one record before the row is clicked.
        AppProcess.await(() -> {
            RecyclerView list = page.findViewById(R.id.recyclerViewCommonWithFab);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = page.findViewById(R.id.recyclerViewCommonWithFab);
        layout(list);
        list.getChildAt(0).performClick();
        RecyclerView items = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        layout(items);
        // The menu's first action opens the history page for this record.
        items.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent history = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(PeriodRecordHistoryActivity.class.getName(), history.getComponent().getClassName());
        PeriodRecordHistoryActivity historyPage = Robolectric.buildActivity(PeriodRecordHistoryActivity.class, history).setup().get();
        AppProcess.await(() -> {
            RecyclerView bills = historyPage.findViewById(R.id.recyclerViewCommon);
            // Two items: the day header plus the one linked bill. The unlinked lunch bill is left
            // out.
            return bills.getAdapter() != null && bills.getAdapter().getItemCount() == 2;
        });
        RecyclerView bills = historyPage.findViewById(R.id.recyclerViewCommon);
        layout(bills);
        // Child 0 is the day header, so the bill is child 1.
        assertEquals("rent", ((TextView) bills.getChildAt(1).findViewById(R.id.tvRecordRemark)).getText().toString());
    }

    /** A transfer bill bound to a row that last showed a bill with no asset still shows its type. */
    @Test
    public void recycledRowShowsTheTransferType() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        int bookId = AppSettings.getCurrentBookId2();
        long now = System.currentTimeMillis();
        Calendar day = Calendar.getInstance();
        // Both bills carry 2L and share a day. The transfer is 1000 ms older, and the assertions
        // expect it after the rent.
        Record rent = new Record("period-2", 0, -1, 50.0, "rent", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), now, -1, -1, -1, -1, bookId, false, -1, 2L, null, null);
        Record move = new Record("period-3", 2, -1, 20.0, "move", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), now - 1000, -1, -1, -1, -1, bookId, false, -1, 2L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordDao().insertRecord(rent, cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordDao().insertRecord(move, cont));

        // Opens the history page directly with the periodic record id 2L.
        Intent intent = new Intent(YiYuApp.getInstance(), PeriodRecordHistoryActivity.class).putExtra("KEY_PERIOD_ID", 2L);
        PeriodRecordHistoryActivity page = Robolectric.buildActivity(PeriodRecordHistoryActivity.class, intent).setup().get();
        AppProcess.await(() -> {
            RecyclerView bills = page.findViewById(R.id.recyclerViewCommon);
            // Three items: one day header and two bills.
            return bills.getAdapter() != null && bills.getAdapter().getItemCount() == 3;
        });
        RecyclerView bills = page.findViewById(R.id.recyclerViewCommon);
        layout(bills);
        RecyclerView.ViewHolder rentRow = bills.findViewHolderForAdapterPosition(1);
        // The rent bill at position 1 hides its asset-or-type view.
        assertEquals(View.GONE, rentRow.itemView.findViewById(R.id.tvAssetOrType).getVisibility());
        // Rebinding the same holder to the transfer at position 2 copies what row recycling does.
        // The view must be shown again, not left hidden from the earlier bind.
        bills.getAdapter().bindViewHolder(rentRow, 2);
        assertEquals(View.VISIBLE, rentRow.itemView.findViewById(R.id.tvAssetOrType).getVisibility());
    }

    /**
     * Lays the list out at 1080 px wide and up to 1920 px tall, so that child views and view
     * holders exist.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }
}
