/*
 * Holds the views of one record row (icon, label, detail, amount and note) behind the ViewBinding
 * interface, so callers reach them without lookups.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RecordItemBinding implements ViewBinding {
  public final FrameLayout root;

  public final ImageView icon;

  public final TextView label;

  public final TextView detail;

  public final TextView amount;

  public final TextView note;

  public RecordItemBinding(FrameLayout root1, FrameLayout root,
                           ImageView icon, TextView label,
                           TextView detail, TextView amount, TextView note) {
    // root1, not the second FrameLayout argument, becomes the root that getRoot returns.
    this.root = root1;
    this.icon = icon;
    this.label = label;
    this.detail = detail;
    this.amount = amount;
    this.note = note;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
