/*
 * Inserts two books through the DAO, opens the manage list and sends a click on the new book
 * through the adapter's listener to obtain the detail intent. The detail page is then built from
 * that intent and driven through its name, record count, hide switch, VIP-gated month start day
 * and two-step delete. Asynchronous writes are awaited by polling, and rows are read back through
 * stored until the last check finds none.
 */
package dalvivan.me.property.ui.book.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;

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
import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.lightbookkeeping.BookListAdapter2;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.property.ui.book.manage.ManageBookActivity;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** A tapped book in the book list opens its detail page: it shows the book, hides it, and deletes it after the second confirm. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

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
     * Blocks on getBookById; the final assertion expects null here once the row has been deleted.
     */
    private static AccountBook stored(YiYuDatabase db, int id) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAccountBookDao().getBookById(id, cont));
    }

    @Test
    public void showHideAndDeleteABook() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // The first book is the one in use (id 1), which the page refuses to delete.
        AccountBook daily = new AccountBook(0, 1, "Daily", "", 0, 0, 1, System.currentTimeMillis(), true);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAccountBookDao().insert(daily, cont));
        AccountBook travel = new AccountBook(0, 3, "Travel", "", 5, 0, 1, System.currentTimeMillis(), false);
        // insert yields the new row's id as a Long, and intValue gives the int id used to find the
        // row in the list and to reload the book.
        int id = ((Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAccountBookDao().insert(travel, cont))).intValue();

        ManageBookActivity manage = Robolectric.buildActivity(ManageBookActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.recyclerViewBook);
        // The list fills asynchronously, so the test waits until the adapter is a BookListAdapter2
        // whose data holds the new id.
        AppProcess.await(() -> list.getAdapter() instanceof BookListAdapter2
                && ((BookListAdapter2) list.getAdapter()).getData().stream().anyMatch(b -> b.id == id));
        BookListAdapter2 adapter = (BookListAdapter2) list.getAdapter();
        List<AccountBook> books = adapter.getData();
        // A linear search for the book's row position; the await above ensures the id is present,
        // so the loop stops before running off the list.
        int position = 0;
        while (books.get(position).id != id) {
            position++;
        }
        // Calling the listener directly has the same effect as a row tap, without laying out the
        // list.
        adapter.getOnItemClickListener().onItemClick(adapter, list, position);
        Intent detailIntent = shadowOf(manage).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, detailIntent).setup().get();
        assertEquals("Travel", ((TextView) detail.findViewById(R.id.tvBookDiyName)).getText().toString());
        // A newly inserted book has no records, so the count field should settle on "0" once it
        // has loaded.
        AppProcess.await(() -> "0".contentEquals(((TextView) detail.findViewById(R.id.aetBookTotalRecordsCount)).getText()));

        CompositeItem hidden = detail.findViewById(R.id.itemBookHidden);
        // The switch must store status 1 on the row. A checked exception from the blocking read is
        // rethrown as AssertionError, since the polled lambda cannot throw it.
        hidden.getSwitchButton().performClick();
        AppProcess.await(() -> {
            try {
                return stored(db, id).status == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The month start day is a VIP feature: unpaid, a tap opens no day picker.
        assertTrue(detail.findViewById(R.id.itemBookMonthStartDay).performClick());
        // Every shown dialog is checked, not only the latest, so no MaterialDialog may have
        // appeared at all by this point.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof MaterialDialog));

        // The delete icon is the title bar's first menu action.
        ViewGroup menu = (ViewGroup) ((ViewGroup) detail.getTitleView().getParent()).getChildAt(1);
        assertTrue(menu.getChildAt(0).performClick());
        // Keeps the last MaterialDialog in the shown list, which is the one the delete icon just
        // opened.
        MaterialDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof MaterialDialog) {
                dialog = (MaterialDialog) shown;
            }
        }
        // The positive button starts disabled; only ticking the checkbox prompt enables it, so the
        // tick is the first confirm and the button press is the second.
        assertTrue(!DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).isEnabled());
        DialogCheckboxExtKt.getCheckBoxPrompt(dialog).performClick();
        assertTrue(DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick());
        AppProcess.await(detail::isFinishing);
        // A null from getBookById shows the row is gone.
        assertNull(stored(db, id));
    }
}
