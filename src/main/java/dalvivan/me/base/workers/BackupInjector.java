/*
 * Supplies a deferred lookup of the AppRepository from Koin's root scope. It uses the component's
 * Koin instance and the optional qualifier and parameter factory captured at construction. The
 * upload worker wraps it in a synchronized lazy, so the lookup runs on first access.
 */
package dalvivan.me.base.workers;

import dalvivan.me.lightbookkeeping.AppRepository;
import kotlin.jvm.functions.Function0;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import org.koin.core.qualifier.Qualifier;

public final class BackupInjector extends Lambda implements Function0 {
   public final KoinComponent $this_inject;
   public final Qualifier $qualifier;
   public final Function0 $parameters;

   @Override
   public final Object invoke() {
      Koin koin = this.$this_inject.getKoin();
      Qualifier qualifier = this.$qualifier;
      Function0 parameters = this.$parameters;
      return koin.getScopeRegistry().getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(AppRepository.class), qualifier, parameters);
   }

   public BackupInjector(KoinComponent koinComponent, Qualifier qualifier, Function0 parameters) {
      // Arity zero matches Function0, because invoke takes no arguments.
      super(0);
      this.$this_inject = koinComponent;
      this.$qualifier = qualifier;
      this.$parameters = parameters;
   }
}
