/*
 * Keeps direct references to the category add page's views. Unlike the inflate-style bindings, it
 * has only a public constructor that stores views the caller has already found. The caller must
 * therefore pass every view, non-null and from the matching layout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** The views of category_add_activity, as AddCategoryActivity binds them. */
public final class CategoryAddActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * A nested binding for the included name input, so that input's own views are reached through
     * it.
     */
    @NonNull
    public final CategoryEditBinding categoryInputLayout;
    /**
     * A ConstraintLayout Group: changing its visibility shows or hides every view it references
     * together.
     */
    @NonNull
    public final Group groupTopTitle;
    @NonNull
    public final RecyclerView recyclerViewAddCategory;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final TextView tvChildCatTitle;
    @NonNull
    public final TextView tvParentCatTitle;
    @NonNull
    public final TextView tvParentCategoryName;

    public CategoryAddActivityBinding(@NonNull ConstraintLayout root, @NonNull CategoryEditBinding categoryInputLayout,
            @NonNull Group groupTopTitle, @NonNull RecyclerView recyclerViewAddCategory,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvChildCatTitle,
            @NonNull TextView tvParentCatTitle, @NonNull TextView tvParentCategoryName) {
        this.root = root;
        this.categoryInputLayout = categoryInputLayout;
        this.groupTopTitle = groupTopTitle;
        this.recyclerViewAddCategory = recyclerViewAddCategory;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvChildCatTitle = tvChildCatTitle;
        this.tvParentCatTitle = tvParentCatTitle;
        this.tvParentCategoryName = tvParentCategoryName;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
