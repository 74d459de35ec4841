package dalvivan.me.lightbookkeeping

import org.koin.dsl.module

/** What the periodic-record pages load into Koin while they live: their view model. */
object PeriodModules {
    @JvmField
    val DEFAULT: ModuleEntry = module {
        factory { PeriodRecordViewModel(get<dalvivan.me.base.database.YiYuDatabase>().getRecordPeriodDao()) }
    }
}
