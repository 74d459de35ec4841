/*
 * Drives the template list page, its add dialog and the new record page's template chooser under
 * Robolectric. open starts the list page the way the Me tab's item does, through
 * NavigationClickListener.ROUTE_RT, and builds it from the recorded intent. shownList waits until
 * the page's RecyclerView holds a given number of rows, then lays it out so rows can be read and
 * clicked. count counts record_template rows under an optional where clause. Templates are seeded
 * through the DAO's suspend insert under runBlocking, and the tests wait for categories to exist
 * before opening a category picker or choosing a category.
 */
package dalvivan.me.bookkeeping.ui.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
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
import org.robolectric.shadows.ShadowToast;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.CommonTabViewPagerBinding;
import dalvivan.me.lightbookkeeping.NavigationClickListener;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.TemplateRecord;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Templates as the Me tab's item opens them: the expense page lists the book's templates; a long
 * press deletes one, and the add dialog stores a new one with its chosen category; in a new
 * record, the template chosen fills the amount and the category that the record is saved with.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateRecordActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    /**
     * where is appended after the table name, so it must start with "where", or be empty to count
     * every row.
     */
    private static int count(YiYuDatabase db, String where) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select count(*) from record_template " + where)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static TemplateRecordActivity open() {
        // Called with a null view; the page it starts is recorded on the application's shadow and
        // checked to be TemplateRecordActivity.
        NavigationClickListener.ROUTE_RT.onClick(null);
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(TemplateRecordActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(TemplateRecordActivity.class, started).setup().get();
    }

    /**
     * rows is the exact adapter count expected; once it holds, the list is measured at 1080 px
     * wide and at most 1920 px tall and laid out, so its row views exist.
     */
    private static RecyclerView shownList(TemplateRecordActivity page, int rows) throws InterruptedException {
        AppProcess.await(() -> {
            RecyclerView list = page.findViewById(R.id.recyclerViewCommonWithFab);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        RecyclerView list = page.findViewById(R.id.recyclerViewCommonWithFab);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void listsTheBooksTemplatesAndDeletesOne() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        AppProcess.await(() -> count(db, "") >= 0);
        // The template belongs to the current book, the one the page lists; its remark, lunch, is
        // what the row shows.
        TemplateRecord lunch = new TemplateRecord(0, 0, "lunch", 25.0, 0.0, null, -1, -1, 0, false,
                AppSettings.getCurrentBookId2(), System.currentTimeMillis());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordTemplateDao().insertTemplate(lunch, cont));

        TemplateRecordActivity page = open();
        CommonTabViewPagerBinding binding = (CommonTabViewPagerBinding) page.viewBinding;
        // The first tab is the expense page.
        assertEquals(page.getString(R.string.type_expense), binding.tabLayout.getTitleView(0).getText().toString());
        RecyclerView list = shownList(page, 1);
        View row = list.getChildAt(0);
        assertEquals("lunch", ((TextView) row.findViewById(R.id.tvTemplateRemark)).getText().toString());

        // A long press asks for confirmation; the positive button deletes, and the table must end
        // up empty.
        row.performLongClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick();
        AppProcess.await(() -> count(db, "") == 0);
    }

    @Test
    public void addsATemplateWithItsCategory() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        TemplateRecordActivity page = open();
        // The page's list must be attached before the add button is used.
        AppProcess.await(() -> {
            RecyclerView list = page.findViewById(R.id.recyclerViewCommonWithFab);
            return list != null && list.getAdapter() != null;
        });
        // The first open fills the default categories on WorkManager's thread.
        AppProcess.await(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select count(*) from record_category")) {
                return c.moveToFirst() && c.getInt(0) > 0;
            }
        });
        page.findViewById(R.id.fabCommon).performClick();
        MaterialDialog add = (MaterialDialog) ShadowDialog.getLatestDialog();
        View form = DialogCustomViewExtKt.getCustomView(add);
        // The category row inside the add form opens an AlertDialog list of categories.
        form.findViewById(R.id.layerTemplateCat).performClick();
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(categories.getListView().getCount() > 0);
        ListView items = categories.getListView();
        // Picks the first category; money and remark are then typed straight into the form's
        // fields.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        ((EditText) form.findViewById(R.id.aetTemplateMoney)).setText("12.5");
        ((EditText) form.findViewById(R.id.aetTemplateRemark)).setText("bus");
        DialogActionExtKt.getActionButton(add, WhichButton.POSITIVE).performClick();

        // The stored row must carry the picked category, and the list must then show exactly one
        // row.
        AppProcess.await(() -> count(db, "where remark = 'bus' and money = 12.5 and record_cat_id is not null") == 1);
        shownList(page, 1);
    }

    @Test
    public void aCancelledFormLeavesNoCategoryForTheNext() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        TemplateRecordActivity page = open();
        // Both the add button and at least one category must exist before the form is opened.
        AppProcess.await(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select count(*) from record_category")) {
                return page.findViewById(R.id.fabCommon) != null && c.moveToFirst() && c.getInt(0) > 0;
            }
        });
        page.findViewById(R.id.fabCommon).performClick();
        MaterialDialog cancelled = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogCustomViewExtKt.getCustomView(cancelled).findViewById(R.id.layerTemplateCat).performClick();
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        // A category is picked, then the form is cancelled with its negative button.
        DialogActionExtKt.getActionButton(cancelled, WhichButton.NEGATIVE).performClick();

        // The second form gets only an amount, so the toast for a missing category shows the
        // earlier pick did not carry into it.
        page.findViewById(R.id.fabCommon).performClick();
        MaterialDialog add = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) DialogCustomViewExtKt.getCustomView(add).findViewById(R.id.aetTemplateMoney)).setText("12.5");
        DialogActionExtKt.getActionButton(add, WhichButton.POSITIVE).performClick();
        assertEquals(page.getString(R.string.template_category_non_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChosenTemplateFillsANewRecord() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        int bookId = AppSettings.getCurrentBookId2();
        // The template's category is the book's last expense category, not the one the page starts on.
        String expenses = "from record_category where type = 0 and account_book_id = " + bookId;
        // Two or more distinct sort values mean the highest-sort category can differ from the one
        // shown first.
        AppProcess.await(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select count(distinct sort) " + expenses)) {
                return c.moveToFirst() && c.getInt(0) > 1;
            }
        });
        int catId;
        // Takes the expense category with the highest sort in the current book.
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select id " + expenses + " order by sort desc limit 1")) {
            c.moveToFirst();
            catId = c.getInt(0);
        }
        // The taxi template costs 18.0, in that category and in the current book.
        TemplateRecord taxi = new TemplateRecord(0, 0, "taxi", 18.0, 0.0, catId, -1, -1, 0, false,
                bookId, System.currentTimeMillis());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getRecordTemplateDao().insertTemplate(taxi, cont));

        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        // The new record page is started by its route and built from the recorded intent.
        ARouter.getInstance().build("/bkp/NRAct").navigation(YiYuApp.getInstance());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        NewRecordActivity page = Robolectric.buildActivity(NewRecordActivity.class, started).setup().get();
        // The template chip opens a MaterialDialog list; row 0 is clicked, the only template this
        // test inserted.
        page.getKeyboardFuncBinding().chipRecordTemplate.performClick();
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        RecyclerView items = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, 1920);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing it fills the amount, shown with two decimals as 18.00.
        assertEquals("18.00", page.getKeyboardContentBinding().tvRecordMoney.getText().toString());
        // Saving must store a record with money 18 in catId, so the template, not the page's
        // starting category, set the category.
        NewRecordActivity.bindingOf(page).keyboardRecord.okButton.performClick();
        AppProcess.await(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                    "select count(*) from record where money = 18 and record_cat_id = " + catId)) {
                return c.moveToFirst() && c.getInt(0) == 1;
            }
        });
    }
}
