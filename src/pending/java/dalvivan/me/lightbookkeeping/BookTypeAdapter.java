package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class BookTypeAdapter extends RecyclerAdapter {
    public BookTypeAdapter(List<BookType> data) {
        // Each BookType in data becomes one row of book_type_list_item. A null list fails the
        // check.
        super(LayoutRes.book_type_list_item, data);
        Checks.requireNotNull(data, "data");
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        BookType item = (BookType)o;
        Checks.requireNotNull(holder, "holder");
        Checks.requireNotNull(item, "item");
        // The name and the description each fill their own text view in the row.
        holder.setText(ViewIds5.tvBookTypeName, item.name)
                .setText(ViewIds5.tvBookDescName, item.description);
    }
}
