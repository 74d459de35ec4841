/*
 * Inserts two assets through the Koin-provided database and starts the picker with book 1 in
 * KEY_BOOK_ID as a long array. It waits for the MaterialDialog list, ticks both assets by their
 * titles and presses the positive button. The page must then finish with RESULT_OK, and its result
 * intent's KEY_SELECTED_ASSET must hold the same ids that insertAsset returned. itemNamed only
 * finds rows that are laid out, so the list is measured and laid out first.
 */
package dalvivan.me.bookkeeping.ui.assets.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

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
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The asset picker screen started as its code reads it (the books' ids in KEY_BOOK_ID): it lists
 * the assets in use, and the ticked ones come back to the caller as KEY_SELECTED_ASSET.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetPickerActTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void returnsTheTickedAssets() throws Exception {
        // KoinJavaComponent.get resolves the database from the running Koin container, so the test
        // writes to the same instance the page reads.
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        long now = System.currentTimeMillis();
        // Holds the row id that insertAsset returns for each asset, in insert order, for the final
        // comparison.
        long[] ids = new long[2];
        String[] names = {"Picker wallet", "Picker card"};
        for (int i = 0; i < 2; i++) {
            Asset asset = new Asset(0, names[i], 10.0, 1, -1, now, i, "asset_cash", "", 10.0, false, true, 0,
                    null, 0, null, null, null);
            // runBlocking lets Java call the suspending DAO method: the lambda gets the coroutine
            // scope and the continuation, and the continuation is passed as insertAsset's last
            // argument.
            ids[i] = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> db.getAssetDao().insertAsset(asset, cont));
        }
        // The book ids go in as a long[], here holding only book 1.
        Intent intent = new Intent(YiYuApp.getInstance(), AssetPickerAct.class)
                .putExtra("KEY_BOOK_ID", new long[] {1L});
        AssetPickerAct page = Robolectric.buildActivity(AssetPickerAct.class, intent).setup().get();
        // The picker shows its choices in a MaterialDialog. The test waits until that dialog is
        // the latest one and is showing.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = DialogListExtKt.getRecyclerView(dialog);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // Both items must be attached children of the list. A name that is not laid out throws an
        // AssertionError instead of being skipped.
        itemNamed(list, names[0]).performClick();
        itemNamed(list, names[1]).performClick();
        // performClick returns true only if the positive button has a listener. That listener is
        // what sets the result and finishes the page.
        assertTrue(DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick());
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        long[] chosen = shadowOf(page).getResultIntent().getLongArrayExtra("KEY_SELECTED_ASSET");
        // Sorting the returned ids removes any dependence on the order of ticks. ids is compared
        // exactly as returned by the two inserts, in insert order.
        java.util.Arrays.sort(chosen);
        assertArrayEquals(ids, chosen);
    }

    /**
     * Scans only the list's current children, not the whole adapter, so rows outside the laid-out
     * area are never matched. It compares each md_title's text with contentEquals, which compares
     * character content whatever CharSequence type the title holds. It returns the whole row view,
     * so the click lands on the row's own listener.
     */
    private static View itemNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView title = item.findViewById(com.afollestad.materialdialogs.R.id.md_title);
            if (title != null && name.contentEquals(title.getText())) {
                return item;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }
}
