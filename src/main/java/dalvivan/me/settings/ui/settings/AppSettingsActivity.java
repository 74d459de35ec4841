/*
 * Builds the app settings screen from two inflated layouts. inflateBinding puts a top view holding
 * a security item and a new-version detection switch into the center container, and createBinding
 * puts a five-item list into the page container. Each lookup method throws a NullPointerException
 * naming the first required view it cannot find. restoreState casts the inherited topViewBinding
 * and binding fields to the types these two methods return, so it expects them to hold those
 * objects; it then sets the title, seeds the switch from app preferences and attaches listeners.
 */
package dalvivan.me.settings.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer;
import dalvivan.me.lightbookkeeping.AutoDetectListener;
import dalvivan.me.lightbookkeeping.BaseTopViewActivity;
import dalvivan.me.lightbookkeeping.AppSettingsTopViewLayoutBinding;
import dalvivan.me.lightbookkeeping.CoordinateMode;
import dalvivan.me.lightbookkeeping.ItemsLayoutBinding;
import dalvivan.me.lightbookkeeping.LayoutRes;
import dalvivan.me.lightbookkeeping.OpenSecurityClickListener;
import dalvivan.me.lightbookkeeping.SettingsItemClickListener;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.ViewIds9;

public final class AppSettingsActivity extends BaseTopViewActivity {
    public static final int DEFAULT_CODE = 0;

    /**
     * Fixed and final, so getCoordinateMode always reports COORDINATE_AUTO for this screen.
     */
    @NotNull
    public final CoordinateMode coordinateMode = CoordinateMode.COORDINATE_AUTO;

    @NotNull
    @Override
    public ViewBinding inflateBinding() {
        ViewGroup pageContainer = getCenterContainer();
        // The container is passed as parent only so the root gets matching layout params;
        // attachToRoot is false, so the view is added explicitly on the next line.
        View root = getLayoutInflater().inflate(LayoutRes.app_settings_top_view_layout, pageContainer, false);
        pageContainer.addView(root);
        // Holds the ID of the lookup being tried, so on failure the message names the view that
        // was actually missing.
        int id;
        CompositeItem itemAppSecurity = root.findViewById(id = ViewIds9.itemAppSecurity);
        CompositeItem itemDetectNewVsn;
        // The && short-circuits at the first null, leaving id on that view; if itemAppSecurity is
        // absent, id stays ViewIds9.itemAppSecurity and the second lookup never runs.
        if (itemAppSecurity != null && (itemDetectNewVsn = root.findViewById(id = ViewIds9.itemDetectNewVsn)) != null) {
            // The layout root must be a CompositeItemGroupContainer, otherwise this cast throws
            // ClassCastException.
            return new AppSettingsTopViewLayoutBinding((CompositeItemGroupContainer) root, itemAppSecurity, itemDetectNewVsn);
        } else {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    @NotNull
    public CoordinateMode getCoordinateMode() {
        return coordinateMode;
    }

    @NotNull
    @Override
    public ViewBinding createBinding() {
        ViewGroup pageContainer = getPageContainer();
        View root = getLayoutInflater().inflate(LayoutRes.app_settings_activity , pageContainer, false);
        pageContainer.addView(root);
        int id;
        CompositeItem itemAppAbout = root.findViewById(id = ViewIds9.itemAppAbout);
        CompositeItem itemAppOSAgr;
        if (itemAppAbout != null && (itemAppOSAgr = root.findViewById(id = ViewIds9.itemAppOSAgr)) != null) {
            CompositeItem itemAppPermissionUse, itemAppUpdateLog, itemAppUserGuide;
            // Any failed lookup in either if falls through to the shared throw below; with
            // itemAppUpdateLog missing, id is ViewIds9.itemAppUpdateLog when the message is built.
            if ((itemAppPermissionUse = root.findViewById(id = ViewIds9.itemAppPermissionUse)) != null
                    && (itemAppUpdateLog = root.findViewById(id = ViewIds9.itemAppUpdateLog)) != null
                    && (itemAppUserGuide = root.findViewById(id = ViewIds9.itemAppUserGuide)) != null) {
                // Five, Four, One, Three, Two: about, update log, user guide, permissions, thanks
                // (open source), as the click listeners below number them.
                ItemsLayoutBinding binding = new ItemsLayoutBinding((LinearLayout) root, itemAppAbout,
                        itemAppUpdateLog, itemAppUserGuide, itemAppPermissionUse, itemAppOSAgr);
                return binding;
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Beyond what is set here, itemOne shows a red title notice unless getNoticeFuncGuide()
     * returns exactly 1, and the five list items get SettingsItemClickListener indices 0 to 4 in
     * the order itemOne, itemFour, itemTwo, itemThree, itemFive.
     */
    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        String titleText = getString(StringRes.settings_app);
        TextView titleView = this.title;
        // The title view may be null, so the text is only applied when it exists.
        if (titleView != null) {
            titleView.setText(titleText);
        }
        ((AppSettingsTopViewLayoutBinding) topViewBinding).firstItem.setOnClickListener(new OpenSecurityClickListener(this));
        SwitchCompat switchCompat = ((AppSettingsTopViewLayoutBinding) topViewBinding).secondItem.getSwitchButton();
        // The stored detect-new-version flag is applied before AutoDetectListener is attached on
        // the next step.
        if (switchCompat != null) {
            switchCompat.setChecked(getAppPreferences().getDetectNewVsn());
        }
        ((AppSettingsTopViewLayoutBinding) topViewBinding).secondItem.setOnCheckedChangeListener(new AutoDetectListener(this));

        ((ItemsLayoutBinding) binding).itemOne.setTitleRedNotice(getAppPreferences().getNoticeFuncGuide() != 1);

        ((ItemsLayoutBinding) binding).itemOne.setOnClickListener(new SettingsItemClickListener(0, this));
        ((ItemsLayoutBinding) binding).itemFour.setOnClickListener(new SettingsItemClickListener(1, this));

        ((ItemsLayoutBinding) binding).itemTwo.setOnClickListener(new SettingsItemClickListener(2, this));
        ((ItemsLayoutBinding) binding).itemThree.setOnClickListener(new SettingsItemClickListener(3, this));
        ((ItemsLayoutBinding) binding).itemFive.setOnClickListener(new SettingsItemClickListener(4, this));
    }
}
