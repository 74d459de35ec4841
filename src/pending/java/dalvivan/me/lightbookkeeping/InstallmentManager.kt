package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Installment
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.toCreditInfo
import dalvivan.me.base.database.forlist.extrainfo.toJson
import dalvivan.me.base.widget.RecordWidgetService
import org.koin.core.Koin
import org.koin.core.KoinComponent
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date

object InstallmentManager : KoinComponent {
    private val databaseLazy: YiYuDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<YiYuDatabase>() }
    private val recordServiceLazy: RecordLiveDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<RecordLiveDao>() }

    override fun getKoin(): Koin = CommonUtils.getKoinApplication()

    suspend fun checkAndAddInstallmentRecord() {
        val isSpecialHighLevelAccount = UserSession.currentUser != null &&
            UserSession.loggedIn && UserSession.currentUser != null &&
            UserSession.currentUser.let { user ->
                user != null && (CoroutineUtils.isPermanent(user) ||
                    (user.getVipDuration() != -1 && user.vipExpireDate > System.currentTimeMillis()))
            }
        if (!isSpecialHighLevelAccount) {
            return
        }
        try {
            withContext(Dispatchers.IO) { internalCheck() }
        } catch (e: Exception) {
            // Failures are reported with a toast on the main thread instead of being rethrown.
            withContext(Dispatchers.Main) { ToastUtil.toastApp("internal error occur, check installment failed...") }
        }
    }

    suspend fun addPeriodRecordsAndUpdateInstallmentSurplus(installment: Installment, periodCount: Int, addTime: Long, prinAmount: Double, chargeAmount: Double, installmentAsset: Asset?) {
        if (installmentAsset != null) {
            installmentAsset.creditInfo.toCreditInfo()?.run {
                // Each amount goes through toString into BigDecimal and is rounded to 2 places, so
                // double noise is not subtracted. For example, 1000.00 - (83.33 + 2.50) = 914.17.
                this.installment = BigDecimal(this.installment.toString())
                    .setScale(2, RoundingMode.HALF_UP)
                    .subtract(BigDecimal((prinAmount + chargeAmount).toString()).setScale(2, RoundingMode.HALF_UP))
                    .toDouble()
                installmentAsset.creditInfo = this.toJson()
            }
        }

        // Calendar.MONTH is zero-based, so 1 is added to get the month of the year.
        val calendar = Calendar.getInstance().apply { timeInMillis = addTime }
        val dateInfo = RecordDateInfo(
            year = calendar.get(Calendar.YEAR),
            monthOfYear = calendar.get(Calendar.MONTH) + 1,
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH),
            timeInMillis = addTime
        )

        // The principal and charge records of one period share this name.
        val installmentName = "${installment.uuid}-$periodCount"
        val newRecord = Record(
            type = CoroutineUtils.getInstallmentRecordType(),
            subType = if (CoroutineUtils.isEffectiveInstallment(installment)) 14 else 0,
            amount = prinAmount,
            remark = YiYuApp.INSTANCE.getString(R.string.installment_record_principal_remark, installment.name, periodCount, installment.periods),
            year = dateInfo.year,
            month = dateInfo.monthOfYear,
            day = dateInfo.dayOfMonth,
            timeInMillis = addTime,
            categoryId = installment.categoryId,
            assetId = installment.assetId,
            bookId = installment.bookId,
            name = installmentName
        )

        // The asset balance changes only for effective installments that have an asset.
        if (CoroutineUtils.isEffectiveInstallment(installment) && installmentAsset != null) {
            val balance = BigDecimal(installmentAsset.balance.toString())
                .setScale(2, RoundingMode.HALF_UP)
            installmentAsset.balance = BigDecimal(prinAmount.toString())
                .roundedDifference(2, RoundingMode.HALF_UP, balance)
        }
        recordServiceLazy.insertRecordWithAsset(newRecord, null, installmentAsset, null, false)
        // A zero or negative charge adds no charge record.
        if (chargeAmount > 0.0) {
            val chargeRecord = Record(
                type = CoroutineUtils.getInstallmentRecordType(),
                subType = 12,
                recordType = 0,
                amount = chargeAmount,
                remark = YiYuApp.INSTANCE.getString(R.string.installment_record_charge_remark, installment.name, periodCount, installment.periods),
                year = dateInfo.year,
                month = dateInfo.monthOfYear,
                day = dateInfo.dayOfMonth,
                timeInMillis = addTime,
                assetId = installment.assetId,
                bookId = installment.bookId,
                name = installmentName
            )
            recordServiceLazy.insertRecordWithAsset(chargeRecord, null, installmentAsset, null, false)
        }
    }

    suspend fun internalCheck() {
        val nowTime = System.currentTimeMillis()
        val allInstallments = databaseLazy.getInstallmentDao().getAssetInstallments(nowTime)

        // Only logged-in users with a VIP duration other than -1 who are not special accounts get
        // records added.
        if (!(UserSession.loggedIn && UserSession.currentUser != null)) return
        val user = UserSession.currentUser
        if (user == null || user.getVipDuration() == -1) return
        val currentUser = UserSession.currentUser
        if (currentUser != null && CoroutineUtils.isSpecialAccount(currentUser)) return

        allInstallments.forEach { item ->
            val installment = item.installment
            val credited = installment.credited
            // Periods already in credited were added earlier or paid ahead, so nextPeriod and its
            // date move forward one month per credited period before anything is added.
            if (!credited.isNullOrEmpty() && credited.contains(installment.nextPeriod)) {
                // already added or buy in advance
                // add 1 month starting from next period
                installment.run {
                    while (true) {
                        if (!credited.contains(this.nextPeriod)) return
                        this.nextPeriod++
                        this.nextPeriodDate = CommonUtils.toLocalDate(Date(this.nextPeriodDate)).plusMonths(1)
                            .dateInMillis(includeTime = false, startOfDay = true, endByAdd = 1)
                    }
                }
            }

            val periodsAmountArray = InstallmentCalculator.buildPeriodAmounts(installment)
            var (thisMonth, addRecordTime) = installment.nextPeriod to installment.nextPeriodDate
            val addedPeriods = credited?.run { JsonUtils.copyList(this) } ?: arrayListOf()
            // Catches up every overdue period in one run. For example, with nextPeriod 3 of 12 and
            // both the 3rd and 4th due dates already past, periods 3 and 4 are added. The loop
            // stops at the first future date or after the last period.
            while (thisMonth <= installment.periods && addRecordTime < nowTime) {
                // Periods are 1-based and the amount array is 0-based.
                val (prinAmount, chargeAmount) = periodsAmountArray[thisMonth - 1]
                addPeriodRecordsAndUpdateInstallmentSurplus(installment, thisMonth, addRecordTime, prinAmount, chargeAmount, item.asset)
                // update add date
                addedPeriods.add(thisMonth)
                // credited is rewritten after every period, so it lists each period added in this
                // run as well as earlier ones.
                installment.credited = JsonUtils.fromJson(addedPeriods.getJson())
                addRecordTime = CommonUtils.toLocalDate(Date(addRecordTime)).plusMonths(1)
                    .dateInMillis(includeTime = false, startOfDay = true, endByAdd = 1)
                thisMonth++
            }
            // set the next period add time
            installment.nextPeriod = thisMonth
            installment.nextPeriodDate = addRecordTime
        }
        // With no installments there is nothing to save, back up or refresh.
        if (allInstallments.isEmpty()) return
        databaseLazy.getInstallmentDao()
            .insertInstallments(allInstallments.map { it.installment })
        BackupManager.runAutoBackup()
        RecordWidgetService.updateWidgetsIfPresent()
    }
}
