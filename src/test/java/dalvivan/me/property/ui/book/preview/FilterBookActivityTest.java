/*
 * Inserts two books, opens Home with the privacy notice marked as shown, moves to the stat tab and
 * taps its book filter. The filter is started for a result with an implicit intent, so the intent
 * is resolved through the package manager and the resolved class is built from an explicit copy of
 * it. The dialog's ticked ids must match the tab's selection. After select all and confirm, the
 * result carries every listed id under KEY_BOOK_ID and the page finishes.
 */
package dalvivan.me.property.ui.book.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import java.util.ArrayList;
import java.util.List;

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
import dalvivan.me.lightbookkeeping.BookListAdapter;
import dalvivan.me.lightbookkeeping.HomeActivity;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.StatFragment;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The stat tab's book filter: its implicit intent opens FilterBookActivity, whose dialog lists the
 * visible books with the tab's books ticked; select all and confirm hand every id back.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterBookActivityTest {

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
    public void statFilterPicksAllBooks() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        for (String name : new String[] {"Trip book", "Home book"}) {
            AccountBook book = new AccountBook(0, 3, name, "", 5, 0, 1, System.currentTimeMillis(), false);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAccountBookDao().insert(book, cont));
        }
        // Set before Home is built, so Home starts in the state where the privacy notice has
        // already been shown.
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        host.getSelfPageVB().flNavStat.performClick();
        // Page index 1 is the stat fragment; the test waits until it is resumed, since its view is
        // needed next.
        AppProcess.await(() -> host.getPageFragments().get(1).isResumed());
        StatFragment stat = (StatFragment) host.getPageFragments().get(1);
        assertTrue(stat.requireView().findViewById(R.id.ivStatFilterBook).performClick());

        // getNextStartedActivityForResult is used because the filter is started for a result
        // rather than with a plain start.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ResolveInfo info = host.getPackageManager().resolveActivity(intent, 0);
        assertEquals(FilterBookActivity.class.getName(), info.activityInfo.name);
        // Copying the intent keeps its action and extras while setClassName gives Robolectric an
        // explicit class to build.
        FilterBookActivity filter = Robolectric.buildActivity(FilterBookActivity.class,
                new Intent(intent).setClassName(host, info.activityInfo.name)).setup().get();
        // The dialog's rows load asynchronously; finding the seeded "Home book" among them shows
        // the list is filled.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && names((MaterialDialog) ShadowDialog.getLatestDialog()).contains("Home book"));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        BookListAdapter adapter = (BookListAdapter) DialogListExtKt.getRecyclerView(dialog).getAdapter();
        // The ticks in the dialog must equal the stat tab's selection as it stands when the filter
        // opens.
        assertEquals(stat.getSelectedBookIds(), adapter.selectedBookIds);

        // Select all is pressed before confirm, so the returned list is expected to hold every row
        // and not only those ticked at first.
        DialogActionExtKt.getActionButton(dialog, WhichButton.NEUTRAL).performClick();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // The expected ids follow adapter order, so the returned list must match both content and
        // order.
        ArrayList<Integer> all = new ArrayList<>();
        for (AccountBook book : adapter.getData()) {
            all.add(book.id);
        }
        assertEquals(all, shadowOf(filter).getResultIntent().getIntegerArrayListExtra("KEY_BOOK_ID"));
        AppProcess.await(filter::isFinishing);
    }

    /**
     * Collects the names of the dialog's rows. It is called inside the await, where the cast
     * assumes the adapter is already a BookListAdapter.
     */
    private static List<String> names(MaterialDialog dialog) {
        List<String> names = new ArrayList<>();
        RecyclerView list = DialogListExtKt.getRecyclerView(dialog);
        for (AccountBook book : ((BookListAdapter) list.getAdapter()).getData()) {
            names.add(book.name);
        }
        return names;
    }
}
