/*
 * Groups references to the views of a form whose root is a pull-to-refresh layout: six text
 * inputs, a submit button and one text input layout. Every field is public and final and is set
 * once in the constructor. Through ViewBinding, callers reach the whole hierarchy from getRoot.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FormBinding implements ViewBinding {
  /**
   * The root keeps its SmartRefreshLayout type here, so refresh-specific calls need no cast.
   */
  public final SmartRefreshLayout rootView;

  public final AppCompatEditText firstInput;

  public final AppCompatEditText secondInput;

  public final AppCompatEditText thirdInput;

  public final AppCompatEditText fourthInput;

  public final AppCompatEditText fifthInput;

  public final AppCompatEditText sixthInput;

  public final MaterialButton submitButton;

  public final TextInputLayout inputLayout;

  // Only the first input layout is kept; the remaining layouts are accepted but not stored.
  public FormBinding(SmartRefreshLayout rootView, AppCompatEditText firstInput,
      AppCompatEditText secondInput, AppCompatEditText thirdInput,
      AppCompatEditText fourthInput, AppCompatEditText fifthInput,
      AppCompatEditText sixthInput, MaterialButton submitButton,
      TextInputLayout inputLayout, TextInputLayout inputLayout1,
      TextInputLayout inputLayout2, TextInputLayout inputLayout3,
      TextInputLayout inputLayout4, TextInputLayout inputLayout5) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
    this.submitButton = submitButton;
    this.inputLayout = inputLayout;
  }

  @Override
  public View getRoot() {
    // Returns the refresh layout itself, typed as a plain View.
    return rootView;
  }

}
