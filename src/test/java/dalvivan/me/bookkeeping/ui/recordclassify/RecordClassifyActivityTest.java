/*
 * Drives the category-bills flow from start to finish under Robolectric. It seeds one category
 * with two expenses, plus one expense with no category, all in the current month. It passes
 * through the splash screen into the home screen, opens the Stat tab and waits until that tab's
 * category list has rows. It then clicks the first row and waits for the routed start intent. That
 * intent builds RecordClassifyActivity, whose list, title, total, average and count are checked.
 * Every test runs between hold and end; write, await and layout are helpers used by the test
 * method.
 */
package dalvivan.me.bookkeeping.ui.recordclassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Calendar;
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
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.HomeActivity;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.StatFragment;
import dalvivan.me.settings.ui.guide.SplashActivity;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Category bills: a click on a category row of the Stat tab's month analysis
 * (AnalyzeCategoryItemClickListener) opens /bkp/RCAct with that category and the month, which lists the
 * category's records of the month (not those without a category) with their total, average and
 * count. The row is there only when the analysis groups top-level categories as such.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordClassifyActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Inserts one record dated now in the current book and blocks on the suspend DAO insert, so
     * the row exists before any screen reads it. Calendar.MONTH is 0-based, so the stored month
     * adds 1: January is stored as 1.
     */
    private static void write(YiYuDatabase db, String id, int type, int categoryId, double money) throws Exception {
        Calendar now = Calendar.getInstance();
        Record record = new Record(id, type, -1, money, "classify", now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.getTimeInMillis(), categoryId, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(record, cont));
    }

    /** Runs the main looper's clock on (the tab's pages load after their delays) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each advancing the main looper by 100 ms of virtual time and
        // sleeping 50 ms of real time so other threads can post back. That is up to 20 s virtual
        // and about 10 s real; the final assert fails the test if the condition never became true.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A RecyclerView has no child rows until it is measured and laid out. This gives it an exact
     * 1080 width and up to 4000 height, so getChildAt returns real rows.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void categoryRowOpensItsRecordsOfTheMonth() throws Exception {
        AppSettings.statDefaultPage = null;
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        RecordCategory snacks = new RecordCategory(0, "Snacks", "", 0, 1, -1, "", -1, AppSettings.getCurrentBookId2());
        // The insert returns the new row id as a Long; it is narrowed to int and used as the
        // category id of the two records below.
        int snacksId = ((Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().insertCategory(snacks, cont))).intValue();
        // Snacks gets 30 and 10, so its total is 40 and its average is 40 / 2 = 20. The 99 record
        // with category -1 must stay out; counted in, it would make the total 139.
        write(db, "snack-1", 0, snacksId, 30);
        write(db, "snack-2", 0, snacksId, 10);
        write(db, "no-category", 0, -1, 99);

        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second of looper time, the splash's next started intent is taken and used to
        // build HomeActivity, so the home screen opens with the intent the splash produced.
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        host.getSelfPageVB().flNavStat.performClick();
        // The Stat fragment is read from index 1 of the home screen's page list after its
        // navigation item is clicked.
        StatFragment stat = (StatFragment) host.getPageFragments().get(1);
        // The checks are chained with && so each later one runs only when the view, the list and
        // its adapter are already present.
        await(() -> stat.getView() != null && stat.requireView().findViewById(R.id.recyclerViewDetailData) != null
                && ((RecyclerView) stat.requireView().findViewById(R.id.recyclerViewDetailData)).getAdapter() != null
                && ((RecyclerView) stat.requireView().findViewById(R.id.recyclerViewDetailData)).getAdapter().getItemCount() > 0);
        RecyclerView categories = stat.requireView().findViewById(R.id.recyclerViewDetailData);
        layout(categories);
        // Snacks is expected as the first row; the assertion on its name fails the test if another
        // row comes first.
        View snacksRow = categories.getChildAt(0);
        assertEquals("Snacks", ((TextView) snacksRow.findViewById(R.id.tvCategoryItemName)).getText().toString());
        // Drops the start intents recorded earlier, from the splash and home screens, so the
        // intent peeked next can only come from this row click.
        shadowOf(YiYuApp.getInstance()).clearNextStartedActivities();
        snacksRow.performClick();
        // ARouter runs its interceptors off the main thread before it starts the screen.
        await(() -> shadowOf(YiYuApp.getInstance()).peekNextStartedActivity() != null);

        // getNextStartedActivity removes the intent that was only peeked while waiting, and its
        // component must be RecordClassifyActivity.
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(RecordClassifyActivity.class.getName(), started.getComponent().getClassName());
        RecordClassifyActivity page = Robolectric.buildActivity(RecordClassifyActivity.class, started).setup().get();
        // Exactly two entries: the Snacks records. The uncategorised record would make the count
        // three.
        await(() -> page.adapter != null && page.adapter.getData().size() == 2);
        assertEquals("Snacks", page.title.getText().toString());
        // Amounts show two decimals: the 40 total reads 40.00, and the 40 / 2 average reads 20.00.
        assertEquals("40.00", ((TextView) page.findViewById(R.id.tvTotalAmount)).getText().toString());
        assertEquals("20.00", ((TextView) page.findViewById(R.id.tvAverage)).getText().toString());
        // The count line is the record_total_count string resource formatted with 2, compared as
        // text.
        assertEquals(page.getString(R.string.record_total_count, 2), page.totalCountView.getText().toString());
    }
}
