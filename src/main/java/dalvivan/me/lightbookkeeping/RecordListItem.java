/*
 * Binds one record row under an asset in a tree list. The constructor settles the layout and item
 * type, using built-in defaults when bits of the mask are set. convert then casts the node to
 * AssetRecordInfoNode and fills the row: the background drawable depends on whether the row is the
 * last one, the tint depends on the chosen layer, and the views show the category icon and name,
 * date, coloured money and remark.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class RecordListItem extends AbstractTypedBase {
   public final int itemType;
   public final int layoutResId;
   public final boolean useSecondaryBackground;

   // bits of defaultsMask select the default layout (4) and item type (2)
   public RecordListItem(boolean useSecondaryBackground, int itemType, int layoutResId, int defaultsMask) {
      // Example: a mask of 6 sets both bits, which gives asset_detail_list_item and type 321. A
      // mask of 0 keeps both arguments, and a mask of 4 replaces only the layout.
      int resolvedLayout = (defaultsMask & 4) != 0 ? LayoutRes3.asset_detail_list_item : layoutResId;
      int resolvedType = (defaultsMask & 2) != 0 ? 321 : itemType;
      this.useSecondaryBackground = useSecondaryBackground;
      this.itemType = resolvedType;
      this.layoutResId = resolvedLayout;
   }

   @Override
   public int getLayoutId() {
      return this.layoutResId;
   }

   @Override
   public int getItemType() {
      return this.itemType;
   }

   @Override
   public void convert(BaseViewHolder helper, TreeNode2 item) {
      TreeNode2 node = item;
      Intrinsics.checkNotNullParameter(helper, "helper");
      Intrinsics.checkNotNullParameter(node, "item");
      // The node must be an AssetRecordInfoNode, or the cast throws ClassCastException.
      AssetRecordInfoNode recordNode = (AssetRecordInfoNode)node;
      RecordWithProperty property = recordNode.recordUnderAsset;
      Record record = property.getRecord();
      // The last row under an asset gets its own ripple drawable, and every other row gets the
      // common one.
      if (recordNode.isLastContent) {
         helper.itemView.setBackgroundResource(DrawableResourceIds2.ripple_record_item_last_bg_primary_layer1);
      } else {
         helper.itemView.setBackgroundResource(DrawableResourceIds2.ripple_record_item_common_bg_primary_layer1);
      }

      // The tint is set after the drawable so that it colours whichever ripple was chosen, with
      // the secondary layer-2 colour or the primary layer-1 colour.
      if (this.useSecondaryBackground) {
         View itemView = helper.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "helper.itemView");
         itemView.setBackgroundTintList(AppUtils.getThemeColorStateList(this.getContext(), ColorRes4.colorItemBgOnPageSecondaryLayer2));
      } else {
         View itemView = helper.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "helper.itemView");
         itemView.setBackgroundTintList(AppUtils.getThemeColorStateList(this.getContext(), ColorRes4.colorItemBgOnPagePrimaryLayer1));
      }

      CoroutineUtils.loadCategoryIcon((ImageView)helper.getView(ViewIdResources.ivRecordCategory), this.getContext(), property);
      helper.setText(ViewIdResources.tvCategory, CoroutineUtils.getCategoryName(property))
         .setText(ViewIdResources.tvRecordMonthDay, RecordExtensions.getMonthDay(record))
         .setText(ViewIdResources.tvRecordMoney, CoroutineUtils.formatMoney(record.money, record, false, 2))
         .setTextColor(ViewIdResources.tvRecordMoney, CoroutineUtils.getMoneyColor(this.getContext(), record))
         .setText(ViewIdResources.tvRecordRemark, AppUtils.formatRemark(record.remark, null, 1))
         .setGone(ViewIdResources.tvRecordRemark, StringUtils.isNullOrBlank(record.remark));
   }
}
