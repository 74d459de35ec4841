/*
 * Tests category transfer behind a paid-user check. The test takes the first two expense parent
 * categories of the current book as source and target and inserts one record in the source. It
 * opens CategoryTransferActivity with the source as its KEY_CATEGORY extra, then picks the target
 * from the list that tapping the target field shows. With no user signed in, a transfer tap must
 * start the sign-in activity and leave the record where it is. After the test puts a user parsed
 * from JSON into UserSession, the same tap must finish the page and move the record to the target.
 * close clears UserSession so that user does not carry into other tests.
 */
package dalvivan.me.bookkeeping.ui.category.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Category transfer, started by its explicit intent (nothing in the app starts it): the chosen
 * target takes the source's records; unpaid, the transfer stops at the VIP gate (the sign-in
 * page); only this test signs a paid user in.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTransferActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        AppProcess.end();
    }

    /**
     * Wraps runBlocking so lambdas can call the DAO's suspend methods. The checked
     * InterruptedException becomes an AssertionError, which fails the test.
     */
    static Object run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Measures and lays out the window at a fixed 1080 by 1920 so that rows exist for rowOf to
     * search.
     */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first search for the first tvCategory TextView whose text equals name. It returns that
     * view's parent as the row to click, or null when nothing matches.
     */
    static View rowOf(View view, String name) {
        if (view.getId() == R.id.tvCategory && ((TextView) view).getText().toString().equals(name)) {
            return (View) view.getParent();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((android.view.ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void movesTheRecordsOnlyPastTheVipGate() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        int bookId = AppSettings.getCurrentBookId2();
        // The wait ends once the current book has any category at all.
        AppProcess.await(() -> !((List<?>) run((scope, cont) -> db.getRecordCategoryDao().getAllCategories(bookId, cont))).isEmpty());
        // Walks the categories in DAO order: the first expense parent (type 0, parentCatId -1)
        // becomes source and the second becomes target. With fewer than two such categories,
        // target stays null and the test stops at target.name.
        RecordCategory source = null;
        RecordCategory target = null;
        for (Object c : (List<?>) run((scope, cont) -> db.getRecordCategoryDao().getAllCategories(bookId, cont))) {
            RecordCategory category = (RecordCategory) c;
            if (category.type == 0 && category.parentCatId == -1) {
                if (source == null) {
                    source = category;
                } else if (target == null) {
                    target = category;
                }
            }
        }
        Calendar now = Calendar.getInstance();
        // Calendar months are zero-based, hence the plus one. The record points at source.id and
        // the current bookId.
        Record record = new Record("transfer-cat-1", 0, -1, 7.0, "tea", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), now.getTimeInMillis(), source.id, -1, -1, -1, bookId, false, -1, -1L, null, null);
        run((scope, cont) -> db.getRecordDao().insertRecords(Collections.singletonList(record), cont));

        Intent open = new Intent(YiYuApp.getInstance(), CategoryTransferActivity.class).putExtra("KEY_CATEGORY", source);
        CategoryTransferActivity page = Robolectric.buildActivity(CategoryTransferActivity.class, open).setup().get();
        View root = page.getWindow().getDecorView();
        assertEquals(source.name, ((TextView) page.findViewById(R.id.tvSourceCategory)).getText().toString());
        page.findViewById(R.id.tvTargetCategory).performClick();
        String targetName = target.name;
        // Tapping the target field shows its choices asynchronously. Each pass lays out again
        // until a row carrying the target's name exists.
        AppProcess.await(() -> {
            layout(root);
            return rowOf(root, targetName) != null;
        });
        rowOf(root, targetName).performClick();
        // Waits until the picked name shows in the target field, so the transfer below uses the
        // chosen target.
        AppProcess.await(() -> targetName.equals(((TextView) page.findViewById(R.id.tvTargetCategory)).getText().toString()));

        // Unpaid: the sign-in page opens, the record stays.
        page.findViewById(R.id.btnTransfer).performClick();
        // The sign-in intent is read from the application's shadow, not from the page's.
        Intent gate = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals("dalvivan.me.settings.ui.user.auth.AuthActivity", gate.getComponent().getClassName());
        assertFalse(page.isFinishing());
        assertEquals(source.id, ((Record) run((scope, cont) -> db.getRecordDao().getRecordById("transfer-cat-1", cont))).recordCatId);

        // A paid user (set by this test only) transfers.
        UserSession.currentUser = new Gson().fromJson("{\"userId\":\"u1\",\"vipType\":8}", UserInfo.class);
        // Both the user and the loggedIn flag are set here, and close clears both. The parsed user
        // carries only userId and vipType.
        UserSession.loggedIn = true;
        page.findViewById(R.id.btnTransfer).performClick();
        AppProcess.await(page::isFinishing);
        assertEquals(target.id, ((Record) run((scope, cont) -> db.getRecordDao().getRecordById("transfer-cat-1", cont))).recordCatId);
    }
}
