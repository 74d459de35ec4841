/*
 * Binds a sectioned list of PreviewCategories. Header rows get 16dp side padding and a title from
 * RecordGrouper.formatHeaderTitle for their headerType, and item rows show the category icon and
 * name.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Parcelable;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import dalvivan.me.base.core.AmountFormatter;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;

public final class RecordCategoryAdapter extends SectionedListAdapter {

    public RecordCategoryAdapter(ArrayList arrayList, int i, int i2) {
        super(arrayList, i, i2);
    }

    @Override
    public final void bindHeader(BaseViewHolder baseViewHolder, PreviewItem previewItem) {
        PreviewCategories previewCategories = (PreviewCategories) previewItem;
        NullChecks.checkNotNullParameter(previewCategories, "item");
        // A headerType of -1 leaves the header row unbound, keeping whatever padding and title the
        // view already has.
        if (previewCategories.headerType != -1) {
            int horizontalPadding = DimensionUtils.dpToPx(getContext(), 16);
            baseViewHolder.itemView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            // reading CREATOR initializes Record
            Parcelable.Creator<Record> creator = Record.CREATOR;
            int i = ViewIds.tvRecyclerViewHeaderTitle;
            // The title depends only on headerType, so headers of the same type show the same
            // text.
            baseViewHolder.setText(i, RecordGrouper.formatHeaderTitle(previewCategories.headerType));
        }
    }

    @Override
    public final void bindItem(BaseViewHolder baseViewHolder, Object obj) {
        PreviewCategories previewCategories = (PreviewCategories) obj;
        NullChecks.checkNotNullParameter(previewCategories, "item");
        RecordCategory recordCategory = previewCategories.category;
        // Items without a category are not bound, and their icon and name views keep their current
        // content.
        if (recordCategory != null) {
            ImageView imageView2 = (ImageView) baseViewHolder.getView(ViewIds.ivCategory);
            AmountFormatter.setPreviewCategoryIcon(imageView2, getContext(), recordCategory);
            baseViewHolder.setText(ViewIds.tvCategoryName, recordCategory.getName());
        }
    }
}
