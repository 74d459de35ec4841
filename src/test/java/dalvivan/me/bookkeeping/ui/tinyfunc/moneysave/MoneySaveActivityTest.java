/*
 * Drives the money-save screens under Robolectric. Each test builds a real activity, clicks its
 * views and answers the dialogs they open, then reads the stored plans and records back through
 * MoneySavePlanDao. Screens that another activity starts are built by hand from the intent that
 * the shadow recorded. Results that show up later are waited for with AppProcess.await on a
 * condition instead of being asserted at once. AppProcess.holdStartupWork runs before each test
 * and AppProcess.end after it, so every test starts and finishes with the same app state. The type
 * helper fills the name and amount input dialogs, and editText finds the field inside a plain
 * AlertDialog.
 */
package dalvivan.me.bookkeeping.ui.tinyfunc.moneysave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Arrays;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.MoneySavePlan;
import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.lightbookkeeping.BookListAdapter2;
import dalvivan.me.lightbookkeeping.MoneySavePlanDao;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.RecordCategories;
import dalvivan.me.start.AppProcess;

/**
 * The plan list's add button opens the add screen; a plan typed there, with a built-in icon, a book
 * and a source asset picked from their lists, is saved
 * into the plan table that the database now opens, and the running plans' list shows it with its
 * progress. A picture from the album becomes a plan's icon.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneySaveActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Clicks a row, takes the latest dialog as a MaterialDialog with an input field, writes the
     * text and presses the positive button. It only works if the click shows that dialog at once.
     * Otherwise the cast and the input field act on whichever dialog was shown last.
     */
    private static void type(View item, String text) {
        item.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText(text);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    }

    @Test
    public void addsAPlanThatTheListShows() throws Exception {
        // The book and the asset are inserted before any screen opens, so the book and asset
        // pickers list them later.
        YiYuDatabase db = YiYuDatabase.getInstance();
        AccountBook trip = new AccountBook(0, 3, "Trip book", "", 5, 0, 1, System.currentTimeMillis(), false);
        // runBlocking waits for the suspending DAO insert, so the row exists before the next line
        // runs.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAccountBookDao().insert(trip, cont));
        Asset cash = new Asset(0, "Cash", 100.0, 0, 0, System.currentTimeMillis(), 0, "", null, 100.0, false, true, 0, null, 0, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getAssetDao().insertAll(Arrays.asList(cash), cont));
        Intent open = new Intent(YiYuApp.getInstance(), MoneySaveActivity.class);
        MoneySaveActivity list = Robolectric.buildActivity(MoneySaveActivity.class, open).setup().get();
        // The list screen fills its layout after setup returns, so the add button is waited for
        // before it is clicked.
        AppProcess.await(() -> list.findViewById(R.id.addButton) != null);
        list.findViewById(R.id.addButton).performClick();
        // The click only records the intent under Robolectric. The add screen is built from that
        // intent on the next step, which keeps any extras the list put in it.
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(MoneySaveAddEditActivity.class.getName(), add.getComponent().getClassName());

        MoneySaveAddEditActivity page = Robolectric.buildActivity(MoneySaveAddEditActivity.class, add).setup().get();
        type(page.findViewById(R.id.accountItem), "Trip");
        type(page.findViewById(R.id.moneyItem), "1000");
        // Opens the built-in icon list, and the next line picks position 1. The icon check below
        // compares against category 1 of RecordCategories for that reason.
        page.findViewById(R.id.tvBuiltInIcon).performClick();
        ((PlainListDialogAdapter) DialogListExtKt.getListAdapter((MaterialDialog) ShadowDialog.getLatestDialog())).itemClicked(1);
        page.findViewById(R.id.bookItem).performClick();
        // The book list fills asynchronously, so the test waits until the latest dialog is a list
        // dialog backed by BookListAdapter2.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog()).getAdapter() instanceof BookListAdapter2);
        RecyclerView books = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        BookListAdapter2 bookAdapter = (BookListAdapter2) books.getAdapter();
        // Other books can sit before the inserted one, so the row is found by name. If the name
        // never appears, the loop runs past the end and get throws.
        int tripAt = 0;
        while (!bookAdapter.getData().get(tripAt).name.equals("Trip book")) tripAt++;
        // Calls the adapter's item listener directly with the found position, as a row tap would,
        // without needing laid-out row views.
        bookAdapter.getOnItemClickListener().onItemClick(bookAdapter, books, tripAt);
        // The chosen book's id is read here so the saved plan's bookId can be compared with it.
        int tripId = bookAdapter.getData().get(tripAt).id;
        page.findViewById(R.id.assetItem).performClick();
        // Waits for the asset picker's plain list, then picks position 1. The check on the asset
        // row's description below confirms that this is "Cash".
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && DialogListExtKt.getListAdapter((MaterialDialog) ShadowDialog.getLatestDialog()) instanceof PlainListDialogAdapter);
        ((PlainListDialogAdapter) DialogListExtKt.getListAdapter((MaterialDialog) ShadowDialog.getLatestDialog())).itemClicked(1);
        page.findViewById(R.id.btnSave).performClick();
        MoneySavePlanDao dao = new MoneySavePlanDao(YiYuDatabase.getInstance());
        // The test relies on the plan being stored by the time the page starts finishing, since it
        // reads the table right after.
        AppProcess.await(page::isFinishing);
        List<MoneySavePlan> plans = dao.getPlans(0);
        // Exactly one plan is expected, so the plan table must start empty in every test.
        assertEquals(1, plans.size());
        assertEquals("Trip", plans.get(0).getName());
        assertEquals(1000.0, plans.get(0).getPlanMoney(), 0.001);
        // Position 1 in the icon list maps to the second loaded category, whose icon name is what
        // the plan stores.
        assertEquals(RecordCategories.INSTANCE.loadCategories(YiYuApp.getInstance()).get(1).categoryIcon, plans.get(0).getIcon());
        assertEquals(tripId, plans.get(0).getBookId());
        assertEquals("Cash", ((CompositeItem) page.findViewById(R.id.assetItem)).getDescription());
        // The page's fromAsset field holds the asset picked above, and its id is what the plan
        // saves as its source.
        assertEquals(page.fromAsset.id, plans.get(0).getFromAssetId());

        // The list screen is still alive and shows the new row once it reloads, so the row's name
        // is waited for.
        AppProcess.await(() -> list.findViewById(R.id.tvPlanName) != null);
        assertEquals("Trip", ((TextView) list.findViewById(R.id.tvPlanName)).getText().toString());
        // The progress reads saved / planned and a percentage: nothing saved of 1000 gives "0.00 /
        // 1000.00  0%", with two spaces before the percentage.
        assertEquals("0.00 / 1000.00  0%", ((TextView) list.findViewById(R.id.tvPlanProgress)).getText().toString());
        assertEquals(list.getString(R.string.money_save_plan_add), ((TextView) list.findViewById(R.id.addButton)).getText().toString());
    }

    /** The album's picture, chosen through the image picker once reading images is allowed, is copied into the app and saved as the plan's icon. */
    @Test
    public void savesAPlanWithAPictureFromTheAlbum() throws Exception {
        YiYuApp app = YiYuApp.getInstance();
        // The file holds only the bytes "picture" and is no real image. The test checks that those
        // same bytes reach the saved icon.
        File picture = new File(app.getCacheDir(), "album.png");
        Files.write(picture.toPath(), "picture".getBytes(StandardCharsets.UTF_8));
        // Granting both media permissions lets the album click go on to the picker.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        MoneySaveAddEditActivity page = Robolectric.buildActivity(MoneySaveAddEditActivity.class,
                new Intent(app, MoneySaveAddEditActivity.class)).setup().get();
        type(page.findViewById(R.id.accountItem), "Bike");
        type(page.findViewById(R.id.moneyItem), "300");

        page.findViewById(R.id.tvAlbumIcon).performClick();
        // Runs the work the click posted to the main looper, so the picker's intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Feeds back a file Uri as the picker's result, as if the user had chosen that picture.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // iconName is set once the page has taken the picture, so saving waits for it.
        AppProcess.await(() -> page.iconName != null);
        page.findViewById(R.id.btnSave).performClick();
        AppProcess.await(page::isFinishing);

        MoneySavePlan plan = new MoneySavePlanDao(YiYuDatabase.getInstance()).getPlans(0).get(0);
        assertEquals(page.iconName, plan.getIcon());
        // Reading the stored icon path as a file gives back the original bytes, which shows the
        // content was copied into a file of its own.
        assertEquals("picture", new String(Files.readAllBytes(new File(plan.getIcon()).toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Depth-first search of a view tree that returns the first EditText met, or null when the tree
     * holds none. The search order is child index order at each level.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A plan's row opens its detail: money saved there lands in its records and its progress; the menu deletes it. */
    @Test
    public void savesIntoAPlanFromItsDetailAndDeletesIt() throws Exception {
        MoneySaveActivity list = Robolectric.buildActivity(MoneySaveActivity.class,
                new Intent(YiYuApp.getInstance(), MoneySaveActivity.class)).setup().get();
        AppProcess.await(() -> list.findViewById(R.id.addButton) != null);
        list.findViewById(R.id.addButton).performClick();
        MoneySaveAddEditActivity page = Robolectric.buildActivity(MoneySaveAddEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // This plan gets only a name and an amount, with no icon, book or asset picked.
        type(page.findViewById(R.id.accountItem), "Car");
        type(page.findViewById(R.id.moneyItem), "1000");
        page.findViewById(R.id.btnSave).performClick();
        // The list shows the row once the save lands, and the test waits for that instead of
        // waiting for the page to finish.
        AppProcess.await(() -> list.findViewById(R.id.tvPlanName) != null);

        ((View) list.findViewById(R.id.tvPlanName).getParent()).performClick();
        // Clicking the row's container, the name view's parent, starts the detail screen with the
        // plan's id in the intent.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MoneySaveDetailActivity.class.getName(), open.getComponent().getClassName());
        MoneySaveDetailActivity detail = Robolectric.buildActivity(MoneySaveDetailActivity.class, open).setup().get();
        // The detail screen loads the plan asynchronously. Its progress view must exist before the
        // saving dialog is opened.
        AppProcess.await(() -> detail.findViewById(R.id.tvPlanProgress) != null);
        // Opens the sheet for a new saving record. Its money row then opens a plain AlertDialog
        // asking for the amount.
        detail.findViewById(R.id.btnAddSavingRecord).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.itemRecordMoney).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The AlertDialog's input field is not reachable by id here, so it is found by searching
        // the window's view tree.
        editText(ask.getWindow().getDecorView()).setText("200");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive click's result reach the sheet before the sheet's own save button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.btnSave).performClick();

        MoneySavePlanDao dao = new MoneySavePlanDao(YiYuDatabase.getInstance());
        // The plan id comes from the intent that opened the detail screen, with -1 if the extra
        // were absent.
        long planId = open.getLongExtra("KEY_PLAN_ID", -1);
        AppProcess.await(() -> dao.getRecords(planId).size() == 1);
        assertEquals(200.0, dao.getPlanById(planId).getSavedMoney(), 0.001);
        // Saving 200 into a plan of 1000 gives 200 / 1000 = 20%, which the detail's progress text
        // ends with.
        AppProcess.await(() -> ((TextView) detail.findViewById(R.id.tvPlanProgress)).getText().toString().endsWith("20%"));

        // Opens the top bar's menu list. Position 2 is taken as the delete entry, and the next
        // click confirms it.
        detail.findViewById(R.id.ivTopViewListTitleRightRes).performClick();
        ((PlainListDialogAdapter) DialogListExtKt.getListAdapter((MaterialDialog) ShadowDialog.getLatestDialog())).itemClicked(2);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppProcess.await(detail::isFinishing);
        // Deleting the plan also removes its saving records, so both lookups come back empty.
        assertNull(dao.getPlanById(planId));
        assertTrue(dao.getRecords(planId).isEmpty());
    }
}
