/*
 * Checks both ways of reaching the asset screen. First the settings route is navigated and the
 * started intent is popped and built into GeneralManageActivity; clicking its asset-manage item
 * must start AssetManageActivity, which hosts AssetManageFragment in R.id.container and shows its
 * back arrow. Then the /bkp/AMAct route is navigated with the direct-add flag. The test waits for
 * the MaterialDialog, clicks row 1 of its list, and expects AddAssetActivity with asset type 1 and
 * the screen finishing.
 */
package dalvivan.me.bookkeeping.ui.assets.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.bookkeeping.ui.assets.add.AddAssetActivity;
import dalvivan.me.lightbookkeeping.AssetManageFragment;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.settings.ui.GeneralManageActivity;
import dalvivan.me.start.AppProcess;

/**
 * The asset screen (/bkp/AMAct): the settings entry's "asset manage" item opens it with the asset
 * page and its back arrow; opened as the asset picker's add button opens it, it shows the add sheet
 * at once, and a chosen kind opens the add-asset form and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetManageActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void opensFromSettingsAndAddsDirectly() throws Exception {
        // Navigating with the application context only records the started intent.
        // getNextStartedActivity pops that intent, and it is then built by hand with Robolectric.
        ARouter.getInstance().build("/settings/ui/SettingsActivity").navigation(YiYuApp.getInstance());
        Intent settings = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        GeneralManageActivity entry = Robolectric.buildActivity(GeneralManageActivity.class, settings).setup().get();
        // performClick returns true only if a click listener is set, so this assertion also checks
        // that the item is wired.
        assertTrue(entry.findViewById(R.id.tvSettingsAssetManage).performClick());
        Intent started = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(AssetManageActivity.class.getName(), started.getComponent().getClassName());
        AssetManageActivity page = Robolectric.buildActivity(AssetManageActivity.class, started).setup().get();
        // The page's views may not exist right after setup, so the check is repeated until the
        // back arrow is found.
        AppProcess.await(() -> page.findViewById(R.id.ivTitleBack) != null);
        Fragment fragment = page.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof AssetManageFragment);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivTitleBack).getVisibility());

        // The way the asset picker's add button opens it.
        ARouter.getInstance().build("/bkp/AMAct").withBoolean("KEY_SHOW_ADD_ASSET_DIALOG_DIRECT", true)
                .navigation(YiYuApp.getInstance());
        // This pops the intent recorded by the route above, with the boolean extra carried along.
        // Building an activity from it runs the direct-add path.
        Intent direct = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        AssetManageActivity adding = Robolectric.buildActivity(AssetManageActivity.class, direct).setup().get();
        // Only a MaterialDialog that is showing passes. A plain dialog, or one that is already
        // dismissed, keeps the wait going.
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView kinds = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        // The dialog's list has no view holders until it is measured and laid out. The bounds
        // match those used in the other tests.
        kinds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        kinds.layout(0, 0, 1080, 1920);
        // Row 0 is the first section's header, row 1 its cash item.
        kinds.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The form is started by the activity, not the app, so its intent is popped from the
        // activity's shadow. A missing KEY_ASSET_TYPE would read as the default -1 and fail the
        // check for 1.
        Intent form = shadowOf(adding).getNextStartedActivity();
        assertEquals(AddAssetActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(1, form.getIntExtra("KEY_ASSET_TYPE", -1));
        // Finishing can happen after the start call, so it is awaited rather than asserted at
        // once.
        AppProcess.await(adding::isFinishing);
    }
}
