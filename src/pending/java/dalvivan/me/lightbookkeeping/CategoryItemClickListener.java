package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.bookkeeping.ui.category.move.CategoryMoveActivity$TargetPicker;

/**
 * The click handler for selecting the category that a set of records will be moved to
 */
public final class CategoryItemClickListener implements OnItemClickListener {

    public final CategoryMoveAdapter host;
    public final CategoryMoveActivity$TargetPicker owner;

    public CategoryItemClickListener(CategoryMoveAdapter host, CategoryMoveActivity$TargetPicker owner) {
        this.host = host;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> recyclerAdapter, View used_shared_translation, int index) {
        Intrinsics.checkNotNullParameter(recyclerAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(used_shared_translation, "<anonymous parameter 1>");
        // index comes from the click and must be a valid position in items.
        RecordCategory target = this.host.items.get(index);
        this.owner.this$0.targetCategory = target;
        CategoryMoveAdapter adapter = this.host;
        String newCatName = target.name;
        Objects.requireNonNull(adapter);
        Intrinsics.checkNotNullParameter(newCatName, "name");
        adapter.selectedCategoryName = newCatName;
        adapter.itemObservable.notifyItemRangeChanged(index, 1, null);
        // The previous selection is read before selectedPosition is overwritten, so its row can be
        // redrawn. -1 is skipped because there is no earlier row to redraw.
        int oldPosition = adapter.selectedPosition;
        if (-1 != oldPosition) {
            adapter.refreshItem(oldPosition);
        }
        adapter.selectedPosition = index;

        ViewBinding iconBinding = owner.this$0.topViewBinding;
        // The top binding must already be set here, or this call throws.
        Intrinsics.checkNotNull(iconBinding);
        ImageView categoryIcon = ((DialogLayoutBinding) iconBinding).ivCategoryTarget;
        Intrinsics.checkNotNullExpressionValue(categoryIcon, "selfTopViewVB.ivCategoryTarget");
        CoroutineUtils.setCategoryIcon(categoryIcon, owner.this$0.getActivityContext(), target);
        ViewBinding nameBinding = owner.this$0.topViewBinding;
        Intrinsics.checkNotNull(nameBinding);
        TextView targetCategoryName = ((DialogLayoutBinding) nameBinding).tvCategoryTarget;
        Intrinsics.checkNotNullExpressionValue(targetCategoryName, "selfTopViewVB.tvCategoryTarget");
        targetCategoryName.setText(target.name);
    }
}
