/*
 * Shows each VipType in a vip_charge_type_list_item row, filling the name, the formatted money and
 * the description text views.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class VipChargeTypeAdapter extends BaseQuickAdapter {

    public VipChargeTypeAdapter(final List<VipType> types) {
        super(LayoutRes2.vip_charge_type_list_item, types);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        // Items arrive untyped, so the list given to the constructor must hold only VipType
        // objects, or this cast throws.
        VipType item = (VipType) o;
        holder.setText(ViewIds9.tvVipName, item.getName()).
                setText(ViewIds9.tvVipMoney, CoroutineUtils.formatMoney(item.getMoney(), null, true, 1)).
                setText(ViewIds9.tvVipDesc, item.getDesc());
    }
}
