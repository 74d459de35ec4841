/*
 * Waits until the database holds expense categories, opens CategoryPickerAct for type 0, and taps
 * the first item in the AlertDialog list it shows. The activity must finish with RESULT_OK and
 * return that category as a parcelable KEY_CATEGORY extra.
 */
package dalvivan.me.bookkeeping.ui.category.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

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
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.start.AppProcess;

/**
 * The category picker screen started by an explicit intent, as Android would: it lists the
 * current book's expense categories, and the tapped one comes back as its result.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryPickerActTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void returnsThePickedCategory() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        AppProcess.await(() -> {
            // This is a raw count through the Room open helper, not a DAO call. try-with-resources
            // closes the cursor on each poll.
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select count(*) from record_category where type = 0")) {
                return c.moveToFirst() && c.getInt(0) > 0;
            }
        });
        Intent intent = new Intent(YiYuApp.getInstance(), CategoryPickerAct.class).putExtra("KEY_RECORD_TYPE", 0);
        CategoryPickerAct page = Robolectric.buildActivity(CategoryPickerAct.class, intent).setup().get();
        // The picker shows its choices in a dialog that appears only once loaded, so the wait
        // checks both the dialog type and a non-empty list.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() > 0);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String first = (String) items.getAdapter().getItem(0);
        // performItemClick needs a row view, which the adapter builds here without recycling.
        // Position and id are both 0.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        RecordCategory picked = shadowOf(page).getResultIntent().getParcelableExtra("KEY_CATEGORY");
        // The returned category's name matches the text of the tapped list item.
        assertEquals(first, picked.name);
        assertEquals(0, picked.type);
    }
}
