/*
 * Drives a password show/hide end icon on a TextInputLayout. initialize sets the icon, its
 * description and click handler, and registers two listeners. The attach listener shows the icon
 * and keeps its checked state in step with masking through a text watcher. The icon change
 * listener restores masking and drops that watcher once the icon is changed away from the toggle.
 */
package dalvivan.me.lightbookkeeping;

import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleDelegate extends EndIconDelegate {

  // Store a reference to the text watcher so we can un/reset it when needed
  public final TextWatcher toggleUpdater =
      new TextWatcherAdapter() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int i2) {
          // Keeps the toggle's checked state in sync with the password visibility
          endIconView.setChecked(!isPasswordVisible(PasswordToggleDelegate.this));
        }
      };

  public final TextInputLayout.OnEndIconChangedListener endIconChangedListener =
      new TextInputLayout.OnEndIconChangedListener() {
        @Override
        public void onEndIconChanged(
            TextInputLayout textInputLayout, int previousIcon) {
          EditText editText = textInputLayout.getEditText();

          if (editText == null) {
            return;
          }

          // Only acts when the toggle is the icon being replaced, so other end icon changes leave
          // the field alone.
          if (previousIcon == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

            // Removal is posted to the view's queue, so it runs later on the UI thread rather than
            // inside this callback.
            editText.post(
                new Runnable() {
                  @Override
                  public void run() {
                    editText.removeTextChangedListener(toggleUpdater);
                  }
                });
          }
        }
  };

  public PasswordToggleDelegate(TextInputLayout textInputLayout) {
    super(textInputLayout);
  }

  /**
   * Returns true when an edit text is attached and its text is masked by
   * PasswordTransformationMethod, and false when none is attached.
   */
  public static boolean isPasswordVisible(PasswordToggleDelegate delegate) {
    EditText editText = delegate.textInputLayout.getEditText();
    return editText != null
        && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
  }

  @Override
  public void initialize() {
    this.textInputLayout.setEndIconDrawable(DrawableResolver.getDrawable(this.context, Drawables.design_password_eye));
    this
        .textInputLayout
        .setEndIconContentDescription(
            this
                .textInputLayout
                .getResources()
                .getText(PasswordStrings.password_toggle_content_description));
    // Each click flips masking: masked text gets a null transformation and shows plainly, unmasked
    // text is masked again.
    this.textInputLayout.setEndIconOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            EditText editText = textInputLayout.getEditText();
            if (editText == null) {
              return;
            }

            // Store the current cursor position
            int selection = editText.getSelectionEnd();

            if (isPasswordVisible(PasswordToggleDelegate.this)) {
              editText.setTransformationMethod(null);
            } else {
              editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            // And restore the cursor position
            if (selection >= 0) {
              editText.setSelection(selection);
            }

            textInputLayout.Oo0();
          }
        });

    this.textInputLayout.addOnEditTextAttachedListener(this.attachListener);
    this.textInputLayout.addOnEndIconChangedListener(this.endIconChangedListener);

    EditText editText = this.textInputLayout.getEditText();
    if (editText != null) {
      final int inputType = editText.getInputType();
      // Masks at setup only when the input type equals one of these four password variation
      // constants; any other type starts unmasked.
      if (inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD
          || inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD
          || inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
          || inputType == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
    }
  }

  public final TextInputLayout.OnEditTextAttachedListener attachListener =
      new TextInputLayout.OnEditTextAttachedListener() {
        @Override
        public void onEditTextAttached(TextInputLayout textInputLayout) {
          final EditText editText = textInputLayout.getEditText();

          textInputLayout.setEndIconVisible(true);
          textInputLayout.setEndIconCheckable(true);

          // Update the checked state based on the PasswordTransform
          endIconView.setChecked(!isPasswordVisible(PasswordToggleDelegate.this));

          // Add TextWatcher to update the toggle's checked state
          editText.removeTextChangedListener(toggleUpdater);
          editText.addTextChangedListener(toggleUpdater);
        }
  };
}
