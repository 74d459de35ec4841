/*
 * Seeds one asset and three records dated last year, routes to the asset trend screen through
 * IntentRouter, and checks its monthly flow rows and its balance chart. The intent the router
 * starts is read from the application's Robolectric shadow and used to build the activity, so the
 * screen sees exactly the extras the router wrote. The test then switches to the third tab and
 * polls with await until both the list and the chart are filled. flowRows lays the list out by
 * hand so that its nested rows exist before they are read, and AppProcess wraps each test, held
 * before and ended after.
 */
package dalvivan.me.bookkeeping.ui.analyze.assets;

import static org.junit.Assert.assertEquals;
import dalvivan.me.lightbookkeeping.IntentRouter;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.LineChart;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Asset trend (/anz/ATAct), opened by its route with the extras IntentRouter.openAssetAnalysis
 * gives it: last year's tab shows the asset's flows by month and its balance walked back from now.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetTrendActivityTest {

    @Before
    public void hold() {
        // Paired with AppProcess.end in the @After method, so every test runs between the same
        // hold and end calls.
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Inserts one record in the current book, tied to assetId and dated the 15th of the given
     * month at noon. The year and month fields and the timestamp all agree. Month is 1-based here
     * and is turned into Calendar's 0-based month, so 3 means March. runBlocking makes the insert
     * finish before the method returns.
     */
    private static void write(YiYuDatabase db, String id, int type, int assetId, double money, int year, int month) throws Exception {
        Calendar day = Calendar.getInstance();
        // clear drops the current time's fields, so only the date and 12:00 set below count, with
        // no leftover seconds or milliseconds.
        day.clear();
        day.set(year, month - 1, 15, 12, 0);
        Record record = new Record(id, type, -1, money, "", year, month, 15, day.getTimeInMillis(), -1, assetId, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(record, cont));
    }

    /**
     * Polls up to 200 rounds. Each round advances the paused main looper by 100 ms and sleeps 50
     * ms of real time for background work, so the wait is at most 20 s of looper time and 10 s of
     * real time. It then asserts the condition, so a condition that never held fails the test
     * here.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the texts of the inner flow rows, in list order, from each outer item that holds a
     * recyclerViewAssetFlow list. Outer items without one are skipped. A RecyclerView attaches
     * item views only during layout, so the measure and layout here create the children that are
     * then read.
     */
    private static List<String> flowRows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView flows = list.getChildAt(i).findViewById(R.id.recyclerViewAssetFlow);
            if (flows != null) {
                for (int j = 0; j < flows.getChildCount(); j++) {
                    // Each inner row is cast straight to TextView.
                    rows.add(((TextView) flows.getChildAt(j)).getText().toString());
                }
            }
        }
        return rows;
    }

    @Test
    public void lastYearsFlowsAndBalance() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        Asset wallet = new Asset(0, "Wallet", 500.0, 1, 100, 1_700_000_000_000L, 0, "", "", 0.0, false, true, 0,
                null, 0, null, null, null);
        // The DAO returns the new row id as a Long. It is narrowed to int and written back into
        // wallet, so the router's intent carries the stored id.
        int id = ((Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAsset(wallet, cont))).intValue();
        wallet.id = id;
        // Type 0 shows as an outflow and type 1 as an inflow: March gives outflow 30 and May gives
        // inflow 100. The third record belongs to asset id + 1, so its 70 must appear nowhere.
        write(db, "march", 0, id, 30, year, 3);
        write(db, "may", 1, id, 100, year, 5);
        write(db, "other", 0, id + 1, 70, year, 4);

        IntentRouter.openAssetAnalysis(wallet, null, 2);
        // The router starts the activity on the application, so the started intent is polled from
        // the application's shadow.
        await(() -> shadowOf(YiYuApp.getInstance()).peekNextStartedActivity() != null);
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(AssetTrendActivity.class.getName(), started.getComponent().getClassName());

        // setup drives the activity through create, start, resume and visible.
        AssetTrendActivity page = Robolectric.buildActivity(AssetTrendActivity.class, started).setup().get();
        CommonTabLayout tabs = page.findViewById(R.id.tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Ten rows cover March to December. Indexes 7, 8 and 9 are May, April and March, so the
        // rows run newest first. April shows zeros because its 70 belongs to another asset.
        await(() -> flowRows(list).size() == 10);
        List<String> rows = flowRows(list);
        assertEquals(year + "-05　流入 100.00　流出 0.00", rows.get(7));
        assertEquals(year + "-04　流入 0.00　流出 0.00", rows.get(8));
        assertEquals(year + "-03　流入 0.00　流出 30.00", rows.get(9));

        LineChart chart = page.findViewById(R.id.lineChartAssetTrend);
        // Ten entries, one per month from March to December.
        await(() -> chart.getData() != null && chart.getData().getEntryCount() == 10);
        // Oldest first: March ends at 400 (500 now, less May's 100 in), December at 500.
        assertEquals(400f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
        // Entry 9 is December. No record comes after May, so the balance stays at the asset's 500.
        assertEquals(500f, chart.getData().getDataSetByIndex(0).getEntryForIndex(9).getY(), 0.001f);
    }
}
