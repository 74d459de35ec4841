/*
 * Drives the periodic-record form the same way a user would. Each test opens it through the list
 * page's add button and fills it through its pickers and the amount dialog. It then polls the
 * database until the saved row appears. The first test checks the saved schedule: daily, starting
 * tomorrow at midnight local time, with no end. The second inserts the income reimburse category
 * and checks that picking it saves record type 3. The helpers pick(), find() and count() do the
 * dialog and database work that both tests share.
 */
package dalvivan.me.bookkeeping.ui.period;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.time.LocalDate;
import java.time.ZoneId;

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
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.DefCategories;
import dalvivan.me.lightbookkeeping.NavigationClickListener;
import dalvivan.me.lightbookkeeping.PeriodAddActivityBinding;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * The periodic list's add button opens the form; a category, an asset and an amount picked in
 * its dialogs are saved to record_period as a daily record starting tomorrow that never ends.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodAddActivityTest {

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
    public void savesADailyRecordFromTheListsAddButton() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // The asset picker needs at least one stored asset, so the test polls until the asset
        // table is not empty.
        AppProcess.await(() -> count(db, "select count(*) from asset") > 0);
        // Opens the periodic list the way its menu item does. The listener takes no view, so null
        // is passed.
        NavigationClickListener.ROUTE_PR.onClick(null);
        Intent list = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        PeriodRecordActivity periods = Robolectric.buildActivity(PeriodRecordActivity.class, list).setup().get();
        // Runs pending main-looper work so the list page's button is wired before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        periods.findViewById(R.id.fabCommon).performClick();
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(PeriodAddActivity.class.getName(), started.getComponent().getClassName());
        PeriodAddActivity page = Robolectric.buildActivity(PeriodAddActivity.class, started).setup().get();
        PeriodAddActivityBinding form = (PeriodAddActivityBinding) page.viewBinding;
        // The frequency field starts at the one-day interval text.
        assertEquals(page.getString(R.string.period_record_cycle_day_interval, "1"), form.etPeriodFrequency.getText().toString());

        // Each picker click opens a list dialog, and pick(0) chooses its first row once that
        // dialog shows.
        form.etPeriodCategory.performClick();
        pick(0);
        form.etPeriodAsset.performClick();
        pick(0);
        form.etPeriodMoney.performClick();
        // The amount dialog is the latest one shown, and its first EditText takes the typed value.
        AlertDialog price = (AlertDialog) ShadowDialog.getLatestDialog();
        find(price.getWindow().getDecorView(), EditText.class).setText("30");
        price.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive click lets the amount reach the form field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30", form.etPeriodMoney.getText().toString());
        form.btnSavePeriodRecord.performClick();

        // Midnight of tomorrow in the system time zone, in epoch milliseconds. period_start_date
        // must equal this exactly.
        long tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The join requires the saved record type to equal the type of the chosen category. The
        // other conditions require period_type 0, frequency 1, period_end_date −1 and any picked
        // asset id above 0.
        String saved = "select count(*) from record_period p join record_category c on c.id = p.cat_id"
                + " where p.money = 30.0 and p.record_type = c.type and p.period_type = 0 and p.frequency = 1"
                + " and p.period_end_date = -1 and p.asset_id > 0 and p.period_start_date = " + tomorrow;
        // The save runs in the background, so the test polls until exactly one matching row
        // exists.
        AppProcess.await(() -> count(db, saved) == 1);
        // The save's success closes the form.
        AppProcess.await(page::isFinishing);
    }

    /** The income reimburse category ticks the reimburse box, and the record is saved as reimburse (3). */
    @Test
    public void incomeReimburseCategorySavesAReimburseRecord() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        AppProcess.await(() -> count(db, "select count(*) from asset") > 0);
        // Inserts the reimburse category with type 1 and no parent, in the current book. Plain SQL
        // is enough here because only the row must exist.
        db.getOpenHelper().getWritableDatabase().execSQL("insert into record_category"
                + " (id, name, icon, type, sort, parent_cat_id, platform_id, account_book_id) values (?, ?, '', 1, 0, -1, 0, ?)",
                new Object[] {DefCategories.INCOME_REIMBURSE, "reimburse", AppSettings.getCurrentBookId2()});
        NavigationClickListener.ROUTE_PR.onClick(null);
        Intent list = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        PeriodRecordActivity periods = Robolectric.buildActivity(PeriodRecordActivity.class, list).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        periods.findViewById(R.id.fabCommon).performClick();
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        PeriodAddActivity page = Robolectric.buildActivity(PeriodAddActivity.class, started).setup().get();
        PeriodAddActivityBinding form = (PeriodAddActivityBinding) page.viewBinding;

        // The new category has the lowest id, so it is the list's first row.
        form.etPeriodCategory.performClick();
        pick(0);
        // Picking this category ticks the box and gives it the reimburse label.
        assertEquals(true, form.checkboxPeriodReimburseOrAi.isChecked());
        assertEquals(page.getString(R.string.type_reimburse), form.checkboxPeriodReimburseOrAi.getText().toString());
        form.etPeriodAsset.performClick();
        pick(0);
        form.etPeriodMoney.performClick();
        AlertDialog price = (AlertDialog) ShadowDialog.getLatestDialog();
        find(price.getWindow().getDecorView(), EditText.class).setText("30");
        price.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.btnSavePeriodRecord.performClick();

        // count() returns the first column of the first row, so this query yields the saved
        // record_type. It yields −1 while no such row exists.
        String saved = "select record_type from record_period where cat_id = " + DefCategories.INCOME_REIMBURSE;
        // Polls until a row for the category exists, then checks its record_type below.
        AppProcess.await(() -> count(db, saved) != -1);
        assertEquals(3, count(db, saved));
    }

    /** Chooses a row of the list dialog that the last click opened, once its data has loaded. */
    private static void pick(int row) throws Exception {
        // A one-element array lets the polling lambda hand the found dialog back, because a local
        // captured by a lambda cannot be reassigned.
        Dialog[] shown = new Dialog[1];
        AppProcess.await(() -> {
            shown[0] = ShadowDialog.getLatestDialog();
            // Both checks are needed: the list dialog may not exist yet, or may exist without
            // showing, until its data has loaded.
            return shown[0] != null && shown[0].isShowing();
        });
        ListView items = find(shown[0].getWindow().getDecorView(), ListView.class);
        // The row index is passed as both position and id. No item view is given.
        items.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first in pre-order: the view itself first, then each child in turn. It
     * returns the first view of the given type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first column of the first row as an int, or −1 when the query returns no rows.
     * The cursor is closed on every path.
     */
    private static int count(YiYuDatabase db, String sql) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }
}
