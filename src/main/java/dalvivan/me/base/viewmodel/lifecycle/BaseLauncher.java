package dalvivan.me.base.viewmodel.lifecycle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.activity.result.ActivityResultLauncher;
import dalvivan.me.lightbookkeeping.LifecycleTracker;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * An activity result listener behavior. When its lifecycle owner, an activity or a fragment, is
 * created, the [contract] is registered with that owner and the resulting [launcher] is kept.
 * The result is delivered to [onActivityResult], which the subclasses implement.
 */
public abstract class BaseLauncher<I, O> implements DefaultLifecycleObserver, ActivityResultCallback<O> {
  /**
   * Null until onCreate runs for an activity or fragment owner. It stays null for any other owner
   * type, so check it before launching.
   */
  public ActivityResultLauncher<I> launcher;
  public final ActivityResultContract<I, O> contract;

  public BaseLauncher(final ActivityResultContract<I, O> contract) {
    this.contract = contract;
  }

  /**
   * Registers when the owner reaches CREATED, which meets the AndroidX rule that result
   * registration happen before the owner is STARTED. Final, so subclasses cannot skip it.
   */
  @Override
  public final void onCreate(final LifecycleOwner owner) {
    LifecycleTracker.trackCreate(this, owner);
    if (owner instanceof ComponentActivity) {
      launcher = ((ComponentActivity) owner).registerForActivityResult(contract, this);
    } else if (owner instanceof Fragment) {
      launcher = ((Fragment) owner).registerForActivityResult(contract, this);
    }
  }

  /**
   * The remaining callbacks only report to LifecycleTracker. They are final, so tracking always
   * runs for every subclass.
   */
  @Override
  public final void onDestroy(final LifecycleOwner owner) {
    LifecycleTracker.trackDestroy(this, owner);
  }

  @Override
  public final void onPause(final LifecycleOwner owner) {
    LifecycleTracker.trackPause(this, owner);
  }

  @Override
  public final void onResume(final LifecycleOwner lifecycleOwner) {
    LifecycleTracker.trackResume(this, lifecycleOwner);
  }

  @Override
  public final void onStart(final LifecycleOwner lifecycleOwner) {
    LifecycleTracker.trackStart(this, lifecycleOwner);
  }

  @Override
  public final void onStop(final LifecycleOwner lifecycleOwner) {
    LifecycleTracker.trackStop(this, lifecycleOwner);
  }
}
