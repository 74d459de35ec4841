/*
 * Supplies the view model for a Kotlin Lazy. Each invoke gets the Koin instance through the given
 * ComponentCallbacks and resolves PeriodRecordViewModel from its root scope, using the stored
 * qualifier and parameter supplier. Any caching comes from the Lazy that wraps this object, not
 * from this class.
 */
package dalvivan.me.bookkeeping.ui.period;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;
import dalvivan.me.lightbookkeeping.PeriodRecordViewModel;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import org.koin.core.parameter.ParametersHolder;

public final class ViewModelInjector implements Function0<Object> {
   public final ComponentCallbacks $this_inject;
   public final Qualifier $qualifier;
   public final Function0<ParametersHolder> $parameters;

   public ViewModelInjector(ComponentCallbacks callbacks, Qualifier qualifier, Function0<ParametersHolder> parameters) {
      this.$this_inject = callbacks;
      this.$qualifier = qualifier;
      this.$parameters = parameters;
   }

   @Override
   public final Object invoke() {
      ComponentCallbacks callbacks = this.$this_inject;
      // With the null qualifier and null parameters that PeriodRecordHistoryActivity passes, this
      // resolves the unqualified definition without injected parameters.
      return ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(PeriodRecordViewModel.class), this.$qualifier, this.$parameters);
   }
}
