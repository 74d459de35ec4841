package dalvivan.me.lightbookkeeping

import org.koin.dsl.module
import org.koin.core.module.Module

/** What the periodic-record pages load into Koin while they live: their view model. */
object PeriodModules {
    @JvmField
    val DEFAULT: Module = module {
        factory { PeriodRecordViewModel(get<dalvivan.me.base.database.YiYuDatabase>().getRecordPeriodDao()) }
    }
}
