/*
 * Each time window insets are applied, sets the stored layout params' left and right margins to
 * values read from the insets plus fixed offsets, then passes the insets on unchanged.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.search.SearchView;

public final class MarginInsetsListener implements OnApplyWindowInsetsListener {

  public final int leftOffset;

  public final int rightOffset;

  public final ViewGroup.MarginLayoutParams targetParams;

  /**
   * The offsets are added on every pass, so they act as extra space beyond whatever the insets
   * report.
   */
  public MarginInsetsListener(ViewGroup.MarginLayoutParams targetParams, int leftOffset, int rightOffset) {
    this.targetParams = targetParams;
    this.leftOffset = leftOffset;
    this.rightOffset = rightOffset;
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    int decoder = SearchView.o0Do0OoOoO0;
    // Example: if insets.oDOODoDo0O() returns 24 and leftOffset is 16, leftMargin becomes 40.
    int leftMargin = insets.oDOODoDo0O() + leftOffset;
    targetParams.leftMargin = leftMargin;
    targetParams.rightMargin = insets.ooOD0Oo0O() + rightOffset;
    // Returning the same insets leaves them for any further handling of the view.
    return insets;
  }
}
