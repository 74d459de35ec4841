/*
 * Holds the views of the annual fee settings screen: a LinearLayout root, a save button, a group
 * container, five CompositeItem rows for the cycle start, fee amount, free amount, free count and
 * free type, a section title and a delete text. Every view is a final field, so the set cannot
 * change after construction.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import dalvivan.me.base.view.DecorationLeftTextView;
import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer;

/** Binding of layout/annual_fee_setting_activity (the credit card's annual fee settings). */
public final class AnnualFeeSettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton btnSaveAnnualFee;
    public final CompositeItemGroupContainer groupAnnualFeeInfo;
    public final CompositeItem itemCycleStart;
    public final CompositeItem itemFeeAmount;
    public final CompositeItem itemFreeAmount;
    public final CompositeItem itemFreeCount;
    public final CompositeItem itemFreeType;
    public final DecorationLeftTextView tvAnnualFeeInfoTitle;
    public final TextView tvDeleteAnnualFee;

    /**
     * The ten arguments are stored in the order given, with no null checks. Callers must pass the
     * views in this exact order, because several arguments share a type, such as the five
     * CompositeItem rows, and swapping two of them would still compile.
     */
    public AnnualFeeSettingBinding(LinearLayout rootView, MaterialButton btnSaveAnnualFee,
            CompositeItemGroupContainer groupAnnualFeeInfo, CompositeItem itemCycleStart,
            CompositeItem itemFeeAmount, CompositeItem itemFreeAmount, CompositeItem itemFreeCount,
            CompositeItem itemFreeType, DecorationLeftTextView tvAnnualFeeInfoTitle, TextView tvDeleteAnnualFee) {
        this.rootView = rootView;
        this.btnSaveAnnualFee = btnSaveAnnualFee;
        this.groupAnnualFeeInfo = groupAnnualFeeInfo;
        this.itemCycleStart = itemCycleStart;
        this.itemFeeAmount = itemFeeAmount;
        this.itemFreeAmount = itemFreeAmount;
        this.itemFreeCount = itemFreeCount;
        this.itemFreeType = itemFreeType;
        this.tvAnnualFeeInfoTitle = tvAnnualFeeInfoTitle;
        this.tvDeleteAnnualFee = tvDeleteAnnualFee;
    }

    /**
     * Always returns the LinearLayout passed first to the constructor.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
