/*
 * Adapter for a list that mixes header rows and bank rows. Each row's view type picks its layout
 * at construction (0 is the title header, 1 is the bank item), and convert fills that layout from
 * the row's BankListItem. Header rows get their title text; bank rows get a name and an icon
 * looked up by resource name.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AssetBankListAdapter extends BaseMultiItemQuickAdapter {
   public AssetBankListAdapter(List data) {
      super(data);
      Intrinsics.checkNotNullParameter(data, "data");
      this.addItemType(0, R.layout.item_recycler_view_title_header);
      this.addItemType(1, R.layout.asset_bank_list_item);
   }

   @Override
   public void convert(BaseViewHolder holder, Object o) {
      // The cast comes before the null checks, so every data element must be a BankListItem or
      // convert throws ClassCastException.
      BankListItem item = (BankListItem) o;
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      switch (holder.getItemViewType()) {
         case 0:
            TextView headerView = (TextView)holder.getView(R.id.tvHeaderTitle);
            headerView.setText(item.headerTitle);
            // The header text's own padding is cleared and 12dp of left padding goes on the whole
            // row instead. A view type other than 0 or 1 binds nothing.
            headerView.setPadding(0, 0, 0, 0);
            holder.itemView.setPadding(CommonUtils.dpToPxInt(12, this.getContext()), 0, 0, 0);
            break;
         case 1:
            TextView bankView = (TextView)holder.getView(R.id.tvBank);
            bankView.setText(item.bankName);
            // The icon name is resolved to a drawable resource ID at bind time and placed at the
            // start of the bank name text.
            AssetListPartsKt.setDrawableStart(bankView, UiUtilsKt.obtainImageResIDByName(this.getContext(), item.bankIcon));
      }

   }
}
