/*
 * Inserts a category into the current book and adds a kept bill of the same category name to
 * BillTempStore. It opens the kept-bills page and waits for the bill's row at adapter position 1,
 * then checks its remark. Tapping the row starts BillSettleActivity, which is built from that
 * intent and must show the category. Saving must finish the settle page, store one record with
 * type 0, money 25.0 and the bill's remark on the bill's day in the current book, and empty
 * BillTempStore.
 */
package dalvivan.me.bookkeeping.ui.auto.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.BillRecord;
import dalvivan.me.lightbookkeeping.BillTempStore;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A captured bill kept aside shows in the kept-bills list; a tap opens the settle page, whose save
 * puts the bill into the database as a record of the current book and takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoBillTempActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void keptBillIsSettledAsARecord() throws Exception {
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        // The same book id is used for the category and for the record query, so the saved record
        // is looked for in the book the bill settles into.
        int bookId = AppSettings.getCurrentBookId2();
        // The category's name matches the bill's category name, so the settle page can find a
        // category for it in this book.
        RecordCategory food = new RecordCategory(0, "餐饮", "", 0, 0, -1, "", -1, bookId);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().insertCategories(Collections.singletonList(food), cont));
        // The bill's time string sets the day that getRecordsOfDay queries below, and its amount
        // and remark are the values checked on the saved record.
        BillTempStore.add(new BillRecord(0, "餐饮", null, "2024-05-01 12:30", 25.0, 0.0, "午饭", "微信"));

        Intent intent = new Intent(YiYuApp.getInstance(), AutoBillTempActivity.class);
        AutoBillTempActivity page = Robolectric.buildActivity(AutoBillTempActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        AppProcess.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // The bill's row is expected at adapter position 1. The wait ends only once that
            // holder exists after a layout.
            return list.findViewHolderForAdapterPosition(1) != null;
        });
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("午饭", ((TextView) row.findViewById(R.id.tempBillRemark)).getText().toString());
        row.performClick();

        // The row starts the settle page from the activity, so the intent is popped from the
        // page's shadow and built into its own activity.
        Intent settle = shadowOf(page).getNextStartedActivity();
        BillSettleActivity settlePage = Robolectric.buildActivity(BillSettleActivity.class, settle).setup().get();
        assertEquals("餐饮", ((TextView) settlePage.findViewById(R.id.settleCategory)).getText().toString());
        settlePage.findViewById(R.id.settleSave).performClick();
        // Saving finishes the page after work that runs later. Each check idles the main looper
        // 100 ms before reading isFinishing.
        AppProcess.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return settlePage.isFinishing();
        });

        // Records are read for the bill's year, month and day in the current book. Exactly one
        // must exist, so the save is not duplicated.
        List<Record> records = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordsOfDay(2024, 5, 1, bookId, cont));
        assertEquals(1, records.size());
        Record saved = records.get(0);
        assertEquals(0, saved.type);
        assertEquals(25.0, saved.money, 0.001);
        assertEquals("午饭", saved.remark);
        assertTrue("the kept bill leaves the list", BillTempStore.load().isEmpty());
    }
}
