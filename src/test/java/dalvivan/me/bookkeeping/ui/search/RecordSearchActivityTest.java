/*
 * A Robolectric test of record search started from the Home tab. It seeds three records at
 * different minutes in the current book and marks the privacy notice as shown. It then builds
 * HomeActivity and clicks the search field, checking that this starts RecordSearchActivity. On
 * that page it searches first by a remark keyword and then by an amount. Each search is polled
 * through AppProcess.await until the adapter holds the expected number of results.
 */
package dalvivan.me.bookkeeping.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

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
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.HomeActivity;
import dalvivan.me.lightbookkeeping.HomeFragment;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.SearchRecordActivityBinding;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Search opened from the Home tab's search field: a keyword lists the matching records only. */
@RunWith(RobolectricTestRunner.class)
public class RecordSearchActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Builds a type-0 record dated minutesAgo minutes back, so the three seeds are ordered by
     * time: search-3 (10 min ago) is the newest and search-1 (30 min ago) the oldest.
     */
    private static Record record(String id, double money, String remark, int minutesAgo) {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, -minutesAgo);
        return new Record(id, 0, -1, money, remark, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), now.getTimeInMillis(), -1, -1, -1, -1,
                AppSettings.getCurrentBookId2(), false, -1, -1L, null, null);
    }

    @Test
    public void keywordListsTheMatchingRecordsOnly() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // "饭" appears in the remarks of search-1 and search-3 but not in search-2's remark, so the
        // keyword search must return those two.
        List<Record> records = Arrays.asList(record("search-1", 18.0, "午饭 面条", 30), record("search-2", 30.0, "打车", 20),
                record("search-3", 22.0, "晚饭", 10));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecords(records, cont));
        // Set before HomeActivity is built, so the privacy notice is treated as already shown.
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Page fragment 0 is the Home tab, which holds the search field.
        HomeFragment fragment = (HomeFragment) home.getPageFragments().get(0);
        fragment.requireView().findViewById(R.id.tvSearchRecord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The home activity started the search page, so the intent is read from the activity's own
        // shadow.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the search field opens search", next);
        assertEquals(RecordSearchActivity.class.getName(), next.getComponent().getClassName());
        RecordSearchActivity page = Robolectric.buildActivity(RecordSearchActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SearchRecordActivityBinding binding = (SearchRecordActivityBinding) page.viewBinding;
        binding.etSearchRecord.setText("饭");
        binding.tvSearch.performClick();
        AppProcess.await(() -> page.recordAdapter.getData().size() == 2);
        List<RecordWithProperty> shown = page.recordAdapter.getData();
        // Newest first.
        assertEquals("search-3", shown.get(0).getRecord().recordId);
        assertEquals("search-1", shown.get(1).getRecord().recordId);
        // The count text is the search_result_count string formatted with 2, matching the two
        // records found.
        assertEquals(page.getString(R.string.search_result_count, 2), page.countText.getText().toString());

        // A number also matches the amount.
        binding.etSearchRecord.setText("30");
        binding.tvSearch.performClick();
        AppProcess.await(() -> page.recordAdapter.getData().size() == 1);
        // "30" matches search-2's amount of 30.0; the other amounts are 18.0 and 22.0, and no
        // remark contains "30".
        assertEquals("search-2", page.recordAdapter.getData().get(0).getRecord().recordId);
    }
}
