/*
 * Holds two tests of InstallmentEditActivity, each started with an explicit component and an
 * InstallmentInfo extra built from a freshly inserted installment. The first renames the plan
 * through the name dialog, picks a category through the picker's result, saves, and checks the
 * stored name and category id. The second switches the book to a newly inserted second book
 * through a faked picker result, then saves. It expects a category error toast and an unchanged
 * row, because the old book's category is dropped.
 */
package dalvivan.me.bookkeeping.ui.installment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.Installment;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.InstallmentInfo;
import dalvivan.me.bookkeeping.ui.category.CategoryPickerActivity;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The installment edit screen, opened with its installment as Android would (nothing in the app
 * starts it): a new name typed in the name dialog and a category from the picker are saved to the
 * installment's row, and the screen closes. Another book drops the category, and the save then
 * asks for one of that book's instead of keeping the old book's.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallmentEditActivityTest {

    @Before
    public void hold() {
        // Paired with AppProcess.end() after each test.
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void savesTheNewNameAndCategory() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        int book = AppSettings.getCurrentBookId2();
        long now = System.currentTimeMillis();
        // The category is stored under the current book, so the picker lists it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordCategoryDao()
                .insertCategories(Collections.singletonList(new RecordCategory(0, "数码", "", 0, 0, -1, "", -1, book)), cont));
        // The installment starts with category -1, so the picked category is a real change in
        // cat_id.
        Installment phone = new Installment(0, "phone", -1, 1200.0, 12, 0.0, 0, 0, 0, now, -1, 1, now, null, book, now);
        long id = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getInstallmentDao().insertInstallment(phone, cont));
        // insertInstallment returns the new row id; copying it onto the object makes the
        // InstallmentInfo extra name the stored row.
        phone.installmentId = id;

        // An explicit component in the app's package starts the edit screen directly, with the
        // installment as the extra it reads.
        Intent open = new Intent(Intent.ACTION_MAIN).setClassName("dalvivan.me.lightbookkeeping", InstallmentEditActivity.class.getName())
                .putExtra(InstallmentInfo.KEY_INSTALLMENT_INFO, new InstallmentInfo(phone, null, null));
        InstallmentEditActivity page = Robolectric.buildActivity(InstallmentEditActivity.class, open).setup().get();

        page.findViewById(R.id.itemInstallmentName).performClick();
        MaterialDialog name = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The new name goes into the dialog's input field and is applied by the positive button.
        DialogInputExtKt.getInputField(name).setText("laptop");
        DialogActionExtKt.getActionButton(name, WhichButton.POSITIVE).performClick();

        page.findViewById(R.id.itemInstallmentCategory).performClick();
        Intent pickerIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        CategoryPickerActivity picker = Robolectric.buildActivity(CategoryPickerActivity.class, pickerIntent).setup().get();
        // The picker loads its categories asynchronously; the click waits until its fragment
        // exists and its list has at least one row.
        AppProcess.await(() -> picker.getSupportFragmentManager().getFragments().size() > 0
                && ((ListView) picker.getSupportFragmentManager().getFragments().get(0).getView()).getCount() > 0);
        ((ListView) picker.getSupportFragmentManager().getFragments().get(0).getView()).performItemClick(null, 0, 0);
        // The picked category is kept so the saved cat_id can be compared with its id.
        RecordCategory picked = shadowOf(picker).getResultIntent().getParcelableExtra("KEY_CATEGORY");
        shadowOf(page).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        page.findViewById(R.id.btnEditInstallment).performClick();
        AppProcess.await(page::isFinishing);
        // With no where clause, the query reads the only installment row in this test's database.
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                "select name, cat_id from installment")) {
            c.moveToFirst();
            assertEquals("laptop", c.getString(0));
            assertEquals(picked.id, c.getInt(1));
        }
    }

    @Test
    public void anotherBookWaitsForOneOfItsCategories() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        int book = AppSettings.getCurrentBookId2();
        long now = System.currentTimeMillis();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordCategoryDao()
                .insertCategories(Collections.singletonList(new RecordCategory(0, "数码", "", 0, 0, -1, "", -1, book)), cont));
        // The stored category, with its id (Room answers queries off the main thread only).
        RecordCategory[] found = new RecordCategory[1];
        // join() makes the lookup's result visible to this thread before found[0] is used; it
        // takes the first expense category of the current book.
        Thread lookup = new Thread(() -> found[0] = db.getRecordCategoryDao().getCategoriesSync(0, book).get(0));
        lookup.start();
        lookup.join();
        RecordCategory digital = found[0];
        // The second book's id is book + 1, so it differs from the current book.
        AccountBook travel = new AccountBook(book + 1, 0, "旅行", "", 1, 0, 1, now, false);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAccountBookDao().insert(travel, cont));
        // The plan holds the stored category, the one that switching books must drop.
        Installment phone = new Installment(0, "phone", digital.id, 1200.0, 12, 0.0, 0, 0, 0, now, -1, 1, now, null, book, now);
        long id = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getInstallmentDao().insertInstallment(phone, cont));
        phone.installmentId = id;

        Intent open = new Intent(Intent.ACTION_MAIN).setClassName("dalvivan.me.lightbookkeeping", InstallmentEditActivity.class.getName())
                .putExtra(InstallmentInfo.KEY_INSTALLMENT_INFO, new InstallmentInfo(phone, null, digital));
        InstallmentEditActivity page = Robolectric.buildActivity(InstallmentEditActivity.class, open).setup().get();

        page.findViewById(R.id.itemInstallmentBook).performClick();
        // The book picker is not built; its result is faked with the travel book under KEY_BOOK.
        Intent bookPicker = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(bookPicker, Activity.RESULT_OK, new Intent().putExtra("KEY_BOOK", travel));

        page.findViewById(R.id.btnEditInstallment).performClick();
        // The wait is for a toast rather than for the screen to finish, because this save is
        // expected to stop.
        AppProcess.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(page.getString(R.string.installment_category_input_error), ShadowToast.getTextOfLatestToast());
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                "select book_id, cat_id from installment")) {
            c.moveToFirst();
            // The row keeps the old book and category, so the refused save wrote nothing.
            assertEquals(book, c.getInt(0));
            assertEquals(digital.id, c.getInt(1));
        }
    }
}
