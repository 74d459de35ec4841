/*
 * View binding whose root is a single FrameLayout supplied by the caller; getRoot returns that
 * same view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {
  public final FrameLayout root;

  public FrameLayoutBinding(FrameLayout frameLayout) {
    this.root = frameLayout;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
