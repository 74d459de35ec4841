/*
 * Declares the periodic record store. Writes and getUnsettled are suspend calls made from
 * view-model coroutines. The observe methods return LiveData that the pending, finished, stopped
 * and detail pages watch.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import dalvivan.me.base.database.entities.PeriodRecord
import dalvivan.me.base.database.forlist.PeriodRecordWithProperty

/** DAO interface that PeriodRecordDaoImpl implements (no Room processor runs; the Impl is hand-written). */
interface PeriodRecordDao {
    suspend fun insert(periodRecord: PeriodRecord): Unit
    suspend fun updateAll(records: List<@JvmSuppressWildcards PeriodRecord>): Unit
    suspend fun update(periodRecord: PeriodRecord): Unit
    suspend fun delete(periodRecord: PeriodRecord): Unit
    suspend fun deleteByCategoryId(id: Int): Unit
    fun observePending(): LiveData<List<PeriodRecordWithProperty>>
    fun observeFinished(): LiveData<List<PeriodRecordWithProperty>>
    fun observeById(id: Long): LiveData<PeriodRecordWithProperty>
    fun observeStopped(): LiveData<List<PeriodRecordWithProperty>>
    suspend fun getUnsettled(): List<@JvmSuppressWildcards PeriodRecordWithProperty>
}
