/*
 * Resolves a WishViewModel from the root scope of the Koin instance reached through the given
 * component callbacks, passing on the qualifier and the parameter supplier. The activity wraps it
 * in a synchronized lazy and passes null for both of these, so invoke runs at most once per
 * activity instance.
 */
package dalvivan.me.settings.ui.independent.wish;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import dalvivan.me.lightbookkeeping.WishViewModel;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.CommonUtils;

public final class WishViewModelInjector extends Lambda implements Function0 {
  public final ComponentCallbacks callbacks;

  public final Qualifier qualifier;

  public final Function0 parameters;

  @Override
  public final Object invoke() {
    return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.callbacks).getScopeRegistry().getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(WishViewModel.class), this.qualifier, this.parameters);
  }

  public WishViewModelInjector(ComponentCallbacks componentCallbacks, Qualifier scopeRegistry, Function0 function0) {
    super(0);
    this.callbacks = componentCallbacks;
    this.qualifier = scopeRegistry;
    this.parameters = function0;
  }
}
