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
                db.getRecordTemplateDao(), db.getAccountBookDao(), db.getRecordDao(), db.getWishDao(),
                db.getRecordCategoryDao(), db.getReminderEventDao()
            )
        }
        // The asset list dialog (AssetPicker) looks the asset DAO up in Koin.
        single<AssetDao> { get<YiYuDatabase>().getRecordCategoryDao() }
        viewModel { RecordListViewModel(get<NewRecordRepository>()) }
        viewModel { TransferViewModel(get()) }
    }
}
