/*
 * Covers the notes screens in one sequence in which each step depends on the one before. Two notes
 * are inserted through the DAO, the list and its search header are checked, and trash, restore,
 * delete and export then act on the remaining rows. State passes between steps only through the
 * database and the two adapters, which both stay alive. Each step therefore waits with
 * AppProcess.await for the count or adapter size that the previous action should produce.
 */
package dalvivan.me.settings.ui.independent.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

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
import dalvivan.me.base.database.entities.Note;
import dalvivan.me.lightbookkeeping.NoteListAdapter;
import dalvivan.me.lightbookkeeping.NoteListFragment;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The notes: listed and searched, one opened, one moved to the trash; in the trash (from the
 * menu) it is restored, then trashed again and deleted for good; the export writes the rest to a file.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    private static int count(YiYuDatabase db, String where) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select count(*) from note where " + where)) {
            // Gives -1 if the cursor has no row, a value that no awaited count equals.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    private static NoteListAdapter adapterOf(androidx.fragment.app.FragmentActivity page) {
        // Both the notes page and the trash page hold their list in a NoteListFragment under
        // R.id.container.
        return ((NoteListFragment) page.getSupportFragmentManager().findFragmentById(R.id.container)).getAdapter();
    }

    private static void press(WhichButton button) {
        // Acts on whichever MaterialDialog was shown last, so it must be called right after the
        // action that opens the dialog.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), button).performClick();
    }

    @Test
    public void notesAreListedSearchedTrashedRestoredAndDeleted() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        long now = System.currentTimeMillis();
        // The second note is one millisecond newer than the first.
        for (Note note : new Note[] {new Note(0L, "Shopping", "milk", now, now, -1L), new Note(0L, "Ideas", "trip", now + 1, now + 1, -1L)}) {
            // insertNote is a suspend function, so Java drives it to completion with runBlocking
            // on an empty context before the page is built.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getNoteDao().insertNote(note, cont));
        }
        NoteActivity page = Robolectric.buildActivity(NoteActivity.class).setup().get();
        NoteListAdapter adapter = adapterOf(page);
        // Waits until both notes are listed and the search header has been added.
        AppProcess.await(() -> adapter.getData().size() == 2 && adapter.hasHeaderLayout());

        ((EditText) adapter.getHeaderLayout().findViewById(R.id.etSearchContent)).setText("milk");
        // The search term matches the first note's body, not its title, so filtering must look at
        // the content.
        AppProcess.await(() -> adapter.getData().size() == 1);
        assertEquals("Shopping", adapter.getData().get(0).title);

        adapter.getOnItemClickListener().onItemClick(adapter, page.getWindow().getDecorView(), 0);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(NoteAddEditActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped note reaches the editor as a Parcelable extra under KEY_NOTE.
        assertEquals("Shopping", ((Note) opened.getParcelableExtra("KEY_NOTE")).title);

        adapter.getOnItemLongClickListener().onItemLongClick(adapter, page.getWindow().getDecorView(), 0);
        // A long press asks first; confirming moves the note to the trash by setting a trash_time
        // above zero and keeps the row.
        press(WhichButton.POSITIVE);
        AppProcess.await(() -> count(db, "title = 'Shopping' and trash_time > 0") == 1);

        // The title's parent holds the menu icons as its second child. Icon 0 opens a popup whose
        // recycle entry leads to the trash page, and icon 1 starts the export.
        ViewGroup menu = (ViewGroup) ((ViewGroup) page.getTitleView().getParent()).getChildAt(1);
        assertTrue(menu.getChildAt(0).performClick());
        assertTrue(shadowOf(page.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tvNoteRecycle).performClick());
        Intent trash = shadowOf(page).getNextStartedActivity();
        NoteInTrashActivity bin = Robolectric.buildActivity(NoteInTrashActivity.class, trash).setup().get();
        NoteListAdapter trashed = adapterOf(bin);
        AppProcess.await(() -> trashed.getData().size() == 1);
        trashed.getOnItemClickListener().onItemClick(trashed, bin.getWindow().getDecorView(), 0);
        // In the trash, tapping a note and confirming restores it, so both notes are back with
        // trash_time -1.
        press(WhichButton.POSITIVE);
        AppProcess.await(() -> count(db, "trash_time = -1") == 2);

        // The main page still has the search filter applied, so it lists one note.
        AppProcess.await(() -> trashed.getData().isEmpty() && adapter.getData().size() == 1);
        adapter.getOnItemLongClickListener().onItemLongClick(adapter, page.getWindow().getDecorView(), 0);
        press(WhichButton.POSITIVE);
        AppProcess.await(() -> trashed.getData().size() == 1);
        trashed.getOnItemClickListener().onItemClick(trashed, bin.getWindow().getDecorView(), 0);
        // The negative button deletes the trashed note for good, leaving one row in the whole
        // table.
        press(WhichButton.NEGATIVE);
        AppProcess.await(() -> count(db, "1") == 1);

        // The export writes the notes into a file in the folder that its tip names.
        assertTrue(menu.getChildAt(1).performClick());
        // The export asks first, and the positive button writes the file.
        press(WhichButton.POSITIVE);
        File dir = page.getExternalFilesDir(null);
        // Only the name prefix is fixed, so files are matched by prefix and exactly one is
        // expected.
        AppProcess.await(() -> dir.listFiles((d, name) -> name.startsWith("简单便签_")).length == 1);
        File exported = dir.listFiles((d, name) -> name.startsWith("简单便签_"))[0];
        // Only the remaining note is exported, with its title and body on separate lines.
        assertEquals("Ideas\ntrip", new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8));
    }
}
