/*
 * Inserts one book with status 0 and one with status 1, opens the hidden-book page and waits for
 * its list to fill, then checks that only the status-1 book is listed and that the add button is
 * gone.
 */
package dalvivan.me.property.ui.book.manage;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.lightbookkeeping.BookListAdapter2;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The hidden-book page lists only hidden books (status 1), read-only: no add button. */
@RunWith(RobolectricTestRunner.class)
public class HiddenBookActivityTest {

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

    @Test
    public void listsOnlyHiddenBooks() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // Status 0 and 1 produce "Book 0" and "Book 1", so a listed name tells which status
        // reached the page.
        for (int status = 0; status < 2; status++) {
            AccountBook book = new AccountBook(0, 1, "Book " + status, "", 0, status, 1, System.currentTimeMillis(), false);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAccountBookDao().insert(book, cont));
        }
        HiddenBookActivity hidden = Robolectric.buildActivity(HiddenBookActivity.class).setup().get();
        RecyclerView list = hidden.findViewById(R.id.recyclerViewBook);
        // The wait is for a non-empty list rather than a fixed size, so the size assertion below
        // fails if a status-0 book was loaded alongside the hidden one.
        AppProcess.await(() -> list.getAdapter() instanceof BookListAdapter2
                && !((BookListAdapter2) list.getAdapter()).getData().isEmpty());
        BookListAdapter2 adapter = (BookListAdapter2) list.getAdapter();
        assertEquals(1, adapter.getData().size());
        assertEquals("Book 1", adapter.getData().get(0).name);
        assertEquals(View.GONE, hidden.findViewById(R.id.fabAddBook).getVisibility());
    }
}
