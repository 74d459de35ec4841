package dalvivan.me.settings.ui.independent.wish;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import dalvivan.me.lightbookkeeping.WishViewModel;
import dalvivan.me.lightbookkeeping.ScopeRegistry;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.CommonUtils;

/**
 * Supplier behind the activity's lazy view model. Each invoke asks Koin for a WishViewModel.
 */
public final class WishViewModelInjector extends LambdaBase implements Function0 {
  public final ComponentCallbacks callbacks;

  public final ScopeRegistry qualifier;

  public final Function0 parameters;

  @Override
  public final Object invoke() {
    // The Koin instance is found through callbacks, and WishViewModel is resolved with the given
    // qualifier and parameters.
    return CommonUtils.getKoinInstance(this.callbacks).koin.getScopeRegistry().get(ReflectionUtil.getOrCreateKotlinClass(WishViewModel.class), this.qualifier, this.parameters);
  }

  /**
   * The activity passes null for both qualifier and parameters.
   */
  public WishViewModelInjector(ComponentCallbacks componentCallbacks, ScopeRegistry scopeRegistry, Function0 function0) {
    super(0);
    this.callbacks = componentCallbacks;
    this.qualifier = scopeRegistry;
    this.parameters = function0;
  }
}
