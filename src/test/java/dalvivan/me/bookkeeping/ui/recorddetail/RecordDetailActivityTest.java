/*
 * Checks the record detail screen as RecordNavigator opens it for a record. A record is inserted
 * and handed to the navigator together with its category, and the started intent builds
 * RecordDetailActivity. After settle, the category name and remark are read from the page's
 * binding. Delete is then clicked and confirmed in the dialog. AppProcess.await waits for the page
 * to finish, and the record is read back by id, expecting none.
 */
package dalvivan.me.bookkeeping.ui.recorddetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Calendar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.RecordDetailActivityBinding;
import dalvivan.me.lightbookkeeping.RecordNavigator;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The record detail page as a list opens it for a tapped expense: it shows the category and the
 * remark, and delete, once confirmed, removes the record and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YiYuApp.class)
public class RecordDetailActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Ten rounds of 600 ms looper time, each followed by 100 ms of real sleep: 6 s virtual and
     * about 1 s real in all. There is no condition, so work that takes longer is not waited for.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(100);
        }
    }

    @Test
    public void showAndDeleteAnExpense() throws Exception {
        // Looks the database up in Koin's root scope by its Kotlin class, with no qualifier and no
        // parameters, as the two nulls.
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        int bookId = AppSettings.getCurrentBookId2();
        Calendar now = Calendar.getInstance();
        // Category id 7 matches the RecordCategory built below. That category is only created in
        // memory and passed inside the RecordWithProperty; it is never inserted.
        Record record = new Record("detail-1", 0, -1, 25.5, "午饭", now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.getTimeInMillis(),
                7, -1, -1, -1, bookId, false, -1, -1L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecord(record, cont));
        RecordCategory food = new RecordCategory(7, "餐饮", "", 0, 0, -1, "", -1, bookId);

        // Opened as a tap on the row opens it.
        RecordNavigator.navigateToRecord(new RecordWithProperty(record, food, null, null, null));
        // The navigator's start is recorded on the application shadow, so the intent is taken from
        // there and used to build the page.
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), started.getComponent().getClassName());
        RecordDetailActivity page = Robolectric.buildActivity(RecordDetailActivity.class, started).setup().get();
        settle();
        // The binding is read through RecordDetailActivity's static getBinding on the built page.
        RecordDetailActivityBinding binding = RecordDetailActivity.getBinding(page);
        assertEquals("餐饮", binding.tvRecordCategoryName.getText().toString());
        assertEquals("午饭", binding.tvRecordRemark.getText().toString());

        binding.layoutBottomEditPane.tvRecordDelete.performClick();
        // The delete click shows a MaterialDialog. Its positive button confirms; without that
        // click nothing is deleted.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // The delete runs off the main thread: wait for the page to leave, however slow the machine.
        AppProcess.await(page::isFinishing);
        // A null from getRecordById means the row with id detail-1 is gone from the database.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().getRecordById("detail-1", cont)));
        assertTrue("the page leaves after the delete", page.isFinishing());
    }
}
