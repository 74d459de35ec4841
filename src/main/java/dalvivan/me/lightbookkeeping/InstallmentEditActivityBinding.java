/*
 * Holds the installment edit screen's views as fields; InstallmentEditParts reaches it through its
 * page extension and writes the description of the name, book and category items as the user edits
 * them.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dalvivan.me.base.view.listitem.CompositeItem;

/** Binding of layout/installment_edit_activity (the installment edit screen). */
public final class InstallmentEditActivityBinding implements ViewBinding {
    public final SmartRefreshLayout rootView;
    public final MaterialButton btnEditInstallment;
    public final CompositeItem itemCalUncreditedBill;
    public final CompositeItem itemCalUncreditedInterest;
    /**
     * The book and category items change together: picking a different book in BookItemClickAction
     * clears the category item's description, so the category row never shows a category from the
     * previous book.
     */
    public final CompositeItem itemInstallmentBook;
    public final CompositeItem itemInstallmentCategory;
    public final CompositeItem itemInstallmentImages;
    public final CompositeItem itemInstallmentName;
    public final CompositeItem itemInstallmentTag;
    public final CompositeItem itemNotIncludedInBudget;
    public final CompositeItem itemNotIncludedInExpenseAndIncome;

    /**
     * Every item parameter is a CompositeItem, so argument order alone decides which row each
     * field names; nothing checks the mapping.
     */
    public InstallmentEditActivityBinding(SmartRefreshLayout rootView, MaterialButton btnEditInstallment,
            CompositeItem itemCalUncreditedBill, CompositeItem itemCalUncreditedInterest, CompositeItem itemInstallmentBook,
            CompositeItem itemInstallmentCategory, CompositeItem itemInstallmentImages, CompositeItem itemInstallmentName,
            CompositeItem itemInstallmentTag, CompositeItem itemNotIncludedInBudget,
            CompositeItem itemNotIncludedInExpenseAndIncome) {
        this.rootView = rootView;
        this.btnEditInstallment = btnEditInstallment;
        this.itemCalUncreditedBill = itemCalUncreditedBill;
        this.itemCalUncreditedInterest = itemCalUncreditedInterest;
        this.itemInstallmentBook = itemInstallmentBook;
        this.itemInstallmentCategory = itemInstallmentCategory;
        this.itemInstallmentImages = itemInstallmentImages;
        this.itemInstallmentName = itemInstallmentName;
        this.itemInstallmentTag = itemInstallmentTag;
        this.itemNotIncludedInBudget = itemNotIncludedInBudget;
        this.itemNotIncludedInExpenseAndIncome = itemNotIncludedInExpenseAndIncome;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
