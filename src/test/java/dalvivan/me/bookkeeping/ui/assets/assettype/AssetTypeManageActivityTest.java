/*
 * Seeds two custom asset type names into the default MMKV store as a JSON array under
 * custom_asset_types, then starts the page with an explicit intent. It waits for the list to hold
 * exactly two rows and checks their text in the order the array gives. It then clicks the add
 * button and expects the latest dialog to contain the name field. Startup work is held in @Before
 * and handed back to AppProcess.end in @After.
 */
package dalvivan.me.bookkeeping.ui.assets.assettype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * The custom asset type page, opened by its explicit intent (nothing in the app starts it): it lists
 * the kept types, and its add button shows the add dialog with the name field.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetTypeManageActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void listsKeptTypesAndOpensTheAddDialog() throws Exception {
        // The value is written before the page is built, so it is already stored when the page
        // fills its list. An array of two strings is what makes the awaited item count 2.
        MMKV.defaultMMKV().encode("custom_asset_types", "[\"公积金\",\"医保卡\"]");
        AssetTypeManageActivity page = Robolectric.buildActivity(AssetTypeManageActivity.class,
                new Intent(YiYuApp.getInstance(), AssetTypeManageActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.assetTypeList);
        // Each check first idles the main looper for 100 ms, so work posted to the main thread
        // runs between checks until the adapter reports two items.
        AppProcess.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == 2;
        });
        // A RecyclerView creates view holders only during layout. Without this measure (1080 px
        // wide exactly, at most 1920 px tall) and layout, findViewHolderForAdapterPosition would
        // return null for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // Each row's item view is itself the TextView, which is why the cast works. Row 0 holds
        // the array's first name and row 1 its second.
        assertEquals("公积金", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("医保卡", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());

        page.findViewById(R.id.assetTypeAdd).performClick();
        // Idling lets the click's posted work run, so the dialog is shown before getLatestDialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.assetTypeName));
    }
}
