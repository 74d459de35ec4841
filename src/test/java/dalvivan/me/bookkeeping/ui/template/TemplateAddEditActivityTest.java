/*
 * Exercises the template add and edit page under Robolectric, opened through its ARouter route
 * with a type, a book id and an optional template parcel. open builds the page from the intent
 * that navigation records, input fills the latest MaterialDialog's text field and confirms it, and
 * query reads single values back from the database. The one test first creates a template through
 * the page's rows. It then reopens the page with a TemplateInfo rebuilt from the stored row and
 * checks that saving changes that row rather than adding a second one.
 */
package dalvivan.me.bookkeeping.ui.template;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.entities.Tag;
import dalvivan.me.base.database.entities.TemplateRecord;
import dalvivan.me.base.database.forlist.TemplateInfo;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.TemplateAddBinding;
import dalvivan.me.start.AppProcess;

/**
 * The template page as its route opens it: a new expense template is stored with its category,
 * amount, remark and budget flag; a template handed in is updated in place.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateAddEditActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    /**
     * Returns null when there is no row, so callers put the literal first, as in
     * "1".equals(query(...)), and need no null check.
     */
    private static String query(YiYuDatabase db, String sql) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * template is null for a new template; the route starts the page on the application, and the
     * recorded intent is built into the activity.
     */
    private static TemplateAddEditActivity open(int type, TemplateInfo template) {
        ARouter.getInstance().build("/bkp/TAEct").withInt("KEY_TEMPLATE_TYPE", type).withLong("KEY_BOOK_ID", 1)
                .withParcelable("KEY_TEMPLATE", template).navigation(YiYuApp.getInstance());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        return Robolectric.buildActivity(TemplateAddEditActivity.class, started).setup().get();
    }

    /**
     * Expects the latest dialog to be a MaterialDialog whose custom view is the EditText for the
     * row just tapped.
     */
    private static void input(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) DialogCustomViewExtKt.getCustomView(dialog)).setText(text);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    }

    @Test
    public void addsATemplateAndEditsIt() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // SQLite gives 1 for a true comparison, so this waits until at least one category exists
        // for the picker.
        AppProcess.await(() -> "1".equals(query(db, "select count(*) > 0 from record_category")));
        TemplateAddEditActivity page = open(0, null);
        TemplateAddBinding b = page.viewBinding;
        // Type 0 must show as the expense template type.
        assertEquals(page.getString(R.string.template_expense), b.tvTemplateType.getText().toString());

        b.itemTemplateCategory.performClick();
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so the adapter builds one for position 0, and the
        // first category is chosen.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        b.itemTemplateMoney.performClick();
        input("12.5");
        b.itemTemplateRemark.performClick();
        input("lunch");
        b.itemTemplateNotIncludeInBudget.setSwitchChecked(true);
        b.btnSaveTemplate.performClick();
        // Every value entered must reach one row: type 0, 12.5, lunch, the switch as
        // exclude_budget = 1, a category, and book 1 from the route.
        AppProcess.await(() -> "1".equals(query(db, "select count(*) from record_template where type = 0 and money = 12.5 "
                + "and remark = 'lunch' and exclude_budget = 1 and record_cat_id is not null and book_id = 1")));
        // The page closes itself after the save.
        AppProcess.await(page::isFinishing);

        // A matching row already exists here, so query returns a value and Long.parseLong does not
        // receive null.
        long id = Long.parseLong(query(db, "select id from record_template"));
        long catId = Long.parseLong(query(db, "select record_cat_id from record_template"));
        // The stored row is rebuilt as an entity carrying its id and category, so the page edits
        // this row.
        TemplateRecord saved = new TemplateRecord(id, 0, "lunch", 12.5, 0.0, catId, -1, -1, 0, false, 1, true, false,
                1L, null, null, 0L, 0, "");
        RecordCategory category = new RecordCategory((int) catId, "food", "", 0, 0, 0, null, -1, 1);
        List<Tag> tags = new ArrayList<>(Arrays.asList(new Tag("t1", "work", null, false, false, true, 0, 0, null, null)));
        // Edit mode: the template, its category and its tags are handed in through the
        // KEY_TEMPLATE parcel.
        TemplateAddEditActivity edit = open(0, new TemplateInfo(saved, null, null, category, tags));
        TemplateAddBinding e = edit.viewBinding;
        // Money is shown with two decimals, 12.5 as "12.50", and the tag row shows the name of the
        // tag handed in.
        assertEquals("12.50", e.itemTemplateMoney.getDescription());
        assertEquals("work", e.itemTemplateTag.getDescription());
        e.itemTemplateMoney.performClick();
        input("30");
        e.btnSaveTemplate.performClick();
        // Tags are stored as a JSON array of names, here ["work"]; the remark and the budget flag
        // are kept from the first save.
        AppProcess.await(() -> "1".equals(query(db, "select count(*) from record_template where id = " + id
                + " and money = 30 and remark = 'lunch' and exclude_budget = 1 and tags = '[\"work\"]'")));
        // Still one row, so the save updated the row with that id and added none.
        assertEquals("1", query(db, "select count(*) from record_template"));
    }
}
