/*
 * Adapts a list of string pairs to rows of the asset_icon_list_item layout; for each row, convert
 * resolves the pair's first string to an image resource and shows it in the row's icon view.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AssetIconAdapter extends BaseQuickAdapter {
    public AssetIconAdapter(List<Pair2<String, String>> data) {
        // The double cast through List<?> only changes the generic type so the list fits the super
        // constructor's wildcard signature; the same list object is passed on.
        super(LayoutRes3.asset_icon_list_item, (List<Pair2<? extends String, ? extends String>>)(List<?>) data);
        Intrinsics.checkNotNull(data, "data");
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        Pair2 pair = (Pair2) item;
        Intrinsics.checkNotNull(helper, "holder");
        Intrinsics.checkNotNull(pair, "item");
        // The first string goes to UiUtilsKt.obtainImageResIDByName together with the adapter's
        // context, and the ID it returns is set on ivAssetIcon.
        helper.setImageResource(ViewIdResources.ivAssetIcon, UiUtilsKt.obtainImageResIDByName(getContext(), (String) pair.getFirst()));
    }
}
