/*
 * Drives the category sort screen end to end under Robolectric. The test first reads the current
 * book's expense parent categories from the database. It opens Manage categories through its
 * navigation listener and follows the started intent into the sort screen. There it simulates
 * dragging the first grid cell onto the second through the adapter's draggable module, then saves.
 * The stored order must equal the starting order with its first two names exchanged.
 * expenseParentsInOrder produces both the before and after lists, so both are filtered and sorted
 * the same way.
 */
package dalvivan.me.bookkeeping.ui.category.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.bookkeeping.ui.category.manage.ManageCategoryActivity;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.NavigationClickListener;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Sort categories as Manage categories opens it: the grid shows the expense parents in their
 * order; dragging the first onto the second and saving writes the new order and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CategorySortActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    /**
     * Runs the DAO's suspend query through runBlocking and keeps only categories with type 0 and
     * parentCatId -1. It sorts them ascending by their sort field and returns their names. For
     * example, parents with sort 3, 1 and 2 named C, A and B give [A, B, C]. A book without such
     * categories gives an empty list.
     */
    private static List<String> expenseParentsInOrder(YiYuDatabase db, int bookId) throws Exception {
        List<?> all = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().getAllCategories(bookId, cont));
        List<RecordCategory> parents = new ArrayList<>();
        for (Object c : all) {
            RecordCategory category = (RecordCategory) c;
            if (category.type == 0 && category.parentCatId == -1) {
                parents.add(category);
            }
        }
        parents.sort((a, b) -> Integer.compare(a.sort, b.sort));
        List<String> names = new ArrayList<>();
        for (RecordCategory category : parents) {
            names.add(category.name);
        }
        return names;
    }

    @Test
    public void dragsAndSavesTheOrder() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        int bookId = AppSettings.getCurrentBookId2();
        // The wait needs more than two parents so that the swap and the final size check have
        // something to prove. A query that throws counts as not ready yet.
        AppProcess.await(() -> {
            try {
                return expenseParentsInOrder(db, bookId).size() > 2;
            } catch (Exception e) {
                return false;
            }
        });
        List<String> before = expenseParentsInOrder(db, bookId);

        NavigationClickListener.ROUTE_MC.onClick(null);
        // onClick receives a null view, and the intent it starts is read from the application's
        // shadow rather than from an activity.
        Intent manage = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        ManageCategoryActivity managing = Robolectric.buildActivity(ManageCategoryActivity.class, manage).setup().get();
        managing.findViewById(R.id.tvSortCategory).performClick();
        Intent sort = shadowOf(managing).getNextStartedActivity();
        assertEquals(CategorySortActivity.class.getName(), sort.getComponent().getClassName());

        CategorySortActivity page = Robolectric.buildActivity(CategorySortActivity.class, sort).setup().get();
        View root = page.getWindow().getDecorView();
        RecyclerView list = page.findViewById(R.id.recyclerViewCategorySort);
        // Each pass measures and lays out the window at 1080 by 1920 so the RecyclerView binds
        // holders. The wait ends once the adapter exists and position 1 has a holder, which the
        // drag below needs.
        AppProcess.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return page.adapter != null && list.findViewHolderForAdapterPosition(1) != null;
        });
        assertEquals(before.get(0), page.adapter.getData().get(0).getParent().name);

        // The drag as the grid's touch helper reports it: the first cell moves onto the second.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        // The three calls go in the order start, move, end. The expected list further down assumes
        // the move exchanges the first two entries before save writes them.
        page.adapter.getDraggableModule().onItemDragStart(first);
        page.adapter.getDraggableModule().onItemDragMoving(first, second);
        page.adapter.getDraggableModule().onItemDragEnd(first);

        page.findViewById(R.id.tvSave).performClick();
        AppProcess.await(page::isFinishing);
        List<String> after = expenseParentsInOrder(db, bookId);
        // The expected order is before with its first two entries exchanged, so [A, B, C] becomes
        // [B, A, C].
        List<String> expected = new ArrayList<>(before);
        expected.set(0, before.get(1));
        expected.set(1, before.get(0));
        assertEquals(expected, after);
        assertTrue(after.size() > 2);
    }
}
