/*
 * Resolves AnalyzeDetailViewModel from the given component's Koin container, passing the optional
 * qualifier and parameters. As a function object, it can serve as the initializer of a lazy
 * delegate.
 */
package dalvivan.me.analyze.ui

import android.content.ComponentCallbacks
import dalvivan.me.lightbookkeeping.AnalyzeDetailViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class AnalyzeViewModelProvider(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AnalyzeDetailViewModel {
    override fun invoke(): AnalyzeDetailViewModel {
        return thisInject.getKoin().get(
            AnalyzeDetailViewModel::class,
            qualifier,
            parameters
        )
    }
}
