/*
 * Inserts a note with a fixed id straight into the database and opens the editor with that note as
 * its KEY_NOTE extra. It then checks that leaving with back writes the edited title onto the same
 * row. The row is looked up by its id, so a save that added a new row instead would leave the
 * awaited title missing and the wait would not succeed.
 */
package dalvivan.me.settings.ui.independent.note;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Note;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** A note opened from the list (its KEY_NOTE intent), edited and left with back, keeps its row with the new text. */
@RunWith(RobolectricTestRunner.class)
public class NoteEditSaveTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    private static String stored(YiYuDatabase db) {
        // Reads the title of the row with id 7, the id given to the inserted note; returns null if
        // that row is gone.
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select title from note where id = ?", new Object[] {7})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void anEditedNoteIsKept() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        Note shopping = new Note(7L, "Shopping", "milk", System.currentTimeMillis(), -1L, -1L);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getNoteDao().insertNote(shopping, cont));

        Intent intent = new Intent(YiYuApp.getInstance(), NoteAddEditActivity.class).putExtra("KEY_NOTE", shopping);
        NoteAddEditActivity page = Robolectric.buildActivity(NoteAddEditActivity.class, intent).setup().get();
        // The edit button must have a click listener and is pressed before the title is changed.
        assertTrue(page.findViewById(R.id.fabEditNote).performClick());
        ((EditText) page.findViewById(R.id.etNoteTitle)).setText("Shopping list");
        // Back is the only save action taken, and the stored title is checked after it.
        page.onBackPressed();
        AppProcess.await(() -> "Shopping list".equals(stored(db)));
    }
}
