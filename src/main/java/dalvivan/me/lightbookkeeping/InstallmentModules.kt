package dalvivan.me.lightbookkeeping

import org.koin.dsl.module
import org.koin.core.module.Module

/**
 * What the installment pages load into Koin while they live: their view model, and the asset DAO
 * that the add form's asset list reads.
 */
val installmentModule: Module = module {
    factory { InstallmentViewModel(get<dalvivan.me.base.database.YiYuDatabase>().getInstallmentDao()) }
    factory<AssetDao> { get<dalvivan.me.base.database.YiYuDatabase>().getAssetDao() }
}
