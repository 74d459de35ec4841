/*
 * Adapter that fills one book type list item for each BookType in the given list, showing its
 * typeName and typeDesc in two text views.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BookTypeAdapter extends BaseQuickAdapter<BookType, BaseViewHolder> {
    public BookTypeAdapter(List<BookType> data) {
        super(LayoutRes.book_type_list_item, data);
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    public void convert(BaseViewHolder holder, BookType o) {
        BookType item = o;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Both views are set on every bind, so a recycled holder never keeps the previous item's
        // name or description.
        holder.setText(ViewIds5.tvBookTypeName, item.typeName)
                .setText(ViewIds5.tvBookDescName, item.typeDesc);
    }
}
