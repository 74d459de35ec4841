package dalvivan.me.bookkeeping.ui.period;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.InjectQualifier;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.PeriodRecordViewModel;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import dalvivan.me.lightbookkeeping.ValueProvider;

/**
 * Supplies the PeriodRecordViewModel for the lazy delegate in PeriodRecordHistoryActivity.
 */
public final class ViewModelInjector extends LambdaBase implements ValueProvider {
   public final ComponentCallbacks $this_inject;
   public final InjectQualifier $qualifier;
   public final ValueProvider $parameters;

   public ViewModelInjector(ComponentCallbacks callbacks, InjectQualifier qualifier, ValueProvider parameters) {
      super(0);
      this.$this_inject = callbacks;
      this.$qualifier = qualifier;
      this.$parameters = parameters;
   }

   @Override
   public final Object invoke() {
      ComponentCallbacks callbacks = this.$this_inject;
      // Resolved from Koin's root scope, not from a scope tied to the component. The qualifier and
      // parameters are passed through as given.
      return CommonUtils.getKoinInstance(callbacks).scopeRegistry.getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(PeriodRecordViewModel.class), this.$qualifier, this.$parameters);
   }
}
