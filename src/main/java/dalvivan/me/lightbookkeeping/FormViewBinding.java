/*
 * Gives direct access to the views of one form layout so callers can use them without looking each
 * one up. It holds a root ConstraintLayout, an action button, three sections, five text inputs,
 * five icons, a LinearLayout container and six text views. Every field is final and is set once in
 * the constructor, and getRoot returns the root layout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FormViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton actionButton;
    public final ConstraintLayout firstSection;
    public final ConstraintLayout secondSection;
    public final ConstraintLayout thirdSection;
    public final AppCompatEditText firstInput;
    public final AppCompatEditText secondInput;
    public final AppCompatEditText thirdInput;
    public final AppCompatEditText fourthInput;
    public final AppCompatEditText fifthInput;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    /**
     * No fifthIcon field exists: the fifth icon passed to the constructor is dropped, so the kept
     * icons go from fourthIcon straight to sixthIcon.
     */
    public final ImageView sixthIcon;
    public final LinearLayout container;
    /**
     * Only the first, fourth, fifth, sixth, seventh and ninth text views are kept. The second,
     * third, eighth and tenth text views and all five TextInputLayouts are discarded after
     * construction.
     */
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView ninthText;

    // Views passed in but not kept as fields are not used by this binding.
    public FormViewBinding(ConstraintLayout root, MaterialButton actionButton, ConstraintLayout firstSection,
            ConstraintLayout secondSection, ConstraintLayout thirdSection, AppCompatEditText firstInput,
            AppCompatEditText secondInput, AppCompatEditText thirdInput, AppCompatEditText fourthInput,
            AppCompatEditText fifthInput, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
            ImageView fourthIcon, ImageView fifthIcon, ImageView sixthIcon, LinearLayout container,
            TextInputLayout firstInputLayout, TextInputLayout secondInputLayout, TextInputLayout thirdInputLayout,
            TextInputLayout fourthInputLayout, TextInputLayout fifthInputLayout, TextView firstText,
            TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText,
            TextView seventhText, TextView eighthText, TextView ninthText, TextView tenthText) {
        // Each argument is stored exactly as given, with no null checks, so a null view only shows
        // up when a caller first uses that field.
        this.root = root;
        this.actionButton = actionButton;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.sixthIcon = sixthIcon;
        this.container = container;
        this.firstText = firstText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.ninthText = ninthText;
    }

    /**
     * Returns the same root instance on every call. It is the outermost view of the form, and all
     * the other fields are views inside it.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
