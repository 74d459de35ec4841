/*
 * Robolectric tests that drive the reimburse management page the way the app opens it, through the
 * reimburse route, and check both its screen and the Room tables behind it. Each test first writes
 * assets and records straight into the database by running the suspend DAO calls in runBlocking,
 * then opens the page from the intent the route started. It then clicks views and MaterialDialog
 * items and polls screen text or SQL queries with AppProcess.await until the expected state
 * appears. The private helpers find views by their text, reach the unreimbursed tab's fragment and
 * list, and lay lists out at a fixed size so rows exist. One helper waits until that list stops
 * reloading, so that a selection made on it is kept.
 */
package dalvivan.me.bookkeeping.ui.reimburse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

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
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.NavigationClickListener;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.RecordNavigator;
import dalvivan.me.lightbookkeeping.ReimburseOrAiFragment;
import dalvivan.me.base.view.YearSwitchView;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The reimburse screen as the Me tab's item opens it: a record to be reimbursed is listed under
 * the first tab; selecting it and reimbursing it into an asset marks it reimbursed and adds the
 * money to the asset.
 */
@RunWith(RobolectricTestRunner.class)
public class ReimburseManageActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void reimbursesASelectedRecordIntoAnAsset() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        long now = System.currentTimeMillis();
        // The card starts at a balance of 100.0, so a 30.0 reimbursement into it must leave 130.0.
        Asset card = new Asset(0, "Reimburse card", 100.0, 3, -1, now, 0, "bank_default", "", 100.0, false, true, 0,
                null, 0, null, null, null);
        // runBlocking waits for the suspend insert, so the asset exists before the page reads the
        // assets.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAsset(card, cont));
        Calendar day = Calendar.getInstance();
        // A 30.0 record of type 3 dated today in the current book; Calendar.MONTH counts from
        // zero, hence the +1. The later SQL queries find it by the id "reimburse-1".
        Record taxi = new Record("reimburse-1", 3, -1, 30.0, "taxi", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), now, -1, -1, -1, -1, AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(taxi, cont));

        // The route is called with a null view; it starts an activity from the app context, so the
        // intent is read from the application's shadow.
        NavigationClickListener.ROUTE_RM.onClick(null);
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(ReimburseManageActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the activity through create, start and resume; the total reads "30.00"
        // only once the seeded record has been loaded.
        ReimburseManageActivity page = Robolectric.buildActivity(ReimburseManageActivity.class, started).setup().get();
        AppProcess.await(() -> "30.00".equals(text(page, R.id.tvReimburseTotal)));

        // The first tab lists the month's header and the record.
        AppProcess.await(() -> list(page) != null && list(page).getAdapter() != null
                && list(page).getAdapter().getItemCount() == 2);
        // If a reload landed after the checkbox click below, it would clear the selection and the
        // reimburse bar would stay hidden.
        awaitSteadyList(page);
        RecyclerView list = list(page);
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null. Position 0 is the month header, so
        // the record is at position 1.
        layout(list);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("taxi", ((TextView) row.findViewById(R.id.tvRecordRemark)).getText().toString());

        // Select it, reimburse, pick the card, confirm.
        assertTrue(row.findViewById(R.id.ivChecked).performClick());
        // The bar is looked up from the root view because it sits outside the list; checking a row
        // is what makes it visible.
        View bar = list.getRootView().findViewById(R.id.clReimburseOrAiLayout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.findViewById(R.id.btnReimburseOrAi).performClick();
        // The reimburse button opens the asset picker as a MaterialDialog.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView assets = DialogListExtKt.getRecyclerView(picker);
        layout(assets);
        // Picking the asset opens a second dialog to confirm, which is why the latest dialog must
        // differ from the picker.
        itemNamed(assets, "Reimburse card").performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm != picker);
        DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick();

        // Polls until the record has extra_info filled in and to_asset_id pointing at the card.
        // cardId returns -2 when the card row is missing, so the condition then stays false.
        AppProcess.await(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                    "select extra_info, to_asset_id from record where record_id = 'reimburse-1'")) {
                return c.moveToFirst() && c.getString(0) != null && c.getInt(1) == cardId(db);
            }
        });
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select balance from asset where name = 'Reimburse card'")) {
            assertTrue(c.moveToFirst());
            // The starting balance of 100.0 plus the 30.0 taxi record gives 130.0.
            assertEquals(130.0, c.getDouble(0), 0.001);
        }
        // The reimbursed-total view picks up the same 30.00 once the lists refresh.
        AppProcess.await(() -> "30.00".equals(text(page, R.id.tvReimbursedAlready)));
    }

    /** The year switch steps back to a year without bills and forward no further than this year. */
    @Test
    public void yearSwitchStepsBackAndNotPastThisYear() throws Exception {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        ReimburseManageActivity page = openWithThisYearsBill();

        YearSwitchView years = (YearSwitchView) page.findViewById(R.id.yearSwitchView);
        // Child 0 is the back step and child 2 is the forward step. The seeded bill is from this
        // year, so going back one year moves the total off 30.00.
        years.getChildAt(0).performClick();
        assertEquals(year - 1, years.currentYear);
        assertEquals(String.valueOf(year - 1), years.yearText.getText().toString());
        AppProcess.await(() -> !"30.00".equals(text(page, R.id.tvReimburseTotal)));
        years.getChildAt(2).performClick();
        // The first forward click returns to this year and the second one tests the upper bound:
        // currentYear must stay at this year.
        years.getChildAt(2).performClick();
        assertEquals(year, years.currentYear);
        assertEquals(String.valueOf(year), years.yearText.getText().toString());
        AppProcess.await(() -> "30.00".equals(text(page, R.id.tvReimburseTotal)));
    }

    @Test
    public void tappingTheYearPicksOneFromTheList() throws Exception {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        ReimburseManageActivity page = openWithThisYearsBill();

        YearSwitchView years = (YearSwitchView) page.findViewById(R.id.yearSwitchView);
        // Tapping the year text opens a MaterialDialog whose custom view holds the year list.
        years.yearText.performClick();
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = DialogCustomViewExtKt.getCustomView(picker).findViewById(R.id.recyclerViewYear);
        layout(list);
        // textNamed returns null when no TextView in the laid-out list shows next year.
        assertNull("the list ends at this year, as the forward step does", textNamed(list, String.valueOf(year + 1)));
        View pick = textNamed(list, String.valueOf(year - 2));
        assertNotNull(pick);
        // itemOf climbs from the matched text to its row, so the row's own click listener runs.
        itemOf(list, pick).performClick();
        assertEquals(year - 2, years.currentYear);
        assertEquals(String.valueOf(year - 2), years.yearText.getText().toString());
        assertTrue(!picker.isShowing());
        AppProcess.await(() -> !"30.00".equals(text(page, R.id.tvReimburseTotal)));
    }

    /** A reimbursement 4.50 short leaves an expense difference on its asset; deleting it gives the 4.50 back. */
    @Test
    public void deletingAReimburseDifferenceRevertsItsAsset() throws Exception {
        // Opens the page with a bill of today; the returned page is not needed here.
        openWithThisYearsBill();
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        Calendar day = Calendar.getInstance();
        // 95.5 is 100.0 minus the 4.5 difference, so deleting the difference should bring the
        // balance back to 100.0.
        Asset card = new Asset(0, "Reimburse card", 95.5, 3, -1, day.getTimeInMillis(), 0, "bank_default", "", 100.0,
                false, true, 0, null, 0, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAsset(card, cont));
        // As the reimbursement writes it: the asset the money went into is its fromAssetId.
        Record diff = new Record("reimburse-diff", 11, 0, 4.5, "diff", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), day.getTimeInMillis(), -1, -1, cardId(db), -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(diff, cont));

        // Its row offers "edit remark" and "delete"; delete is the second.
        RecordNavigator.navigateToRecord(new RecordWithProperty(diff, null, null, "Reimburse card", null));
        RecyclerView items = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        layout(items);
        // Position 1 of the operations dialog's list is delete.
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Polls until the difference record has been removed from the record table.
        AppProcess.await(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                    "select 1 from record where record_id = 'reimburse-diff'")) {
                return !c.moveToFirst();
            }
        });
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select balance from asset where name = 'Reimburse card'")) {
            assertTrue(c.moveToFirst());
            // 95.5 + 4.5 = 100.0.
            assertEquals(100.0, c.getDouble(0), 0.001);
        }
    }

    /**
     * Depth-first search from view: it returns the first TextView whose text equals name exactly,
     * or null if none matches.
     */
    private static View textNamed(View view, String name) {
        if (view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textNamed(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * inner must lie inside list; the loop climbs parents until it reaches the direct child of
     * list, which is the row view.
     */
    private static View itemOf(RecyclerView list, View inner) {
        View view = inner;
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Only the children currently attached to the list are searched, so the list must be laid out
     * first. A row matches if it is a TextView with the text or if its md_title view has it; with
     * no match the method fails the test.
     */
    private static View itemNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (item instanceof TextView && name.equals(((TextView) item).getText().toString())
                    || name.equals(((TextView) item.findViewById(com.afollestad.materialdialogs.R.id.md_title)).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    /**
     * Returns -2 when no asset has the card's name, so comparisons against it fail.
     */
    private static int cardId(YiYuDatabase db) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select id from asset where name = 'Reimburse card'")) {
            return c.moveToFirst() ? c.getInt(0) : -2;
        }
    }

    /**
     * Returns null while the view is absent, so await conditions built on it just stay false.
     */
    private static String text(ReimburseManageActivity page, int id) {
        TextView view = (TextView) page.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Returns the reimburse-type-1 fragment only after its view has been created; until then it
     * returns null.
     */
    private static ReimburseOrAiFragment unreimbursed(ReimburseManageActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReimburseOrAiFragment && ((ReimburseOrAiFragment) fragment).reimburseType == 1
                    && fragment.getView() != null) {
                return (ReimburseOrAiFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Null until the fragment and its view exist, which is why the await in the first test checks
     * for null first.
     */
    private static RecyclerView list(ReimburseManageActivity page) {
        ReimburseOrAiFragment fragment = unreimbursed(page);
        return fragment == null ? null : fragment.getView().findViewById(R.id.recyclerViewReimburseOrAi);
    }

    /**
     * Waits until the unreimbursed list stops loading: the seeded rows' change can reach Room's
     * tracker after the page's first query, and each load clears the selection, as the page does.
     */
    private static void awaitSteadyList(ReimburseManageActivity page) throws InterruptedException {
        // Counts every state the list's LiveData delivers. The loop runs the main looper about a
        // second at a time (20 × 50 ms) and stops after a round in which no new load arrived.
        AtomicInteger loads = new AtomicInteger();
        unreimbursed(page).getViewModel().getReimburseListState().observeForever(state -> loads.incrementAndGet());
        int seen;
        do {
            seen = loads.get();
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } while (loads.get() != seen);
    }

    /**
     * Measures to an exact width of 1080 and a height of at most 1920, then lays the list out, so
     * it creates holders for the rows that fit.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }

    /** A 30.00 reimbursement bill of today, and the reimburse page opened from its route. */
    private static ReimburseManageActivity openWithThisYearsBill() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        Calendar day = Calendar.getInstance();
        // A 30.0 type-3 record dated today in the current book, the same kind of record the first
        // test reimburses.
        Record taxi = new Record("reimburse-year", 3, -1, 30.0, "taxi", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), day.getTimeInMillis(), -1, -1, -1, -1, AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(taxi, cont));
        NavigationClickListener.ROUTE_RM.onClick(null);
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        ReimburseManageActivity page = Robolectric.buildActivity(ReimburseManageActivity.class, started).setup().get();
        // Returns only after the total shows the seeded 30.00, so callers start from a loaded
        // page.
        AppProcess.await(() -> "30.00".equals(text(page, R.id.tvReimburseTotal)));
        return page;
    }
}
