/*
 * Holds typed references to the add/edit book page's views: a ConstraintLayout root, three edit
 * texts with their TextInputLayouts, the save button, the cover image and a type-name label. It
 * only stores the views it is given, so whoever builds it must look them up first.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;

/** The views of add_edit_book_activity that the add/edit book page binds. */
public final class AddEditBookBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatEditText aetBookCategoryType;
    public final AppCompatEditText aetBookDiyName;
    public final AppCompatEditText aetBookType;
    public final MaterialButton btnSaveBook;
    public final ShapeableImageView ivBookCover;
    public final TextInputLayout tilBookCategoryType;
    public final TextInputLayout tilBookDiyName;
    public final TextInputLayout tilBookType;
    public final TextView tvBookTypeName;

    /**
     * Arguments are stored in the order they are declared. Three are AppCompatEditText and three
     * are TextInputLayout, so swapping two of the same type still compiles and binds the wrong
     * view.
     */
    public AddEditBookBinding(ConstraintLayout rootView, AppCompatEditText aetBookCategoryType, AppCompatEditText aetBookDiyName,
                              AppCompatEditText aetBookType, MaterialButton btnSaveBook, ShapeableImageView ivBookCover,
                              TextInputLayout tilBookCategoryType, TextInputLayout tilBookDiyName, TextInputLayout tilBookType,
                              TextView tvBookTypeName) {
        this.rootView = rootView;
        this.aetBookCategoryType = aetBookCategoryType;
        this.aetBookDiyName = aetBookDiyName;
        this.aetBookType = aetBookType;
        this.btnSaveBook = btnSaveBook;
        this.ivBookCover = ivBookCover;
        this.tilBookCategoryType = tilBookCategoryType;
        this.tilBookDiyName = tilBookDiyName;
        this.tilBookType = tilBookType;
        this.tvBookTypeName = tvBookTypeName;
    }

    /**
     * Returns the root as a plain View, so callers that need the ConstraintLayout use the rootView
     * field.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
