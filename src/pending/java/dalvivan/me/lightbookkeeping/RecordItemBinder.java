/*
 * Binds one bill record into a list-row view holder. First it chooses the record info and the
 * background for a last or ordinary row. Then it fills the category icon, title, subtitle, asset
 * or remark text, label, money amount and colour. It then styles the asset text according to a
 * feature flag, and optionally shows thumbnail images and a checkbox. The two helper methods are
 * also used by the main bind for the category icon and the check state.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dalvivan.me.base.core.AmountFormatter;
import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.entities.BillImage;
import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.base.helper.record.list.RecordListLayoutDataLoaderKt$loadRecordListData$2;

public final class RecordItemBinder {
    /**
     * Both paddings are computed once, when the class loads, from the application context: 2 dp
     * and 6 dp in pixels. The app must already exist at that moment.
     */
    public static final int paddingVertical = DimensionUtils.dpToPx(YiYuApp.Companion.getApp().getApplicationContext(), 2);
    public static final int paddingHorizontal = DimensionUtils.dpToPx(YiYuApp.Companion.getApp().getApplicationContext(), 6);

    /**
     * 绑定账单列表项；defaultsMask 中置位的参数取默认值
     */
    public static void bindRecordItem(
            Context context,
            BaseViewHolder holder,
            BillListResult billListResult,
            RecordInfo inputRecordInfo,
            boolean showCheckbox,
            boolean enableTransferCurrencyDisplay,
            ValueCallback subtitleContent,
            int defaultsMask
    ) {
        // Each set bit in the mask replaces the passed argument with its default. For example,
        // mask 0x14 clears inputRecordInfo and forces enableTransferCurrencyDisplay to true. Bit 1
        // is not checked.
        if ((defaultsMask & 2) != 0) {
            billListResult = null;
        }
        if ((defaultsMask & 4) != 0) {
            inputRecordInfo = null;
        }
        if ((defaultsMask & 8) != 0) {
            showCheckbox = false;
        }
        if ((defaultsMask & 0x10) != 0) {
            enableTransferCurrencyDisplay = true;
        }
        // Record info from billListResult wins. inputRecordInfo is only the fallback, and when
        // both are missing the method returns without touching the view.
        RecordInfo recordInfo = null;
        if (billListResult != null) {
            recordInfo = billListResult.recordInfo;
        }
        if (recordInfo == null) {
            if (inputRecordInfo == null) {
                return;
            }
            recordInfo = inputRecordInfo;
        }
        // The last-item flag comes from billListResult whenever that object exists, even when its
        // recordInfo was null and the row uses inputRecordInfo.
        Boolean isLastItem = null;
        if (billListResult != null) {
            isLastItem = billListResult.lastItem;
        } else if (inputRecordInfo != null) {
            isLastItem = inputRecordInfo.isLastContentItem();
        }
        // When neither source gives a flag, the background is left as it was, so a recycled view
        // keeps its earlier background.
        if (isLastItem != null) {
            if (isLastItem) {
                holder.itemView.setBackgroundResource(DrawableRes.ripple_record_item_last_bg_primary_layer1);
            } else {
                holder.itemView.setBackgroundResource(DrawableRes.ripple_record_item_common_bg_primary_layer1);
            }
        }
        bindCategoryIcon(context, holder, recordInfo);
        // The callback gets the chosen record info, and its result is cast to CharSequence, so it
        // must return text or null.
        CharSequence subtitleText = (CharSequence) subtitleContent.invoke(recordInfo); // 子标题文本内容
        String wealthName = "";
        // Group records show group text. Other records show their remark, or an empty string when
        // the remark is null.
        if (RecordGrouper.isGroupRecord(recordInfo.getRecord())) {
            wealthName = RecordGrouper.getGroupText(recordInfo.getRecord());
        } else {
            String remark = AmountFormatter.getRemark(recordInfo, recordInfo.getRecord());
            if (remark != null) {
                wealthName = remark;
            }
        }
        // 是否显示账单图片
        boolean hasThumbImages = AmountFormatter.hasBillImages(recordInfo);
        SpannableStringBuilder content = AmountFormatter.buildSubtitleSpan(recordInfo, context, enableTransferCurrencyDisplay);

        // The built span is shown exactly once. When the callback's text is empty, the span
        // becomes the subtitle and the label stays empty. Otherwise the callback's text is the
        // subtitle and the span moves to the label.
        CharSequence newSubtitleText = subtitleText;
        if (StringUtils.isEmpty(subtitleText)) {
            newSubtitleText = content;
        }
        // 标签
        CharSequence labelText = "";
        if (!StringUtils.isEmpty(subtitleText)) {
            labelText = content;
        }
        // 标题
        holder.setText(ResourceIds.tvTitle, AmountFormatter.getTitle(recordInfo))
                .setText(ResourceIds.tvSubtitle, newSubtitleText)
                .setGone(ResourceIds.tvSubtitle, StringUtils.isEmpty(newSubtitleText))
                .setText(ResourceIds.tvRecordMoney, AmountFormatter.formatRecordMoney(recordInfo.getRecord(), context))
                .setTextColor(ResourceIds.tvRecordMoney, AmountFormatter.getRecordMoneyColor(recordInfo.getRecord(), context))
                .setText(ResourceIds.tvAssetOrType, wealthName)
                .setGone(ResourceIds.tvAssetOrType, StringUtils.isEmpty(wealthName))
                .setText(ResourceIds.tvBillItemLabel, labelText)
                .setGone(ResourceIds.tvBillItemLabel, StringUtils.isEmpty(labelText))
                .setGone(ResourceIds.recyclerviewBillImages, !hasThumbImages)
                .setGone(ResourceIds.flBillItemChecked, !showCheckbox);
        // NOTE: 资产：样式
        TextView assetView = holder.getView(ResourceIds.tvAssetOrType);
        // Both branches set background, padding, colour and size, so a recycled view never keeps
        // the other branch's style.
        if (FlagsRepository.assetBadge.isEnabled()) {
            assetView.setBackground(context.getDrawable(DrawableRes.bg_asset_info_in_record_list));
            assetView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            assetView.setTextColor(ColorResolver.getColor(context, ColorRes.colorAccentPrimary));
            assetView.setTextSize(10.f);
        } else {
            assetView.setBackground(null);
            assetView.setPadding(0, 0, 0, 0);
            assetView.setTextColor(ColorResolver.getColor(context, ColorRes.colorSecondaryLabel1));
            assetView.setTextSize(12.5f);
        }

        if (hasThumbImages) {
            RecyclerView recyclerView = holder.getView(ResourceIds.recyclerviewBillImages);
            // The layout manager is created only when missing, so a recycled RecyclerView reuses
            // its own. The adapter is replaced on every bind.
            recyclerView.setHasFixedSize(true);
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new RecordListLayoutDataLoaderKt$loadRecordListData$2(0));
            }
            // The record's images are copied into an ArrayList, which becomes the data of a new
            // BillImageAdapter.
            List<BillImage> billImages = recordInfo.getRecord().getBillImages();
            ArrayList imageList = ListUtils.toArrayList((Collection) billImages);
            recyclerView.setAdapter(new BillImageAdapter(imageList));
        }
        // The check state is only refreshed while the checkbox is visible.
        if (showCheckbox) {
            bindCheckedIcon(holder, recordInfo);
        }
    }

    /**
     * A checked record replaces the category icon with a check mark tinted in the accent colour.
     * An unchecked record has its category icon set by AmountFormatter.
     */
    public static void bindCategoryIcon(Context context, BaseViewHolder holder, RecordInfo recordInfo) {
        if (recordInfo.isChecked()) {
            ImageView view = holder.getView(ResourceIds.ivRecordCategory);
            view.setColorFilter(ColorResolver.getColor(context, ColorRes.colorAccent));
            view.setImageResource(DrawableRes.ic_checked_record_list_item);
        } else {
            ImageView imageView = holder.getView(ResourceIds.ivRecordCategory);
            AmountFormatter.setCategoryIcon(imageView, context, recordInfo);
        }
    }

    /**
     * Shows a checked-square or unchecked image in the row's checkbox view, depending on
     * recordInfo.isChecked().
     */
    public static void bindCheckedIcon(BaseViewHolder holder, RecordInfo recordInfo) {
        ImageView checkedView = holder.getView(ResourceIds.ivBillItemChecked);
        if (recordInfo.isChecked()) {
            checkedView.setImageResource(DrawableRes.ic_checked_square);
        } else {
            checkedView.setImageResource(DrawableRes.ic_checked_uncheck);
        }
    }
}
