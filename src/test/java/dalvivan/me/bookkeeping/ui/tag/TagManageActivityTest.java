/*
 * Drives the tag management screen end to end under Robolectric, against the database taken from
 * Koin. Each test starts after one tag, t1 named work, has been stored through TagManager. The
 * helpers at the bottom turn the page's sectioned RecyclerView into views to click: section finds
 * a group's row by its title, chip finds a tag inside that row, and text flattens a view tree into
 * a searchable string. Results are read back with raw SQL through query, and the test waits with
 * AppProcess.await before each step that depends on them.
 */
package dalvivan.me.bookkeeping.ui.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Tag;
import dalvivan.me.base.database.manager.TagManager;
import dalvivan.me.bookkeeping.ui.tag.picker.TagPickerAct;
import dalvivan.me.lightbookkeeping.ActivityTagManageBinding;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.TagBillsActivity;
import dalvivan.me.lightbookkeeping.TagStatActivity;
import dalvivan.me.lightbookkeeping.VipHolder;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Tag management from its screen (nothing in the app starts it: an explicit intent): a group is
 * added, a tag added in it and hidden, and the tag picker then leaves it out; the button and the
 * empty list offer to add a group; a tag's bills list the records that carry it, and its totals
 * sum them.
 */
@RunWith(RobolectricTestRunner.class)
public class TagManageActivityTest {

    /**
     * Resolved from Koin in hold; the tests seed and read rows through its open helper with raw
     * SQL.
     */
    private YiYuDatabase db;

    @Before
    public void hold() throws Exception {
        // Called before anything touches the database; close pairs it with AppProcess.end after
        // every test.
        AppProcess.holdStartupWork();
        db = KoinJavaComponent.get(YiYuDatabase.class);
        TagManager manager = new TagManager();
        // saveTagsLocal is a suspend function, so Java calls it through runBlocking and passes the
        // lambda's continuation as its last argument; the call returns only once the tag is
        // stored, so every test starts with work present.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> manager.saveTagsLocal(Collections.singletonList(
                new Tag("t1", "work", null, false, false, true, 1, 0, null, null)), cont));
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void addsATagInAGroupAndHidesItFromThePicker() throws Exception {
        TagManageActivity page = open();
        ((ActivityTagManageBinding) page.viewBinding).btnAddTag.performClick();
        // Tapping the add button shows a MaterialDialog with a text input; the group name is typed
        // there and saved with its positive button.
        MaterialDialog groupDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(groupDialog).setText("family");
        DialogActionExtKt.getActionButton(groupDialog, WhichButton.POSITIVE).performClick();
        // The group is stored as a tag row with parent = 1; query returns an empty string rather
        // than null when no row exists yet, so equals can be called while the insert is still
        // pending.
        AppProcess.await(() -> query("SELECT count(*) FROM tag WHERE name = 'family' AND parent = 1").equals("1"));
        // Read once the row exists, then matched against the child tag's parent_tag_id.
        String groupId = query("SELECT tag_id FROM tag WHERE name = 'family'");

        // The section appears only after the list reloads; section lays the list out again on each
        // poll, so new rows get bound.
        AppProcess.await(() -> section(page, "family") != null);
        // The group's own add row opens a bottom sheet for the tag's name.
        section(page, "family").findViewById(R.id.llAddTag).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.aetTagName)).setText("  kid ");
        // The name was typed as "  kid " but the query below looks for 'kid', so the save must
        // trim the surrounding spaces.
        sheet.findViewById(R.id.btnSaveTag).performClick();
        // Passes once kid is stored under the family group's id.
        AppProcess.await(() -> groupId.equals(query("SELECT parent_tag_id FROM tag WHERE name = 'kid'")));

        AppProcess.await(() -> chip(page, "family", "kid") != null);
        chip(page, "family", "kid").performClick();
        // Tapping a chip opens the tag's detail sheet, whose hide row marks the tag hidden.
        BottomSheetDialog detail = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.llTagHideOrUnhide).performClick();
        AppProcess.await(() -> query("SELECT hidden FROM tag WHERE name = 'kid'").equals("1"));

        // The picker is reached through this action and category; the package manager resolves
        // them to an activity class, and setClassName makes the intent explicit so Robolectric can
        // build it.
        Intent pick = new Intent("dalvivan.me.yiyu.action.TagPicker").addCategory("dalvivan.me.yiyu.category.TagPicker");
        String picker = page.getPackageManager().resolveActivity(pick, 0).activityInfo.name;
        Robolectric.buildActivity(TagPickerAct.class, pick.setClassName(page, picker)).setup();
        // Waits until a new MaterialDialog, the picker's list, has replaced the detail sheet as
        // the latest dialog.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() != detail && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        RecyclerView items = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        // Without a layout pass the list has no bound rows, and findViewHolderForAdapterPosition
        // would return null.
        layout(items);
        // One row, work: neither the hidden kid nor the family group is offered.
        assertEquals(1, items.getAdapter().getItemCount());
        // The tag's name is the second child of the row's view group.
        assertEquals("work", ((TextView) ((ViewGroup) items.findViewHolderForAdapterPosition(0).itemView).getChildAt(1)).getText().toString());
    }

    @Test
    public void showsATagsBillsAndTotals() throws Exception {
        // A record is written straight into the current book: type 0, money 12.5, remark lunch,
        // which the bills and totals pages are later checked for.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO record (record_id, type, money, remark, year, month, day, "
                + "record_time, record_cat_id, asset_id, from_asset_id, to_asset_id, account_book_id, exclude_budget, platform_id, "
                + "period_id) VALUES ('r1', 0, 12.5, 'lunch', 2026, 12, 17, 1797500000000, 0, 0, 0, 0, ?, 0, 0, 0)",
                new Object[]{VipHolder.INSTANCE.currentBookId()});
        // Links that record to t1, the tag stored in hold, so the tag's detail counts one record.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO tag_record (tag_id, record_id, sync_time, sstatus, uid) "
                + "VALUES ('t1', 'r1', 0, 0, '')");
        TagManageActivity page = open();
        // work is shown in the section titled with the default group name resource.
        AppProcess.await(() -> chip(page, getString(R.string.record_tag_default_group_name), "work") != null);
        chip(page, getString(R.string.record_tag_default_group_name), "work").performClick();
        BottomSheetDialog detail = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The count is filled in after the sheet opens, so the test waits until it reads 1.
        AppProcess.await(() -> ((TextView) detail.findViewById(R.id.tvTagTotalRecordsCount)).getText().toString().equals("1"));
        detail.findViewById(R.id.llTagViewBills).performClick();

        // The bills page is started on the application, so its intent is taken from the app's
        // shadow and built by hand.
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(TagBillsActivity.class.getName(), started.getComponent().getClassName());
        TagBillsActivity bills = Robolectric.buildActivity(TagBillsActivity.class, started).setup().get();
        AppProcess.await(() -> text(bills.getContentParent()).contains("lunch"));
        // The expense is shown with a minus sign, 12.5 as -12.5.
        assertTrue(text(bills.getContentParent()).contains("-12.5"));

        // Tapping the chip again opens a new detail sheet, now the latest dialog, whose stat row
        // starts the totals page.
        chip(page, getString(R.string.record_tag_default_group_name), "work").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llTagStat).performClick();
        TagStatActivity stat = Robolectric.buildActivity(TagStatActivity.class,
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity()).setup().get();
        // Waits for the heading built from the record's year and month columns, then checks the
        // total line: the expense label, a space, then 12.5.
        AppProcess.await(() -> text(stat.getContentParent()).contains("2026-12"));
        assertTrue(text(stat.getContentParent()).contains(getString(R.string.tag_total_expense) + " 12.5"));
    }

    /** The page's button and its empty list both offer to add a tag group (the list's tap adds one). */
    @Test
    public void itsButtonAndEmptyListSayAddGroup() throws Exception {
        // Removes every tag, t1 included, so the list is empty; open is not used here because it
        // waits for a non-empty adapter.
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM tag");
        TagManageActivity page = Robolectric.buildActivity(TagManageActivity.class,
                new Intent(YiYuApp.getInstance(), TagManageActivity.class)).setup().get();
        ActivityTagManageBinding binding = (ActivityTagManageBinding) page.viewBinding;
        String addGroup = getString(R.string.tag_add_group);
        assertEquals(addGroup, binding.btnAddTag.getText().toString());
        // The list is laid out on each poll so its empty-state row is bound before its text is
        // searched.
        AppProcess.await(() -> {
            layout(binding.llDrawerContent.recyclerView);
            return text(binding.llDrawerContent.recyclerView).contains(addGroup);
        });
    }

    /**
     * Builds the page from an explicit intent and returns once its tag adapter holds data, which
     * the tag stored in hold supplies.
     */
    private TagManageActivity open() throws InterruptedException {
        TagManageActivity page = Robolectric.buildActivity(TagManageActivity.class,
                new Intent(YiYuApp.getInstance(), TagManageActivity.class)).setup().get();
        AppProcess.await(() -> page.getTagAdapter().getData().size() > 0);
        return page;
    }

    private String getString(int res) {
        return YiYuApp.getInstance().getString(res);
    }

    /**
     * Returns the first column of the first row as a string, or an empty string when there is no
     * row or the value is NULL, so callers compare with equals and need no null check.
     */
    private String query(String sql) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : "";
        }
    }

    /**
     * Measures at exactly 1080 px wide and at most 4000 px tall, then lays out, so the list binds
     * only the rows that fit; rows below that height are not searched.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
    }

    /** The section of the group named name, on screen. */
    private static View section(TagManageActivity page, String name) {
        // Only rows that hold a tvTagSectionName title are considered, and the first whose title
        // equals name is returned.
        RecyclerView list = ((ActivityTagManageBinding) page.viewBinding).llDrawerContent.recyclerView;
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvTagSectionName);
            if (title != null && title.getText().toString().equals(name)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Null when the group's section is not laid out or none of its chips carries the name; every
     * child of cgTags is cast to TextView.
     */
    private static View chip(TagManageActivity page, String group, String name) {
        View section = section(page, group);
        if (section == null) return null;
        ViewGroup chips = section.findViewById(R.id.cgTags);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((TextView) chips.getChildAt(i)).getText().toString().equals(name)) return chips.getChildAt(i);
        }
        return null;
    }

    /**
     * Collects the text of a view tree depth first, one line per child; a leaf that is not a
     * TextView adds an empty string, so a group holding TextViews a and b gives "a\nb\n".
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return all.toString();
    }
}
