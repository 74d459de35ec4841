/*
 * Starts the annual fee settings with a fee JSON in annual_fee_json and picks the second free type
 * from the list dialog. It then checks that the count item and the fee info group appear. A save
 * before the count is set must leave the page open and show a toast. The count and fee are then
 * filled through their input dialogs and the page is saved again. The result is parsed back with
 * Gson and compared as a whole, and enter drives each input dialog.
 */
package dalvivan.me.bookkeeping.ui.assets.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.forlist.extrainfo.AssetExtraInfo;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * The credit card's annual fee settings, started as its code reads it (the fee as JSON in
 * annual_fee_json): a waiver by count needs the count and the fee before it saves, and the fee
 * comes back as JSON under the same key.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnualFeeSettingActivityTest {

    @Before
    public void hold() {
        // Paired with AppProcess.end in the @After method, so every test runs between the same
        // hold and end calls.
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void savesAWaiverByCount() {
        Intent intent = new Intent(YiYuApp.getInstance(), AnnualFeeSettingActivity.class)
                .putExtra("annual_fee_json", "{\"type\":0,\"sm\":3,\"sd\":15}");
        AnnualFeeSettingActivity page = Robolectric.buildActivity(AnnualFeeSettingActivity.class, intent).setup().get();
        // With type 0 in the input, the fee info group starts hidden.
        assertEquals(View.GONE, page.findViewById(R.id.groupAnnualFeeInfo).getVisibility());

        assertTrue(page.findViewById(R.id.itemFreeType).performClick());
        // The latest dialog is the one the click opened. Its list is laid out by hand so that the
        // holder at position 1 exists.
        MaterialDialog types = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = DialogListExtKt.getRecyclerView(types);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the type that comes back as 1 in the result, and picking it shows the
        // count item.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The choice takes effect only once the positive button is clicked.
        DialogActionExtKt.getActionButton(types, WhichButton.POSITIVE).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.itemFreeCount).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.groupAnnualFeeInfo).getVisibility());

        // Without the count the save is refused.
        assertTrue(page.findViewById(R.id.btnSaveAnnualFee).performClick());
        // The refused save leaves the page open.
        assertFalse(page.isFinishing());
        assertEquals(page.getString(R.string.asset_annual_fee_free_count_required), ShadowToast.getTextOfLatestToast());

        enter(page, R.id.itemFreeCount, "12");
        enter(page, R.id.itemFeeAmount, "300");
        // The save button takes one click in 800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This save goes through: the page finishes with RESULT_OK and returns the fee as JSON
        // under the same key.
        assertTrue(page.findViewById(R.id.btnSaveAnnualFee).performClick());
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        AssetExtraInfo.AnnualFee fee = new Gson().fromJson(
                shadowOf(page).getResultIntent().getStringExtra("annual_fee_json"), AssetExtraInfo.AnnualFee.class);
        // The expected fee has type 1, count 12, fee 300.0, and the input's sm 3 and sd 15 carried
        // through unchanged.
        assertEquals(new AssetExtraInfo.AnnualFee(1, 12, 0.0, 3, 15, 300.0), fee);
    }

    /**
     * Clicks the item to open its input dialog, sets the text and confirms. The latest dialog is
     * cast to MaterialDialog, so the click must have opened one.
     */
    private static void enter(Activity page, int item, String text) {
        assertTrue(page.findViewById(item).performClick());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText(text);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    }
}
