/*
 * Builds a settings screen of experimental feature switches. createBinding inflates the layout
 * into the page container and gathers its eight list items into a LabBinding; if an item is
 * missing it throws with that item's resource name. initView reads each feature flag from
 * AppSettings to set the matching switch, then attaches the listener that reacts to changes.
 * restoreState sets the title and a help icon in the top bar. Each method reads the binding from
 * the inherited viewBinding field and checks that it is non-null before touching any item.
 */
package dalvivan.me.settings.ui.lab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.lightbookkeeping.AdvanceIncomeSwitch;
import dalvivan.me.lightbookkeeping.AppHelpers;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AssetEnableToggle;
import dalvivan.me.lightbookkeeping.BaseBindingActivity;
import dalvivan.me.lightbookkeeping.DrawableIds5;
import dalvivan.me.lightbookkeeping.LabBackupClickListener;
import dalvivan.me.lightbookkeeping.LabBinding;
import dalvivan.me.lightbookkeeping.LabHelpSwitchListener;
import dalvivan.me.lightbookkeeping.LabStatsSwitchListener;
import dalvivan.me.lightbookkeeping.LayoutRes2;
import dalvivan.me.lightbookkeeping.NavigateToMv3Listener;
import dalvivan.me.lightbookkeeping.NullChecks;
import dalvivan.me.lightbookkeeping.ReimburseEnableToggle;
import dalvivan.me.lightbookkeeping.SingleBookCheckClickListener;
import dalvivan.me.lightbookkeeping.SingleBookToggle;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.ViewIds9;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LaboratoryActivity extends BaseBindingActivity {
    public final int layoutType;
    public final int pageMode;

    /**
     * Fixes the values that getLayoutType and getPageMode report, 4 and 0. No other member of this
     * class reads them.
     */
    public LaboratoryActivity() {
        layoutType = 4;
        pageMode = 0;
    }

    /**
     * Static accessor that gives holders of the activity its typed binding. checkNotNull fails
     * here if viewBinding has not been set yet.
     */
    public static final LabBinding getBinding(LaboratoryActivity activity) {
        ViewBinding binding = activity.viewBinding;
        NullChecks.checkNotNull(binding);
        return (LabBinding) binding;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getPageMode() {
        return pageMode;
    }

    /**
     * The binding is re-read and null-checked before each item. getSwitchButton may return null;
     * in that case only the item's checked or enabled state is skipped, and the listener below it
     * is still attached.
     */
    @Override
    public void initView() {
        LabBinding labBinding = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding);
        // The debt switch is enabled only while the asset feature is on, even though its checked
        // state comes from a separate flag.
        CompoundButton switchButton = labBinding.debtSystemItem.getSwitchButton();
        if (switchButton != null) {
            switchButton.setEnabled(AppSettings.isAssetEnable2());
        }
        LabBinding labBinding2 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding2);
        SwitchCompat switchButton2 = labBinding2.debtSystemItem.getSwitchButton();
        if (switchButton2 != null) {
            switchButton2.setChecked(AppSettings.isDebtSystemEnable2());
        }
        LabBinding labBinding3 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding3);
        // The listener is attached after setChecked, so setting the initial state here does not
        // reach it.
        labBinding3.debtSystemItem.setOnCheckedChangeListener(new LabHelpSwitchListener(this));
        LabBinding labBinding4 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding4);
        // The single-book item gets both a click listener and a checked-change listener. Its
        // switch shows isSingleBook.
        SwitchCompat switchButton3 = labBinding4.singleBookItem.getSwitchButton();
        if (switchButton3 != null) {
            switchButton3.setChecked(AppSettings.isSingleBook());
        }
        LabBinding labBinding5 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding5);
        CompoundButton switchButton4 = labBinding5.singleBookItem.getSwitchButton();
        if (switchButton4 != null) {
            // The switch can be used only when the current book id is exactly 1. For example, an
            // id of 3 leaves it disabled, though it still shows the stored state.
            switchButton4.setEnabled(AppSettings.getCurrentBookId2() == 1);
        }
        LabBinding labBinding6 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding6);
        labBinding6.singleBookItem.setOnClickListener(new SingleBookCheckClickListener(this));
        LabBinding labBinding7 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding7);
        labBinding7.singleBookItem.setOnCheckedChangeListener(SingleBookToggle.INSTANCE);
        LabBinding labBinding8 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding8);
        SwitchCompat switchButton5 = labBinding8.assetItem.getSwitchButton();
        if (switchButton5 != null) {
            switchButton5.setChecked(AppSettings.isAssetEnable2());
        }
        LabBinding labBinding9 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding9);
        // Unlike the singleton listeners used for the other switches, AssetEnableToggle is built
        // with this activity.
        labBinding9.assetItem.setOnCheckedChangeListener(new AssetEnableToggle(this));
        LabBinding labBinding10 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding10);
        SwitchCompat switchButton6 = labBinding10.reimburseItem.getSwitchButton();
        if (switchButton6 != null) {
            switchButton6.setChecked(AppSettings.isReimburseEnable2());
        }
        LabBinding labBinding11 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding11);
        labBinding11.reimburseItem.setOnCheckedChangeListener(ReimburseEnableToggle.INSTANCE);
        LabBinding labBinding12 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding12);
        // The advance-income and home-load switches follow the same pattern: the checked state
        // comes from AppSettings, then a shared listener instance is attached.
        SwitchCompat switchButton7 = labBinding12.advanceIncomeItem.getSwitchButton();
        if (switchButton7 != null) {
            switchButton7.setChecked(AppSettings.isAdvanceIncomeEnable2());
        }
        LabBinding labBinding13 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding13);
        labBinding13.advanceIncomeItem.setOnCheckedChangeListener(AdvanceIncomeSwitch.INSTANCE);
        LabBinding labBinding14 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding14);
        SwitchCompat switchButton8 = labBinding14.homeLoadItem.getSwitchButton();
        if (switchButton8 != null) {
            switchButton8.setChecked(AppSettings.isHomeLoadEnable2());
        }
        LabBinding labBinding15 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding15);
        labBinding15.homeLoadItem.setOnCheckedChangeListener(LabStatsSwitchListener.INSTANCE);
        LabBinding labBinding16 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding16);
        // Import/export and old-data migration are plain tap rows; initView sets no switch state
        // for them.
        labBinding16.importExportItem.setOnClickListener(LabBackupClickListener.INSTANCE);
        LabBinding labBinding17 = (LabBinding) this.viewBinding;
        NullChecks.checkNotNull(labBinding17);
        labBinding17.oldDataMigrateItem.setOnClickListener(NavigateToMv3Listener.INSTANCE);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // savedInstanceState is not read; this only sets up the title bar.
        setTitleText(StringRes.settings_lab);
        // Opens the lab guide page in the web view.
        final class OpenGuideAction extends Lambda implements Function1 {
            /**
             * The arity of 1 matches Function1, so the icon's callback gets exactly one argument,
             * the tapped view.
             */
            public OpenGuideAction() {
                super(1);
            }

            /**
             * Generic bridge for Function1: it casts the argument to View, runs the typed invoke
             * and returns Unit as a Kotlin function must.
             */
            @Override
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }

            /**
             * Navigates to the "/base/NWAct" route. It passes the localized lab title under
             * KEY_WEB_TITLE and the fixed address under KEY_WEB_URL.
             */
            public final void invoke(View view) {
                NullChecks.checkNotNullParameter(view, "it");
                String string = LaboratoryActivity.this.getString(StringRes.settings_lab);
                NullChecks.checkNotNullExpressionValue(string, "getString(R.string.settings_lab)");
                AppHelpers.navigateWithExtras("/base/NWAct", "KEY_WEB_TITLE", string, "KEY_WEB_URL", "https://guide.app.example/features/lab");
            }
        }

        setRightIcon(DrawableIds5.ic_question_help, new OpenGuideAction());
    }

    @Override
    public ViewBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup group = getPageContainer();
        // The layout is inflated with attachToRoot false and then added by hand. The returned view
        // is therefore the layout's own root, which the cast to SmartRefreshLayout below needs.
        View inflate = layoutInflater.inflate(LayoutRes2.laboratory_activity, group, false);
        group.addView(inflate);
        // i always holds the id currently being looked up. Each lookup runs only if the one before
        // it succeeded, so on failure i names the first missing item. For example, if
        // itemAssetEnable is absent, i equals itemAssetEnable when control reaches the throw.
        int i = ViewIds9.itemAdvanceIncomeEnable;
        CompositeItem compositeItem = (CompositeItem) inflate.findViewById(ViewIds9.itemAdvanceIncomeEnable);
        if (compositeItem != null) {
            i = ViewIds9.itemAssetEnable;
            CompositeItem compositeItem2 = (CompositeItem) inflate.findViewById(ViewIds9.itemAssetEnable);
            if (compositeItem2 != null) {
                i = ViewIds9.itemDebtSystemEnable;
                CompositeItem compositeItem3 = (CompositeItem) inflate.findViewById(ViewIds9.itemDebtSystemEnable);
                if (compositeItem3 != null) {
                    i = ViewIds9.itemHomeLoadEnable;
                    CompositeItem compositeItem4 = (CompositeItem) inflate.findViewById(ViewIds9.itemHomeLoadEnable);
                    if (compositeItem4 != null) {
                        i = ViewIds9.itemImportExport;
                        CompositeItem compositeItem5 = (CompositeItem) inflate.findViewById(ViewIds9.itemImportExport);
                        if (compositeItem5 != null) {
                            i = ViewIds9.itemOldDataMigrate;
                            CompositeItem compositeItem6 = (CompositeItem) inflate.findViewById(ViewIds9.itemOldDataMigrate);
                            if (compositeItem6 != null) {
                                i = ViewIds9.itemReimburseEnable;
                                CompositeItem compositeItem7 = (CompositeItem) inflate.findViewById(ViewIds9.itemReimburseEnable);
                                if (compositeItem7 != null) {
                                    i = ViewIds9.itemSingleBook;
                                    CompositeItem compositeItem8 = (CompositeItem) inflate.findViewById(ViewIds9.itemSingleBook);
                                    if (compositeItem8 != null) {
                                        // The items are passed in id order (advance income, asset,
                                        // debt system, home load, import/export, old data,
                                        // reimburse, single book), not in the order initView uses
                                        // them.
                                        LabBinding bind = new LabBinding((SmartRefreshLayout) inflate, compositeItem, compositeItem2,
                                                compositeItem3, compositeItem4, compositeItem5, compositeItem6, compositeItem7,
                                                compositeItem8);
                                        NullChecks.checkNotNullExpressionValue(bind, "LaboratoryActivityBindin\u2026ViewListRootView(), true)");
                                        return bind;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/name form, so the message shows which view
        // is absent.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
