package dalvivan.me.lightbookkeeping

import org.koin.dsl.module

/** What the home tab loads into Koin: its view model, built from the record and budget sources. */
object HomeModules {
    @JvmField
    val appModule: ModuleEntry = module {
        factory { HomeViewModel(get(), get()) }
    }
}
