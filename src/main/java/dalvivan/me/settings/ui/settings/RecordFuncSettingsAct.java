/*
 * Builds the record-function settings screen: createViewBinding inflates the layout into the base
 * activity's content container and binds six CompositeItem switches, and initView then sets each
 * switch's checked state and attaches its change listener. Five of the listeners are stateless
 * singletons that update AppSettings fields and preferences; the history-remark listener is a
 * local class created on each call that writes through getSettings(). initView relies on
 * viewBinding already holding a RecordFuncSettingsBinding, because each access is null-checked and
 * cast to that type.
 */
package dalvivan.me.settings.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.lightbookkeeping.BaseSettingsActivity;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.lightbookkeeping.AppSettings;
import kotlin.jvm.functions.Function2;
import dalvivan.me.lightbookkeeping.IdRes2;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.LayoutRes2;
import dalvivan.me.lightbookkeeping.RecordFuncSettingsBinding;
import dalvivan.me.lightbookkeeping.StringRes;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;

/**
 * Settings screen with six switch items. Each item takes its initial state from its own flag and
 * gets a listener that writes that same flag.
 */
public final class RecordFuncSettingsAct extends BaseSettingsActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void initView(Bundle bundle) {
        BaseSettingsActivity.setContentLayout(this, StringRes.settings_record_func, null, 2, null);
        // Each switch shows its stored flag and persists changes through its listener.
        ViewBinding binding = viewBinding;
        // checkNotNull throws if viewBinding is still null, so the binding must be in place before
        // initView runs.
        Intrinsics.checkNotNull(binding);
        CompositeItem compositeItem = ((RecordFuncSettingsBinding) binding).assetEnable;
        AppSettings flags = AppSettings.INSTANCE;
        // The checked state is set before the listener is attached, so this initial value cannot
        // reach the new listener and cause a write.
        compositeItem.setSwitchChecked(AppSettings.isAssetEnable2());
        ViewBinding binding1 = viewBinding;
        Intrinsics.checkNotNull(binding1);
        ((RecordFuncSettingsBinding) binding1).assetEnable.setOnSwitchChanged(RecordFuncSettingsAct$AssetEnable.INSTANCE);
        ViewBinding binding2 = viewBinding;
        Intrinsics.checkNotNull(binding2);
        ((RecordFuncSettingsBinding) binding2).budgetEnable.setSwitchChecked(AppSettings.isBudgetOpen2());
        ViewBinding binding3 = viewBinding;
        Intrinsics.checkNotNull(binding3);
        ((RecordFuncSettingsBinding) binding3).budgetEnable.setOnSwitchChanged(RecordFuncSettingsAct$BudgetOpen.INSTANCE);
        ViewBinding binding4 = viewBinding;
        Intrinsics.checkNotNull(binding4);
        ((RecordFuncSettingsBinding) binding4).reimburseEnable.setSwitchChecked(AppSettings.isReimburseEnable2());
        ViewBinding binding5 = viewBinding;
        Intrinsics.checkNotNull(binding5);
        ((RecordFuncSettingsBinding) binding5).reimburseEnable.setOnSwitchChanged(RecordFuncSettingsAct$ReimburseEnable.INSTANCE);
        ViewBinding binding6 = viewBinding;
        Intrinsics.checkNotNull(binding6);
        ((RecordFuncSettingsBinding) binding6).advanceIncomeEnable.setSwitchChecked(AppSettings.isAdvanceIncomeEnable2());
        ViewBinding binding7 = viewBinding;
        Intrinsics.checkNotNull(binding7);
        ((RecordFuncSettingsBinding) binding7).advanceIncomeEnable.setOnSwitchChanged(RecordFuncSettingsAct$AdvanceIncomeEnable.INSTANCE);
        ViewBinding binding8 = viewBinding;
        Intrinsics.checkNotNull(binding8);
        ((RecordFuncSettingsBinding) binding8).templateEnable.setSwitchChecked(AppSettings.isTemplateEnable());
        ViewBinding binding9 = viewBinding;
        Intrinsics.checkNotNull(binding9);
        ((RecordFuncSettingsBinding) binding9).templateEnable
                .setOnSwitchChanged(RecordFuncSettingsAct$TemplateEnable.INSTANCE);
        ViewBinding binding10 = viewBinding;
        Intrinsics.checkNotNull(binding10);
        ((RecordFuncSettingsBinding) binding10).historyRemarkEnable.setSwitchChecked(getSettings().getHistoryRemarkEnable());
        ViewBinding binding11 = viewBinding;
        Intrinsics.checkNotNull(binding11);
        // A local class rather than a singleton, because it captures this activity to reach
        // getSettings(); a new instance is created on each initView call.
        final class HistoryRemarkSwitchListener extends Lambda implements Function2 {
            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean z, boolean z2) {
                int defaultValue = RecordFuncSettingsAct.DEFAULT_VALUE;
                // Writes on every callback without comparing against the current value, unlike the
                // singleton listeners, and posts no event.
                RecordFuncSettingsAct.this.getSettings().setHistoryRemarkEnable(z);
            }

            public HistoryRemarkSwitchListener() {
                super(2);
            }
        }
        ((RecordFuncSettingsBinding) binding11).historyRemarkEnable.setOnSwitchChanged(new HistoryRemarkSwitchListener());
    }

    /**
     * Returns a binding whose root is the inflated layout cast to SmartRefreshLayout, so the
     * layout's root must be of that type or the cast throws.
     */
    @Override
    public ViewBinding createViewBinding() {
        // Inflate into the content container, then look up every required item.
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup group = getContentContainer();
        // attachToRoot is false, so inflate returns the layout's own root view rather than the
        // container; the next line adds it to the container explicitly.
        View view = layoutInflater.inflate(LayoutRes2.record_func_settings_activity, group, false);
        group.addView(view);
        int id = IdRes2.itemAdvanceIncomeEnable;
        // Lookups run in a fixed order and stop at the first missing item; id keeps the last
        // resource id looked up, which the exception below reports.
        CompositeItem item = (CompositeItem) ViewBindings.findChildViewById(view, id);
        if (item != null) {
            id = IdRes2.itemAssetEnable;
            CompositeItem item1 = (CompositeItem) ViewBindings.findChildViewById(view, id);
            if (item1 != null) {
                id = IdRes2.itemBudgetEnable;
                CompositeItem item2 = (CompositeItem) ViewBindings.findChildViewById(view, id);
                if (item2 != null) {
                    id = IdRes2.itemHistoryRemarkEnable;
                    CompositeItem item3 = (CompositeItem) ViewBindings.findChildViewById(view, id);
                    if (item3 != null) {
                        id = IdRes2.itemReimburseEnable;
                        CompositeItem item4 = (CompositeItem) ViewBindings.findChildViewById(view, id);
                        if (item4 != null) {
                            id = IdRes2.itemTemplateEnable;
                            CompositeItem item5 = (CompositeItem) ViewBindings.findChildViewById(view, id);
                            if (item5 != null) {
                                // Constructor arguments follow the lookup order: advance income,
                                // asset, budget, history remark, reimburse, template.
                                return new RecordFuncSettingsBinding((SmartRefreshLayout) view, item, item1, item2, item3,
                                        item4, item5);
                            }
                        }
                    }
                }
            }
        }
        // Example: if itemBudgetEnable is absent, the chain stops at that check with id still set
        // to it, so the message names that resource; the inflated view has already been added to
        // the container by then.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
