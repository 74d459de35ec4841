/*
 * Wraps an already inflated ConstraintLayout as a ViewBinding whose getRoot hands back that same
 * layout, so code expecting a binding can hold a bare layout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  public ConstraintBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
