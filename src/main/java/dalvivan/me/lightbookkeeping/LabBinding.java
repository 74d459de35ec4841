/*
 * A plain holder whose constructor stores each passed view in the like-named final field, so the
 * argument order must match the parameter list; nothing here looks views up or checks them for
 * null.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dalvivan.me.base.view.listitem.CompositeItem;

/** View binding of laboratory_activity: the eight items of the lab screen, in the order of their ids. */
public final class LabBinding implements ViewBinding {
    /**
     * The outermost view, which getRoot returns.
     */
    public final SmartRefreshLayout rootView;
    public final CompositeItem advanceIncomeItem;
    public final CompositeItem assetItem;
    public final CompositeItem debtSystemItem;
    public final CompositeItem homeLoadItem;
    public final CompositeItem importExportItem;
    public final CompositeItem oldDataMigrateItem;
    public final CompositeItem reimburseItem;
    public final CompositeItem singleBookItem;

    /**
     * Takes nine views in one flat list, and every one but the first is a CompositeItem, so
     * swapping two item arguments still compiles.
     */
    public LabBinding(SmartRefreshLayout rootView, CompositeItem advanceIncomeItem, CompositeItem assetItem, CompositeItem debtSystemItem, CompositeItem homeLoadItem, CompositeItem importExportItem, CompositeItem oldDataMigrateItem, CompositeItem reimburseItem, CompositeItem singleBookItem) {
        // The fields are final, so the binding never points at other views after construction.
        this.rootView = rootView;
        this.advanceIncomeItem = advanceIncomeItem;
        this.assetItem = assetItem;
        this.debtSystemItem = debtSystemItem;
        this.homeLoadItem = homeLoadItem;
        this.importExportItem = importExportItem;
        this.oldDataMigrateItem = oldDataMigrateItem;
        this.reimburseItem = reimburseItem;
        this.singleBookItem = singleBookItem;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
