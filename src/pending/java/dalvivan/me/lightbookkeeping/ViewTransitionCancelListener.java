/*
 * When the cancellation signal fires, stops the view's animation, ends its pending transition in
 * the container, and then reports completion through the callback.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.CancellationSignal;

public class ViewTransitionCancelListener implements CancellationSignal.OnCancelListener {
  public final View                                view;
  public final ViewGroup                           container;
  public final FragmentTransition2.TransitionCallback callback;

  public ViewTransitionCancelListener(
      FragmentTransition2 transition,
      View view,
      ViewGroup container,
      FragmentTransition2.TransitionCallback callback) {
    this.view = view;
    this.container = container;
    this.callback = callback;
  }

  @Override
  public void onCancel() {
    view.clearAnimation();
    container.endViewTransition(view);
    callback.complete();
  }
}
