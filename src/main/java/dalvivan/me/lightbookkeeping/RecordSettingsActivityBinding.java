/*
 * View binding for a record settings screen: a LinearLayout root plus eight CompositeItem rows for
 * date, category, account, amount, remark, tag, payee and reimbursement, all final and set once in
 * the constructor.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.view.listitem.CompositeItem;

public final class RecordSettingsActivityBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CompositeItem itemDate;

    public final CompositeItem itemCategory;

    public final CompositeItem itemAccount;

    public final CompositeItem itemAmount;

    public final CompositeItem itemRemark;

    public final CompositeItem itemTag;

    public final CompositeItem itemPayee;

    public final CompositeItem itemReimburse;

    /**
     * Arguments are matched purely by position: the first CompositeItem becomes itemDate and the
     * eighth itemReimburse, so reordering the arguments silently swaps rows.
     */
    public RecordSettingsActivityBinding(LinearLayout linearLayout, CompositeItem compositeItem, CompositeItem compositeItem2, CompositeItem compositeItem3, CompositeItem compositeItem4, CompositeItem compositeItem5, CompositeItem compositeItem6, CompositeItem compositeItem7, CompositeItem compositeItem8) {
        this.rootView = linearLayout;
        this.itemDate = compositeItem;
        this.itemCategory = compositeItem2;
        this.itemAccount = compositeItem3;
        this.itemAmount = compositeItem4;
        this.itemRemark = compositeItem5;
        this.itemTag = compositeItem6;
        this.itemPayee = compositeItem7;
        this.itemReimburse = compositeItem8;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
