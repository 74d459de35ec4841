package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.YiYuDatabase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of the asset screens, which the asset tab and AssetBaseActivity load while
 * they are shown.
 */
val databaseModule = module {
    viewModel { AssetManageViewModel(get()) }
    viewModel { AssetDetailViewModel(get(), get()) }
    viewModel { DebtSummaryViewModel(get()) }
    viewModel { DebtViewModel(get(), get()) }
    viewModel { AssetViewModel(get()) }
    // The DAOs that these view models take, from the app's database.
    factory<AssetDao> { get<YiYuDatabase>().assetDao }
    factory<RecordDao> { get<YiYuDatabase>().recordDao }
}
