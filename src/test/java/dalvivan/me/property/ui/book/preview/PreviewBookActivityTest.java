/*
 * Inserts a book, opens Home, taps the book name on its first page, resolves the implicit intent
 * that tap starts to PreviewBookActivity and builds it. In the switch dialog the seeded book is
 * clicked through the adapter's listener. Both AppSettings and the app preferences must then
 * report that book's id as current, the page must return RESULT_OK with the book under KEY_BOOK,
 * and it must finish. Last, the edit page renames that book, and the name view found on Home
 * before the switch must come to show the new name.
 */
package dalvivan.me.property.ui.book.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.property.ui.book.add.AddEditBookActivity;
import dalvivan.me.lightbookkeeping.BookListAdapter2;
import dalvivan.me.lightbookkeeping.HomeActivity;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Home's book name opens the switch-book dialog (implicit action PreviewBook); a tap on a book
 * makes it the current book, hands it back as KEY_BOOK and closes the page; renamed, Home shows its new name.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewBookActivityTest {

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
    public void homeBookNameSwitchesTheBook() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        AccountBook trip = new AccountBook(0, 3, "Trip book", "", 5, 0, 1, System.currentTimeMillis(), false);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAccountBookDao().insert(trip, cont));
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The book name lives in the first page's view, so the test waits until that view exists.
        AppProcess.await(() -> host.getPageFragments().get(0).getView() != null);
        TextView bookName = host.getPageFragments().get(0).requireView().findViewById(R.id.tvBookName);
        assertTrue(bookName.performClick());

        // The started intent is implicit, so it is resolved through the package manager and built
        // with an explicit class copy.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ResolveInfo info = host.getPackageManager().resolveActivity(intent, 0);
        assertEquals(PreviewBookActivity.class.getName(), info.activityInfo.name);
        PreviewBookActivity preview = Robolectric.buildActivity(PreviewBookActivity.class,
                new Intent(intent).setClassName(host, info.activityInfo.name)).setup().get();
        // indexOf returns -1 until the dialog's list holds "Trip book", so this polls until the
        // rows have loaded.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && indexOf((MaterialDialog) ShadowDialog.getLatestDialog(), "Trip book") >= 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The title is read from the dialog's md_text_title view and compared with the
        // book_switch_title string resource.
        assertEquals(preview.getString(R.string.book_switch_title),
                ((TextView) dialog.getView().findViewById(com.afollestad.materialdialogs.R.id.md_text_title)).getText().toString());
        RecyclerView list = DialogListExtKt.getRecyclerView(dialog);
        int position = indexOf(dialog, "Trip book");
        BookListAdapter2 adapter = (BookListAdapter2) list.getAdapter();
        // Calling the listener directly has the same effect as tapping the row.
        adapter.getOnItemClickListener().onItemClick(adapter, list, position);

        AccountBook picked = adapter.getData().get(position);
        // Both places that hold the current book id must agree on the picked book.
        assertEquals(picked.id, AppSettings.getCurrentBookId2());
        assertEquals(picked.id, YiYuApp.getInstance().getAppPreferences().getCurrentBookId());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // The book comes back as a parcelable extra, and assertEquals compares it with the picked
        // row using equals.
        assertEquals(picked, shadowOf(preview).getResultIntent().getParcelableExtra("KEY_BOOK"));
        AppProcess.await(preview::isFinishing);

        // Renaming the book in use shows its new name on Home's card.
        Intent editIntent = new Intent(host, AddEditBookActivity.class).putExtra("KEY_BOOK", picked);
        AddEditBookActivity edit = Robolectric.buildActivity(AddEditBookActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.aetBookDiyName)).setText("Trip to Yunnan");
        assertTrue(edit.findViewById(R.id.btnSaveBook).performClick());
        // bookName is the view found before the switch; Home updates asynchronously, so the test
        // polls until it reads the new name.
        AppProcess.await(() -> "Trip to Yunnan".contentEquals(bookName.getText()));
    }

    /**
     * Returns the position of the first row with this exact name, or -1 when none matches. The
     * same index is used both for the click and for reading the picked book.
     */
    private static int indexOf(MaterialDialog dialog, String name) {
        BookListAdapter2 adapter = (BookListAdapter2) DialogListExtKt.getRecyclerView(dialog).getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
