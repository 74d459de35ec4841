/*
 * Inserts a category, reads it back for its id, and saves that id as AutoBillConfig's expense
 * default before the page is built. The test waits until the expense row shows the category name.
 * It then flips the remark switch and expects the remark default saved as true. After the reset
 * text is clicked, remark reads false, expense reads -1 and the row no longer shows the name, all
 * checked without a wait.
 */
package dalvivan.me.bookkeeping.ui.auto.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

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
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The auto-bill default page shows the saved default category, saves its remark switch as it is
 * turned, and its reset clears every default in AutoBillConfig.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoAddBillDefaultActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    /**
     * True if any TextView in the tree, at any depth, contains the text as a substring. A longer
     * label that includes the name also counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Only direct children are searched, and the first CompoundButton is returned. A row without
     * one throws an AssertionError.
     */
    private static CompoundButton switchOf(ViewGroup item) {
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof CompoundButton) return (CompoundButton) item.getChildAt(i);
        }
        throw new AssertionError("no switch");
    }

    @Test
    public void defaultsAreShownSavedAndReset() throws Exception {
        // The database is taken from Koin's root scope by its Kotlin class, with no qualifier and
        // no parameters.
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        RecordCategory food = new RecordCategory(0, "夜宵", "", 0, 0, -1, "", -1, AppSettings.getCurrentBookId2());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().insertCategories(Collections.singletonList(food), cont));
        // The inserted object keeps the id it was built with. Reading the book's categories back
        // gives the stored id, and findFirst().get() throws if no category has that name.
        List<RecordCategory> categories = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().getAllCategories(AppSettings.getCurrentBookId2(), cont));
        RecordCategory saved = categories.stream().filter(c -> c.name.equals("夜宵")).findFirst().get();
        // The default is saved before the page is built, so the page shows it from its first load.
        AutoBillConfig config = AutoBillConfig.get();
        config.setDefaultCategoryExpense(saved.id);
        AutoBillConfig.Store.save(config);

        Intent intent = new Intent(YiYuApp.getInstance(), AutoAddBillDefaultActivity.class);
        AutoAddBillDefaultActivity page = Robolectric.buildActivity(AutoAddBillDefaultActivity.class, intent).setup().get();
        View expenseItem = page.findViewById(R.id.itemAutoDefaultCategoryExpense);
        // Each check idles the main looper 100 ms before searching the expense row, letting the
        // category lookup finish.
        AppProcess.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shows(expenseItem, "夜宵");
        });

        // The remark default is read back from AutoBillConfig.get, so the assertion checks what
        // was saved, not just the switch's state.
        switchOf(page.findViewById(R.id.itemAutoDefaultRemark)).performClick();
        assertTrue(AutoBillConfig.get().getDefaultRemark());

        // -1 is the value the reset leaves in the expense default.
        page.findViewById(R.id.tvResetAllDefault).performClick();
        AutoBillConfig reset = AutoBillConfig.get();
        assertFalse(reset.getDefaultRemark());
        assertEquals(-1L, reset.getDefaultCategoryExpense());
        assertFalse(shows(expenseItem, "夜宵"));
    }
}
