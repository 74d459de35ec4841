/*
 * Dialog input callback for the add/edit book screen. It stores the entered text as the book cover
 * URL on the activity and loads that URL into the cover image view.
 */
package dalvivan.me.lightbookkeeping;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.property.ui.book.add.AddEditBookActivity;

public final class BookCoverTextListener extends Lambda implements Function2 {

    public final AddEditBookActivity activity;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((MaterialDialog) obj, (CharSequence) obj2);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog noName_0, CharSequence input) {
        NullChecks.checkNotNullParameter(noName_0, "<anonymous parameter 0>");
        NullChecks.checkNotNullParameter(input, "input");
        String bookCoverUrl = input.toString();
        // The text is stored exactly as entered, with no trimming or validation here.
        activity.coverUrl = bookCoverUrl;
        ViewBinding viewBinding = activity.binding;
        // The activity's binding must already exist when the dialog returns input.
        NullChecks.checkNotNull(viewBinding);
        ShapeableImageView shapeableImageView = ((AddEditBookBinding) viewBinding).ivBookCover;
        NullChecks.checkNotNullExpressionValue(shapeableImageView, "selfPageVB.ivBookCover");
        CommonUtils.loadBookCover(shapeableImageView, bookCoverUrl);
    }

    public BookCoverTextListener(AddEditBookActivity activity) {
        // An arity of 2 matches the dialog and text arguments.
        super(2);
        this.activity = activity;
    }
}
