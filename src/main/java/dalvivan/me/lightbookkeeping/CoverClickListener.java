/*
 * Holds the dialog to close, the picker's adapter to read the tapped cover URL from, and holder,
 * through which it reaches the book page whose coverUrl and cover image it updates.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/** A tapped cover in the cover picker becomes the page's cover: it is kept, shown, and the picker closes. */
public final class CoverClickListener implements OnItemClickListener {
    public final MaterialDialog dialog;
    public final BookCoverAdapter adapter;
    public final CoverChoiceObserver holder;
    public final List covers;

    public CoverClickListener(MaterialDialog dialog, BookCoverAdapter adapter, CoverChoiceObserver holder, List covers) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.holder = holder;
        this.covers = covers;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Reads from this.adapter, the picker's BookCoverAdapter, rather than from the callback's
        // adapter parameter; position indexes that adapter's data.
        String cover = this.adapter.getData().get(position);
        holder.activity.coverUrl = cover;
        // The cast expects holder.activity's binding to be an AddEditBookBinding; any other
        // binding throws ClassCastException here.
        CommonUtils.loadBookCover(((AddEditBookBinding) holder.activity.binding).ivBookCover, cover);
        dialog.dismiss();
    }
}
