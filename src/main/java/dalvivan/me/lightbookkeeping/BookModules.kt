package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.YiYuDatabase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The book pages' view model over the book DAO, loaded by the pages (their items). */
object BookModules {
    @JvmField
    val DAO_MODULE = module {
        viewModel { AccountBookViewModel(get<YiYuDatabase>().getAccountBookDao()) }
    }
}
