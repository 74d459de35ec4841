/*
 * Binds the header row of one installment period in a credit asset's detail list. convert fills in
 * the period label, the date range, the remaining bill and the installment text from the item's
 * summary. It then sets the expand arrow without animation. convertPayloads reacts only to payload
 * 110, which animates the arrow. Both paths go through updateExpandIcon, which reads the item's
 * expanded flag, so that flag has to be set before a 110 payload is sent.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import dalvivan.me.base.database.forlist.CreditAssetPeriodSummary;

public final class CreditAssetPeriodAdapter extends AbstractTypedBase {

    public final int itemType;
    public final int layoutResId;

    // bit 1 of defaultsMask selects the default item type, bit 2 the default layout
    public CreditAssetPeriodAdapter(int itemType, int layoutResId, int defaultsMask) {
        super();
        // Worked example: defaultsMask 3 has both 1 and 2 set, so the itemType and layoutResId
        // arguments are both ignored. With 0 both arguments are kept, and with 2 only the layout
        // is replaced.
        this.itemType = (defaultsMask & 1) != 0 ? 123 : itemType;
        this.layoutResId = (defaultsMask & 2) != 0 ? LayoutRes3.credit_asset_detail_list_header : layoutResId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int getLayoutId() {
        return layoutResId;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item_) {
        // Both casts throw ClassCastException if the row is not an InstallmentPeriodItem. The
        // TreeNode2 reference is kept for updateExpandIcon.
        final TreeNode2 item = (TreeNode2) item_;
        InstallmentPeriodItem item1 = (InstallmentPeriodItem) item;
        CreditAssetPeriodSummary privateItem = item1.summary;
        DatePeriod privateItem2 = item1.range;
        // The period number goes through CalendarUtils.twoDigits and is then formatted into the
        // month_value string.
        String string = this.getContext().getString(StringResources.month_value, CalendarUtils.twoDigits(privateItem.getPeriod()));
        double periodTotalExpense = privateItem.getPeriodTotalExpense();
        double periodTotalInstallment = privateItem.getPeriodTotalInstallment();
        // Going through String.valueOf keeps the double's short decimal text, so 12.345 becomes
        // the BigDecimal 12.345 rather than the long binary expansion that new BigDecimal(double)
        // would give. HALF_UP at scale 2 then turns it into 12.35.
        BigDecimal bigDecimalContract = new BigDecimal(String.valueOf(periodTotalExpense));
        BigDecimal bigDecimalContract22 = bigDecimalContract.setScale(2, RoundingMode.HALF_UP);
        // The installment total is converted the same way and passed, together with the rounded
        // expense, to AppHelpers.roundedDifference at scale 2 with HALF_UP.
        double rslt1 = AppHelpers.roundedDifference(new BigDecimal(String.valueOf(periodTotalInstallment)), 2, RoundingMode.HALF_UP, bigDecimalContract22);
        // A negative difference is clamped to 0.0, so the bill text never shows a negative amount.
        if (rslt1 < 0) {
            rslt1 = 0.0;
        }
        String string2 = this.getContext().getString(StringResources.asset_credit_current_period,
                DatasetKt.formatNumber(rslt1, true));
        String string3 = this.getContext().getString(StringResources.asset_credit_installment_current_period,
                DatasetKt.formatNumber(privateItem.getPeriodTotalInstallment(), true));
        // The installment line is hidden only when the installment total is exactly 0.0. Any
        // nonzero value, however small, keeps it visible.
        helper.setText(ViewIdResources.tvAssetPeriod, string)
                .setText(ViewIdResources.tvAssetPeriodRange, privateItem2.label)
                .setText(ViewIdResources.tvAssetPeriodBill, string2)
                .setTextColor(ViewIdResources.tvAssetPeriodBill, DatasetKt.getAmountColor(this.getContext()))
                .setGone(ViewIdResources.tvPeriodInstallment, privateItem.getPeriodTotalInstallment() == 0.0)
                .setText(ViewIdResources.tvPeriodInstallment, string3);
        // A full rebind sets the arrow without animation, so a recycled view jumps straight to the
        // current state instead of replaying a rotation.
        this.updateExpandIcon(helper, item, false);
    }

    /**
     * Expanded rows get the primary header background, tinted from
     * colorItemBgOnPageSecondaryLayer2, with the arrow at 90 degrees. Collapsed rows get the
     * secondary background with the arrow at 0. When animate is true the rotation runs for 200 ms
     * with a DecelerateInterpolator; otherwise it is set at once.
     */
    public final void updateExpandIcon(final BaseViewHolder helper, final TreeNode2 item, final boolean animate) {
        ImageView expandIcon = (ImageView) helper.getView(ViewIdResources.ivAssetDetailExpand);
        if (((InstallmentPeriodItem) item).expanded) {
            helper.itemView.setBackgroundResource(DrawableResourceIds2.ripple_record_header_bg_primary_layer1);
            View itemView = helper.itemView;
            ColorStateList backgroundTintAttr = UiUtils.getBackgroundTintAttr(this.getContext(), ColorRes4.colorItemBgOnPageSecondaryLayer2);
            itemView.setBackgroundTintList(backgroundTintAttr);
            if (animate) {
                WeakViewPropertyAnimator alpha = ViewCompat.animate(expandIcon);
                alpha.setDuration2(200L);
                alpha.setInterpolator2(new DecelerateInterpolator());
                alpha.rotation2(90F);
                alpha.start2();
            } else {
                expandIcon.setRotation(90.0f);
            }
        } else {
            helper.itemView.setBackgroundResource(DrawableResourceIds2.ripple_bg_round_item_on_page_secondary_layer2);
            if (animate) {
                WeakViewPropertyAnimator alpha2 = ViewCompat.animate(expandIcon);
                alpha2.setDuration2(200L);
                alpha2.setInterpolator2(new DecelerateInterpolator());
                alpha2.rotation2(0F);
                alpha2.start2();
            } else {
                expandIcon.setRotation(0.0f);
            }
        }
    }

    /**
     * This is the partial rebind. Each payload equal to 110 triggers one animated arrow update.
     * Other payloads are skipped, the texts are not refreshed, and an empty list does nothing.
     */
    @Override
    public void convertPayloads(BaseViewHolder helper, Object item_, List payloads) {
        final TreeNode2 item = (TreeNode2) item_;
        for (Object objectContract : payloads) {
            // equals(110) autoboxes 110 to an Integer, so a Long or a String holding 110 does not
            // match.
            if (objectContract instanceof Integer && objectContract.equals(110)) {
                this.updateExpandIcon(helper, item, true);
            }
        }
    }

}
