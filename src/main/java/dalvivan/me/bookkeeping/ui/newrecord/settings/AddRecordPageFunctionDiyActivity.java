/*
 * Builds a settings screen where each switch turns on or off an optional piece of the record-entry
 * form, with a preview area of chips, icons, a money text and a keyboard that reflects the choices
 * as they are made. createBinding inflates the layout and checks that every required child exists
 * before building the binding. initViews then repeats one pattern for each feature: set the switch
 * from the record settings, attach a handler that writes the new value back and shows or hides the
 * matching preview view, and apply the stored value to that view once. The record settings
 * returned by getRecordSettings are the one piece of state shared by switches, handlers and
 * preview. initViews and updatePreviewTint cast viewBinding to the page binding, so both rely on
 * createBinding having produced it first.
 */
package dalvivan.me.bookkeeping.ui.newrecord.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.chip.Chip;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.bookkeeping.view.RecordKeyboard;
import dalvivan.me.lightbookkeeping.AddRecordPageFunctionDiyBinding;
import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.AttrRes;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.DateFormatter;
import dalvivan.me.lightbookkeeping.IdRes;
import dalvivan.me.lightbookkeeping.KeyboardLayoutClickListener;
import dalvivan.me.lightbookkeeping.LayoutRes;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.ToolbarClickListener;
import dalvivan.me.lightbookkeeping.ViewFinder;
import dalvivan.me.lightbookkeeping.ViewVisibility;

/**
 * Registered with ARouter under this path string, so it can be opened by route through ARouter
 * rather than only by an explicit class reference.
 */
@Route(path = "/bkp/ARPFDAct")
public final class AddRecordPageFunctionDiyActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Static and takes the activity as a parameter, so it can be called with an explicit instance.
     * It reads the hide-preview setting itself rather than taking a flag, so a caller must store
     * the new value before calling it for the screen to change. There are two results. True hides
     * llPreview and tints ivHidePreview with the colorThemePrimary attribute. False shows
     * llPreview and tints the icon with colorSecondaryLabel1.
     */
    public static final void updatePreviewTint(AddRecordPageFunctionDiyActivity activity) {
        if (activity
                .getRecordSettings()
                .getCustomAddRecordFuncHidePreview()) {
            LinearLayout llPreview = ((AddRecordPageFunctionDiyBinding) activity
                    .viewBinding)
                    .llPreview;
            Intrinsics.checkNotNullExpressionValue(llPreview, "selfPageVB.llPreview");
            // The visibility change and the tint are made in the same branch, so the preview block
            // and the icon's colour never disagree after a call.
            ViewVisibility.hide(llPreview);
            ImageView ivHidePreview = ((AddRecordPageFunctionDiyBinding) activity
                    .viewBinding)
                    .ivHidePreview;
            // The tint is looked up from a theme attribute for this activity, not from a fixed
            // colour value.
            ivHidePreview.setColorFilter(AppUtils.getColor(activity, AttrRes.colorThemePrimary));
        } else {
            LinearLayout llPreview = ((AddRecordPageFunctionDiyBinding) activity
                    .viewBinding)
                    .llPreview;
            Intrinsics.checkNotNullExpressionValue(llPreview, "selfPageVB.llPreview");
            ViewVisibility.show(llPreview);
            ImageView ivHidePreview = ((AddRecordPageFunctionDiyBinding) activity
                    .viewBinding)
                    .ivHidePreview;
            ivHidePreview.setColorFilter(AppUtils.getColor(activity, AttrRes.colorSecondaryLabel1));
        }
    }

    /**
     * Sets the date chip's text from a new Date taken at call time, so each call shows the moment
     * of that call and not any stored record date. The flag only chooses the pattern. True uses
     * "MM-dd HH:mm", which adds the hour and minute part. False uses "MM-dd" alone. Calling it
     * twice with the same flag a minute apart can therefore give two different texts.
     */
    public final void updateRecordTimeText(boolean flag) {
        if (flag)
            ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                    .chipRecordDatePick
                    .setText(DateFormatter.format("MM-dd HH:mm", new Date()));
        else
            ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                    .chipRecordDatePick
                    .setText(DateFormatter.format("MM-dd", new Date()));
    }

    /**
     * Inflates the page layout, attaches it to the content parent itself, and then looks up each
     * required child by id in a fixed order. It returns the binding only when every lookup
     * succeeds. Otherwise it throws with the resource name of the first id that was not found.
     */
    @Override
    public final ViewBinding createBinding() {
        // Inflating against contentParent with attachToRoot false gives the new root layout params
        // generated by that parent. The inflate call returns the layout's own root instead of the
        // parent, and addView then attaches it explicitly.
        ViewGroup contentParent = this.getContentParent();
        View contentView = this.getLayoutInflater()
                .inflate(LayoutRes.add_record_page_function_diy_activity
                        , contentParent
                        , false);
        contentParent.addView(contentView);
        // Declared outside the labelled block so that its value survives a break and can be read
        // by the error path after the block.
        int id;
        // every required child must exist, otherwise the id of the first missing one is reported
        missingView:
        {
            // Each step assigns id before its lookup, so after a break id always names the view
            // that was being looked for. Keep that order when adding, removing or moving a child
            // in this chain.
            id = IdRes.chipRecordAdvanceIncome;
            // The cast applies to whatever view carries this id. A view of a different class fails
            // here with ClassCastException instead of reaching the null check.
            Chip chipRecordAdvanceIncome = (Chip) ViewFinder.findChildViewById(id, contentView);
            if (chipRecordAdvanceIncome == null) {
                break missingView;
            }
            id = IdRes.chipRecordAssetPick;
            Chip chipRecordAssetPick = (Chip) ViewFinder.findChildViewById(id, contentView);
            if (chipRecordAssetPick == null) {
                break missingView;
            }
            id = IdRes.chipRecordDatePick;
            Chip chipRecordDatePick = (Chip) ViewFinder.findChildViewById(id, contentView);
            if (chipRecordDatePick == null) {
                break missingView;
            }
            id = IdRes.chipRecordDiscount;
            Chip chipRecordDiscount = (Chip) ViewFinder.findChildViewById(id, contentView);
            if (chipRecordDiscount == null) {
                break missingView;
            }
            id = IdRes.chipRecordNotIncluded;
            Chip chipRecordNotIncluded = (Chip) ViewFinder.findChildViewById(id, contentView);
            if (chipRecordNotIncluded == null) {
                break missingView;
            }
            id = IdRes.chipRecordReimburse;
            Chip chipRecordReimburse = (Chip) ViewFinder.findChildViewById(id, contentView);
            if (chipRecordReimburse == null) {
                break missingView;
            }
            id = IdRes.chipRecordTemplate;
            Chip chipRecordTemplate = (Chip) ViewFinder.findChildViewById(id, contentView);
            if (chipRecordTemplate == null) {
                break missingView;
            }
            id = IdRes.etInputRecordRemark;
            // The remark field is looked up and required like the other children, so a layout
            // without it fails here even though the binding below is built without it.
            AppCompatEditText etInputRecordRemark = (AppCompatEditText) ViewFinder.findChildViewById(id, contentView);
            if (etInputRecordRemark == null) {
                break missingView;
            }
            id = IdRes.flAddBillImage;
            FrameLayout flAddBillImage = (FrameLayout) ViewFinder.findChildViewById(id, contentView);
            if (flAddBillImage == null) {
                break missingView;
            }
            id = IdRes.flHidePreview;
            FrameLayout flHidePreview = (FrameLayout) ViewFinder.findChildViewById(id, contentView);
            if (flHidePreview == null) {
                break missingView;
            }
            id = IdRes.itemAdvanceIncomeEnable;
            CompositeItem itemAdvanceIncomeEnable = (CompositeItem) ViewFinder.findChildViewById(id, contentView);
            if (itemAdvanceIncomeEnable == null) {
                break missingView;
            }
            id = IdRes.itemAssetEnable;
            CompositeItem itemAssetEnable = (CompositeItem) ViewFinder.findChildViewById(id, contentView);
            if (itemAssetEnable == null) {
                break missingView;
            }
            id = IdRes.itemBillImageEnable;
            CompositeItem itemBillImageEnable = (CompositeItem) ViewFinder.findChildViewById(id, contentView);
            if (itemBillImageEnable == null) {
                break missingView;
            }
            id = IdRes.itemBillTagEnable;
            CompositeItem itemBillTagEnable = (CompositeItem) ViewFinder.findChildViewById(id, contentView);
            if (itemBillTagEnable == null) {
                break missingView;
            }
            id = IdRes.itemHistoryRemarkEnable;
            CompositeItem itemHistoryRemarkEnable = (CompositeItem) ViewFinder.findChildViewById(id, contentView);
            if (itemHistoryRemarkEnable == null) {
                break missingView;
            }
            id = IdRes.itemKeyboardMode;
            CompositeItem itemKeyboardMode = (CompositeItem) ViewFinder.findChildViewById(id, contentView);
            if (itemKeyboardMode == null) {
                break missingView;
            }
            id = IdRes.itemKeyboardVibrate;
            CompositeItem itemKeyboardVibrate = (CompositeItem) ViewFinder.findChildViewById(id, contentView);
            if (itemKeyboardVibrate == null) {
                break missingView;
            }
            id = IdRes.itemNotIncludedEnable;
            CompositeItem itemNotIncludedEnable = (CompositeItem) ViewFinder.findChildViewById(id, contentView);
            if (itemNotIncludedEnable == null) {
                break missingView;
            }
            id = IdRes.itemRecordDiscountEnable;
            CompositeItem itemRecordDiscountEnable = (CompositeItem) ViewFinder.findChildViewById(id, contentView);
            if (itemRecordDiscountEnable == null) {
                break missingView;
            }
            id = IdRes.itemRecordTime;
            CompositeItem itemRecordTime = (CompositeItem) ViewFinder.findChildViewById(id, contentView);
            if (itemRecordTime == null) {
                break missingView;
            }
            id = IdRes.itemReimburseEnable;
            CompositeItem itemReimburseEnable = (CompositeItem) ViewFinder.findChildViewById(id, contentView);
            if (itemReimburseEnable == null) {
                break missingView;
            }
            id = IdRes.itemTemplateEnable;
            CompositeItem itemTemplateEnable = (CompositeItem) ViewFinder.findChildViewById(id, contentView);
            if (itemTemplateEnable == null) {
                break missingView;
            }
            id = IdRes.ivAddBillImage;
            ImageView ivAddBillImage = (ImageView) ViewFinder.findChildViewById(id, contentView);
            if (ivAddBillImage == null) {
                break missingView;
            }
            id = IdRes.ivAddBillTag;
            ImageView ivAddBillTag = (ImageView) ViewFinder.findChildViewById(id, contentView);
            if (ivAddBillTag == null) {
                break missingView;
            }
            id = IdRes.ivCategory;
            ImageView ivCategory = (ImageView) ViewFinder.findChildViewById(id, contentView);
            if (ivCategory == null) {
                break missingView;
            }
            id = IdRes.ivHidePreview;
            ImageView ivHidePreview = (ImageView) ViewFinder.findChildViewById(id, contentView);
            if (ivHidePreview == null) {
                break missingView;
            }
            id = IdRes.ivHistoryRemark;
            ImageView ivHistoryRemark = (ImageView) ViewFinder.findChildViewById(id, contentView);
            if (ivHistoryRemark == null) {
                break missingView;
            }
            id = IdRes.keyboardRecord;
            // The custom keyboard view must be present under this id and be a RecordKeyboard, or
            // the cast fails before the null check.
            RecordKeyboard keyboardRecord = (RecordKeyboard) ViewFinder.findChildViewById(id, contentView);
            if (keyboardRecord == null) {
                break missingView;
            }
            id = IdRes.layoutKeyboardContentArea;
            ConstraintLayout layoutKeyboardContentArea = (ConstraintLayout) ViewFinder.findChildViewById(id, contentView);
            if (layoutKeyboardContentArea == null) {
                break missingView;
            }
            id = IdRes.llPreview;
            LinearLayout llPreview = (LinearLayout) ViewFinder.findChildViewById(id, contentView);
            if (llPreview == null) {
                break missingView;
            }
            id = IdRes.scrollerKeyboardContent;
            HorizontalScrollView scrollerKeyboardContent = (HorizontalScrollView) ViewFinder.findChildViewById(id, contentView);
            if (scrollerKeyboardContent == null) {
                break missingView;
            }
            id = IdRes.tvBillImagesNum;
            TextView tvBillImagesNum = (TextView) ViewFinder.findChildViewById(id, contentView);
            if (tvBillImagesNum == null) {
                break missingView;
            }
            id = IdRes.tvCategoryName;
            TextView tvCategoryName = (TextView) ViewFinder.findChildViewById(id, contentView);
            if (tvCategoryName == null) {
                break missingView;
            }
            id = IdRes.tvRecordMoney;
            TextView tvRecordMoney = (TextView) ViewFinder.findChildViewById(id, contentView);
            if (tvRecordMoney == null) {
                break missingView;
            }
            id = IdRes.tvTransferAll;
            TextView tvTransferAll = (TextView) ViewFinder.findChildViewById(id, contentView);
            if (tvTransferAll == null) {
                break missingView;
            }
            // Reached only when every lookup above returned a view. The root is cast to
            // LinearLayout, so the layout's root element must be one. The arguments are positional
            // and must stay in the order of the binding constructor's parameters.
            return new AddRecordPageFunctionDiyBinding((LinearLayout) contentView,
                    chipRecordAdvanceIncome, chipRecordAssetPick, chipRecordDatePick,
                    chipRecordDiscount, chipRecordNotIncluded, chipRecordReimburse,
                    chipRecordTemplate, flAddBillImage, flHidePreview, itemAdvanceIncomeEnable,
                    itemAssetEnable, itemBillImageEnable, itemBillTagEnable, itemHistoryRemarkEnable,
                    itemKeyboardMode, itemKeyboardVibrate, itemNotIncludedEnable,
                    itemRecordDiscountEnable, itemRecordTime, itemReimburseEnable, itemTemplateEnable,
                    ivAddBillTag, ivHidePreview, ivHistoryRemark, keyboardRecord, llPreview,
                    tvRecordMoney);
        }
        // Reachable only through a break from the block above. getResourceName turns the stored
        // integer id into its package:type/entry name, so a missing ivCategory is reported by that
        // name instead of a bare number. The inflated page has already been added to the parent
        // when this exception is thrown.
        String resourceName = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs once to bring every control and preview view in line with the stored record settings
     * and to attach the handlers that keep them in line afterwards. For each feature switch the
     * order is: set the switch, assign its handler, then apply the setting directly to the preview
     * view. The keyboard is reset before its text handler is set, and the keyboard-mode
     * description is filled from the stored layout value.
     */
    @Override
    public final void initViews(Bundle bundle) {
        BaseActivity.initToolbar(this, StringRes.record_func_diy_page_title, null, 2);
        // Applies the stored hide-preview state once at start, so the preview block and the icon
        // tint match the setting before any tap.
        AddRecordPageFunctionDiyActivity.updatePreviewTint(this);
        FrameLayout flHidePreview = ((AddRecordPageFunctionDiyBinding) this.viewBinding).flHidePreview;
        // The visibility of llPreview is changed in this file only by updatePreviewTint, so
        // whatever this click leads to has to call it after changing the setting for the preview
        // and tint to follow.
        flHidePreview.setOnClickListener(new ToolbarClickListener(this, 8));

        // bill tag
        ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemBillTagEnable
                .setSwitchChecked(this.getRecordSettings().getRecordTagEnable());
        // The switch was set from the stored value before its handler is assigned below, so that
        // initial setSwitchChecked cannot reach TagFunction and write the same value back to the
        // settings.
        CompositeItem itemBillTagEnable = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemBillTagEnable;

        // Local class that serves as a two-argument Kotlin function returning Unit. It captures
        // the enclosing activity, which gives it the shared record settings and the current
        // binding.
        final class TagFunction extends Lambda implements Function2 {
            @Override
            public Object invoke(Object newFlag, Object isInteractive) {
                // Bridge used by any caller that holds it as Function2. Both arguments are cast to
                // Boolean and unboxed, so a null or non-Boolean argument throws here. The return
                // value is Kotlin's Unit.
                invoke(((Boolean) newFlag).booleanValue(), ((Boolean) isInteractive).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * Persists the new state first, then shows the add-tag icon for true and hides it for
             * false. After each toggle the stored setting and the icon therefore agree.
             */
            public void invoke(boolean newFlag, boolean isInteractive) {
                AddRecordPageFunctionDiyActivity.this
                        .getRecordSettings()
                        .setRecordTagEnable(newFlag);
                ImageView ivAddBillTag = ((AddRecordPageFunctionDiyBinding) AddRecordPageFunctionDiyActivity.this
                        .viewBinding)
                        .ivAddBillTag;
                Intrinsics.checkNotNullExpressionValue(ivAddBillTag, "selfPageVB.ivAddBillTag");
                ViewVisibility.setVisible(ivAddBillTag, newFlag);
            }

            /**
             * The arity 2 passed to Lambda matches the two parameters of Function2.
             */
            TagFunction() {
                super(2);
            }
        }
        TagFunction tagFunction = new TagFunction();
        // getClass() throws NullPointerException on a null reference, so this line acts as a null
        // check on the item before its field is written.
        itemBillTagEnable.getClass();
        // onCheckedChanged is a plain field on CompositeItem. Assigning it replaces any earlier
        // handler rather than adding a second one.
        itemBillTagEnable.onCheckedChanged = tagFunction;
        ImageView ivAddBillTag = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .ivAddBillTag;
        Intrinsics.checkNotNullExpressionValue(ivAddBillTag, "selfPageVB.ivAddBillTag");
        // Applied directly from the setting, because the handler was attached after the switch was
        // set and so has not run for the initial value.
        ViewVisibility.setVisible(ivAddBillTag, this
                .getRecordSettings()
                .getRecordTagEnable());

        // history remark
        ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemHistoryRemarkEnable
                .setSwitchChecked(this.getRecordSettings().getHistoryRemarkEnable());
        // Same four-step pattern as the tag section, here tied to the history-remark icon and its
        // setting.
        CompositeItem itemHistoryRemarkEnable = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemHistoryRemarkEnable;

        final class HistoryRemarkFunction extends Lambda implements Function2 {
            @Override
            public Object invoke(Object newFlag, Object isInteractive) {
                invoke(((Boolean) newFlag).booleanValue(), ((Boolean) isInteractive).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * Stores the flag, then shows ivHistoryRemark for true and hides it for false.
             */
            public void invoke(boolean newFlag, boolean isInteractive) {
                AddRecordPageFunctionDiyActivity.this
                        .getRecordSettings()
                        .setHistoryRemarkEnable(newFlag);
                ImageView ivHistoryRemark = ((AddRecordPageFunctionDiyBinding) AddRecordPageFunctionDiyActivity.this
                        .viewBinding)
                        .ivHistoryRemark;
                Intrinsics.checkNotNullExpressionValue(ivHistoryRemark, "selfPageVB.ivHistoryRemark");
                ViewVisibility.setVisible(ivHistoryRemark, newFlag);
            }

            HistoryRemarkFunction() {
                super(2);
            }
        }
        HistoryRemarkFunction historyRemarkFunction = new HistoryRemarkFunction();
        itemHistoryRemarkEnable.getClass();
        itemHistoryRemarkEnable.onCheckedChanged = historyRemarkFunction;
        ImageView ivHistoryRemark = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .ivHistoryRemark;
        Intrinsics.checkNotNullExpressionValue(ivHistoryRemark, "selfPageVB.ivHistoryRemark");
        // Sets the icon's starting visibility, since the handler above only runs on later changes
        // of the switch.
        ViewVisibility.setVisible(ivHistoryRemark, this
                .getRecordSettings()
                .getHistoryRemarkEnable());

        // bill image
        ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemBillImageEnable
                .setSwitchChecked(this.getRecordSettings().getRecordImageEnable());
        // Same pattern again. The preview target here is the whole flAddBillImage frame, not a
        // single icon.
        CompositeItem itemBillImageEnable = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemBillImageEnable;

        final class RecordImageFunction extends Lambda implements Function2 {
            @Override
            public Object invoke(Object newFlag, Object isInteractive) {
                invoke(((Boolean) newFlag).booleanValue(), ((Boolean) isInteractive).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * Hiding the frame also hides every child view it holds, so one call covers all the
             * bill-image content inside it.
             */
            public void invoke(boolean newFlag, boolean isInteractive) {
                AddRecordPageFunctionDiyActivity.this
                        .getRecordSettings()
                        .setRecordImageEnable(newFlag);
                FrameLayout flAddBillImage = ((AddRecordPageFunctionDiyBinding) AddRecordPageFunctionDiyActivity.this
                        .viewBinding)
                        .flAddBillImage;
                Intrinsics.checkNotNullExpressionValue(flAddBillImage, "selfPageVB.flAddBillImage");
                ViewVisibility.setVisible(flAddBillImage, newFlag);
            }

            RecordImageFunction() {
                super(2);
            }
        }
        RecordImageFunction recordImageFunction = new RecordImageFunction();
        itemBillImageEnable.getClass();
        itemBillImageEnable.onCheckedChanged = recordImageFunction;
        FrameLayout flAddBillImage = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .flAddBillImage;
        Intrinsics.checkNotNullExpressionValue(flAddBillImage, "selfPageVB.flAddBillImage");
        ViewVisibility.setVisible(flAddBillImage, this
                .getRecordSettings()
                .getRecordImageEnable());

        // record time
        ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemRecordTime
                .setSwitchChecked(this.getRecordSettings().getRecordTimeEnable());
        // Unlike the sections above, this setting changes no visibility. It changes which pattern
        // the date chip's text is built from.
        CompositeItem itemRecordTime = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemRecordTime;

        final class RecordTimeFunction extends Lambda implements Function2 {
            @Override
            public Object invoke(Object newFlag, Object isInteractive) {
                invoke(((Boolean) newFlag).booleanValue(), ((Boolean) isInteractive).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * Passes the new flag straight to updateRecordTimeText, which rebuilds the chip from
             * the clock at the moment of the toggle. Switching on changes "MM-dd" text to "MM-dd
             * HH:mm" text.
             */
            public void invoke(boolean newFlag, boolean isInteractive) {
                AddRecordPageFunctionDiyActivity.this
                        .getRecordSettings()
                        .setRecordTimeEnable(newFlag);
                AddRecordPageFunctionDiyActivity.this.updateRecordTimeText(newFlag);
            }

            RecordTimeFunction() {
                super(2);
            }
        }
        RecordTimeFunction recordTimeFunction = new RecordTimeFunction();
        itemRecordTime.getClass();
        itemRecordTime.onCheckedChanged = recordTimeFunction;
        // Fills the chip once at start from the stored flag, since the handler has not run yet.
        // Without this call the chip keeps whatever text the layout gave it.
        this.updateRecordTimeText(this.getRecordSettings().getRecordTimeEnable());

        // asset
        ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemAssetEnable
                .setSwitchChecked(this.getRecordSettings().isAssetEnable());
        CompositeItem itemAssetEnable = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemAssetEnable;

        final class AssetFunction extends Lambda implements Function2 {
            @Override
            public Object invoke(Object newFlag, Object isInteractive) {
                invoke(((Boolean) newFlag).booleanValue(), ((Boolean) isInteractive).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * Stores the flag and toggles the asset chip. Among the handlers in this class, it is
             * the only one that also publishes the change. It posts the boxed flag to the
             * LiveEventBus key "AEC", and any observer of that key receives it.
             */
            public void invoke(boolean newFlag, boolean isInteractive) {
                AddRecordPageFunctionDiyActivity.this
                        .getRecordSettings()
                        .setAssetEnable(newFlag);
                Chip chipRecordAssetPick = ((AddRecordPageFunctionDiyBinding) AddRecordPageFunctionDiyActivity.this
                        .viewBinding)
                        .chipRecordAssetPick;
                Intrinsics.checkNotNullExpressionValue(chipRecordAssetPick, "selfPageVB.chipRecordAssetPick");
                ViewVisibility.setVisible(chipRecordAssetPick, newFlag);
                // The post comes after the setting is stored. It happens on every call of this
                // handler. The value applied in initViews at start is never posted, because this
                // handler is attached after the switch is set.
                LiveEventBus
                        .get("AEC")
                        .post(newFlag);
            }

            AssetFunction() {
                super(2);
            }
        }
        AssetFunction assetFunction = new AssetFunction();
        itemAssetEnable.getClass();
        itemAssetEnable.onCheckedChanged = assetFunction;
        Chip chipRecordAssetPick = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .chipRecordAssetPick;
        Intrinsics.checkNotNullExpressionValue(chipRecordAssetPick, "selfPageVB.chipRecordAssetPick");
        // Starting visibility of the asset chip, taken directly from isAssetEnable.
        ViewVisibility.setVisible(chipRecordAssetPick, this
                .getRecordSettings()
                .isAssetEnable());

        // reimbursement
        ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemReimburseEnable
                .setSwitchChecked(this.getRecordSettings().isReimburseEnable());
        CompositeItem itemReimburseEnable = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemReimburseEnable;

        final class ReimburseFunction extends Lambda implements Function2 {
            @Override
            public Object invoke(Object newFlag, Object isInteractive) {
                invoke(((Boolean) newFlag).booleanValue(), ((Boolean) isInteractive).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * Stores the flag and then shows or hides the reimbursement chip to match.
             */
            public void invoke(boolean newFlag, boolean isInteractive) {
                AddRecordPageFunctionDiyActivity.this
                        .getRecordSettings()
                        .setReimburseEnable(newFlag);
                Chip chipRecordReimburse = ((AddRecordPageFunctionDiyBinding) AddRecordPageFunctionDiyActivity.this
                        .viewBinding)
                        .chipRecordReimburse;
                Intrinsics.checkNotNullExpressionValue(chipRecordReimburse, "selfPageVB.chipRecordReimburse");
                ViewVisibility.setVisible(chipRecordReimburse, newFlag);
            }

            ReimburseFunction() {
                super(2);
            }
        }
        ReimburseFunction reimburseFunction = new ReimburseFunction();
        itemReimburseEnable.getClass();
        itemReimburseEnable.onCheckedChanged = reimburseFunction;
        Chip chipRecordReimburse = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .chipRecordReimburse;
        Intrinsics.checkNotNullExpressionValue(chipRecordReimburse, "selfPageVB.chipRecordReimburse");
        // Starting visibility of the reimbursement chip, applied once here because the handler has
        // not run yet.
        ViewVisibility.setVisible(chipRecordReimburse, this
                .getRecordSettings()
                .isReimburseEnable());

        // advance income
        ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemAdvanceIncomeEnable
                .setSwitchChecked(this.getRecordSettings().isAdvanceIncomeEnable());
        CompositeItem itemAdvanceIncomeEnable = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemAdvanceIncomeEnable;

        final class AdvanceIncomeFunction extends Lambda implements Function2 {
            @Override
            public Object invoke(Object newFlag, Object isInteractive) {
                invoke(((Boolean) newFlag).booleanValue(), ((Boolean) isInteractive).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * Stores the flag and then shows or hides the advance-income chip to match.
             */
            public void invoke(boolean newFlag, boolean isInteractive) {
                AddRecordPageFunctionDiyActivity.this
                        .getRecordSettings()
                        .setAdvanceIncomeEnable(newFlag);
                Chip chipRecordAdvanceIncome = ((AddRecordPageFunctionDiyBinding) AddRecordPageFunctionDiyActivity.this
                        .viewBinding)
                        .chipRecordAdvanceIncome;
                Intrinsics.checkNotNullExpressionValue(chipRecordAdvanceIncome, "selfPageVB.chipRecordAdvanceIncome");
                ViewVisibility.setVisible(chipRecordAdvanceIncome, newFlag);
            }

            AdvanceIncomeFunction() {
                super(2);
            }
        }
        AdvanceIncomeFunction advanceIncomeFunction = new AdvanceIncomeFunction();
        itemAdvanceIncomeEnable.getClass();
        itemAdvanceIncomeEnable.onCheckedChanged = advanceIncomeFunction;
        Chip chipRecordAdvanceIncome = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .chipRecordAdvanceIncome;
        Intrinsics.checkNotNullExpressionValue(chipRecordAdvanceIncome, "selfPageVB.chipRecordAdvanceIncome");
        ViewVisibility.setVisible(chipRecordAdvanceIncome, this
                .getRecordSettings()
                .isAdvanceIncomeEnable());

        // not included
        ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemNotIncludedEnable
                .setSwitchChecked(this.getRecordSettings().getRecordNotIncludedEnable());
        CompositeItem itemNotIncludedEnable = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemNotIncludedEnable;

        final class NotIncludedFunction extends Lambda implements Function2 {
            @Override
            public Object invoke(Object newFlag, Object isInteractive) {
                invoke(((Boolean) newFlag).booleanValue(), ((Boolean) isInteractive).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * Stores the flag and then shows or hides the not-included chip to match.
             */
            public void invoke(boolean newFlag, boolean isInteractive) {
                AddRecordPageFunctionDiyActivity.this
                        .getRecordSettings()
                        .setRecordNotIncludedEnable(newFlag);
                Chip chipRecordNotIncluded = ((AddRecordPageFunctionDiyBinding) AddRecordPageFunctionDiyActivity.this
                        .viewBinding)
                        .chipRecordNotIncluded;
                Intrinsics.checkNotNullExpressionValue(chipRecordNotIncluded, "selfPageVB.chipRecordNotIncluded");
                ViewVisibility.setVisible(chipRecordNotIncluded, newFlag);
            }

            NotIncludedFunction() {
                super(2);
            }
        }
        NotIncludedFunction notIncludedFunction = new NotIncludedFunction();
        itemNotIncludedEnable.getClass();
        itemNotIncludedEnable.onCheckedChanged = notIncludedFunction;
        Chip chipRecordNotIncluded = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .chipRecordNotIncluded;
        Intrinsics.checkNotNullExpressionValue(chipRecordNotIncluded, "selfPageVB.chipRecordNotIncluded");
        ViewVisibility.setVisible(chipRecordNotIncluded, this
                .getRecordSettings()
                .getRecordNotIncludedEnable());

        // discount
        ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemRecordDiscountEnable
                .setSwitchChecked(this.getRecordSettings().getRecordDiscountEnable());
        CompositeItem itemRecordDiscountEnable = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemRecordDiscountEnable;

        final class DiscountFunction extends Lambda implements Function2 {
            @Override
            public Object invoke(Object newFlag, Object isInteractive) {
                invoke(((Boolean) newFlag).booleanValue(), ((Boolean) isInteractive).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * Stores the flag and then shows or hides the discount chip to match.
             */
            public void invoke(boolean newFlag, boolean isInteractive) {
                AddRecordPageFunctionDiyActivity.this
                        .getRecordSettings()
                        .setRecordDiscountEnable(newFlag);
                Chip chipRecordDiscount = ((AddRecordPageFunctionDiyBinding) AddRecordPageFunctionDiyActivity.this
                        .viewBinding)
                        .chipRecordDiscount;
                Intrinsics.checkNotNullExpressionValue(chipRecordDiscount, "selfPageVB.chipRecordDiscount");
                ViewVisibility.setVisible(chipRecordDiscount, newFlag);
            }

            DiscountFunction() {
                super(2);
            }
        }
        DiscountFunction discountFunction = new DiscountFunction();
        itemRecordDiscountEnable.getClass();
        itemRecordDiscountEnable.onCheckedChanged = discountFunction;
        Chip chipRecordDiscount = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .chipRecordDiscount;
        Intrinsics.checkNotNullExpressionValue(chipRecordDiscount, "selfPageVB.chipRecordDiscount");
        ViewVisibility.setVisible(chipRecordDiscount, this
                .getRecordSettings()
                .getRecordDiscountEnable());

        // template
        ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemTemplateEnable
                .setSwitchChecked(this.getRecordSettings().getTemplateEnable());
        CompositeItem itemTemplateEnable = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemTemplateEnable;

        final class TemplateFunction extends Lambda implements Function2 {
            @Override
            public Object invoke(Object newFlag, Object isInteractive) {
                invoke(((Boolean) newFlag).booleanValue(), ((Boolean) isInteractive).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * Stores the flag and then shows or hides the template chip to match.
             */
            public void invoke(boolean newFlag, boolean isInteractive) {
                AddRecordPageFunctionDiyActivity.this
                        .getRecordSettings()
                        .setTemplateEnable(newFlag);
                Chip chipRecordTemplate = ((AddRecordPageFunctionDiyBinding) AddRecordPageFunctionDiyActivity.this
                        .viewBinding)
                        .chipRecordTemplate;
                Intrinsics.checkNotNullExpressionValue(chipRecordTemplate, "selfPageVB.chipRecordTemplate");
                ViewVisibility.setVisible(chipRecordTemplate, newFlag);
            }

            TemplateFunction() {
                super(2);
            }
        }
        TemplateFunction templateFunction = new TemplateFunction();
        itemTemplateEnable.getClass();
        itemTemplateEnable.onCheckedChanged = templateFunction;
        Chip chipRecordTemplate = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .chipRecordTemplate;
        Intrinsics.checkNotNullExpressionValue(chipRecordTemplate, "selfPageVB.chipRecordTemplate");
        // This is the last chip synced from the settings. Each chip's starting state comes from
        // its own getter, so adding a feature needs both the handler and this direct call.
        ViewVisibility.setVisible(chipRecordTemplate, this
                .getRecordSettings()
                .getTemplateEnable());

        // keyboard
        RecordKeyboard recordKeyboard = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .keyboardRecord;
        // The keyboard is reset before onEquationChanged is assigned, so nothing produced by the reset
        // reaches the money text through the handler set below.
        recordKeyboard.reset();
        // A one-argument Kotlin function from the keyboard's equation string to Unit. It copies
        // the string into tvRecordMoney as it is, with no parsing or formatting.
        final class KeyboardTextFunction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object sum) {
                // A non-String argument fails with ClassCastException in this cast before reaching
                // the text view.
                invoke((String) sum);
                return Unit.INSTANCE;
            }

            public void invoke(String sum) {
                // Kotlin's parameter check rejects a null string here, with the parameter named
                // "it" in the message.
                Intrinsics.checkNotNullParameter(sum, "it");
                ((AddRecordPageFunctionDiyBinding) AddRecordPageFunctionDiyActivity.this
                        .viewBinding).tvRecordMoney.setText(sum);
            }

            KeyboardTextFunction() {
                super(1);
            }
        }
        // From this assignment on, every equation change the keyboard reports replaces the money
        // text in the preview.
        recordKeyboard.onEquationChanged = new KeyboardTextFunction();
        CompositeItem itemKeyboardMode = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemKeyboardMode;
        // Tapping the keyboard-mode item is handled by KeyboardLayoutClickListener, built with
        // this activity and a selector value.
        itemKeyboardMode.setOnClickListener(new KeyboardLayoutClickListener(this, 12));
        int keyboardLayoutFlag = this.getRecordSettings().getKeyboardLayout();
        CompositeItem tempItem = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemKeyboardMode;
        // A stored layout of 0 selects the computer-layout label, and any other value selects the
        // phone label. A stored 1, for example, shows the phone text. The description is set once
        // from the value read just above.
        tempItem.setDescription(keyboardLayoutFlag == 0 ?
                this.getString(StringRes.record_func_keyboard_layout_computer) :
                this.getString(StringRes.record_func_keyboard_layout_phone));

        // keyboard vibrate
        ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemKeyboardVibrate
                .setSwitchChecked(this.getRecordSettings().isKeyboardVibrate());
        CompositeItem itemKeyboardVibrate = ((AddRecordPageFunctionDiyBinding) this.viewBinding)
                .itemKeyboardVibrate;

        final class KeyboardVibrateFunction extends Lambda implements Function2 {
            @Override
            public Object invoke(Object newFlag, Object isInteractive) {
                invoke(((Boolean) newFlag).booleanValue(), ((Boolean) isInteractive).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * Only persists the flag. Unlike the other switch handlers, no preview view is shown
             * or hidden.
             */
            public void invoke(boolean newFlag, boolean isInteractive) {
                AddRecordPageFunctionDiyActivity.this
                        .getRecordSettings()
                        .setKeyboardVibrate(newFlag);
            }

            KeyboardVibrateFunction() {
                super(2);
            }
        }
        KeyboardVibrateFunction keyboardVibrateFunction = new KeyboardVibrateFunction();
        itemKeyboardVibrate.getClass();
        // The vibrate switch gets its handler last. As in the other sections, this happens after
        // the switch was set from the stored value, so that first setting does not write back.
        itemKeyboardVibrate.onCheckedChanged = keyboardVibrateFunction;
    }

    /**
     * Configures ImmersionBar for this activity. The status bar takes the colorTopViewTitleBg
     * attribute and the navigation bar takes colorItemBgOnPagePrimaryLayer1, each resolved to a
     * colour int for the current theme. Auto dark mode is enabled before init(). init() comes last
     * because it applies the settings made on the builder before it.
     */
    @Override
    public final void initStatusBar() {
        ImmersionBar this_ = ImmersionBar.with(this, false);
        Intrinsics.checkNotNullExpressionValue(this_, "this");
        int statusBarFlag = AppUtils.getColor(this, AttrRes.colorTopViewTitleBg);
        this_.statusBarColorInt(statusBarFlag);
        int navigationBarFlag = AppUtils.getColor(this, AttrRes.colorItemBgOnPagePrimaryLayer1);
        this_.navigationBarColorInt(navigationBarFlag);
        this_.autoDarkModeEnable(true);
        this_.init();
    }
}
