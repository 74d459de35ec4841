/*
 * Drives AddEditCategoryActivity through its explicit intents against the real database. The first
 * test waits for the default categories, picks the first top-level expense category as parent, and
 * saves a child built from the first preset. It then reopens that saved row in edit mode and
 * renames it. The second test points the custom icon at a file that does not exist and checks the
 * toast and the dismissed dialog. Every database read goes through run, and every view lookup
 * depends on a prior layout.
 */
package dalvivan.me.bookkeeping.ui.category.addedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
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
 * The one-screen add/edit category page, started by its explicit intent (nothing in the app starts
 * it): a child is added under a parent with an icon picked from the library, then renamed in edit
 * mode through the title bar's save.
 */
@RunWith(RobolectricTestRunner.class)
public class AddEditCategoryActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    /**
     * Runs a suspend DAO call to completion on the calling thread. It rethrows
     * InterruptedException as AssertionError, so lambdas passed to AppProcess.await need not
     * declare it.
     */
    static Object run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Gives the window a fixed 1080 by 1920 frame so the RecyclerViews create and bind their child
     * rows.
     */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Makes a linear scan of the book's categories and returns the first one with exactly that
     * name. It returns null when none matches, which is what the await conditions below poll on.
     */
    static RecordCategory named(YiYuDatabase db, int bookId, String name) {
        for (Object c : (List<?>) run((scope, cont) -> db.getRecordCategoryDao().getAllCategories(bookId, cont))) {
            if (((RecordCategory) c).name.equals(name)) {
                return (RecordCategory) c;
            }
        }
        return null;
    }

    @Test
    public void addsAChildThenRenamesIt() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        int bookId = AppSettings.getCurrentBookId2();
        // The list is empty until the default categories are written, so no parent can be chosen
        // before then.
        AppProcess.await(() -> !((List<?>) run((scope, cont) -> db.getRecordCategoryDao().getAllCategories(bookId, cont))).isEmpty());
        RecordCategory parent = null;
        for (Object c : (List<?>) run((scope, cont) -> db.getRecordCategoryDao().getAllCategories(bookId, cont))) {
            RecordCategory category = (RecordCategory) c;
            // The parent == null check keeps the first match: an expense category (type 0) with
            // parentCatId -1, that is, one at the top level.
            if (parent == null && category.type == 0 && category.parentCatId == -1) {
                parent = category;
            }
        }

        // The parent goes in as KEY_ADD_CATEGORY, so the new category is saved as its child. The
        // book id is cast to long to match the extra type the screen is given here.
        Intent add = new Intent(YiYuApp.getInstance(), AddEditCategoryActivity.class)
                .putExtra("KEY_ADD_CATEGORY", parent).putExtra("KEY_RECORD_TYPE", 0).putExtra("KEY_BOOK_ID", (long) bookId);
        AddEditCategoryActivity page = Robolectric.buildActivity(AddEditCategoryActivity.class, add).setup().get();
        View root = page.getWindow().getDecorView();
        RecyclerView groups = page.findViewById(R.id.recyclerViewCategoryItems);
        // Layout is redone on each check because rows appear only after the data arrives. Each
        // child of the outer list is itself a RecyclerView of presets, so the condition needs a
        // row inside group 0.
        AppProcess.await(() -> {
            layout(root);
            return groups.getChildCount() > 0 && ((RecyclerView) groups.getChildAt(0)).getChildCount() > 0;
        });
        // The first preset of the first group: its name fills the empty name field.
        ((RecyclerView) groups.getChildAt(0)).getChildAt(0).performClick();
        TextView name = page.findViewById(R.id.etInputCategoryName);
        assertEquals(page.getResources().getStringArray(R.array.diy_categories_diet)[0], name.getText().toString());
        name.setText("Cats biscuits");
        page.findViewById(R.id.tvSaveCategory).performClick();
        AppProcess.await(() -> named(db, bookId, "Cats biscuits") != null);
        RecordCategory added = named(db, bookId, "Cats biscuits");
        // The saved child points at the chosen parent, and the preset's icon is stored as its icon
        // name.
        assertEquals(parent.id, added.parentCatId);
        assertEquals("record_cat_diy47", added.icon);

        // Only the saved entity is passed, with no record type or book extras. The edit screen
        // fills the name field from it, as the next assertion shows.
        Intent edit = new Intent(YiYuApp.getInstance(), AddEditCategoryActivity.class).putExtra("KEY_EDIT_CATEGORY", added);
        AddEditCategoryActivity editing = Robolectric.buildActivity(AddEditCategoryActivity.class, edit).setup().get();
        assertEquals("Cats biscuits", ((TextView) editing.findViewById(R.id.etInputCategoryName)).getText().toString());
        ((TextView) editing.findViewById(R.id.etInputCategoryName)).setText("Cats cookies");
        editing.findViewById(R.id.tvTopViewListTitleRightTxt).performClick();
        AppProcess.await(() -> named(db, bookId, "Cats cookies") != null);
        // The same id under the new name shows the row was updated in place, not inserted again.
        assertEquals(added.id, named(db, bookId, "Cats cookies").id);
    }

    @Test
    public void aMissingCustomIconDismissesTheLoading() throws Exception {
        Intent add = new Intent(YiYuApp.getInstance(), AddEditCategoryActivity.class)
                .putExtra("KEY_RECORD_TYPE", 0).putExtra("KEY_BOOK_ID", (long) AppSettings.getCurrentBookId2());
        AddEditCategoryActivity page = Robolectric.buildActivity(AddEditCategoryActivity.class, add).setup().get();
        ((TextView) page.findViewById(R.id.etInputCategoryName)).setText("Cats toys");
        // A custom icon whose file is not there: its check fails.
        ReflectionHelpers.setField(page, "customIconName", new File(page.getFilesDir(), "no_such_icon.png").getPath());
        page.findViewById(R.id.tvSaveCategory).performClick();
        String missing = page.getString(R.string.category_icon_missing);
        AppProcess.await(() -> missing.equals(ShadowToast.getTextOfLatestToast()));
        // Reaching the toast must also close the loading dialog, so the latest dialog is no longer
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
