/*
 * Drives the home screen's asset, calendar and Me tabs end to end. Each test writes rows straight
 * into the Koin-provided database with runBlocking, then calls openTab to start HomeActivity. It
 * then waits with AppProcess.await until the lists, which load asynchronously, show those rows.
 * openTab has to run after the data is written and before any use of host, because it is what
 * creates the activity. Screens the tabs open are followed by taking the next started intent from
 * the host's shadow and building that activity from it, and deletes and saves are checked with raw
 * SQL on the database's open helper.
 */
package dalvivan.me.lightbookkeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;


import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.bookkeeping.ui.assets.add.AddAssetActivity;
import dalvivan.me.bookkeeping.ui.assets.detail.AssetDetailActivity;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.settings.ui.settings.AppSettingsActivity;
import dalvivan.me.settings.ui.settings.FeedbackTxcWebActivity;
import dalvivan.me.settings.ui.settings.RecordSettingsActivity;
import dalvivan.me.settings.ui.user.auth.AuthActivity;
import dalvivan.me.sync.ui.backup.BackupActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import dalvivan.me.start.AppProcess;

/**
 * The home screen's third tab (assets by type, or the calendar; an asset added from it) and fourth tab (Me) under the real
 * YiYuApp and its database, reached through the home screen's bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * The HomeActivity that openTab creates; it is null until a test calls openTab and is replaced
     * on each call.
     */
    private HomeActivity host;

    /**
     * JUnit runs this before each test, so the queued start-up work is cancelled before any test
     * body touches the database.
     */
    @Before
    public void holdStartupWork() {
        // The work that YiYuApp queues at start (AppWorker's checks end the process on a host that
        // is not a signed device) is not what these tests look at: it is called off.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork();
    }

    /**
     * JUnit runs this after every test, passed or failed, so AppProcess.end gets its turn before
     * the next test builds a new application.
     */
    @After
    public void close() {
        AppProcess.end();
    }

    /** Starts the home screen with the third tab that the setting picks, and shows the tab at index. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T openTab(boolean assetEnable, int index) {
        // The asset setting picks which fragment fills index 2: true gives the tests an
        // AssetManageFragment, false a CalendarFragment.
        YiYuApp.getInstance().getAppPreferences().setAssetEnable(assetEnable);
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        // Reset to null after the preference is written and before the activity is built, so the
        // calendar test's false is the setting in force when the screen starts.
        AppSettings.assetEnable = null;
        // setup() takes the activity through create, start and resume, so the bottom bar and the
        // pager exist when the next lines use them.
        host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeActivityBinding bar = host.getSelfPageVB();
        // Only index 2 clicks the asset item and any other index clicks the Me item, so 3 is the
        // only other value that passes the check below.
        assertTrue((index == 2 ? bar.flNavAsset : bar.flNavMe).performClick());
        // The tab switch is posted to the main looper; idling it lets the pager move before its
        // current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(index, bar.viewpager2HomeContainer.getCurrentItem());
        // The unchecked cast trusts the caller's T to match the fragment at that index; a wrong
        // type fails with a ClassCastException at the caller's assignment.
        return (T) host.getPageFragments().get(index);
    }

    /**
     * Fetched from Koin on every call, so it is the database that the current test's application
     * registered.
     */
    private static YiYuDatabase db() {
        return KoinJavaComponent.get(YiYuDatabase.class);
    }

    @Test
    public void assetTabGroupsTheAssetsByType() throws Exception {
        // Set before the tab opens; under this arrange mode the test expects the adapter's groups
        // to be keyed by asset type, which groupOf reads.
        AppSettings.setAssetArrangeMode2(2);
        long now = System.currentTimeMillis();
        // The fourth argument, 1 here and 3 for the card, is the value the assertions below expect
        // as each asset's group.
        Asset wallet = new Asset(0, "Tab wallet", 88.5, 1, -1, now, 0, "asset_cash", "", 88.5, false, true, 0,
                "#FFCE2D", 0, null, null, null);
        Asset card = new Asset(0, "Tab card", 1200.0, 3, -1, now, 1, "bank_default", "", 1200.0, false, true, 0,
                null, 0, null, null, null);
        for (Asset asset : new Asset[] {wallet, card}) {
            // runBlocking waits for each suspend insert, so both rows are stored before the tab is
            // opened.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> db().getAssetDao().insertAsset(asset, cont));
        }

        AssetManageFragment fragment = openTab(true, 2);
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerViewAsset);
        // The list fills in asynchronously, so the test waits until the card sits in group 3
        // rather than reading an empty or earlier adapter.
        AppProcess.await(() -> list.getAdapter() instanceof AssetClassifyAdapter
                && groupOf((AssetClassifyAdapter) list.getAdapter(), "Tab card") == 3);
        AssetClassifyAdapter adapter = (AssetClassifyAdapter) list.getAdapter();
        assertEquals(1, groupOf(adapter, "Tab wallet"));
        assertEquals(3, groupOf(adapter, "Tab card"));
        // Each row shows its asset's icon.
        layOut(list);
        // findViewById returns the first icon among the laid-out rows, so this checks that at
        // least one row drew its icon.
        assertNotNull(((ImageView) list.findViewById(R.id.ivAssetIcon)).getDrawable());
    }

    /** Lays the list out at a fixed size and counts the rows it shows. */
    private static int layOut(RecyclerView rows) {
        // The list is measured and laid out by hand at 1000 by 2000 pixels so that its child rows
        // exist when counted. Callers poll the count inside AppProcess.await, so each call lays
        // out the adapter's latest contents again.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        return rows.getChildCount();
    }

    /**
     * Returns the assetType of the first group whose list holds an asset with exactly that name,
     * or -1 when none does, which the await conditions treat as not loaded yet. A name found in
     * two groups resolves to the first in adapter order.
     */
    private static int groupOf(AssetClassifyAdapter adapter, String name) {
        for (AssetClassifyItem group : adapter.getData()) {
            for (Asset asset : group.assetList) {
                if (asset.name.equals(name)) {
                    return group.assetType;
                }
            }
        }
        return -1;
    }

    @Test
    public void assetDetailShowsTheMonthsRecordsAndDeletes() throws Exception {
        // Same arrange mode as the grouping test, so the wallet is found in group 1 below.
        AppSettings.setAssetArrangeMode2(2);
        long now = System.currentTimeMillis();
        Asset wallet = new Asset(0, "Tab wallet", 88.5, 1, -1, now, 0, "asset_cash", "pocket money", 88.5, false, true, 0,
                "#FFCE2D", 0, null, null, null);
        // insertAsset returns the new row id as a Long; it is narrowed to int because the record
        // and Asset.id take int ids.
        int walletId = ((Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db().getAssetDao().insertAsset(wallet, cont))).intValue();
        LocalDate today = LocalDate.now();
        // Dated today so it falls in the month row that the detail page lists; walletId ties the
        // record to this asset.
        Record lunch = new Record("rec-tab-asset", 0, -1, 25.0, "lunch", today.getYear(), today.getMonthValue(),
                today.getDayOfMonth(), now, -1, walletId, -1, -1, AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db().getRecordDao().insertRecords(Collections.singletonList(lunch), cont));

        AssetManageFragment fragment = openTab(true, 2);
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerViewAsset);
        AppProcess.await(() -> list.getAdapter() instanceof AssetClassifyAdapter
                && groupOf((AssetClassifyAdapter) list.getAdapter(), "Tab wallet") == 1);
        // The adapter's own copy of the wallet is picked out by id, because the local object still
        // carries id 0.
        Asset stored = null;
        for (AssetClassifyItem group : ((AssetClassifyAdapter) list.getAdapter()).getData()) {
            for (Asset asset : group.assetList) {
                if (asset.id == walletId) {
                    stored = asset;
                }
            }
        }
        ((AssetClassifyAdapter) list.getAdapter()).getOnAssetSelected().invoke(0, stored);
        // The selection callback starts the detail page from the host; its intent is taken off the
        // shadow's queue and used to build AssetDetailActivity, so the page receives the same
        // extras.
        Intent next = shadowOf(host).getNextStartedActivity();
        AssetDetailActivity detail = Robolectric.buildActivity(AssetDetailActivity.class, next).setup().get();
        // The remark given at insert shows on the page, which proves the right asset was opened.
        assertEquals("pocket money", ((TextView) detail.findViewById(R.id.tvAssetRemark)).getText().toString());

        // This month's row; tapped, the asset's record of the month shows under it.
        RecyclerView rows = detail.findViewById(R.id.rvAssetRecords);
        // One row means only the month header; after the tap, two rows means the month plus its
        // lunch record.
        AppProcess.await(() -> layOut(rows) == 1);
        assertTrue(rows.getChildAt(0).performClick());
        AppProcess.await(() -> layOut(rows) == 2);
        assertTrue(((TextView) rows.getChildAt(1)).getText().toString().contains("lunch"));

        // The menu's delete, confirmed twice, marks the asset deleted and closes the page.
        ViewGroup menu = (ViewGroup) ((ViewGroup) detail.getTitleView().getParent()).getChildAt(1);
        // The menu is found by position, as the second child of the title view's parent and then
        // that child's first child; a layout that reorders these breaks the test here.
        assertTrue(menu.getChildAt(0).performClick());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvAssetDelete).performClick());
        // The delete item opens a MaterialDialog, and its checkbox prompt is ticked before the
        // positive button is pressed.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogCheckboxExtKt.getCheckBoxPrompt(confirm).performClick();
        assertTrue(DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick());
        AppProcess.await(detail::isFinishing);
        // Read with raw SQL rather than through the DAO, so the status column is seen as stored;
        // the test expects 4 once the delete is confirmed.
        try (Cursor c = db().getOpenHelper().getReadableDatabase().query("select status from asset where id = ?", new Object[] {walletId})) {
            assertTrue(c.moveToFirst());
            assertEquals(4, c.getInt(0));
        }
    }

    @Test
    public void anAssetAddedFromTheTabCountsInTheTotals() throws Exception {
        // Opened with the asset setting on, so the tab holds the add-asset button.
        AssetManageFragment fragment = openTab(true, 2);
        assertTrue(fragment.requireView().findViewById(R.id.fabAddAsset).performClick());
        MaterialDialog sheet = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The sheet's list adapter is driven directly through its item listener, without laying
        // out the dialog's RecyclerView.
        AssetAddAdapter rows = (AssetAddAdapter) DialogListExtKt.getRecyclerView(sheet).getAdapter();
        // Row 1 is cash, under its type's header.
        rows.getOnItemClickListener().onItemClick(rows, fragment.requireView(), 1);
        Intent next = shadowOf(host).getNextStartedActivity();
        AddAssetActivity add = Robolectric.buildActivity(AddAssetActivity.class, next).setup().get();
        // The in-count field shows the asset_add_in_count text before anything is typed; the query
        // below expects is_effective_asset to be 1 for the saved asset.
        assertEquals(add.getString(R.string.asset_add_in_count), ((TextView) add.findViewById(R.id.tvAssetInCount)).getText().toString());
        ((EditText) add.findViewById(R.id.aetAssetName)).setText("Tab pocket");
        ((EditText) add.findViewById(R.id.aetAssetBalance)).setText("66.6");
        assertTrue(add.findViewById(R.id.btnSaveAsset).performClick());
        AppProcess.await(add::isFinishing);
        // The row is looked up by its test-only name; moveToFirst fails the test if the save wrote
        // nothing.
        try (Cursor c = db().getOpenHelper().getReadableDatabase().query("select is_effective_asset from asset where name = ?",
                new Object[] {"Tab pocket"})) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void calendarTabShowsTheMonthsRecords() throws Exception {
        // A day of this month other than today (the start's records go on today).
        LocalDate today = LocalDate.now();
        // Worked case: on the 15th the record goes on the 1st, and on the 1st it goes on the 2nd,
        // so it always stays in the current month.
        LocalDate day = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        // Noon in the system zone keeps the timestamp on the chosen day, whatever the zone's
        // offset.
        long time = day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Record lunch = new Record("rec-tab-cal", 0, -1, 25.0, "lunch", day.getYear(), day.getMonthValue(),
                day.getDayOfMonth(), time, -1, -1, -1, -1, AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db().getRecordDao().insertRecords(Collections.singletonList(lunch), cont));

        // With the asset setting off, index 2 holds the CalendarFragment.
        CalendarFragment fragment = openTab(false, 2);
        // The Calendar is filled with the record's year, month and day, so its toString is the key
        // the fragment is expected to use for that day in dayItems.
        com.haibin.calendarview.Calendar picked = new com.haibin.calendarview.Calendar();
        picked.setYear(day.getYear());
        picked.setMonth(day.getMonthValue());
        picked.setDay(day.getDayOfMonth());
        // The month's records mark their day.
        Map<String, ?> marked = ReflectionHelpers.getField(fragment, "dayItems");
        // Waits until the month's records have loaded and been keyed by day before that day is
        // picked.
        AppProcess.await(() -> marked.containsKey(picked.toString()));

        // Picking that day lists its record and sums it in the header.
        fragment.onCalendarSelect(picked, true);
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerViewCalendar);
        // Waits for exactly one record, the one inserted above, in the picked day's list.
        AppProcess.await(() -> list.getAdapter() instanceof RecordListAdapter
                && ((RecordListAdapter) list.getAdapter()).getData().size() == 1);
        List<RecordWithProperty> shown = ((RecordListAdapter) list.getAdapter()).getData();
        assertEquals("rec-tab-cal", shown.get(0).getRecord().recordId);
        TextView dailyMoney = ReflectionHelpers.getField(fragment, "tvDailyMoney");
        // The 25.0 expense is formatted with two decimals, giving "25.00" inside the
        // calendar_header_expense text.
        assertEquals(host.getString(R.string.calendar_header_expense, "25.00"), dailyMoney.getText().toString());
    }

    @Test
    public void meTabItemsOpenTheirScreens() {
        // Index 3 is the Me tab, so the asset setting plays no part here.
        UserFragment fragment = openTab(true, 3);
        UserFragmentBinding binding = UserFragmentBinding.bind(fragment.requireView());
        assertEquals(host.getString(R.string.user_not_logged_in), binding.tvUserNickname.getText().toString());
        // A long click on the backup item shows a description dialog; a plain click, further down,
        // opens BackupActivity instead.
        assertTrue(binding.backupSettingItem.performLongClick());
        MaterialDialog description = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.settings_record_backup_and_recovery_desc),
                ((TextView) description.getView().findViewById(com.afollestad.materialdialogs.R.id.md_text_message)).getText().toString());
        // getNextStartedActivity removes the intent it returns, so each check below sees only the
        // intent from the click just before it.
        assertTrue(binding.tvSettingsApp.performClick());
        assertEquals(AppSettingsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(binding.tvSettingsRecord.performClick());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RecordSettingsActivity.class.getName(), next.getComponent().getClassName());
        // The record settings page is built from its intent to check that its top view binding is
        // set once the page is set up.
        RecordSettingsActivity settings = Robolectric.buildActivity(RecordSettingsActivity.class, next).setup().get();
        assertNotNull(settings.topViewBinding);
        // A tap on the header (signed out: sign-in), the backup item and the feedback item.
        assertTrue(binding.layoutUserInfo.performClick());
        assertEquals(AuthActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(binding.backupSettingItem.performClick());
        assertEquals(BackupActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(binding.tvSettingsFeedback.performClick());
        assertEquals(FeedbackTxcWebActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
