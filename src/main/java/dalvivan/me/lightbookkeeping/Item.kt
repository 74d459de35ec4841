package dalvivan.me.lightbookkeeping

import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * What the VIP charge page loads into Koin while it lives (its items): the VIP API, made by the
 * network module's Retrofit, and the page's view model.
 */
object Item {
    @JvmField
    val INFO = module {
        single { get<Retrofit>().create(VipApiService::class.java) }
        factory { VipChargeViewModel(get()) }
    }
}
