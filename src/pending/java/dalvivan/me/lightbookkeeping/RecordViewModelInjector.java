/*
 * Deferred lookup of a RecordViewModel. Each invoke asks the Koin instance reached through the
 * captured component for the root scope and resolves the class there with the captured qualifier
 * and parameter supplier. Every call repeats the lookup, so whether the same instance comes back
 * depends on how the definition is registered.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ComponentCallbacks;

public final class RecordViewModelInjector extends Lambda implements Function0 {
   public final ComponentCallbacks $this_inject;
   public final Qualifier $qualifier;
   public final Function0 $parameters;

   public RecordViewModelInjector(ComponentCallbacks $this_inject, Qualifier $qualifier, Function0 $parameters) {
      super(0);
      this.$this_inject = $this_inject;
      this.$qualifier = $qualifier;
      this.$parameters = $parameters;
   }

   @Override
   public final Object invoke() {
      ComponentCallbacks callbacks = this.$this_inject;
      Qualifier qualifier = this.$qualifier;
      Function0 parameters = this.$parameters;
      return AppExtensions.getKoin(callbacks).scopeRegistry.getRootScope().get(Reflection.getOrCreateKotlinClass(RecordViewModel.class), qualifier, parameters);
   }
}
