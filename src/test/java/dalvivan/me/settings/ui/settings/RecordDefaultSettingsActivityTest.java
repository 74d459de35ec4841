/*
 * Checks that both record defaults picked on RecordDefaultSettingsActivity reach a new record. The
 * test inserts a book called "Trip book" and picks it in PreviewBookActivity's dialog, passing the
 * preview's result back to the settings page by hand. It then picks the income type in
 * DefaultRecordTypeSelectActivity. Finally it opens NewRecordActivity through the "/bkp/NRAct"
 * route, where the book id, book name and category tab must match those picks. indexOf finds a
 * book by name in the dialog's adapter, and the test relies on it both for waiting and for
 * clicking.
 */
package dalvivan.me.settings.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.BookListAdapter2;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.property.ui.book.preview.PreviewBookActivity;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Record defaults: the book picked there becomes the book of a new record, and the type picked
 * there is stored as the default record type, the tab that a new record opens on.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDefaultSettingsActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void pickedBookAndTypeAreTheDefaults() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // Named "Trip book" so that both indexOf and the later description checks can find it; its
        // id is read from the adapter after the pick, not from this object.
        AccountBook trip = new AccountBook(0, 3, "Trip book", "", 5, 0, 1, System.currentTimeMillis(), false);
        // The insert finishes before the settings page is built, so the preview can list the book.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAccountBookDao().insert(trip, cont));
        RecordDefaultSettingsActivity page = Robolectric.buildActivity(RecordDefaultSettingsActivity.class).setup().get();
        CompositeItem book = page.findViewById(R.id.itemDefaultSettingsBook);
        // Before any pick, the description is the current book name from AppSettings.
        assertEquals(AppSettings.getCurrentBookName2(), book.getDescription());

        assertTrue(book.performClick());
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(PreviewBookActivity.class.getName(), pick.getComponent().getClassName());
        PreviewBookActivity preview = Robolectric.buildActivity(PreviewBookActivity.class, pick).setup().get();
        // The preview fills its dialog asynchronously, so the wait covers both the dialog
        // appearing and the new book being listed; without it indexOf could return -1.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && indexOf((MaterialDialog) ShadowDialog.getLatestDialog(), "Trip book") >= 0);
        RecyclerView list = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        BookListAdapter2 adapter = (BookListAdapter2) list.getAdapter();
        int position = indexOf((MaterialDialog) ShadowDialog.getLatestDialog(), "Trip book");
        // The adapter's listener is called directly, so no laid-out row is needed; this is what
        // makes the preview set its result.
        adapter.getOnItemClickListener().onItemClick(adapter, list, position);
        int tripId = adapter.getData().get(position).id;
        // Hands the preview's code and intent back to the settings page, as the system would on
        // return.
        shadowOf(page).receiveResult(pick, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals("Trip book", book.getDescription());

        CompositeItem type = page.findViewById(R.id.itemDefaultRecordType);
        // Expense is the default type before any change.
        assertEquals(page.getString(R.string.type_expense), type.getDescription());
        assertTrue(type.performClick());
        Intent choose = shadowOf(page).getNextStartedActivity();
        DefaultRecordTypeSelectActivity types = Robolectric.buildActivity(DefaultRecordTypeSelectActivity.class, choose).setup().get();
        assertTrue(types.findViewById(R.id.itemRecordTypeIncome).performClick());
        // Choosing income stores 1 as the default type, and the picker closes itself.
        assertEquals(1, (int) new AppPreferences().getDefaultAddRecordType());
        assertTrue(types.isFinishing());

        // Set before the route is used, and the new record page is then built from the intent the
        // route starts.
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        ARouter.getInstance().build("/bkp/NRAct").navigation(YiYuApp.getInstance());
        NewRecordActivity record = Robolectric.buildActivity(NewRecordActivity.class,
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tripId, record.bookId);
        assertEquals("Trip book", NewRecordActivity.bindingOf(record).tvNewRecordBookName.getText().toString());
        // Stored type 1 becomes page 1 of the category pager, so the new record opens on the
        // income tab.
        assertEquals(1, NewRecordActivity.bindingOf(record).viewPagerRecordCategory.getCurrentItem());
    }

    /**
     * Scans the adapter's data in order and returns the first book whose name matches exactly, or
     * -1 when none does; a call made before the list has loaded also gives -1.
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
