/*
 * Binds account books to chip rows for a search filter and shows the chip icon only on the
 * selected book. The selection starts from the book id stored in app settings when the adapter is
 * built.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.chip.Chip;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.base.database.entities.AccountBook;

public final class BookFilterAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<AccountBook, BaseViewHolder> {
    /**
     * Compared against each item's id in convert. Assigning a new value does not rebind rows by
     * itself.
     */
    public int selectedBookId;

    public BookFilterAdapter(List<AccountBook> data) {
        super(LayoutIds.search_filter_book_item_layout, data);

        Intrinsics.checkNotNullParameter(data, "data");
        selectedBookId = AppSettings.getCurrentBookId2();
    }

    @Override
    public void convert(BaseViewHolder holder, AccountBook item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        Chip chip = holder.getView(ViewIdResources.chipSearchFilterBook);
        chip.setChipIconVisible(item.id == this.selectedBookId);
        chip.setText(item.name);
    }
}
