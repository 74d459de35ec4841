/*
 * Holds the views of the new-record screen so that code can reach them without looking each one
 * up. The constructor takes twelve arguments and stores nine of them in final fields. getRoot
 * hands back the ConstraintLayout as the binding's root view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class NewRecordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ContentLayoutBinding contentView;

  public final FloatingActionButton fab;

  public final ImageView leadingIcon;

  public final TextView noteText;

  public final ImageView trailingIcon;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView titleText;

  /**
   * Stores its arguments into the matching final fields.
   */
  public NewRecordBinding(ConstraintLayout rootView,
      FloatingActionButton fab, ImageView leadingIcon,
      ImageView trailingIcon, ImageView otherIcon, ContentLayoutBinding contentView,
      TextView otherText, TextView titleText, TextView dateText, TextView noteText,
      TextView amountText, View otherView) {
    this.rootView = rootView;
    this.fab = fab;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.contentView = contentView;
    this.titleText = titleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.noteText = noteText;
  }

  /**
   * Required by ViewBinding; returns the top-level ConstraintLayout.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

}
