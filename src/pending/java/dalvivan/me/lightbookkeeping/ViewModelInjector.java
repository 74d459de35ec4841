/*
 * Resolves a ReimburseViewModel on each invocation from the root scope of the Koin instance
 * reached through the captured component, using the captured qualifier and parameter supplier.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ComponentCallbacks;

// resolves the ReimburseViewModel from the root dependency scope
public final class ViewModelInjector extends LambdaBase implements NoArgFunction {
   public final ComponentCallbacks $this_inject;
   public final DependencyQualifier $qualifier;
   public final NoArgFunction $parameters;

   @Override
   public final Object invoke() {
      ComponentCallbacks callbacks = this.$this_inject;
      DependencyQualifier qualifier = this.$qualifier;
      NoArgFunction parameters = this.$parameters;
      // The lookup goes to the root scope rather than to a narrower scope, and the qualifier can
      // pick among several definitions of the same type.
      return CommonUtils.getKoin(callbacks).scopeRegistry.getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(ReimburseViewModel.class), qualifier, parameters);
   }

   public ViewModelInjector(ComponentCallbacks callbacks, DependencyQualifier qualifier, NoArgFunction parameters) {
      super(0);
      this.$this_inject = callbacks;
      this.$qualifier = qualifier;
      this.$parameters = parameters;
   }
}
