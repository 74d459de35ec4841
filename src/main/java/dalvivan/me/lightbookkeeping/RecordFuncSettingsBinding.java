/*
 * Holds the function settings page's refresh-layout root and six CompositeItem rows, all passed in
 * by the caller; getRoot returns that root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dalvivan.me.base.view.listitem.CompositeItem;

/** View binding of record_func_settings_activity: the six feature switches, in the order of their ids. */
public final class RecordFuncSettingsBinding implements ViewBinding {
    public final SmartRefreshLayout rootView;
    public final CompositeItem advanceIncomeEnable;
    public final CompositeItem assetEnable;
    public final CompositeItem budgetEnable;
    public final CompositeItem historyRemarkEnable;
    public final CompositeItem reimburseEnable;
    public final CompositeItem templateEnable;

    /**
     * All six rows share one type, so a caller that swaps two arguments still compiles but wires
     * the wrong row. Keep the call in the alphabetical order the parameters use.
     */
    public RecordFuncSettingsBinding(SmartRefreshLayout rootView, CompositeItem advanceIncomeEnable, CompositeItem assetEnable, CompositeItem budgetEnable, CompositeItem historyRemarkEnable, CompositeItem reimburseEnable, CompositeItem templateEnable) {
        this.rootView = rootView;
        this.advanceIncomeEnable = advanceIncomeEnable;
        this.assetEnable = assetEnable;
        this.budgetEnable = budgetEnable;
        this.historyRemarkEnable = historyRemarkEnable;
        this.reimburseEnable = reimburseEnable;
        this.templateEnable = templateEnable;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
