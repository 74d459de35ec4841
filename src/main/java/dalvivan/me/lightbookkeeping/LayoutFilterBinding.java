/*
 * Holds the views of the search screen's filter row: the type, category, date and money labels
 * with their matching filter texts. The constructor takes views already found elsewhere and stores
 * them unchanged. getRoot returns the row's root as a plain View.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The search screen's filter row (view layoutFilter): type, category, date and money filters. */
public final class LayoutFilterBinding implements ViewBinding {
    /**
     * This field is named root rather than rootView. getRoot returns it.
     */
    public final ConstraintLayout root;
    public final TextView tvCategory;
    public final TextView tvDate;
    public final TextView tvFilterCategory;
    public final TextView tvFilterDate;
    public final TextView tvFilterMoney;
    public final TextView tvFilterRecordType;
    public final TextView tvMoney;
    public final TextView tvType;

    /**
     * All eight text arguments share one type, so their order must match the parameter list
     * exactly, or each filter's text lands in a neighbour.
     */
    public LayoutFilterBinding(ConstraintLayout root, TextView tvCategory, TextView tvDate, TextView tvFilterCategory,
            TextView tvFilterDate, TextView tvFilterMoney, TextView tvFilterRecordType, TextView tvMoney, TextView tvType) {
        this.root = root;
        this.tvCategory = tvCategory;
        this.tvDate = tvDate;
        this.tvFilterCategory = tvFilterCategory;
        this.tvFilterDate = tvFilterDate;
        this.tvFilterMoney = tvFilterMoney;
        this.tvFilterRecordType = tvFilterRecordType;
        this.tvMoney = tvMoney;
        this.tvType = tvType;
    }

    /**
     * The return type is View, so code that needs ConstraintLayout methods should read the root
     * field instead.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
