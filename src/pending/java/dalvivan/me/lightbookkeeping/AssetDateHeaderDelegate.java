/*
 * Binds the month header row of an asset detail list: convert fills the month, year, inflow,
 * outflow and surplus from the node's AssetDateSummary, then sets the expand arrow without
 * animation. convertPayloads handles partial rebinds and animates the same arrow instead. Both
 * paths go through animateArrow, which reads the node's expanded flag, so every item bound here
 * must be an AssetSummaryNode.
 */
package dalvivan.me.lightbookkeeping;

import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.forlist.AssetDateSummary;

/**
 * display month and year, Inflow, Outflow and surplus
 */
public final class AssetDateHeaderDelegate extends AbstractTypedBase
{
    public final int itemType;
    public final int layoutId;

    // bit 1 of defaultsMask selects the default item type, bit 2 the default layout
    public AssetDateHeaderDelegate(int itemType, int layoutId, int defaultsMask)
    {
        // With defaultsMask 3 both defaults apply (type 123 and the asset_detail_list_header
        // layout); with 1 only the type is replaced; with 0 the arguments are kept.
        this.itemType = (defaultsMask & 1) != 0 ? 123 : itemType;
        this.layoutId = (defaultsMask & 2) != 0 ? LayoutIds.asset_detail_list_header : layoutId;
    }

    @Override
    public int getItemType()
    {
        return itemType;
    }

    @Override
    public int getLayoutId()
    {
        return layoutId;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item)
    {
        // A non-AssetSummaryNode item fails here with a ClassCastException.
        AssetSummaryNode node = (AssetSummaryNode) item;
        AssetDateSummary assetDateSummary = node.assetSummary;
        // The surplus is inflow minus outflow, passed to twoDeci with true before formatting; for
        // example 500 in and 320 out give 180.
        holder.setText(ViewIdResources.tvAssetRecordMonth, CalendarUtils.twoDigits(assetDateSummary.getMonthPeriod()))
                .setText(ViewIdResources.tvAssetRecordYear, String.valueOf(assetDateSummary.getYearPeriod()))
                .setText(ViewIdResources.tvAssetDateInflow, CoroutineUtils.formatInflow(assetDateSummary.getInFlow()))
                .setTextColor(ViewIdResources.tvAssetDateInflow, CoroutineUtils.inflowColor(getContext()))
                .setText(ViewIdResources.tvAssetDateOutflow, CoroutineUtils.formatOutflow(assetDateSummary.getOutFlow()))
                .setTextColor(ViewIdResources.tvAssetDateOutflow, CoroutineUtils.outflowColor(getContext()))
                .setText(ViewIdResources.tvAssetSurplus,
                        // surplus
                        YiYuApp.getInstance().getString(StringRes2.asset_surplus, CoroutineUtils.twoDeci(
                                assetDateSummary.getInFlow() - assetDateSummary.getOutFlow(), true)));
        // A full bind sets the rotation directly, so a recycled view shows the right arrow state
        // at once instead of animating from its old angle.
        animateArrow(holder, node, false);
    }

    @Override
    public void convertPayloads(BaseViewHolder helper, Object item, List payloads)
    {
        // Payloads other than the Integer 110 are ignored, so those rebinds leave the row as it
        // is.
        for (Object payload : payloads)
        {
            if (payload instanceof Integer)
            {
                if (((Integer) payload) == 110)
                {
                    animateArrow(helper, (TreeNode2) item, true);
                }
            }
        }
    }

    public final void animateArrow(BaseViewHolder holder, TreeNode2 item, boolean enableAnimate)
    {
        ImageView imageView = holder.getView(ViewIdResources.ivAssetDetailExpand);
        // Expanded rows turn the arrow to 90 degrees on the header background; collapsed rows
        // return it to 0 on the rounded background, in 200 ms with deceleration when animated.
        if (((AssetSummaryNode) item).expanded)
        {
            holder.itemView.setBackgroundResource(DrawableResourceIds2.ripple_record_header_bg_primary_layer1);
            if (enableAnimate)
            {
                ViewCompat.animate(imageView)
                        .setDuration(200L)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(90f)
                        .start();
            }
            else
            {
                imageView.setRotation(90f);
            }
        }
        else
        {
            holder.itemView.setBackgroundResource(DrawableResourceIds2.ripple_bg_round_item_on_page_primary_layer1);
            if (enableAnimate)
            {
                ViewCompat.animate(imageView)
                        .setDuration(200L)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(0f)
                        .start();
            }
            else
            {
                imageView.setRotation(0f);
            }
        }
    }
}
