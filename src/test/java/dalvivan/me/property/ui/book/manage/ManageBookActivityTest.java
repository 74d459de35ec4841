/*
 * Inserts two books, reaches the manage page through the positive button of the dialog
 * PreviewBookActivity shows, and waits until its list holds every active book. The last two rows
 * are swapped in the adapter's data and the drag-end callback is fired, which must show the save
 * button. Saving must then store that order, and the header tap must start the hidden-book page.
 * The expected order is read from the adapter before saving, so books that already existed are
 * part of it too.
 */
package dalvivan.me.property.ui.book.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.lightbookkeeping.BookListAdapter2;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.property.ui.book.preview.PreviewBookActivity;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The switch dialog's manage button opens the book list; a drag shows the save button, which
 * stores the new order; the header opens the hidden books.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageBookActivityTest {

    /**
     * Runs before each test, and AppProcess.end in close runs after each.
     */
    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    /**
     * Returns the active books in the order the DAO gives them, which the final comparison treats
     * as the saved sort order.
     */
    private static List<AccountBook> stored(YiYuDatabase db) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAccountBookDao().loadActiveBooks(cont));
    }

    @Test
    public void manageSavesTheDraggedOrder() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        for (String name : new String[] {"First book", "Second book"}) {
            AccountBook book = new AccountBook(0, 1, name, "", 0, 0, 1, System.currentTimeMillis(), false);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAccountBookDao().insert(book, cont));
        }
        PreviewBookActivity preview = Robolectric.buildActivity(PreviewBookActivity.class).setup().get();
        // The switch dialog appears after the page is set up, so the test polls for it before
        // pressing its positive button.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // The started intent is taken from the shadow, since Robolectric records it rather than
        // launching the page.
        Intent manageIntent = shadowOf(preview).getNextStartedActivity();
        assertEquals(ManageBookActivity.class.getName(), manageIntent.getComponent().getClassName());

        ManageBookActivity manage = Robolectric.buildActivity(ManageBookActivity.class, manageIntent).setup().get();
        RecyclerView list = manage.findViewById(R.id.recyclerViewBook);
        // The count comes from the database so the wait covers the whole list. With the two seeded
        // books, indexes size-2 and size-1 are always valid.
        int count = stored(db).size();
        AppProcess.await(() -> list.getAdapter() instanceof BookListAdapter2
                && ((BookListAdapter2) list.getAdapter()).getData().size() == count);
        BookListAdapter2 adapter = (BookListAdapter2) list.getAdapter();
        List<AccountBook> books = adapter.getData();
        // The last two rows are swapped in the list getData returns, as a drag between them would;
        // the expected names are then read in that order.
        Collections.swap(books, books.size() - 2, books.size() - 1);
        List<String> order = new ArrayList<>();
        for (AccountBook book : books) {
            order.add(book.name);
        }
        // onItemDragEnd takes a view holder, so a fresh one of view type 0 is created for the
        // call. After it, the save button must be visible.
        adapter.getDraggableModule().onItemDragEnd(adapter.onCreateViewHolder(list, 0));
        View save = manage.findViewById(R.id.fabSaveSort);
        assertEquals(View.VISIBLE, save.getVisibility());
        assertTrue(save.performClick());
        // The save button hides again once the save has finished, which is the signal that the new
        // order has been stored.
        AppProcess.await(() -> save.getVisibility() == View.GONE);
        List<String> storedOrder = new ArrayList<>();
        for (AccountBook book : stored(db)) {
            storedOrder.add(book.name);
        }
        assertEquals(order, storedOrder);

        // The list's header is clicked directly, and the page it starts is read from the shadow.
        assertTrue(adapter.getHeaderLayout().performClick());
        assertEquals(HiddenBookActivity.class.getName(),
                shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }
}
