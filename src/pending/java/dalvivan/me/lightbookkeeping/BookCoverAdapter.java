package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class BookCoverAdapter extends RecyclerAdapter<String, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder holder, String item) {
        RuntimeChecks.checkParameter(holder, "holder");
        RuntimeChecks.checkParameter(item, "item");
        // Each item string is the cover source loaded into that row's image.
        AppUtils.loadBookCover((ImageView) holder.getView(ViewIds.ivBookCover), item);
        // Registers the source chip as a clickable child on every bind. The listener set in the
        // constructor handles its clicks.
        addChildClickViewIds(ViewIds.chipCoverSource);
    }

    public BookCoverAdapter(List<String> data) {
        super(LayoutRes.book_cover_list_item, data);
        RuntimeChecks.checkParameter(data, "data");
        setOnItemChildClickListener(CoverLinkClickListener.instance);
    }
}
