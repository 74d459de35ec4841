package dalvivan.me.bookkeeping.ui.auto.urlscheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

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
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A yyjz://addbill link, opened as another app opens it (a VIEW intent that Android resolves),
 * adds the bill that its parameters describe: the record is read back from the database, and the
 * named asset pays for it; the use counts toward the link's limits.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoAddBillUrlSchemeActivityTest {

    @Before
    public void hold() {
        // Runs before each test and is paired with AppProcess.end in close, which runs after each
        // test.
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void addBillLinkAddsTheRecord() throws Exception {
        // The database comes from Koin's root scope, so the rows seeded here sit in the instance
        // that Koin hands out.
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        // The book is built with id 0, and the id that insert returns is used from here on as
        // bookId.
        AccountBook trip = new AccountBook(0, 1, "旅行", "", 1, 0, 1, 0L, false);
        Long tripId = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAccountBookDao().insert(trip, cont));
        int bookId = tripId.intValue();
        String bookName = "旅行";
        // The last argument, bookId, puts the category in the new book, so the link's book and
        // category names both match rows.
        RecordCategory food = new RecordCategory(0, "餐饮", "", 0, 0, -1, "", -1, bookId);
        // The asset starts with a balance of 100, so after an expense of 12.5 the expected balance
        // is 87.5.
        Asset cash = new Asset(0, "现金", 100.0, 0, 0, 0L, 0, "", null, 100.0, false, true, 0, null, 0, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().insertCategories(Collections.singletonList(food), cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().insertAll(Collections.singletonList(cash), cont));

        // Uri.Builder percent-encodes each value, including the Chinese text and the space in
        // datetime.
        Uri link = new Uri.Builder().scheme("yyjz").authority("addbill")
                .appendQueryParameter("type", "0").appendQueryParameter("money", "12.5")
                .appendQueryParameter("book", bookName).appendQueryParameter("category", "餐饮")
                .appendQueryParameter("asset1", "现金").appendQueryParameter("remark", "午饭")
                .appendQueryParameter("datetime", "2024-05-01 12:30").build();
        // The BROWSABLE category goes on the intent because resolveActivity matches it against the
        // manifest's intent filters.
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo found = YiYuApp.getInstance().getPackageManager().resolveActivity(view, 0);
        assertEquals(AutoAddBillUrlSchemeActivity.class.getName(), found.activityInfo.name);
        // Setting the resolved class name makes the intent explicit, so the activity is built from
        // the same intent that resolution checked.
        view.setClassName(YiYuApp.getInstance(), found.activityInfo.name);
        AutoAddBillUrlSchemeActivity page = Robolectric.buildActivity(AutoAddBillUrlSchemeActivity.class, view).setup().get();

        // Each poll advances the main looper by 100 ms so the page's posted work can run. The wait
        // ends once the page is finishing.
        AppProcess.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return page.isFinishing();
        });
        // The query uses the day from the datetime parameter (2024-05-01) and the new book's id,
        // so it sees only records saved into that book.
        List<Record> records = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordsOfDay(2024, 5, 1, bookId, cont));
        assertEquals(1, records.size());
        Record saved = records.get(0);
        assertEquals(0, saved.type);
        assertEquals(12.5, saved.money, 0.001);
        assertEquals("午饭", saved.remark);
        List<RecordCategory> categories = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().getAllCategories(bookId, cont));
        // The new book has only the one seeded category, so index 0 is the category the link
        // named.
        RecordCategory category = categories.get(0);
        assertEquals(category.id, saved.recordCatId);
        Asset paid = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAssetDao().getById(saved.assetId, cont));
        assertEquals("现金", paid.name);
        // An expense (type 0) of 12.5 is taken from the named asset: 100 - 12.5 = 87.5.
        assertEquals(87.5, paid.balance, 0.001);
        assertTrue("the use is counted", new dalvivan.me.base.core.AppPreferences().getLastAutoAddBillTime() > 0);
    }

    /** A link opened again within two seconds is refused, and its page closes rather than stays blank. */
    @Test
    public void aLinkWithinTwoSecondsClosesItsPage() {
        // With the last use set to this moment, the next link falls inside the two-second window.
        new dalvivan.me.base.core.AppPreferences().setLastAutoAddBillTime(System.currentTimeMillis());
        // This intent names the activity directly and skips resolution, and the link carries only
        // a type and an amount.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("yyjz://addbill?type=0&money=1"))
                .setClass(YiYuApp.getInstance(), AutoAddBillUrlSchemeActivity.class);
        AutoAddBillUrlSchemeActivity page = Robolectric.buildActivity(AutoAddBillUrlSchemeActivity.class, view).setup().get();
        // This is checked right after setup with no looper idling, so the refusal must happen
        // while the activity is being created.
        assertTrue(page.isFinishing());
    }
}
