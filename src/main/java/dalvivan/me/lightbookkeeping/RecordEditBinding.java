/*
 * Holds the views of the record edit screen for direct access. It has a SmartRefreshLayout root
 * and seven text inputs, six of which have a TextInputLayout wrapper field, plus a save button, a
 * switch, a linear container and a title. The constructor only stores references, so the views
 * must already be inflated and found before it is called. getRoot hands back the refresh layout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dalvivan.me.base.view.TintSwitch;

/**
 * Every field is final and annotated non-null, so the binding never replaces a view after it is
 * constructed.
 */
public final class RecordEditBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatEditText amountInput;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppCompatEditText dateInput;

  @NonNull
  public final TextInputLayout dateLayout;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final AppCompatEditText noteInput;

  @NonNull
  public final TextInputLayout noteLayout;

  /**
   * priceInput is the only input here without a matching TextInputLayout field.
   */
  @NonNull
  public final AppCompatEditText priceInput;

  @NonNull
  public final AppCompatEditText remarkInput;

  @NonNull
  public final TextInputLayout remarkLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final AppCompatEditText tagInput;

  @NonNull
  public final TextInputLayout tagLayout;

  /**
   * toggleSwitch is the only on/off control in this binding.
   */
  @NonNull
  public final TintSwitch toggleSwitch;

  @NonNull
  public final TextView titleText;

  // extraLayout is accepted but not kept in a field
  public RecordEditBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatEditText amountInput, @NonNull AppCompatEditText dateInput,
      @NonNull AppCompatEditText nameInput, @NonNull AppCompatEditText noteInput,
      @NonNull AppCompatEditText priceInput, @NonNull AppCompatEditText remarkInput,
      @NonNull AppCompatEditText tagInput, @NonNull MaterialButton saveButton,
      @NonNull LinearLayout containerLayout, @NonNull TintSwitch toggleSwitch,
      @NonNull TextInputLayout amountLayout, @NonNull TextInputLayout dateLayout,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout noteLayout,
      @NonNull TextInputLayout remarkLayout, @NonNull TextInputLayout tagLayout,
      @NonNull TextInputLayout extraLayout, @NonNull TextView titleText) {
    // The assignments follow the parameter order, not the order the fields are declared in. That
    // order carries no meaning, but each final field must be set exactly once here or the class
    // will not compile.
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.dateInput = dateInput;
    this.nameInput = nameInput;
    this.noteInput = noteInput;
    this.priceInput = priceInput;
    this.remarkInput = remarkInput;
    this.tagInput = tagInput;
    this.saveButton = saveButton;
    this.containerLayout = containerLayout;
    this.toggleSwitch = toggleSwitch;
    this.amountLayout = amountLayout;
    this.dateLayout = dateLayout;
    this.nameLayout = nameLayout;
    this.noteLayout = noteLayout;
    this.remarkLayout = remarkLayout;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
  }

  /**
   * Returns the SmartRefreshLayout, the outermost view of this binding, typed as a plain View.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
