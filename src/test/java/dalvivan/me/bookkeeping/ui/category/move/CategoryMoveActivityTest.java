/*
 * Moves a child category's record to another parent from start to end. It inserts a child under
 * the first top-level expense category and a record with a bill image, then finds the child's row
 * in the category list. The row menu opens CategoryMoveActivity, the second parent is chosen as
 * target, and the confirm dialog is accepted with its box ticked. The database is then checked for
 * the record's new category, its kept bill image, and the deleted child.
 */
package dalvivan.me.bookkeeping.ui.category.move;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.BillImage;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.bookkeeping.ui.category.manage.ManageCategoryActivity;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.CategoryListFragment;
import dalvivan.me.lightbookkeeping.NavigationClickListener;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Category move from the category list: a click on a child opens the row menu, whose third item
 * (CategoryOperationCallback, item 2) opens the move page; the child's records move to another
 * parent, and with the box ticked the child goes.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryMoveActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    /**
     * Runs a suspend DAO call on the calling thread and turns an interrupt into AssertionError.
     */
    static Object run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Like a tree search by text, but the text view id is a parameter, because the list and the
     * move page name their rows with different ids. It returns the matched view's parent, or null.
     */
    static View rowOf(View view, int textId, String name) {
        if (view.getId() == textId && ((TextView) view).getText().toString().equals(name)) {
            return (View) view.getParent();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((android.view.ViewGroup) view).getChildAt(i), textId, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns all categories of the book, in whatever order the DAO gives.
     */
    static List<?> categories(YiYuDatabase db, int bookId) {
        return (List<?>) run((scope, cont) -> db.getRecordCategoryDao().getAllCategories(bookId, cont));
    }

    @Test
    public void movesAChildsRecordsUnderAnotherParent() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        int bookId = AppSettings.getCurrentBookId2();
        AppProcess.await(() -> !categories(db, bookId).isEmpty());
        RecordCategory parentA = null;
        RecordCategory parentB = null;
        for (Object c : categories(db, bookId)) {
            RecordCategory category = (RecordCategory) c;
            // The first two top-level expense categories become the source parent A and target
            // parent B. The loop assumes the defaults include at least two.
            if (category.type == 0 && category.parentCatId == -1) {
                if (parentA == null) {
                    parentA = category;
                } else if (parentB == null) {
                    parentB = category;
                }
            }
        }
        RecordCategory child = new RecordCategory(0, "Cats snacks", "record_cat_diy47", 0, 1, parentA.id, null, -1, bookId);
        // The insert returns the new row id as a Long. It is cast to int below, where the record's
        // category field and getCategoryById take an int.
        long childId = (Long) run((scope, cont) -> db.getRecordCategoryDao().insertCategory(child, cont));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 1 is added to store the month as 1 to 12.
        Record record = new Record("move-1", 0, -1, 9.5, "fish", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), now.getTimeInMillis(), (int) childId, -1, -1, -1, bookId, false, -1, -1L, null, null);
        // The image is attached so the test can check it survives the move unchanged.
        record.setBillImages(Collections.singletonList(new BillImage("fish.jpg")));
        run((scope, cont) -> db.getRecordDao().insertRecords(Collections.singletonList(record), cont));

        // The category list of the expense page, with the child under its parent.
        NavigationClickListener.ROUTE_MC.onClick(null);
        Intent open = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        ManageCategoryActivity manage = Robolectric.buildActivity(ManageCategoryActivity.class, open).setup().get();
        View manageRoot = manage.getWindow().getDecorView();
        // A one-slot array lets the await lambda store the fragment it finds, which a plain local
        // could not be.
        CategoryListFragment[] fragment = new CategoryListFragment[1];
        // The activity holds more than one fragment, so the search keeps the one whose laid-out
        // view already shows the child row. The wait ends when such a fragment appears.
        AppProcess.await(() -> {
            layout(manageRoot);
            for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
                if (f instanceof CategoryListFragment && f.getView() != null && rowOf(f.getView(), R.id.tvName, "Cats snacks") != null) {
                    fragment[0] = (CategoryListFragment) f;
                }
            }
            return fragment[0] != null;
        });
        // A click on the child's cell opens the row menu; its third item is the transfer.
        rowOf(fragment[0].requireView(), R.id.tvName, "Cats snacks").performClick();
        // Running the main looper lets the menu dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        layout(items);
        // findViewHolderForAdapterPosition returns holders only for laid-out rows, so the layout
        // above is needed. Position 2 is the third item.
        items.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(manage).getNextStartedActivity();
        assertEquals(CategoryMoveActivity.class.getName(), started.getComponent().getClassName());

        CategoryMoveActivity page = Robolectric.buildActivity(CategoryMoveActivity.class, started).setup().get();
        View root = page.getWindow().getDecorView();
        // parentB is reassigned in the loop and is not effectively final, so its name is copied
        // for the lambdas.
        String target = parentB.name;
        AppProcess.await(() -> {
            layout(root);
            return rowOf(root, R.id.tvRecordCategoryName, target) != null;
        });
        rowOf(root, R.id.tvRecordCategoryName, target).performClick();
        // Tapping a parent row selects it as the target, and its name appears in tvCategoryTarget.
        assertEquals(target, ((TextView) page.findViewById(R.id.tvCategoryTarget)).getText().toString());
        page.findViewById(R.id.btnMove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Ticking the prompt box makes the move delete the child category after its records are
        // moved, as the null assertion at the end shows.
        DialogCheckboxExtKt.getCheckBoxPrompt(confirm).setChecked(true);
        DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick();
        AppProcess.await(page::isFinishing);

        Record moved = (Record) run((scope, cont) -> db.getRecordDao().getRecordById("move-1", cont));
        assertEquals(parentB.id, moved.recordCatId);
        // List equality relies on BillImage equality, so a rewritten image entry with the same
        // file name also passes.
        assertEquals(Collections.singletonList(new BillImage("fish.jpg")), moved.getBillImages());
        assertNull(run((scope, cont) -> db.getRecordCategoryDao().getCategoryById((int) childId, cont)));
    }
}
