/*
 * Holds the category edit page's views as fields so that the activity can reach them. The views
 * are found by the caller and handed in, and getRoot returns the top ConstraintLayout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** The views of category_edit_activity, as EditCategoryActivity binds them. */
public final class CategoryEditActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * This is a nested binding, so the input fields are reached through it and not as fields of
     * this class.
     */
    @NonNull
    public final CategoryEditBinding categoryInputLayout;
    @NonNull
    public final RecyclerView recyclerViewAddCategory;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * No lookup happens here; each argument must already be the matching view, and each is
     * declared non-null.
     */
    public CategoryEditActivityBinding(@NonNull ConstraintLayout root, @NonNull CategoryEditBinding categoryInputLayout,
            @NonNull RecyclerView recyclerViewAddCategory, @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.root = root;
        this.categoryInputLayout = categoryInputLayout;
        this.recyclerViewAddCategory = recyclerViewAddCategory;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
