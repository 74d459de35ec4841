/*
 * Runnable that, when run, tells a FragmentTransition.Callback that the stored fragment's
 * transition is complete, passing the stored CancellationSignal. Holding all three values lets the
 * completion be posted and run later.
 */
package dalvivan.me.lightbookkeeping;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;

public class FragmentTransitionCompleter implements Runnable {
  public final FragmentTransition.Callback callback;
  public final Fragment fragment;
  public final CancellationSignal signal;

  public FragmentTransitionCompleter(FragmentTransition.Callback callback, Fragment fragment, CancellationSignal cancellationSignal) {
    this.callback = callback;
    this.fragment = fragment;
    this.signal = cancellationSignal;
  }

  @Override
  public void run() {
    this.callback.onComplete(this.fragment, this.signal);
  }
}
