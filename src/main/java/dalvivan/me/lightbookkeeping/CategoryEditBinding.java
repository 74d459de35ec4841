/*
 * Holds typed references to the views of a category editing layout, so callers can reach them
 * without repeated lookups. The static bind method is the entry point. It searches the given root
 * for each required child by ID and stops at the first one that is absent. It then either builds
 * an instance whose final fields hold the located views, or throws naming the missing ID. getRoot
 * hands back the root layout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CategoryEditBinding implements ViewBinding {
    /**
     * The layout passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Looked up under the ID etInputCategoryName, not under an ID matching this field's name.
     */
    @NonNull
    public final AppCompatEditText etCategoryName;

    @NonNull
    public final ImageView ivCategory;

    @NonNull
    public final ImageView ivDiyColorChoose;

    @NonNull
    public final ImageView ivDiyColorGreen;

    @NonNull
    public final ImageView ivDiyColorOrange;

    @NonNull
    public final ImageView ivDiyColorPurple;

    @NonNull
    public final ImageView ivDiyColorRed;

    @NonNull
    public final TextView tvSaveNewCategory;

    public CategoryEditBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etCategoryName, @NonNull ImageView ivCategory, @NonNull ImageView ivDiyColorChoose, @NonNull ImageView ivDiyColorGreen, @NonNull ImageView ivDiyColorOrange, @NonNull ImageView ivDiyColorPurple, @NonNull ImageView ivDiyColorRed, @NonNull TextView tvSaveNewCategory, @NonNull TextView tvSelectCategoryColor) {
        this.root = rootView;
        this.etCategoryName = etCategoryName;
        this.ivCategory = ivCategory;
        this.ivDiyColorChoose = ivDiyColorChoose;
        this.ivDiyColorGreen = ivDiyColorGreen;
        this.ivDiyColorOrange = ivDiyColorOrange;
        this.ivDiyColorPurple = ivDiyColorPurple;
        this.ivDiyColorRed = ivDiyColorRed;
        this.tvSaveNewCategory = tvSaveNewCategory;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * Resolves every child from rootView in a fixed order; all nine lookups must succeed, or no
     * instance is created.
     */
    @NonNull
    public static CategoryEditBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so when a lookup fails it still holds the
        // failing ID for the error message. For example, if ivDiyColorGreen is absent, the nested
        // ifs fall through with id equal to that ID, and the later lookups never run.
        int id = ViewIdResources.etInputCategoryName;
        AppCompatEditText etCategoryName = rootView.findViewById(id);
        if(etCategoryName != null) {
            id = ViewIdResources.ivCategory;
            ImageView ivCategory = rootView.findViewById(id);
            if(ivCategory != null) {
                id = ViewIdResources.ivDiyColorChoose;
                ImageView ivDiyColorChoose = rootView.findViewById(id);
                if(ivDiyColorChoose != null) {
                    id = ViewIdResources.ivDiyColorGreen;
                    ImageView ivDiyColorGreen = rootView.findViewById(id);
                    if(ivDiyColorGreen != null) {
                        id = ViewIdResources.ivDiyColorOrange;
                        ImageView ivDiyColorOrange = rootView.findViewById(id);
                        if(ivDiyColorOrange != null) {
                            id = ViewIdResources.ivDiyColorPurple;
                            ImageView ivDiyColorPurple = rootView.findViewById(id);
                            if(ivDiyColorPurple != null) {
                                id = ViewIdResources.ivDiyColorRed;
                                ImageView ivDiyColorRed = rootView.findViewById(id);
                                if(ivDiyColorRed != null) {
                                    id = ViewIdResources.tvSaveNewCategory;
                                    TextView tvSaveNewCategory = rootView.findViewById(id);
                                    if(tvSaveNewCategory != null) {
                                        id = ViewIdResources.tvSelectCategoryColor;
                                        TextView tvSelectCategoryColor = rootView.findViewById(id);
                                        if(tvSelectCategoryColor != null) {
                                            // The cast throws ClassCastException if rootView is
                                            // not a ConstraintLayout, even when every child was
                                            // found.
                                            return new CategoryEditBinding((ConstraintLayout)rootView, etCategoryName, ivCategory, ivDiyColorChoose, ivDiyColorGreen, ivDiyColorOrange, ivDiyColorPurple, ivDiyColorRed, tvSaveNewCategory, tvSelectCategoryColor);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its resource name, so the exception text identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
