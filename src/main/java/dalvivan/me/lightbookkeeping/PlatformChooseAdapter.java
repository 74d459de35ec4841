/*
 * Binds platform items to a recycler list, inflating one platform_choose_list_item row per item
 * and filling its icon and name.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class PlatformChooseAdapter extends BaseQuickAdapter {

    public PlatformChooseAdapter(List<PlatformItem> data) {
        super(LayoutIds.platform_choose_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        // The library hands items over untyped; each must be a PlatformItem or this cast throws.
        PlatformItem item = (PlatformItem) o;
        holder.setImageResource(R.id.ivPlatform, item.icon)
                .setText(R.id.tvPlatForm, item.name);
    }
}
