/*
 * Handles a tap on a category row in the move screen. The tapped RecordCategory becomes the owner
 * activity's target category, and the adapter's selection moves from the old row to the tapped
 * one. The activity's top view then shows the chosen category's icon and name. The adapter and
 * activity are fixed at construction and read on every click, and the adapter's selectedPosition
 * is the shared state that lets the previously selected row be redrawn.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import dalvivan.me.base.database.entities.RecordCategory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.bookkeeping.ui.category.move.CategoryMoveActivity;

/**
 * The click handler for selecting the category that a set of records will be moved to
 */
public final class CategoryItemClickListener implements OnItemClickListener {

    public final CategoryMoveAdapter host;
    public final CategoryMoveActivity owner;

    public CategoryItemClickListener(CategoryMoveAdapter host, CategoryMoveActivity owner) {
        this.host = host;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> recyclerAdapter, View used_shared_translation, int index) {
        Intrinsics.checkNotNullParameter(recyclerAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(used_shared_translation, "<anonymous parameter 1>");
        // The click position indexes the adapter's current data list, so it must lie inside that
        // list.
        RecordCategory target = this.host.getData().get(index);
        this.owner.targetCategory = target;
        CategoryMoveAdapter adapter = this.host;
        String newCatName = target.name;
        Objects.requireNonNull(adapter);
        Intrinsics.checkNotNullParameter(newCatName, "name");
        adapter.selectedCategoryName = newCatName;
        adapter.notifyItemChanged(index);
        // Both the tapped row and the old row are redrawn, so the old row loses its selected look.
        // A value of -1 means no row was selected before, so only the tapped row is refreshed.
        // Tapping the same row twice notifies that row twice.
        int oldPosition = adapter.selectedPosition;
        if (-1 != oldPosition) {
            adapter.notifyItemChanged(oldPosition);
        }
        // The position is stored only after the old one has been read, so the next click sees this
        // row as the previous selection.
        adapter.selectedPosition = index;

        // The top binding is cast to DialogLayoutBinding, and the check just before the cast
        // rejects a null binding.
        ViewBinding iconBinding = owner.topViewBinding;
        Intrinsics.checkNotNull(iconBinding);
        ImageView categoryIcon = ((DialogLayoutBinding) iconBinding).rightIcon;
        Intrinsics.checkNotNullExpressionValue(categoryIcon, "selfTopViewVB.ivCategoryTarget");
        CoroutineUtils.setCategoryIcon(categoryIcon, owner, target);
        ViewBinding nameBinding = owner.topViewBinding;
        Intrinsics.checkNotNull(nameBinding);
        TextView targetCategoryName = ((DialogLayoutBinding) nameBinding).messageText;
        Intrinsics.checkNotNullExpressionValue(targetCategoryName, "selfTopViewVB.tvCategoryTarget");
        targetCategoryName.setText(target.name);
    }
}
