package dalvivan.me.base.helper.bedbugoops

import retrofit2.Retrofit as ServiceFactory
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [ServiceFactory] from Koin when the lazy value is first read.
 */
class InjectInitializer(
    private val injectTarget: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ServiceFactory {
    override fun invoke(): ServiceFactory {
        with(injectTarget) {
            return getKoin().get<ServiceFactory>(qualifier, parameters)
        }
    }
}
