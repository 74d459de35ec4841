/*
 * Groups the views of a book note editing form into one ViewBinding object: text inputs, some of
 * their input layouts, a tab strip, a save button and an auto-save checkbox. The constructor
 * stores each view it receives in a final field. getRoot hands back the pull-to-refresh container
 * as the form's root view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.flyco.tablayout.CommonTabLayout;

public final class NoteEditBinding implements ViewBinding {
    /**
     * This view is both a field in its own right and the value getRoot returns, so the form's
     * outermost view must be the one passed here.
     */
    public final SmartRefreshLayout refreshLayout;
    public final MaterialButton saveButton;
    public final AppCompatCheckBox autoSaveCheckBox;
    /**
     * Each edit text holds one field of the note as typed; the binding only exposes them and reads
     * or writes no text itself.
     */
    public final AppCompatEditText titleInput;
    public final AppCompatEditText authorInput;
    public final AppCompatEditText isbnInput;
    public final AppCompatEditText priceInput;
    public final AppCompatEditText pagesInput;
    public final AppCompatEditText publicationDateInput;
    public final AppCompatEditText publisherInput;
    public final AppCompatEditText tagsInput;
    public final AppCompatEditText notesInput;
    public final AppCompatEditText ratingInput;
    public final AppCompatEditText codeInput;
    public final AppCompatEditText sourceInput;
    public final AppCompatEditText coverInput;
    /**
     * Of the wrapping input layouts, only the title, author, price, pages and remark ones are kept
     * as fields.
     */
    public final TextInputLayout titleLayout;
    public final TextInputLayout authorLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout contentLayout;
    public final CommonTabLayout tabLayout;
    public final TextInputLayout priceLayout;
    public final TextInputLayout pagesLayout;
    public final TextInputLayout remarkLayout;

    /**
     * Returns the stored field directly, so every call yields the same view object for the life of
     * this binding.
     */
    @Override
    public View getRoot() {
        return refreshLayout;
    }

    // The publisher, tags and notes layouts are passed in but not kept.
    public NoteEditBinding(SmartRefreshLayout refreshLayout, MaterialButton saveButton, AppCompatCheckBox autoSaveCheckBox,
                           AppCompatEditText titleInput, AppCompatEditText authorInput, AppCompatEditText isbnInput, AppCompatEditText priceInput,
                           AppCompatEditText pagesInput, AppCompatEditText publicationDateInput, AppCompatEditText publisherInput, AppCompatEditText tagsInput,
                           AppCompatEditText notesInput, AppCompatEditText ratingInput, AppCompatEditText codeInput, AppCompatEditText sourceInput,
                           AppCompatEditText coverInput, TextInputLayout titleLayout, TextInputLayout authorLayout, TextInputLayout publisherLayout,
                           TextInputLayout tagsLayout, TextInputLayout notesLayout, LinearLayout footerLayout, LinearLayout contentLayout, CommonTabLayout tabLayout,
                           TextInputLayout priceLayout, TextInputLayout pagesLayout, TextInputLayout remarkLayout) {

        // Each argument is stored without a null check, so a null view passed in only shows up
        // when code later touches that field. Because the fields are final, a binding cannot be
        // pointed at new views after construction.
        this.refreshLayout = refreshLayout;
        this.saveButton = saveButton;
        this.autoSaveCheckBox = autoSaveCheckBox;
        this.titleInput = titleInput;
        this.authorInput = authorInput;
        this.isbnInput = isbnInput;
        this.priceInput = priceInput;
        this.pagesInput = pagesInput;
        this.publicationDateInput = publicationDateInput;
        this.publisherInput = publisherInput;
        this.tagsInput = tagsInput;
        this.notesInput = notesInput;
        this.ratingInput = ratingInput;
        this.codeInput = codeInput;
        this.sourceInput = sourceInput;
        this.coverInput = coverInput;
        this.titleLayout = titleLayout;
        this.authorLayout = authorLayout;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.priceLayout = priceLayout;
        this.pagesLayout = pagesLayout;
        this.remarkLayout = remarkLayout;
    }
}
