package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.YiYuDatabase
import org.koin.dsl.module
import retrofit2.Retrofit
import org.koin.core.module.Module

/**
 * What the profile screen loads into Koin while it lives (ProfileModules.PROFILE_MODULE): the user
 * API as a single, made by the network module's Retrofit, and the profile view model as a factory,
 * with the record DAO of the database; the sign-in view model for the forget-password page.
 */
object ProfileKoinModule {
    @JvmField
    val DEFAULT: Module = module {
        single { get<Retrofit>().create(UserApi::class.java) }
        factory { AuthViewModel(get<Retrofit>().create(UserAuthApi::class.java)) }
        factory { ProfileViewModel(get(), get<YiYuDatabase>().recordDao) }
    }
}
