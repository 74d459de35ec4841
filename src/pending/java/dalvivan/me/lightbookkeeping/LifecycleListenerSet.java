/*
 * Fans one Lifecycle's start, stop and destroy events out to a set of LifecycleListener objects.
 * The constructor registers the instance as an observer, so lifecycle events reach the annotated
 * handlers, and each handler calls every registered listener.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashSet;
import java.util.Iterator;

public final class LifecycleListenerSet implements LifecycleListenerRegistry, LifecycleObserver {
   @NonNull
   public final HashSet<LifecycleListener> listeners = new HashSet<>();
   @NonNull
   public final Lifecycle lifecycle;

   public LifecycleListenerSet(Lifecycle lifecycle) {
      this.lifecycle = lifecycle;
      lifecycle.addObserver(this);
   }

   /**
    * A newly added listener is told the current state at once: DESTROYED gives onDestroy, STARTED
    * or RESUMED gives onStart, and INITIALIZED or CREATED gives onStop. Adding a listener that is
    * already present leaves the set unchanged but still replays the state.
    */
   @Override
   public final void addListener(@NonNull LifecycleListener listener) {
      this.listeners.add(listener);
      Lifecycle lifecycle = this.lifecycle;
      if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
         listener.onDestroy();
      } else if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
         listener.onStart();
      } else {
         listener.onStop();
      }

   }

   @Override
   public final void removeListener(@NonNull LifecycleListener listener) {
      this.listeners.remove(listener);
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   public void onDestroy(@NonNull LifecycleOwner owner) {
      Iterator iterator = Snapshots.copyOf(this.listeners).iterator();

      while(iterator.hasNext()) {
         ((LifecycleListener)iterator.next()).onDestroy();
      }

      // Unregistering after the destroy dispatch means no later lifecycle events reach this set.
      owner.getLifecycle().removeObserver(this);
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public void onStart(@NonNull LifecycleOwner owner) {
      Iterator iterator = Snapshots.copyOf(this.listeners).iterator();

      while(iterator.hasNext()) {
         ((LifecycleListener)iterator.next()).onStart();
      }

   }

   @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
   public void onStop(@NonNull LifecycleOwner owner) {
      Iterator iterator = Snapshots.copyOf(this.listeners).iterator();

      while(iterator.hasNext()) {
         ((LifecycleListener)iterator.next()).onStop();
      }

   }
}
