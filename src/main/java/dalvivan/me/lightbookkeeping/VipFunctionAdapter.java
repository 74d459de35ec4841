/*
 * Binds a list of VipFunction entries to rows of a quick-adapter list. Each row shows the
 * function's name and description, and Glide loads its icon from a URL. The same bundled drawable
 * fills the icon while it loads and when loading fails.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VipFunctionAdapter extends BaseQuickAdapter {
    public VipFunctionAdapter(List<VipFunction> data) {
        super(LayoutRes2.vip_charge_function_list_item, data);
        // The null check on data runs only after super has already received the list.
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    public void convert(BaseViewHolder holder, Object object) {
        VipFunction item = (VipFunction) object;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        holder.setText(ViewIds9.tvVipChargeFuncName, item.getName()).setText(ViewIds9.tvVipChargeFuncDesc, item.getDesc());
        com.bumptech.glide.RequestBuilder<Drawable> loadUrl = Glide.with(getContext()).load(item.getIconUrl());
        int defImage = DrawableIds5.vip_func_icon;
        // Using the default image for both placeholder and error keeps the row from showing an
        // empty icon whether the URL is slow, missing or broken.
        loadUrl.placeholder(defImage).error(defImage).into((ImageView) holder.getView(ViewIds9.ivVipFunction));
    }
}
