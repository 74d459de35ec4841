/*
 * Wraps a Koin lookup as a no-argument function, so a PeriodRecordViewModel is resolved from the
 * component's Koin container with the given qualifier and parameters only when invoke is called.
 */
package dalvivan.me.bookkeeping.ui.period

import android.content.ComponentCallbacks
import dalvivan.me.lightbookkeeping.PeriodRecordViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ResolveDependency(
    private val `$this$get`: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PeriodRecordViewModel> {
    override fun invoke(): PeriodRecordViewModel {
        return `$this$get`.getKoin().get(qualifier, parameters)
    }
}
