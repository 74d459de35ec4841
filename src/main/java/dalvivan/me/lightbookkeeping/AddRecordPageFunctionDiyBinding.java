/*
 * Holds typed references to the views of the record-page settings layout, so a screen reaches its
 * chips, setting rows, preview and keyboard as fields instead of looking each one up by id. The
 * constructor receives every view once and stores it, and getRoot hands back the outer
 * LinearLayout, as the ViewBinding contract asks, for the host to attach or show. Nothing here
 * inflates or checks views, so the caller must pass views taken from one and the same layout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.bookkeeping.view.RecordKeyboard;

/** The record-page settings: the switches and, above them, a preview of the new-record page. */
public final class AddRecordPageFunctionDiyBinding implements ViewBinding {
    /**
     * Every field is public and final: screens read the views directly and none can be replaced
     * after construction. This one is also the view that getRoot returns.
     */
    public final LinearLayout rootView;
    /**
     * Seven chips of one type follow, so the constructor cannot tell them apart by type.
     */
    public final Chip chipRecordAdvanceIncome;
    public final Chip chipRecordAssetPick;
    public final Chip chipRecordDatePick;
    public final Chip chipRecordDiscount;
    public final Chip chipRecordNotIncluded;
    public final Chip chipRecordReimburse;
    public final Chip chipRecordTemplate;
    public final FrameLayout flAddBillImage;
    public final FrameLayout flHidePreview;
    /**
     * Twelve CompositeItem fields follow, taken by the constructor in the order they are declared.
     */
    public final CompositeItem itemAdvanceIncomeEnable;
    public final CompositeItem itemAssetEnable;
    public final CompositeItem itemBillImageEnable;
    public final CompositeItem itemBillTagEnable;
    public final CompositeItem itemHistoryRemarkEnable;
    public final CompositeItem itemKeyboardMode;
    public final CompositeItem itemKeyboardVibrate;
    public final CompositeItem itemNotIncludedEnable;
    public final CompositeItem itemRecordDiscountEnable;
    public final CompositeItem itemRecordTime;
    public final CompositeItem itemReimburseEnable;
    public final CompositeItem itemTemplateEnable;
    public final ImageView ivAddBillTag;
    public final ImageView ivHidePreview;
    public final ImageView ivHistoryRemark;
    public final RecordKeyboard keyboardRecord;
    public final LinearLayout llPreview;
    public final TextView tvRecordMoney;

    /**
     * Takes 28 views in the order of the fields. Two swapped arguments in a run of one type, such
     * as the seven Chips or the twelve CompositeItems, still compile but put the wrong view into a
     * field.
     */
    public AddRecordPageFunctionDiyBinding(LinearLayout rootView, Chip chipRecordAdvanceIncome, Chip chipRecordAssetPick, Chip chipRecordDatePick, Chip chipRecordDiscount, Chip chipRecordNotIncluded, Chip chipRecordReimburse, Chip chipRecordTemplate, FrameLayout flAddBillImage, FrameLayout flHidePreview, CompositeItem itemAdvanceIncomeEnable, CompositeItem itemAssetEnable, CompositeItem itemBillImageEnable, CompositeItem itemBillTagEnable, CompositeItem itemHistoryRemarkEnable, CompositeItem itemKeyboardMode, CompositeItem itemKeyboardVibrate, CompositeItem itemNotIncludedEnable, CompositeItem itemRecordDiscountEnable, CompositeItem itemRecordTime, CompositeItem itemReimburseEnable, CompositeItem itemTemplateEnable, ImageView ivAddBillTag, ImageView ivHidePreview, ImageView ivHistoryRemark, RecordKeyboard keyboardRecord, LinearLayout llPreview, TextView tvRecordMoney) {
        // Each argument is stored as given, with no null check, so a null stays null in its field.
        this.rootView = rootView;
        this.chipRecordAdvanceIncome = chipRecordAdvanceIncome;
        this.chipRecordAssetPick = chipRecordAssetPick;
        this.chipRecordDatePick = chipRecordDatePick;
        this.chipRecordDiscount = chipRecordDiscount;
        this.chipRecordNotIncluded = chipRecordNotIncluded;
        this.chipRecordReimburse = chipRecordReimburse;
        this.chipRecordTemplate = chipRecordTemplate;
        this.flAddBillImage = flAddBillImage;
        this.flHidePreview = flHidePreview;
        this.itemAdvanceIncomeEnable = itemAdvanceIncomeEnable;
        this.itemAssetEnable = itemAssetEnable;
        this.itemBillImageEnable = itemBillImageEnable;
        this.itemBillTagEnable = itemBillTagEnable;
        this.itemHistoryRemarkEnable = itemHistoryRemarkEnable;
        this.itemKeyboardMode = itemKeyboardMode;
        this.itemKeyboardVibrate = itemKeyboardVibrate;
        this.itemNotIncludedEnable = itemNotIncludedEnable;
        this.itemRecordDiscountEnable = itemRecordDiscountEnable;
        this.itemRecordTime = itemRecordTime;
        this.itemReimburseEnable = itemReimburseEnable;
        this.itemTemplateEnable = itemTemplateEnable;
        this.ivAddBillTag = ivAddBillTag;
        this.ivHidePreview = ivHidePreview;
        this.ivHistoryRemark = ivHistoryRemark;
        this.keyboardRecord = keyboardRecord;
        this.llPreview = llPreview;
        this.tvRecordMoney = tvRecordMoney;
    }

    @Override
    public View getRoot() {
        // Always the LinearLayout passed first to the constructor, never another view.
        return rootView;
    }
}
