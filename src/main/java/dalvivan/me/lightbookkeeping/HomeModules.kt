package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.YiYuDatabase
import org.koin.dsl.module

/** What the home tab loads into Koin: its view model, built from the record and budget sources. */
object HomeModules {
    @JvmField
    val appModule: ModuleEntry = module {
        single<BudgetStatsSource> { BudgetRepository(get<YiYuDatabase>().recordDao, get<YiYuDatabase>().budgetDao) }
        factory { HomeViewModel(get(), get()) }
    }
}
