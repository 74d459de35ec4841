/*
 * Opens category management through the Me tab's route and checks the expense page against the
 * database. It adds a category through AddCategoryActivity and renames it through
 * EditCategoryActivity, which its row menu reaches. After each save it waits for the live list to
 * show the new name. Finally it opens the move-to-child dialog and scrolls its parent list to
 * check that one ticked box is not reused by recycled rows. The static helpers walk the view tree
 * depth-first in child order, and each relies on a prior measure and layout to have created the
 * rows it searches.
 */
package dalvivan.me.bookkeeping.ui.category.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.bookkeeping.ui.category.add.AddCategoryActivity;
import dalvivan.me.bookkeeping.ui.category.edit.EditCategoryActivity;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.NavigationClickListener;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Manage categories as the Me tab's first item opens it: the expense page lists the default
 * categories from the database; the add button opens the add screen for the shown type, which
 * saves a new parent category that the list then shows; its row's menu opens the edit screen,
 * which renames it. Its menu's "to a child" entry lists the parents to move it under, and a box
 * ticked on one of them stays on that row alone while the list scrolls.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageCategoryActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    /**
     * Blocks on a suspend DAO call and converts an interrupt into AssertionError, so the call can
     * sit inside await lambdas.
     */
    static Object run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A fixed 1080 by 1920 frame makes RecyclerViews bind rows that the tree walks below can find.
     */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns the text of every tvName view in depth-first order, including the "add a child"
     * cells, which also use that id.
     */
    static List<String> names(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getId() == R.id.tvName) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the parent of the first tvName whose text matches exactly, which is the row that
     * holds the menu button. It returns null if no laid-out row shows that name.
     */
    static View rowOf(View view, String name) {
        if (view.getId() == R.id.tvName && ((TextView) view).getText().toString().equals(name)) {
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

    /**
     * Returns the first RecyclerView found depth-first, which may be the view itself. Dialogs here
     * are searched this way instead of by id.
     */
    static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsAddsAndEditsCategories() throws Exception {
        // The app writes its default categories once the database first opens.
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        int bookId = AppSettings.getCurrentBookId2();
        AppProcess.await(() -> !((List<?>) run((scope, cont) -> db.getRecordCategoryDao().getAllCategories(bookId, cont))).isEmpty());

        // The route starts the screen from the application context, so the intent is read from the
        // application's shadow and not from an activity's.
        NavigationClickListener.ROUTE_MC.onClick(null);
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(ManageCategoryActivity.class.getName(), started.getComponent().getClassName());
        ManageCategoryActivity page = Robolectric.buildActivity(ManageCategoryActivity.class, started).setup().get();
        View root = page.getWindow().getDecorView();
        AppProcess.await(() -> {
            layout(root);
            return !names(root).isEmpty();
        });
        layout(root);
        List<String> shown = names(root);
        // More than three names means the default categories, not just a handful, reached the
        // screen.
        assertTrue(shown.toString(), shown.size() > 3);
        List<String> expenses = new ArrayList<>();
        for (Object c : (List<?>) run((scope, cont) -> db.getRecordCategoryDao().getAllCategories(bookId, cont))) {
            RecordCategory category = (RecordCategory) c;
            if (category.type == 0) {
                expenses.add(category.name);
            }
        }
        // Each parent ends with its "add a child" cell.
        shown.removeIf(name -> name.equals(page.getString(R.string.category_tree_add_child)));
        // Every remaining name must be an expense (type 0) category. Names from another type's
        // page would fail the containsAll check.
        assertTrue(shown + " " + expenses, !shown.isEmpty() && expenses.containsAll(shown));

        page.findViewById(R.id.btnAddRecordCategory).performClick();
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(AddCategoryActivity.class.getName(), add.getComponent().getClassName());
        // The add screen gets the type of the page being shown: 0, the expense page.
        assertEquals(0, add.getIntExtra("KEY_RECORD_TYPE", -1));

        // Add: pick the first icon, then the red colour, type a name, save.
        AddCategoryActivity adding = Robolectric.buildActivity(AddCategoryActivity.class, add).setup().get();
        View addRoot = adding.getWindow().getDecorView();
        layout(addRoot);
        RecyclerView icons = adding.findViewById(R.id.recyclerViewAddCategory);
        icons.getChildAt(1).performClick();
        adding.findViewById(R.id.ivDiyColorRed).performClick();
        ((TextView) adding.findViewById(R.id.etInputCategoryName)).setText("Cats tea");
        adding.findViewById(R.id.tvSaveNewCategory).performClick();
        AppProcess.await(adding::isFinishing);
        RecordCategory added = null;
        for (Object c : (List<?>) run((scope, cont) -> db.getRecordCategoryDao().getAllCategories(bookId, cont))) {
            if (((RecordCategory) c).name.equals("Cats tea")) {
                added = (RecordCategory) c;
            }
        }
        assertEquals("record_cat_diy47", added.icon);
        // parentCatId -1 marks a top-level category, so the add screen creates parents only.
        assertEquals(-1, added.parentCatId);
        assertEquals("#E42C64", added.colorFill);
        assertEquals(0, added.type);
        // The list hears of it and shows it, last.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup)
                page.findViewById(R.id.viewPagerRecordCategory)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        // The new row is last in the adapter and may sit below the 1920 px frame. Each check
        // therefore scrolls to the last position and lays out again before reading names.
        AppProcess.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layout(root);
            return names(root).contains("Cats tea");
        });

        // Edit: its row's menu, first item; rename it and save.
        rowOf(root, "Cats tea").findViewById(R.id.flRecordCategoryMenu).performClick();
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View menuRoot = menu.getWindow().getDecorView();
        layout(menuRoot);
        // Item 0 of the row menu is the edit entry, so the next started intent must target
        // EditCategoryActivity.
        firstList(menuRoot).getChildAt(0).performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(EditCategoryActivity.class.getName(), edit.getComponent().getClassName());
        EditCategoryActivity editing = Robolectric.buildActivity(EditCategoryActivity.class, edit).setup().get();
        ((TextView) editing.findViewById(R.id.etInputCategoryName)).setText("Cats green tea");
        editing.findViewById(R.id.tvSaveNewCategory).performClick();
        AppProcess.await(editing::isFinishing);
        // added is reassigned in the loop above, so it is not effectively final. Its id is copied
        // into a local so the lambda below can read it.
        int addedId = added.id;
        RecordCategory edited = null;
        for (Object c : (List<?>) run((scope, cont) -> db.getRecordCategoryDao().getAllCategories(bookId, cont))) {
            if (((RecordCategory) c).id == addedId) {
                edited = (RecordCategory) c;
            }
        }
        assertEquals("Cats green tea", edited.name);
        // A rename keeps the icon chosen when the category was added.
        assertEquals("record_cat_diy47", edited.icon);
        AppProcess.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layout(root);
            return names(root).contains("Cats green tea");
        });

        rowOf(root, "Cats green tea").findViewById(R.id.flRecordCategoryMenu).performClick();
        View menu2 = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(menu2);
        // Item 3 of the same menu opens a second dialog, whose first list is the list of parents
        // to move under.
        firstList(menu2).getChildAt(3).performClick();
        RecyclerView parents = firstList(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // A 300 px height lets only a few rows exist at once, so scrolling has to recycle row
        // views. This exposes a checkbox state that sticks to the view instead of the item.
        parents.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        parents.layout(0, 0, 1080, 300);
        parents.getChildAt(0).findViewById(R.id.cbSelectedCategory).performClick();
        assertTrue(((android.widget.CheckBox) parents.getChildAt(0).findViewById(R.id.cbSelectedCategory)).isChecked());
        // Forty steps of 48 px scroll up to 1920 px. Each step checks every row now attached.
        for (int step = 0; step < 40; step++) {
            parents.scrollBy(0, 48);
            for (int i = 0; i < parents.getChildCount(); i++) {
                View row = parents.getChildAt(i);
                // Only adapter position 0 was ticked. The > 0 test also skips rows whose position
                // is -1, which RecyclerView reports for views being removed.
                if (parents.getChildAdapterPosition(row) > 0) {
                    assertTrue("row " + parents.getChildAdapterPosition(row) + " shows the tick",
                            !((android.widget.CheckBox) row.findViewById(R.id.cbSelectedCategory)).isChecked());
                }
            }
        }
    }
}
