package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.YiYuDatabase
import org.koin.dsl.module

/** The view models that screens resolve from the app-wide Koin modules (the stat summary's). */
object ViewModelModules {
    @JvmField
    val viewModelModule = module {
        factory { StatisticsViewModel(get<YiYuDatabase>().recordTemplateDao, get<YiYuDatabase>().accountBookDao) }
        factory { StatSummaryViewModel(get<YiYuDatabase>().recordTemplateDao, get<YiYuDatabase>().recordCategoryDao) }
        factory { dalvivan.me.budget.ui.budget.BudgetViewModel(get<YiYuDatabase>().recordPeriodDao) }
        factory { BillViewModel(get(), get<RecordLiveDao>() as RecordRepository, get()) }
        factory { AppDatabase(get()) }
        single { AccountBookRepository() }
        factory { dalvivan.me.settings.ui.GeneralManageViewModel(get<YiYuDatabase>().recordTemplateDao, get<YiYuDatabase>().recordPeriodDao) }
    }
}
