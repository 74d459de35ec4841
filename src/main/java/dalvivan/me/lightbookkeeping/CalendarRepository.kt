package dalvivan.me.lightbookkeeping

import androidx.lifecycle.asFlow
import dalvivan.me.base.database.entities.Asset
import kotlinx.coroutines.flow.Flow

/** Where the record calendar reads the credit cards whose repayments it marks. */
class CalendarRepository(private val assetDao: AssetDao) {
    fun repaymentDao(): RepaymentDao = RepaymentDao(assetDao)
}

/** The credit cards, as they change. Cards are not kept by book, so every book sees them all. */
class RepaymentDao(private val assetDao: AssetDao) {
    fun observeRepayments(bookId: Int): Flow<List<Asset>> = assetDao.observeOpenLoans().asFlow()
}
