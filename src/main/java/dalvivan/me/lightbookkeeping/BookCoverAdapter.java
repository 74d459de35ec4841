/*
 * Binds a list of cover strings to list rows. Each row loads its string as a book cover into the
 * row's image view. A click on a row's cover-source chip goes to one shared listener, which opens
 * a fixed web page.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BookCoverAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder holder, String item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        CommonUtils.loadBookCover((ImageView) holder.getView(ViewIds5.ivBookCover), item);
        addChildClickViewIds(ViewIds5.chipCoverSource);
    }

    public BookCoverAdapter(List<String> data) {
        super(LayoutRes.book_cover_list_item, data);
        Intrinsics.checkNotNullParameter(data, "data");
        // One listener instance serves every row, and it ignores which row and which view was
        // clicked.
        setOnItemChildClickListener(CoverLinkClickListener.instance);
        addChildClickViewIds(ViewIds5.chipCoverSource);
    }
}
