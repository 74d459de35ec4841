package dalvivan.me.analyze.ui

import android.content.ComponentCallbacks
import dalvivan.me.lightbookkeeping.AnalyzeDetailViewModel
import dalvivan.me.lightbookkeeping.Qualifier
import dalvivan.me.lightbookkeeping.getKoin

/**
 * Lazy initializer that resolves AnalyzeDetailViewModel from the Koin root scope, passing the
 * qualifier and parameters through unchanged.
 */
class AnalyzeViewModelProvider(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> AnalyzeDetailViewModel {
    override fun invoke(): AnalyzeDetailViewModel {
        return thisInject.getKoin().scopeRegistry.rootScope.get(
            AnalyzeDetailViewModel::class,
            qualifier,
            parameters
        )
    }
}
