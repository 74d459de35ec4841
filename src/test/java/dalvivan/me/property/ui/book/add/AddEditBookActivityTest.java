/*
 * Drives the book pages end to end under Robolectric. Each activity is built from the intent the
 * previous page started, its views are clicked, and the database taken from Koin is read back
 * through blocking DAO calls to check the stored rows. Saves finish asynchronously, so every read
 * is preceded by AppProcess.await polling a condition, such as the page finishing or a backup copy
 * holding the book. The two helpers turn a suspending DAO query and the backup directory into
 * plain Java results for the assertions.
 */
package dalvivan.me.property.ui.book.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.StoragePaths;
import dalvivan.me.property.ui.book.manage.ManageBookActivity;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.UpdateFeedServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The book list's add button opens the add page: a named book is stored with its categories and
 * backed up; its edit page renames it. A tap on the cover lists the covers that the cover list
 * address serves (yiyu.cover.url, a static server on loopback), and the chosen one is saved with the book.
 */
@RunWith(RobolectricTestRunner.class)
public class AddEditBookActivityTest {

    /**
     * Runs before each test, and AppProcess.end in close runs after each, so every test sits
     * between the same pair of calls.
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
     * Blocks on the suspending loadActiveBooks with an empty coroutine context and returns the
     * first book whose name matches exactly, or null. Only books that query returns are searched,
     * and a later duplicate name is never returned. The rename check relies on the null result for
     * the old name.
     */
    private static AccountBook named(YiYuDatabase db, String name) throws Exception {
        List<AccountBook> books = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAccountBookDao().loadActiveBooks(cont));
        for (AccountBook book : books) {
            if (book.name.equals(name)) {
                return book;
            }
        }
        return null;
    }

    /**
     * True only when a file ending in "-Auto.db" exists in the auto-backup directory and its
     * account_book table has a row with this name. A null from listFiles (directory absent or
     * unreadable) and an empty array both give false, so await keeps polling until a copy appears.
     * Only the first file listFiles returns is opened, and that order is not specified, so with
     * several copies any one may be the one checked.
     */
    private static boolean backedUp(String bookName) {
        File[] copies = new File(StoragePaths.autoBackupDir).listFiles((dir, name) -> name.endsWith("-Auto.db"));
        if (copies == null || copies.length == 0) {
            return false;
        }
        // Both the cursor and the read-only database are closed when the check returns, so
        // repeated polls by await leave no handles open.
        try (SQLiteDatabase copy = SQLiteDatabase.openDatabase(copies[0].getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = copy.rawQuery("select id from account_book where name = ?", new String[] {bookName})) {
            return c.moveToFirst();
        }
    }

    @Test
    public void addThenRenameABook() throws Exception {
        // The host's external storage is mounted, as a device's is.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        ManageBookActivity manage = Robolectric.buildActivity(ManageBookActivity.class).setup().get();
        // Robolectric records a started activity instead of launching it, so the intent is taken
        // from the shadow and the add page is built from it by hand; the same intent is reused for
        // the second book.
        assertTrue(manage.findViewById(R.id.fabAddBook).performClick());
        Intent addIntent = shadowOf(manage).getNextStartedActivity();
        assertEquals(AddEditBookActivity.class.getName(), addIntent.getComponent().getClassName());

        AddEditBookActivity add = Robolectric.buildActivity(AddEditBookActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.aetBookDiyName)).setText("Trip to Hainan");
        assertTrue(add.findViewById(R.id.btnSaveBook).performClick());
        // Finishing marks the end of the save, and only after it is the database read.
        AppProcess.await(add::isFinishing);
        AccountBook added = named(db, "Trip to Hainan");
        // With no category choice touched, the new book must be stored with type 1 and must own at
        // least one category.
        assertEquals(1, added.type);
        List<RecordCategory> categories = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().getAllCategories(added.id, cont));
        assertFalse(categories.isEmpty());
        // The save is followed by the automatic local backup: a copy of the database that holds the book.
        AppProcess.await(() -> backedUp("Trip to Hainan"));

        // A second book takes the system's default categories, chosen in the category dialog.
        AddEditBookActivity second = Robolectric.buildActivity(AddEditBookActivity.class, addIntent).setup().get();
        ((EditText) second.findViewById(R.id.aetBookDiyName)).setText("Shared");
        assertTrue(second.findViewById(R.id.aetBookCategoryType).performClick());
        ((PlainListDialogAdapter) DialogListExtKt.getListAdapter((MaterialDialog) ShadowDialog.getLatestDialog())).itemClicked(1);
        assertTrue(second.findViewById(R.id.btnSaveBook).performClick());
        AppProcess.await(second::isFinishing);
        AccountBook shared = named(db, "Shared");
        List<RecordCategory> sharedCategories = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordCategoryDao().getAllCategories(shared.id, cont));
        assertFalse(sharedCategories.isEmpty());

        // Passing the stored book under KEY_BOOK opens the page on that book, so its name field
        // must come prefilled with the old name.
        Intent editIntent = new Intent(manage, AddEditBookActivity.class).putExtra("KEY_BOOK", added);
        AddEditBookActivity edit = Robolectric.buildActivity(AddEditBookActivity.class, editIntent).setup().get();
        EditText name = edit.findViewById(R.id.aetBookDiyName);
        assertEquals("Trip to Hainan", name.getText().toString());
        name.setText("Trip to Yunnan");
        assertTrue(edit.findViewById(R.id.btnSaveBook).performClick());
        AppProcess.await(edit::isFinishing);
        AccountBook renamed = named(db, "Trip to Yunnan");
        // The same id under the new name, together with no active book left under the old one,
        // shows that the edit changed the existing row rather than adding another.
        assertEquals(added.id, renamed.id);
        assertEquals(null, named(db, "Trip to Hainan"));
    }

    @Test
    public void choosesACoverFromTheServedList() throws Exception {
        // The temporary directory holds bookcover.json, a JSON array of two cover URLs, and the
        // server serves it. Only the chosen URL string is compared at the end, so no image has to
        // load.
        Path dir = Files.createTempDirectory("covers");
        String chosen = "http://127.0.0.1:9/cover-b.png";
        Files.write(dir.resolve("bookcover.json"),
                ("[\"http://127.0.0.1:9/cover-a.png\",\"" + chosen + "\"]").getBytes(StandardCharsets.UTF_8));
        // Closing the server and clearing the property in finally both happen even when an
        // assertion fails, so no later test reads this address.
        try (UpdateFeedServer server = new UpdateFeedServer(dir.toFile(), 0)) {
            // server.url builds the address of bookcover.json, and the property points the cover
            // list address at it before the page is opened.
            System.setProperty("yiyu.cover.url", server.url("bookcover.json"));
            ManageBookActivity manage = Robolectric.buildActivity(ManageBookActivity.class).setup().get();
            assertTrue(manage.findViewById(R.id.fabAddBook).performClick());
            Intent addIntent = shadowOf(manage).getNextStartedActivity();
            AddEditBookActivity add = Robolectric.buildActivity(AddEditBookActivity.class, addIntent).setup().get();
            ((EditText) add.findViewById(R.id.aetBookDiyName)).setText("Covered");
            assertTrue(add.findViewById(R.id.ivBookCover).performClick());
            // The cover dialog can appear some time after the tap, so the test polls until the
            // latest dialog is a MaterialDialog that is showing.
            AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            RecyclerView covers = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
            // View holders only exist after layout, and nothing lays the dialog's list out here,
            // so it is measured at 1080 wide and up to 1920 high and then laid out. Without this
            // step findViewHolderForAdapterPosition would find no holder to click.
            covers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            covers.layout(0, 0, 1080, 1920);
            // The two JSON entries give two rows; position 1 is the second URL, the one expected
            // on the saved book.
            assertEquals(2, covers.getAdapter().getItemCount());
            covers.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertTrue(add.findViewById(R.id.btnSaveBook).performClick());
            AppProcess.await(add::isFinishing);
            assertEquals(chosen, named(KoinJavaComponent.get(YiYuDatabase.class), "Covered").cover);
        } finally {
            System.clearProperty("yiyu.cover.url");
        }
    }
}
