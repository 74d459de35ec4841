/*
 * Implements LifecycleCallbacks with start, stop and destroy handlers that all do nothing.
 */
package dalvivan.me.lightbookkeeping;

public final class NoOpLifecycleListener implements LifecycleCallbacks {
   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
   }

   @Override
   public final void onDestroy() {
   }
}
