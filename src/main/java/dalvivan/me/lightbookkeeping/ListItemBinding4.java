/*
 * View binding for a list row with a constraint layout root. Only the root, the chip and one title
 * view are kept, and the other constructor arguments are not stored.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;

public final class ListItemBinding4 implements ViewBinding {

  public ListItemBinding4(ConstraintLayout rootView, Chip chip, ShapeableImageView recordIcon, TextView titleView, TextView titleView2, TextView countView, Guideline guideline) {
    this.rootView = rootView;
    this.chip = chip;
    // This field receives the titleView2 argument; the titleView argument is not stored.
    this.titleView = titleView2;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }

  public final ConstraintLayout rootView;

  public final Chip chip;

  public final TextView titleView;

}
