/*
 * Supplies an InstallmentViewModel by asking Koin's root scope for it, passing along the optional
 * qualifier and parameters.
 */
package dalvivan.me.bookkeeping.ui.installment

import android.content.ComponentCallbacks
import dalvivan.me.lightbookkeeping.AppUtils
import dalvivan.me.lightbookkeeping.InstallmentViewModel
import dalvivan.me.lightbookkeeping.ParametersDefinition
import dalvivan.me.lightbookkeeping.Qualifier

/**
 * As a Function0 it can back a lazy delegate, so the lookup runs when it is invoked rather than
 * when it is constructed.
 */
class LazyServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<InstallmentViewModel> {
    override fun invoke(): InstallmentViewModel {
        return AppUtils.getKoinInstance(callbacks).scopeRegistry.rootScope.get(
            InstallmentViewModel::class, qualifier, parameters
        )
    }
}
