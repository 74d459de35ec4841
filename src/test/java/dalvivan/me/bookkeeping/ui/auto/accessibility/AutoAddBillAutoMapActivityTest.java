/*
 * Inserts a category into the current book, opens the auto-map page, and adds a payee through two
 * dialogs. The first is a framework AlertDialog holding an EditText for the payee name. The second
 * is an androidx AlertDialog listing categories, where the seeded one is picked. The test waits
 * until row 0 of the page's list shows that category, then checks the payee name there. Clicking
 * the row's delete button must leave both AutoMapStore and the adapter's data empty.
 */
package dalvivan.me.bookkeeping.ui.auto.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AutoMapAdapter;
import dalvivan.me.lightbookkeeping.AutoMapStore;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Auto-map: a payee name and the category picked for it on the auto-map page (the auto-bill page's
 * 自动映射 row) through its add button is listed with its category name, and its row's delete
 * button drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoAddBillAutoMapActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void aMappingAddedOnThePageIsListedAndDeleted() throws Exception {
        // The category belongs to the book AppSettings names as current, so the picker list for
        // this book includes it.
        RecordCategory snack = new RecordCategory(0, "夜宵", "", 0, 0, -1, "", -1, AppSettings.getCurrentBookId2());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                YiYuDatabase.getInstance().getRecordCategoryDao().insertCategories(Collections.singletonList(snack), cont));
        AutoAddBillAutoMapActivity page = Robolectric.buildActivity(AutoAddBillAutoMapActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The add button's first dialog comes from android.app, not androidx, hence the framework
        // cast here and the androidx cast for the category list.
        page.findViewById(R.id.addButton).performClick();
        android.app.AlertDialog nameDialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The name field has no id used here, so it is found as the first EditText anywhere in the
        // dialog's window.
        EditText name = firstEditText(nameDialog.getWindow().getDecorView());
        name.setText("便利店");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second dialog's list may fill later. The wait needs both that dialog's type and at
        // least one list item.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() > 0);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int at = 0;
        while (!"夜宵".equals(items.getAdapter().getItem(at))) at++;
        // performItemClick calls the list's item-click listener with a view built by the adapter
        // for that index. This is what a tap on the row would trigger.
        items.performItemClick(items.getAdapter().getView(at, null, items), at, at);
        // The decor view is measured at 1080 by 1920 exactly and laid out on every check. Rows
        // added after the last layout only get view holders this way.
        AppProcess.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            // Row 0 may not exist yet, or may lack the target view, so nulls keep the wait going
            // instead of throwing.
            TextView target = row == null ? null : row.itemView.findViewById(R.id.autoMapTarget);
            return target != null && "夜宵".equals(target.getText().toString());
        });
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("便利店", ((TextView) row.findViewById(R.id.autoMapName)).getText().toString());

        // Both the stored mappings and the adapter's data are checked right after the click, with
        // no wait, so both must change during the click itself.
        row.findViewById(R.id.ivDelete).performClick();
        assertTrue(AutoMapStore.load().isEmpty());
        assertTrue(((AutoMapAdapter) list.getAdapter()).getData().isEmpty());
    }

    /**
     * Depth-first, children in index order, returning the first EditText met. Null means the tree
     * holds none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
