/*
 * A Koin module that registers the view models and data holders that screens resolve. Several of
 * them take their DAOs from the YiYuDatabase that Koin supplies.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.YiYuDatabase
import org.koin.dsl.module

/** The view models that screens resolve from the app-wide Koin modules (the stat summary's). */
object ViewModelModules {
    @JvmField
    val viewModelModule = module {
        factory { StatisticsViewModel(get<YiYuDatabase>().recordDao, get<YiYuDatabase>().recordCategoryDao) }
        factory { StatSummaryViewModel(get<YiYuDatabase>().recordDao, get<YiYuDatabase>().assetDao) }
        factory { dalvivan.me.budget.ui.budget.BudgetViewModel(get<YiYuDatabase>().budgetDao) }
        // The second get resolves a RecordLiveDao and casts it to RecordRepository. If the
        // registered instance is not one, resolving fails with ClassCastException.
        factory { BillViewModel(get(), get<RecordLiveDao>() as RecordRepository, get()) }
        factory { AppDatabase(get()) }
        // single means every resolver shares one AccountBookRepository. Each factory entry, by
        // contrast, builds a new object on every request.
        single { AccountBookRepository() }
        factory { dalvivan.me.settings.ui.GeneralManageViewModel(get<YiYuDatabase>().recordDao, get<YiYuDatabase>().budgetDao) }
    }
}
