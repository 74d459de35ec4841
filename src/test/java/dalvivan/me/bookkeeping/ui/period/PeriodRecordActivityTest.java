/*
 * Checks the periodic records screen opened from its route listener, using a record inserted
 * directly through the DAO. The first test checks the three tabs and the running tab's row: its
 * remark, its one-day cycle, and its visible status button. The second opens the row's menu,
 * confirms the stop action, and polls until the stored state becomes 2. Both tests wait for the
 * list's adapter to hold one row, then lay out the RecyclerView so rows exist to inspect and
 * click.
 */
package dalvivan.me.bookkeeping.ui.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.database.Cursor;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.PeriodRecord;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.CommonTabViewPagerBinding;
import dalvivan.me.lightbookkeeping.NavigationClickListener;
import dalvivan.me.lightbookkeeping.PeriodRecordAdapter;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The periodic records screen as the Me tab's item opens it: three state tabs, and the running
 * tab lists a stored record with its cycle and the status button an unpaid user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodRecordActivityTest {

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
    public void listsTheRunningRecords() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        long now = System.currentTimeMillis();
        // A record with remark "rent" and amount 50 in the current book. The same arguments are
        // used in the other tests of this package.
        PeriodRecord rent = new PeriodRecord(0, 0, 50.0, 0.0, "rent", -1, -1, -1,
                AppSettings.getCurrentBookId2(), 0, null, 0, new HashSet<>(), now, -1L, 1, -1L, 0, now);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordPeriodDao().insert(rent, cont));

        NavigationClickListener.ROUTE_PR.onClick(null);
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(PeriodRecordActivity.class.getName(), started.getComponent().getClassName());
        PeriodRecordActivity page = Robolectric.buildActivity(PeriodRecordActivity.class, started).setup().get();
        CommonTabViewPagerBinding binding = (CommonTabViewPagerBinding) page.viewBinding;
        // The screen has three tabs, and the first is titled with the running-state string.
        assertEquals(3, binding.tabLayout.getTabCount());
        assertEquals(page.getString(R.string.event_status_running), binding.tabLayout.getTitleView(0).getText().toString());

        // The list fills after the page starts, so the test polls until its adapter holds exactly
        // the one stored record.
        AppProcess.await(() -> {
            RecyclerView list = page.findViewById(R.id.recyclerViewCommonWithFab);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = page.findViewById(R.id.recyclerViewCommonWithFab);
        assertTrue(list.getAdapter() instanceof PeriodRecordAdapter);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fabCommon).getVisibility());
        // Measuring and laying out the list creates its row views, so the first row can be read as
        // child 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("rent", ((TextView) row.findViewById(R.id.tvPeriodRecordRemark)).getText().toString());
        // The stored record is shown with the one-day interval as its cycle.
        assertEquals(page.getString(R.string.period_record_cycle_day_interval, "1"),
                ((TextView) row.findViewById(R.id.tvPeriodCycle)).getText().toString());
        // Unpaid: the status button stays in sight.
        assertEquals(View.VISIBLE, row.findViewById(R.id.mBtnPeriodStatus).getVisibility());
    }

    /** A running record's row menu offers four actions; its stop, once confirmed, stores state 2. */
    @Test
    public void stopsARunningRecordFromItsRowMenu() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        long now = System.currentTimeMillis();
        PeriodRecord rent = new PeriodRecord(0, 0, 50.0, 0.0, "rent", -1, -1, -1,
                AppSettings.getCurrentBookId2(), 0, null, 0, new HashSet<>(), now, -1L, 1, -1L, 0, now);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordPeriodDao().insert(rent, cont));
        NavigationClickListener.ROUTE_PR.onClick(null);
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        PeriodRecordActivity page = Robolectric.buildActivity(PeriodRecordActivity.class, started).setup().get();
        AppProcess.await(() -> {
            RecyclerView list = page.findViewById(R.id.recyclerViewCommonWithFab);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = page.findViewById(R.id.recyclerViewCommonWithFab);
        // The list is laid out so a row view exists to click.
        layout(list);
        list.getChildAt(0).performClick();

        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = DialogListExtKt.getRecyclerView(menu);
        // The menu holds four actions, and the stop action is at position 3.
        assertEquals(4, items.getAdapter().getItemCount());
        layout(items);
        items.findViewHolderForAdapterPosition(3).itemView.performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Reference inequality confirms that a new confirm dialog opened, rather than the menu
        // being read again.
        assertTrue(confirm != menu);
        DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick();

        // The state is written in the background, so the test polls until the first row's state
        // reads 2.
        AppProcess.await(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select state from record_period")) {
                return c.moveToFirst() && c.getInt(0) == 2;
            }
        });
    }

    /**
     * Lays the list out at 1080 px wide and up to 1920 px tall so it builds row views and view
     * holders.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }
}
