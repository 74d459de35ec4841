package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.YiYuDatabase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The new-record page's repository and view models, loaded by the page (its items). */
object NewRecordModules {
    @JvmField
    val RECORD_MODULE = module {
        single<NewRecordRepository> {
            val db = get<YiYuDatabase>()
            NewRecordRepositoryImpl(
                db.getRecordDao(), db.getRecordCategoryDao(), db.getAccountBookDao(), db.getRemarkDao(),
                db.getAssetDao(), db.getRecordTemplateDao()
            )
        }
        // The asset list dialog (AssetPicker) looks the asset DAO up in Koin.
        single<AssetDao> { get<YiYuDatabase>().getAssetDao() }
        viewModel { RecordListViewModel(get<NewRecordRepository>()) }
        viewModel { TransferViewModel(get()) }
    }
}
