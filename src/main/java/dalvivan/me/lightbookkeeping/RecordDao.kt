/*
 * Declares the record reads and writes as one interface. Writes and one-shot reads are suspend
 * functions that callers run from a coroutine. Queries that return LiveData are observed instead.
 * getRecordInfoForWidget and getAllRecordsForExport are plain calls that return their result on
 * the calling thread. Lists of records and ids carry @JvmSuppressWildcards, so a Java
 * implementation overrides these methods with plain List<Record> or List<Integer> types.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SupportSQLiteQuery
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.AnnualSummary
import dalvivan.me.base.database.forlist.DateTextAndMoney
import dalvivan.me.base.database.forlist.MonthSummaryInYear
import dalvivan.me.base.database.forlist.RecordBasicInfo
import dalvivan.me.base.database.forlist.RecordForExport
import dalvivan.me.base.database.forlist.RecordInfoForWidget
import dalvivan.me.base.database.forlist.RecordWithAsset
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.database.forlist.ReimburseSummary

/** DAO interface that RecordDaoImpl implements (no Room processor runs; the Impl is hand-written). */
interface RecordDao {
    suspend fun updateRecords(records: List<@JvmSuppressWildcards Record>): Unit
    suspend fun insertRecords(records: List<@JvmSuppressWildcards Record>): Unit
    /**
     * Unlike getLastWeekMoneyByCategory, this form takes no endTime, only the category and the
     * book.
     */
    suspend fun getLastWeekDailyMoney(categoryId: Int, accountBookId: Int): List<@JvmSuppressWildcards DateTextAndMoney>
    /**
     * LiveData result: callers observe it rather than await it in a coroutine.
     */
    fun getRecordCount(): LiveData<Int>
    /**
     * The caller supplies the whole query, so its SQL and arguments are not fixed by this
     * interface.
     */
    fun getRecordsWithProperty(query: SupportSQLiteQuery): LiveData<List<RecordWithProperty>>
    fun getRecordsWithPropertyInRangeByBooks(startTime: Long, endTime: Long, bookIDs: List<@JvmSuppressWildcards Int>): LiveData<List<RecordWithProperty>>
    /**
     * Nullable result: callers must handle the case where no record matches the id.
     */
    suspend fun getRecordById(recordId: String): Record?
    fun getRecordsWithPropertyLive(startTime: Long, endTime: Long, accountBookId: Int): LiveData<List<RecordWithProperty>>
    suspend fun deleteRecord(record: Record): Unit
    /**
     * Overloaded with the one-argument getRecordsByInstallment. This form returns RecordWithAsset
     * and that one returns RecordWithProperty, so the argument count decides which row shape comes
     * back.
     */
    suspend fun getRecordsByInstallment(repePrimaryId: String, excRepePrimaryId: String): List<@JvmSuppressWildcards RecordWithAsset>
    fun getSumMoneyLive(accountBookId: Int): LiveData<Double>
    fun queryRecordsWithPropertyInRange(assetId: Int, fromTime: Long, toTime: Long): LiveData<List<RecordWithProperty>>
    suspend fun getRecordsByPlatformId(platformId: Int): List<@JvmSuppressWildcards Record>
    suspend fun getRecordsOfDay(year: Int, month: Int, day: Int, accountBookID: Int): List<@JvmSuppressWildcards Record>
    fun getReimburseSummary(fromTime: Long, toTime: Long, accountBookID: Int): LiveData<ReimburseSummary>
    fun getLast7DaysMoney(recordType: Int, accountBookIds: List<@JvmSuppressWildcards Int>): LiveData<List<DateTextAndMoney>>
    /**
     * Neither suspend nor LiveData: it runs on the calling thread and returns its result directly,
     * which may be null.
     */
    fun getRecordInfoForWidget(dayOfMonthStart: Long, dayOfMonthEnd: Long, monthOfYearStart: Long, monthOfYearEnd: Long, accountBookId: Int): RecordInfoForWidget?
    fun getRecordsWithPropertyBetween(startTime: Long, endTime: Long, accountBookId: Int): LiveData<List<RecordWithProperty>>
    fun queryRecordsByFilter(startTime: Long, endTime: Long, filterType: Int, subType: Int, recordCatIds: List<@JvmSuppressWildcards Int>, accountBookIds: List<@JvmSuppressWildcards Int>): LiveData<List<RecordWithProperty>>
    fun queryRecordsWithExtraInfo(startTime: Long, endTime: Long, accountBookId: Int): LiveData<List<RecordWithProperty>>
    fun getRecordsByPeriod(periodId: Long): LiveData<List<RecordWithProperty>>
    fun getMonthSummaries(minRecordTime: Long, maxRecordTime: Long, monthCutoffDay: Int, accountBookIds: List<@JvmSuppressWildcards Int>): LiveData<List<MonthSummaryInYear>>
    fun getRecordsByTimeAndAccountBooks(startTime: Long, endTime: Long, accountBookId: List<@JvmSuppressWildcards Int>): LiveData<List<RecordWithProperty>>
    suspend fun deleteRecords(records: List<@JvmSuppressWildcards Record>): Unit
    /**
     * Deletes by book id alone, so no Record objects need to be loaded first.
     */
    suspend fun deleteRecordsByBookId(accountBookId: Int): Unit
    suspend fun getRecordsByInstallment(installment: String): List<@JvmSuppressWildcards RecordWithProperty>
    suspend fun getLastWeekMoneyByCategory(categoryId: Int, accountBookId: Int, endTime: Long): List<@JvmSuppressWildcards DateTextAndMoney>
    suspend fun getRecordsByCategoryAndBook(recordCategoryId: Int, accountBookId: Int): List<@JvmSuppressWildcards Record>
    fun getTransferRecordsLive(accountBookId: Int): LiveData<List<RecordWithProperty>>
    /**
     * Takes the same kind of id as getRecordsByAssetId but returns RecordWithProperty, where that
     * method returns plain Record.
     */
    suspend fun getRecordsByAsset(assetId: Int): List<@JvmSuppressWildcards RecordWithProperty>
    fun getAnnualSummary(startTimestamp: Long, endTimestamp: Long, accountBookIds: List<@JvmSuppressWildcards Int>): LiveData<AnnualSummary>
    /**
     * Blocking like getRecordInfoForWidget: it returns the whole list on the calling thread.
     */
    fun getAllRecordsForExport(): List<RecordForExport>
    fun getRecordsWithPropertyByAsset(assetId: Int): LiveData<List<RecordWithProperty>>
    suspend fun insertRecord(record: Record): Unit
    fun getRecentRecordBasicInfoByCategory(recordCatId: Int, accountBookId: Int): LiveData<List<RecordBasicInfo>>
    fun getTotalMoneyOfType3(startTime: Long, endTime: Long, accountBookId: Int): LiveData<Double>
    fun getTotalMoneyOfType9(startTime: Long, endTime: Long, accountBookId: Int): LiveData<Double>
    suspend fun getRecordsByAssetId(assetId: Int): List<@JvmSuppressWildcards Record>
}
