/*
 * Binds one TemplateWithProperty into a template list row, with two layouts. A transfer template
 * shows a fixed transfer icon and a from-to asset line. Its money goes in the asset slot and its
 * fee in the money slot, which is hidden when the fee is zero. Any other template shows its
 * category icon, display name, asset line and money, and the asset line is hidden when there is no
 * asset. Both layouts then set the remark and auto-save views, showing each only when it applies.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dalvivan.me.base.database.entities.CategoryNames;
import dalvivan.me.base.database.forlist.TemplateWithProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TemplateListAdapter extends BaseQuickAdapter<TemplateWithProperty, BaseViewHolder> {

   public TemplateListAdapter(List<TemplateWithProperty> data) {
      super(LayoutRes3.template_list_item, data);
      Intrinsics.checkNotNullParameter(data, "data");
   }

   @Override
   public void convert(BaseViewHolder holder, TemplateWithProperty item) {
      TemplateWithProperty item2 = item;
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item2, "item");
      Context context = this.getContext();
      // The formatted amount is built once; transfer rows show it in tvTemplateAsset and other
      // rows in tvTemplateMoney.
      String moneyString = context.getString(R.string.template_use_money,
              new Object[]{CoroutineUtils.formatMoney$default(item2.getTemplate().money, null, true, 1)});
      Intrinsics.checkNotNullExpressionValue(moneyString, "context.getString(\n     …eedTrim = true)\n        )");
      if (TemplatePartsKt.isTransferTemplate(item2.getTemplate())) {
         ((ImageView)holder.getView(ViewIdResources.ivTemplateCatIcon)).setImageResource(DrawableResourceIds2.record_type_transfer);
         String assetString = this.getContext().getString(R.string.asset_info_from_to, InstallmentRulesKt.formatAssetName(item2.getAsset(), true), InstallmentRulesKt.formatAssetName(item2.getAsset2(), true));
         Intrinsics.checkNotNullExpressionValue(assetString, "context.getString(\n     …set = true)\n            )");
         ((TextView)holder.getView(ViewIdResources.tvTemplateCatName)).setText(assetString);
         // Fee text is written only for a non-zero fee; with a zero fee the view is hidden by the
         // setGone below.
         if (item2.getTemplate().fee != 0.0) {
            String feeString = this.getContext().getString(R.string.template_use_fee, CoroutineUtils.formatMoney$default(item2.getTemplate().fee, null, true, 1));
            Intrinsics.checkNotNullExpressionValue(feeString, "context.getString(\n     …= true)\n                )");
            holder.setText(ViewIdResources.tvTemplateMoney, feeString);
         }

         // In transfer rows the asset and money slots swap roles: the asset slot holds the amount
         // and the money slot holds the fee.
         holder.setText(ViewIdResources.tvTemplateCatName, assetString)
                 .setText(ViewIdResources.tvTemplateAsset, moneyString)
                 .setGone(ViewIdResources.tvTemplateMoney, item2.getTemplate().fee == 0.0);
      } else {
         TemplatePartsKt.loadCategoryIcon((ImageView)holder.getView(
                 ViewIdResources.ivTemplateCatIcon), this.getContext(), TemplatePartsKt.iconName(item2.getCategory()));
         holder.setText(ViewIdResources.tvTemplateCatName, CategoryNames.displayName(item2.getCategory()))
                 .setText(ViewIdResources.tvTemplateAsset,
                         this.getContext().getString(R.string.template_use_asset, InstallmentRulesKt.formatAssetName(item2.getAsset(), true)))
                 .setText(ViewIdResources.tvTemplateMoney, moneyString)
                 .setGone(ViewIdResources.tvTemplateAsset, item2.getAsset() == null);
      }

      String remark = item2.getTemplate().remark;
      // The remark is hidden when it is null or whitespace only, so "  " shows nothing.
      holder.setText(ViewIdResources.tvTemplateRemark, item2.getTemplate().remark)
              .setGone(ViewIdResources.tvTemplateRemark, remark == null || StringsKt.isBlank(remark))
              .setGone(ViewIdResources.ivAutoSaveTemplate, !item2.getTemplate().autoSave);
   }
}
