package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.YiYuDatabase
import org.koin.dsl.module
import org.koin.core.module.Module

/** What the home tab loads into Koin: its view model, built from the record and budget sources. */
object HomeModules {
    @JvmField
    val appModule: Module = module {
        single<BudgetStatsSource> { BudgetRepository(get<YiYuDatabase>().recordDao, get<YiYuDatabase>().budgetDao) }
        factory { HomeViewModel(get(), get()) }
    }
}
