package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import dalvivan.me.base.database.entities.BankCard

/** DAO interface that BankCardDao2 implements (no Room processor runs; the Impl is hand-written). */
interface BankCardLiveDao {
    fun getAllCards(): LiveData<List<BankCard>>
    fun insert(card: BankCard)
    fun updateAll(allRecords: List<@JvmSuppressWildcards BankCard>)
    fun delete(record: BankCard)
}
