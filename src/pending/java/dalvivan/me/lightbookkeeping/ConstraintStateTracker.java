/*
 * Tracks one value of type T for a set of listeners, with the listener set and the current value
 * guarded by lock. Subclasses supply getCurrentValue, onActive and onInactive. setState records a
 * changed value and hands listener notification to the task executor's main-thread executor.
 * removeListener calls onInactive when the last listener leaves.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ConstraintStateTracker<T> {
   public static final String TAG = WorkLogger.createTag("ConstraintTracker");
   public final Context context;
   public final Object lock;
   public T currentValue;
   public final Set<ConstraintListener<T>> listeners;
   public final TaskExecutor taskExecutor;

   public ConstraintStateTracker(Context context, TaskExecutor taskExecutor) {
      this.lock = new Object();
      // Only the application context is kept, not the one passed in.
      Context applicationContext = context.getApplicationContext();
      this.context = applicationContext;
      // Insertion order is kept, so listeners are notified in the order they were added, and a
      // listener added twice appears once.
      this.listeners = (Set)(new LinkedHashSet());
      this.taskExecutor = taskExecutor;
   }

   public abstract T getCurrentValue();

   public abstract void onInactive();

   public abstract void onActive();

   public void removeListener(ConstraintListener<T> listener) {
      synchronized (this.lock) {
         // onInactive runs only if this call actually removed the listener and left the set empty.
         // Removing an absent listener does nothing.
         if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
            onInactive();
         }
      }
   }

   // Stores a changed value and notifies the listeners on the main thread
   public void setState(T newValue) {
      synchronized (this.lock) {
         T oldValue = this.currentValue;
         // Reference check first, then equals. Example: null to null is no change; null to a
         // value, or a value to null, is a change.
         if (oldValue != newValue && (oldValue == null || !oldValue.equals(newValue))) {
            this.currentValue = newValue;
            // The copy is taken under the lock, so listeners added or removed later do not affect
            // this round.
            List listenersCopy = new ArrayList<>(this.listeners);
            this.taskExecutor.getMainThreadExecutor().execute(new Runnable() {
               @Override
               public void run() {
                  for (ConstraintListener listener : (List<ConstraintListener>) listenersCopy) {
                     // Reads the field when the runnable runs rather than newValue, so a later
                     // setState that lands first means the listeners see the latest value.
                     listener.onConstraintChanged(ConstraintStateTracker.this.currentValue);
                  }
               }
            });
         }
      }
   }
}
