package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.YiYuDatabase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The Koin modules that the reimburse and advance income screens load while they are shown. */
object ReimburseModules {
    /** ReimburseSummaryViewModel, for the screen's totals, and the AssetDao that AssetPicker takes. */
    @JvmField
    val SUMMARY: Module = module {
        viewModel { ReimburseSummaryViewModel(get<YiYuDatabase>().recordDao) }
        factory<AssetDao> { get<YiYuDatabase>().assetDao }
    }

    /** ReimburseViewModel, for each list. */
    @JvmField
    val LIST: Module = module {
        viewModel { ReimburseViewModel(get<YiYuDatabase>().recordDao, get<YiYuDatabase>().assetDao) }
    }

    /** AdvanceIncomeViewModel, for the advance income screen, and the AssetDao that AssetPicker takes. */
    @JvmField
    val ADVANCE_INCOME: Module = module {
        viewModel { AdvanceIncomeViewModel(get<YiYuDatabase>().recordDao, get<YiYuDatabase>().assetDao) }
        factory<AssetDao> { get<YiYuDatabase>().assetDao }
    }
}
