/*
 * Window-insets listener that copies the bottom gesture inset into the behavior's Do field. It
 * then calls ooOOO00D(false) on the behavior and returns the insets unchanged.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetInsetsListener implements WindowInsetsListener {

  public final BottomSheetBehavior behavior;

  public BottomSheetInsetsListener(BottomSheetBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets,
      PaddingState paddingState) {
    behavior.Do = windowInsets.impl.getGestureInsets().bottom;
    behavior.ooOOO00D(false);
    return windowInsets;
  }
}
