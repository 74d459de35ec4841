/*
 * Saved-state provider for the host. When state is saved, it calls
 * DialogContext.shouldDispatchOnStop with the CREATED state until that call returns false. It then
 * sends ON_STOP to the host's lifecycle registry and stores the fragment manager's saved state in
 * the bundle.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

public class FragmentStateSaver implements SavedStateRegistry.SavedStateProvider {

  public final DialogContext host;

  public FragmentStateSaver(DialogContext host) {
    this.host = host;
  }

  @Override
  public Bundle saveState() {
    Bundle outState = new Bundle();

    // repeat until the call reports no further change
    while (DialogContext.shouldDispatchOnStop(host.getSupportFragmentManager(), Lifecycle.State.CREATED)) {
    }
    // Runs only after the loop ends, so ON_STOP is sent once the loop's call has returned false.
    host.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);

    Parcelable p = host.fragments.hostCallback.fragmentManager.saveAllState();
    // When saveAllState returns null, the bundle is returned empty.
    if (p != null) {
      outState.putParcelable("android:support:fragments", p);
    }

    return outState;
  }
}
