package dalvivan.me.lightbookkeeping

import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

class PeriodRepositoryGetter(private val ocrRecognizer: OcrRecognizer) :
    Function0<AccountBookRepository> {
    /**
     * Resolved on every call; the result is not cached.
     */
    override fun invoke(): AccountBookRepository {
        val component: Any = ocrRecognizer
        // Use the component's own scope if it has one, else the global root scope
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            GlobalContext.get().scopeRegistry.rootScope
        }
        // No qualifier or parameters, so the default AccountBookRepository binding is returned.
        return scope.get(AccountBookRepository::class, null, null)
    }
}
