/*
 * Holds lifecycle observers and fans start, stop and destroy out to them. The started and
 * destroyed flags let an observer added later receive the current state at once.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ObserverRegistry2 implements ObservableLifecycle {
  public boolean destroyed;
  /**
   * The set is backed by a WeakHashMap, so observers not held elsewhere drop out without a call to
   * removeObserver.
   */
  public final Set<LifecycleCallbacks2> observers = Collections.newSetFromMap(new WeakHashMap());
  public boolean started;

  public void start() {
    this.started = true;
    for (LifecycleCallbacks2 observer : (ArrayList<LifecycleCallbacks2>) (ArrayList) CharTable.snapshot(this.observers)) {
      observer.onStart();
    }
  }

  public void stop() {
    this.started = false;
    for (LifecycleCallbacks2 observer : (ArrayList<LifecycleCallbacks2>) (ArrayList) CharTable.snapshot(this.observers)) {
      observer.onStop();
    }
  }

  public void destroy() {
    this.destroyed = true;
    for (LifecycleCallbacks2 observer : (ArrayList<LifecycleCallbacks2>) (ArrayList) CharTable.snapshot(this.observers)) {
      observer.onDestroy();
    }
  }

  @Override
  public void removeObserver(LifecycleCallbacks2 observer) {
    this.observers.remove(observer);
  }

  @Override
  public void addObserver(LifecycleCallbacks2 observer) {
    this.observers.add(observer);
    // destroyed takes precedence over started, so each new observer gets exactly one callback. For
    // example, after start() and then destroy(), it gets only onDestroy.
    if (this.destroyed) {
      observer.onDestroy();
    } else if (this.started) {
      observer.onStart();
    } else {
      observer.onStop();
    }
  }
}
