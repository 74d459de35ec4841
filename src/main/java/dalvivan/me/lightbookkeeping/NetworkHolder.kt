package dalvivan.me.lightbookkeeping

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Retrofit

/** The Retrofit client of the Koin network module (RetrofitProvider), for Kotlin callers. */
object NetworkHolder : KoinComponent {
    val api: Retrofit by inject()
}
