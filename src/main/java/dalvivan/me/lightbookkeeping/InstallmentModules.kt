package dalvivan.me.lightbookkeeping

import org.koin.dsl.module

/** What the installment pages load into Koin while they live: their view model. */
val installmentModule: ModuleEntry = module {
    factory { InstallmentViewModel(get<dalvivan.me.base.database.YiYuDatabase>().getBudgetDao()) }
}
