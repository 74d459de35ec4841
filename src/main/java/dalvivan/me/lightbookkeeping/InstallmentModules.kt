package dalvivan.me.lightbookkeeping

import org.koin.dsl.module

/**
 * What the installment pages load into Koin while they live: their view model, and the asset DAO
 * that the add form's asset list reads.
 */
val installmentModule: ModuleEntry = module {
    factory { InstallmentViewModel(get<dalvivan.me.base.database.YiYuDatabase>().getInstallmentDao()) }
    factory<AssetDao> { get<dalvivan.me.base.database.YiYuDatabase>().getAssetDao() }
}
