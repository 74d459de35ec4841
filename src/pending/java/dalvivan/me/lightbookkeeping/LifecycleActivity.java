/*
 * Plain Activity that acts as a LifecycleOwner through its own LifecycleRegistry. onCreate injects
 * ReportFragment, which reports this activity's lifecycle events. Key events are offered to
 * KeyEventDispatcher before the normal hierarchy.
 */
package dalvivan.me.lightbookkeeping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

public class LifecycleActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {
   /**
    * Map keyed by ComponentHolder subclasses, so each holder type has one slot.
    */
   public ReplyCallbackMap<Class<? extends ComponentHolder>, ComponentHolder> mExtraDataMap = new ReplyCallbackMap<>();
   /**
    * Returned by getLifecycle, so observers registered there follow this registry's state.
    */
   public LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      View decorView = this.getWindow().getDecorView();
      // If the decor view consumes the event first, normal dispatch is skipped.
      if (decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) {
         return true;
      } else {
         // The dispatcher calls back into superDispatchKeyEvent, which reaches Activity's own
         // handling without re-entering this override.
         return KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, event);
      }
   }

   @Override
   public boolean dispatchKeyShortcutEvent(KeyEvent event) {
      View decorView = this.getWindow().getDecorView();
      if (decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) {
         return true;
      } else {
         return super.dispatchKeyShortcutEvent(event);
      }
   }

   @Override
   public Lifecycle getLifecycle() {
      return this.mLifecycleRegistry;
   }

   @Override
   @SuppressLint({"RestrictedApi"})
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ReportFragment.injectIfNeededIn(this);
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      // The lifecycle is set to CREATED before the state is saved.
      this.mLifecycleRegistry.markState(Lifecycle.State.CREATED);
      super.onSaveInstanceState(outState);
   }

   @Override
   public boolean superDispatchKeyEvent(KeyEvent event) {
      // Goes straight to Activity's dispatch, bypassing the override above.
      return super.dispatchKeyEvent(event);
   }

   /**
    * Empty base class; its subclasses serve as keys in mExtraDataMap.
    */
   @Deprecated
   public static class ComponentHolder {
   }
}
