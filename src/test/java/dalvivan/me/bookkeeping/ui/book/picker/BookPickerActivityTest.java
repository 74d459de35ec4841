/*
 * One Robolectric test follows the book picker round trip. It inserts a book into the Koin
 * database, builds the period form and clicks its book row. It then builds the picker from the
 * intent the form started. It waits for the picker's MaterialDialog, checks the title, lays out
 * the book list and clicks the inserted book's row. After waiting for the picker to finish, it
 * checks the result, hands that result back to the form with receiveResult and checks the row's
 * text. Startup work is held before the test and AppProcess.end runs after it.
 */
package dalvivan.me.bookkeeping.ui.book.picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.bookkeeping.ui.period.PeriodAddActivity;
import dalvivan.me.lightbookkeeping.PeriodAddActivityBinding;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The book picker started from the period form's book row (the book's id in KEY_BOOK_ID) in choose
 * mode: it lists the books in use under the choose title, and the tapped book comes back to the
 * form as KEY_BOOK while the picker closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BookPickerActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void returnsTheTappedBook() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // A distinct name lets the row be found among any books already in the database. Id 0
        // leaves the id to the database.
        AccountBook travel = new AccountBook(0, 1, "Picker travel", "", 9, 0, 1, System.currentTimeMillis(), false);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAccountBookDao().insert(travel, cont));
        PeriodAddActivity form = Robolectric.buildActivity(PeriodAddActivity.class).setup().get();
        // The cast to PeriodAddActivityBinding gives access to the book row's EditText.
        EditText bookRow = ((PeriodAddActivityBinding) form.viewBinding).etPeriodBook;
        bookRow.performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(BookPickerActivity.class.getName(), intent.getComponent().getClassName());
        BookPickerActivity page = Robolectric.buildActivity(BookPickerActivity.class, intent).setup().get();
        // The picker shows its dialog after setup, so the test waits until the latest dialog is a
        // MaterialDialog that is showing.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.book_choose_title),
                ((TextView) dialog.findViewById(com.afollestad.materialdialogs.R.id.md_text_title)).getText().toString());
        RecyclerView books = DialogListExtKt.getRecyclerView(dialog);
        // Measuring and laying out creates the rows; only rows that fit within the 1920 px height
        // become children.
        books.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        books.layout(0, 0, 1080, 1920);
        View row = null;
        // Rows are matched by their tvBookDiyName text. If none matches, row stays null and the
        // click below throws.
        for (int i = 0; i < books.getChildCount(); i++) {
            View item = books.getChildAt(i);
            if ("Picker travel".contentEquals(((TextView) item.findViewById(R.id.tvBookDiyName)).getText())) {
                row = item;
            }
        }
        row.performClick();
        // The picker closes itself after the tap, so the test waits for it to finish before
        // reading its result.
        AppProcess.await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        AccountBook chosen = shadowOf(page).getResultIntent().getParcelableExtra("KEY_BOOK");
        assertEquals("Picker travel", chosen.name);
        // The picker's result intent goes to the form as the answer to the intent it started. The
        // form then shows the chosen book's name in the row.
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertEquals("Picker travel", bookRow.getText().toString());
    }
}
