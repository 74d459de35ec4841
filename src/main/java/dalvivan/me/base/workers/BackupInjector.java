package dalvivan.me.base.workers;

import dalvivan.me.lightbookkeeping.AppRepository;
import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.KoinComponent;
import dalvivan.me.lightbookkeeping.KoinScope;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import dalvivan.me.lightbookkeeping.ValueProvider3;

/**
 * Lazily resolves AppRepository from the Koin root scope of the given component. Qualifier and
 * parameters are passed through unchanged, and may be null as the upload worker passes them.
 */
public final class BackupInjector extends LambdaBase implements Function0 {
   public final KoinComponent $this_inject;
   public final ValueProvider3 $qualifier;
   public final Function0 $parameters;

   @Override
   public final Object invoke() {
      KoinScope koin = this.$this_inject.getKoin();
      ValueProvider3 qualifier = this.$qualifier;
      Function0 parameters = this.$parameters;
      return koin.scopeRegistry.getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(AppRepository.class), qualifier, parameters);
   }

   public BackupInjector(KoinComponent koinComponent, ValueProvider3 qualifier, Function0 parameters) {
      super(0);
      this.$this_inject = koinComponent;
      this.$qualifier = qualifier;
      this.$parameters = parameters;
   }
}
