/*
 * Posts overdue monthly installment payments as bookkeeping records and keeps installment and
 * asset state in step with them. checkAndAddInstallmentRecord checks the user session, then runs
 * internalCheck on the IO dispatcher. internalCheck loads the installments, moves each one past
 * periods already in its credited list, and calls addPeriodRecordsAndUpdateInstallmentSurplus once
 * for every unposted period whose date has passed. That call lowers the asset's remaining
 * installment figure, adjusts its balance and saves one or two records. All installments are then
 * written back in one update, followed by an auto backup and a widget refresh.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Installment
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.CreditInfoKt
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import dalvivan.me.base.widget.RecordWidgetService
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date

object InstallmentManager : KoinComponent {
    /**
     * Both lazies are resolved from Koin on first access, through the getKoin override below.
     */
    private val databaseLazy: YiYuDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<YiYuDatabase>() }
    private val recordServiceLazy: RecordRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<RecordLiveDao>() as RecordRepository }

    /**
     * Routes every KoinComponent lookup in this object to the application's Koin instance.
     */
    override fun getKoin(): Koin = AppUtils.getKoinApplication()

    suspend fun checkAndAddInstallmentRecord() {
        // This is true only for a logged-in user who has the VIP flag, or whose vipType is not -1
        // and whose expiry is still in the future. For example, vipType 2 that expired yesterday
        // fails unless hasVipFlag() is true.
        val isSpecialHighLevelAccount = UserSession.currentUser != null &&
            UserSession.loggedIn && UserSession.currentUser != null &&
            UserSession.currentUser.let { user ->
                user != null && (user.hasVipFlag() ||
                    (user.vipType != -1 && user.vipExpireDate > System.currentTimeMillis()))
            }
        if (!isSpecialHighLevelAccount) {
            return
        }
        // Any Exception thrown by the IO work ends up here and is reported as a toast on the main
        // thread.
        try {
            withContext(Dispatchers.IO) { internalCheck() }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { ToastUtil.show(YiYuApp.getInstance(), "internal error occur, check installment failed...") }
        }
    }

    /**
     * Each amount goes through a string-built BigDecimal at 2 decimals. For example, a remaining
     * figure of 1000 with principal 95.5 and charge 4.5 becomes 900.00.
     */
    suspend fun addPeriodRecordsAndUpdateInstallmentSurplus(installment: Installment, periodCount: Int, addTime: Long, prinAmount: Double, chargeAmount: Double, installmentAsset: Asset?) {
        if (installmentAsset != null) {
            CreditInfoKt.toCreditInfo(installmentAsset.creditInfo)?.run {
                this.installment = BigDecimal(this.installment.toString())
                    .setScale(2, RoundingMode.HALF_UP)
                    .subtract(BigDecimal((prinAmount + chargeAmount).toString()).setScale(2, RoundingMode.HALF_UP))
                    .toDouble()
                installmentAsset.creditInfo = this.toJson()
            }
        }

        val calendar = Calendar.getInstance().apply { timeInMillis = addTime }
        // Calendar.MONTH is zero-based, so 1 is added to store months as 1 to 12.
        val dateInfo = RecordDateInfo(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            addTime
        )

        // Both records of a period share this name, for example "id-3" for period 3.
        val installmentName = "${installment.installmentId}-$periodCount"
        val newRecord = Record(
            java.util.UUID.randomUUID().toString(), InstallmentCalculator.getInstallmentRecordType(),
            if (InstallmentCalculator.isEffectiveInstallment(installment)) 14 else 0,
            prinAmount,
            YiYuApp.getInstance().getString(R.string.installment_record_principal_remark, installment.name, periodCount, installment.periods),
            dateInfo.year,
            dateInfo.month,
            dateInfo.dayOfMonth,
            addTime,
            installment.categoryId,
            installment.assetId, -1, -1,
            installment.bookId, false, -1, -1L,
            installmentName, null
        )

        // Only principal changes the balance here. The charge is deducted from the credit figure
        // above but not from the balance.
        if (InstallmentCalculator.isEffectiveInstallment(installment) && installmentAsset != null) {
            val balance = BigDecimal(installmentAsset.balance.toString())
                .setScale(2, RoundingMode.HALF_UP)
            installmentAsset.balance = AppHelpers.roundedDifference(BigDecimal(prinAmount.toString()),
                2, RoundingMode.HALF_UP, balance)
        }
        recordServiceLazy.saveRecord(newRecord, null, installmentAsset, null, false)
        // A charge record is created only for a positive charge, and it is saved with category -1.
        if (chargeAmount > 0.0) {
            val chargeRecord = Record(
                java.util.UUID.randomUUID().toString(), InstallmentCalculator.getInstallmentRecordType(),
                12,
                chargeAmount,
                YiYuApp.getInstance().getString(R.string.installment_record_charge_remark, installment.name, periodCount, installment.periods),
                dateInfo.year,
                dateInfo.month,
                dateInfo.dayOfMonth,
                addTime, -1,
                installment.assetId, -1, -1,
                installment.bookId, false, -1, -1L,
                installmentName, null
            )
            recordServiceLazy.saveRecord(chargeRecord, null, installmentAsset, null, false)
        }
    }

    suspend fun internalCheck() {
        val nowTime = System.currentTimeMillis()
        val allInstallments = databaseLazy.getInstallmentDao().getAssetInstallments(nowTime)

        // The session checks are repeated so that direct callers are also gated. The installments
        // are loaded before these checks.
        if (!(UserSession.loggedIn && UserSession.currentUser != null)) return
        val user = UserSession.currentUser
        if (user == null || user.vipType == -1) return
        val currentUser = UserSession.currentUser
        if (currentUser != null && currentUser.isUserActive()) return

        allInstallments.forEach { item ->
            val installment = item.installment
            val credited = installment.credited
            // Skips periods that are already credited. For example, with credited [3,4] and
            // nextPeriod 3, nextPeriod becomes 5 and the date moves forward two months.
            if (!credited.isNullOrEmpty() && credited.contains(installment.nextPeriod)) {
                // already added or buy in advance
                // add 1 month starting from next period
                installment.run {
                    while (true) {
                        if (!credited.contains(this.nextPeriod)) break
                        this.nextPeriod++
                        this.nextPeriodDate = AppUtils.toLocalDate(Date(this.nextPeriodDate)).plusMonths(1)
                            .dateInMillis(includeTime = false, startOfDay = true)
                    }
                }
            }

            // Periods are 1-based, so period n reads index n-1 as a (principal, charge) pair.
            val periodsAmountArray = InstallmentCalculator.buildPeriodAmounts(installment)
            var (thisMonth, addRecordTime) = installment.nextPeriod to installment.nextPeriodDate
            // Works on a copy so that the stored credited list is replaced, never changed in
            // place.
            val addedPeriods = credited?.run { ArrayList(this) } ?: arrayListOf()
            // Catches up on every overdue period. With nextPeriod 2 on Jan 15, 12 periods and now
            // Apr 1, periods 2, 3 and 4 are posted and the loop stops at period 5 with the date
            // Apr 15.
            while (thisMonth <= installment.periods && addRecordTime < nowTime) {
                if (!addedPeriods.contains(thisMonth)) {
                    val (prinAmount, chargeAmount) = periodsAmountArray[thisMonth - 1]
                    addPeriodRecordsAndUpdateInstallmentSurplus(installment, thisMonth, addRecordTime, prinAmount, chargeAmount, item.asset)
                    // update add date
                    addedPeriods.add(thisMonth)
                    // A fresh copy is assigned after each posted period, so credited always
                    // matches what has been saved.
                    installment.credited = ArrayList(addedPeriods)
                }
                // Each step adds one calendar month and truncates the result to the start of the
                // day.
                addRecordTime = AppUtils.toLocalDate(Date(addRecordTime)).plusMonths(1)
                    .dateInMillis(includeTime = false, startOfDay = true)
                thisMonth++
            }
            // set the next period add time
            installment.nextPeriod = thisMonth
            installment.nextPeriodDate = addRecordTime
        }
        // An empty list skips the database update, the backup and the widget refresh.
        if (allInstallments.isEmpty()) return
        databaseLazy.getInstallmentDao()
            .updateInstallments(allInstallments.map { it.installment })
        BackupManager.runAutoBackup()
        AppUtils.updateWidgetsIfPresent(YiYuApp.getInstance())
    }
}
