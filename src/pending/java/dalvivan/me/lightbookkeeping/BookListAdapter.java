/*
 * Renders account books as list rows. Each row shows the book's type name and custom name, shows a
 * current-book mark only when the book is in selectedBooks, and shows a default badge only for the
 * default book. Item clicks go to a ChildClickHandler built with this adapter and kind 1. The
 * cover image is loaded on every bind.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.AccountBookHelper;

public final class BookListAdapter extends BaseItemAdapter {

    public BookItemListener itemClickListener;

    /**
     * Membership is checked with contains, so it depends on AccountBook equality. A change here
     * shows only after the affected rows are bound again.
     */
    public final ArrayList<AccountBook> selectedBooks = new ArrayList<>();

    public BookListAdapter(ArrayList setter) {
        super(LayoutRes.book_list_item, setter);
        // The handler gets this adapter, so it can reach selectedBooks and itemClickListener.
        setOnItemClickListener(new ChildClickHandler(this, 1));
    }

    @Override
    public final void convertItem(BaseViewHolder holder, Object obj) {
        AccountBook accountBook = (AccountBook) obj;
        holder.setText(ViewIds.tvBookTypeName, AccountBookHelper.getTypeName(accountBook));
        int tvBookDiyName = ViewIds.tvBookDiyName;
        holder.setText(tvBookDiyName, accountBook.getDiyName())
                .setGone(ViewIds.ivCurrentBook, !this.selectedBooks.contains(accountBook))
                .setGone(ViewIds.tvBookDefault, !AccountBookHelper.isDefault(accountBook));
        View view2 = holder.getView(tvBookDiyName);
        ((TextView) view2).setTextSize(14.0f);
        // The badge background is only built for the default book; for any other book the badge is
        // hidden by setGone above.
        if (AccountBookHelper.isDefault(accountBook)) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(0);  // 表示是矩形
            bg.setColor(ColorResolver.getColor(getAdapterContext(), ThemeAttrs.colorItemBgOnPageSecondaryLayer1));
            // A corner radius of 4 dp is converted to pixels, so the rounding looks the same at
            // any screen density.
            bg.setCornerRadius(DimensionUtils.dpToPxFloat(getAdapterContext(), 4.0f));
            View view3 = holder.getView(ViewIds.tvBookDefault);
            view3.setBackground(bg);
        }
        ImageView ivBookCover = holder.getView(ViewIds.ivBookCover);
        BookCoverLoader.load(ivBookCover, accountBook.getCover());
    }
}
