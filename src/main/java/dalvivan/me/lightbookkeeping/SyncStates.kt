package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.YiYuDatabase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The Koin modules that the category screens load while they are shown. */
object SyncStates {
    /** Category management: its repository and view model. */
    @JvmField
    val CATEGORY = module {
        factory {
            val db = get<YiYuDatabase>()
            ManageCategoryRepositoryImpl(db.recordDao, db.recordCategoryDao, db.assetDao, db.recordPeriodDao)
        }
        viewModel { ManageCategoryViewModel(get()) }
    }

    /** Sorting categories: its view model over the category repository. */
    @JvmField
    val CATEGORY_SORT = module {
        viewModel { CategorySortViewModel(CategoryRepositoryImpl(get<YiYuDatabase>().recordCategoryDao)) }
    }

    /** Adding a category: its view model over the category DAO. */
    @JvmField
    val ADD_CATEGORY = module {
        viewModel { CategoryViewModel(get<YiYuDatabase>().recordCategoryDao) }
    }

    /** Editing a category: its view model over the category DAO. */
    @JvmField
    val EDIT_CATEGORY = module {
        viewModel { EditCategoryViewModel(get<YiYuDatabase>().recordCategoryDao) }
    }

    /** Moving a category's records: RecordViewModel over the record and category DAOs. */
    @JvmField
    val CATEGORY_MOVE = module {
        viewModel { RecordViewModel(get<YiYuDatabase>().recordDao, get<YiYuDatabase>().recordCategoryDao) }
    }

    /** Category transfer: its view model over the category and record DAOs. */
    @JvmField
    val CATEGORY_TRANSFER = module {
        viewModel { CategoryTransferViewModel(get<YiYuDatabase>().recordCategoryDao, get<YiYuDatabase>().recordDao) }
    }

    /** The template list: its repository over the template DAO and its view model. */
    @JvmField
    val TEMPLATE = module {
        factory<TemplateDataSource> { TemplateRepositoryImpl(get<YiYuDatabase>().recordTemplateDao) }
        viewModel { TemplateViewModel(get()) }
    }

    /** BankCardViewModel, for the bank card screens. */
    @JvmField
    val BANK_CARD = bankCardModule
}
