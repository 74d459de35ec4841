/*
 * Provides the form for creating or editing a periodic bookkeeping record, in either a normal
 * income/expense layout or a transfer layout. restoreState reads the optional KEY_PERIOD extra,
 * and whether it is present decides edit mode. It also sets up the fields and attaches one click
 * listener per field. In edit mode, initView loads the stored record once and copies it into the
 * activity's mutable fields and text views. Each listener opens a picker or dialog that writes
 * back into those same fields. The save button validates them and hands them to the view model,
 * whose saveResult, observed in onDataReady, closes the screen on success.
 */
package dalvivan.me.bookkeeping.ui.period

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.time.LocalDate
import java.util.Date
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.PeriodRecord
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.forlist.PeriodRecordWithProperty
import dalvivan.me.bookkeeping.ui.book.picker.BookPickerActivity
import dalvivan.me.lightbookkeeping.AccountBookPriceDialog
import dalvivan.me.lightbookkeeping.AccountBookRemarkDialog
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.AssetPicker
import dalvivan.me.lightbookkeeping.BaseBindingActivity
import com.flyco.tablayout.listener.CustomTabEntity
import dalvivan.me.lightbookkeeping.DateTimePicker
import dalvivan.me.lightbookkeeping.DefCategories
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.PeriodModules
import com.flyco.tablayout.listener.OnTabSelectListener
import dalvivan.me.lightbookkeeping.PeriodAddActivityBinding
import dalvivan.me.lightbookkeeping.PeriodDateSelectedListener
import dalvivan.me.lightbookkeeping.PeriodEndTypePickerDialog
import dalvivan.me.lightbookkeeping.PeriodItemTypePicker
import dalvivan.me.lightbookkeeping.PeriodRecordViewModel
import dalvivan.me.lightbookkeeping.RecordAssetPickerDialog
import dalvivan.me.lightbookkeeping.RecordCategoryPicker
import dalvivan.me.lightbookkeeping.RecordDateTimeFormatter
import dalvivan.me.lightbookkeeping.RecordTransferAssetPickerDialog
import dalvivan.me.lightbookkeeping.RecordTypeCategory
import dalvivan.me.lightbookkeeping.StringRes
import dalvivan.me.lightbookkeeping.StringRes2
import dalvivan.me.lightbookkeeping.TabTitleItem
import dalvivan.me.lightbookkeeping.categoryName
import dalvivan.me.lightbookkeeping.clearText
import dalvivan.me.lightbookkeeping.dateInMillis
import dalvivan.me.lightbookkeeping.disableInput
import dalvivan.me.lightbookkeeping.finishActivityAfterToast
import dalvivan.me.lightbookkeeping.formatMoney
import dalvivan.me.lightbookkeeping.PeriodRecordFormatterKt
import dalvivan.me.lightbookkeeping.formatStorageAmount
import dalvivan.me.lightbookkeeping.CommonUtils.getStringById
import dalvivan.me.lightbookkeeping.isPeriodRecordWithoutEndValidDate as isEndByForever
import dalvivan.me.lightbookkeeping.isPeriodRecordActiveDoneCheckMethod as isEndByTimes
import dalvivan.me.lightbookkeeping.makeGone
import dalvivan.me.lightbookkeeping.makeVisible
import dalvivan.me.lightbookkeeping.toastLong

/**
 * All form state lives in the mutable fields below; the pickers write them and the save branch of
 * ActionClickListener reads them, so a new field must be wired into both.
 */
class PeriodAddActivity : BaseBindingActivity<ViewBinding>() {

    companion object {

        const val DEFAULT_TYPE = 0

        /**
         * Shows the date picker for the start date or, when [isStartDate] is false, for the end date.
         */
        @JvmStatic
        fun showDatePicker(activity: PeriodAddActivity, isStartDate: Boolean) {
            // The start date always opens on its current value, while the end date opens on
            // endDate only when endDate actually holds a date.
            var time: Long
            if (isStartDate) {
                time = activity.startDate
            } else {
                time = activity.endDate
                // -1 means "forever" and values up to 366 are repeat counts, neither is a date
                if (time == -1L) {
                    time = System.currentTimeMillis()
                } else if (time <= 366L) {
                    time = System.currentTimeMillis()
                }
            }
            val picker = DateTimePicker(activity)
            picker.selectedMillis = time
            // Past days can't be chosen for either date; the default startDate is the start of
            // tomorrow, so it already satisfies this bound.
            picker.minDateMillis = System.currentTimeMillis()
            picker.showTime = false
            picker.setOnDateTimeSelected(PeriodDateSelectedListener(activity, time, isStartDate))
            picker.showDialog()
        }
    }

    override val items: List<Module> = listOf(PeriodModules.DEFAULT)

    /**
     * Created on first use through ViewModelProvider, so every listener and observer in this
     * activity shares the same instance and its LiveData.
     */
    val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this).get(PeriodRecordViewModel::class.java)
    }

    /**
     * Non-null means edit mode. It is read from the intent in restoreState, then replaced by the
     * fresh copy loaded in initView, and passed to both save calls as the record to update.
     */
    var periodRecord: PeriodRecord? = null
    /**
     * Starts as the current book; it is changed only by the book picker result or by the record
     * loaded in edit mode.
     */
    var bookId = AppSettings.getCurrentBookId2()
    var category: RecordCategory? = null
    var asset: Asset? = null
    var transferFromAsset: Asset? = null
    var transferToAsset: Asset? = null
    /**
     * Paired with periodType: the picker sets both together, and updateIntervalText formats the
     * two as one description.
     */
    var periodInterval: Int = 1
    var periodType: Int = 0
    /**
     * Only the edit-mode load assigns this, from the record's periodTypeDate; otherwise it stays
     * empty and is passed as-is to the save calls.
     */
    var tags: HashSet<String> = HashSet()
    /**
     * Holds the date-time text shown in etPeriodTime, not the text of the remark field; the save
     * passes the remark field's text separately as remarkText.
     */
    var remark: String? = null
    /**
     * Defaults to the start of the day after today, in epoch millis.
     */
    var startDate: Long = LocalDate.now().plusDays(1).dateInMillis(startOfDay = true)
    /**
     * Packs the end rule into one Long. EndTypeClickListener and showDatePicker tell the cases
     * apart by range, and any value above 366 is read as epoch millis of the end date.
     */
    var endDate: Long = -1L

    /**
     * Kept in a field so the observer can detach itself after the first non-null value.
     */
    var recordLiveData: LiveData<PeriodRecordWithProperty>? = null

    /**
     * 账单账本选择器
     */
    val bookPickerLauncher = registerActivityResult { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val intent = result.data
            val book = intent!!.getParcelableExtra<AccountBook?>("KEY_BOOK")
            // A cancelled pick or a missing KEY_BOOK extra leaves the book and category unchanged;
            // a new book clears the category, so the user must pick it again for that book.
            if (book != null) {
                bookId = book.id
                selfPageVB.etPeriodBook.setText(book.name)
                // Reset category
                category = null
                selfPageVB.etPeriodCategory.clearText()
            }
        }
    }

    /**
     * Depends on restoreState having read the intent extra; before that it reports add mode.
     */
    fun isEditMode(): Boolean = periodRecord != null

    override fun onDataReady() {
        viewModel.loadingState.observe(this) {
            showLoading(it, -1)
        }

        // On success a toast is shown and the screen closes. On failure the message, or empty text
        // when there is none, is shown and the form stays open for correction.
        viewModel.saveResult.observe(this) {
            if (it.success) {
                finishActivityAfterToast(getString(StringRes.save_success))
                finish()
            } else {
                toastLong(it.message ?: "")
            }
        }

    }

    /**
     * Chooses the day, week, month or year wording for periodType 0 to 3 and inserts the interval;
     * for example, type 1 with interval 2 formats the week string with "2". Any other type gives
     * empty text.
     */
    fun updateIntervalText() {
        val desc = when (periodType) {
            0 -> getString(StringRes.period_record_cycle_day_interval,
                    periodInterval.toString())
            1 -> getString(StringRes.period_record_cycle_week_interval,
                    periodInterval.toString())
            2 -> getString(StringRes.period_record_cycle_month_interval,
                    periodInterval.toString())
            3 -> getString(StringRes.period_record_cycle_year_interval,
                    periodInterval.toString())
            else -> ""
        }
        selfPageVB.etPeriodFrequency.setText(desc)
    }

    override fun initView() {
        if (isEditMode()) {

            // The form is filled from the database copy looked up by id, not from the intent
            // extra.
            recordLiveData = viewModel.repository.getRecord(periodRecord!!.periodRecordId)
            // Only the first non-null value is applied, because the observer removes itself at the
            // end; later database changes therefore can't overwrite what the user is editing. A
            // null value means the record no longer exists, so the screen closes.
            recordLiveData?.observe(this, Observer {
                if (it != null) {
                    periodRecord = it.periodRecord
                    // In a transfer, asset is the source and asset2 the destination.
                    if (it.periodRecord.recordType == 2) { // transfer
                        selfPageVB.etPeriodTransferFromAsset.setText(it.asset?.name)
                        selfPageVB.etPeriodTransferToAsset.setText(it.asset2?.name)
                        transferFromAsset = it.asset
                        transferToAsset = it.asset2
                    } else {
                        selfPageVB.etPeriodCategory.setText(it.category.categoryName())
                        selfPageVB.etPeriodAsset.setText(it.asset?.name)
                        asset = it.asset
                        category = it.category
                        // The box is cleared first, so every type other than 3 or 9 shows
                        // unchecked; those two check it and set the matching label.
                        selfPageVB.checkboxPeriodReimburseOrAi.isChecked = false
                        if (it.periodRecord.recordType == 3) { // reimburse
                            selfPageVB.checkboxPeriodReimburseOrAi.text = getString(StringRes.type_reimburse)
                            selfPageVB.checkboxPeriodReimburseOrAi.isChecked = true
                        } else if (it.periodRecord.recordType == 9) { // advance income
                            selfPageVB.checkboxPeriodReimburseOrAi.text = getString(StringRes.type_advance_income)
                            selfPageVB.checkboxPeriodReimburseOrAi.isChecked = true
                        }
                    }
                    // The record's time string goes into remark, which is the same field
                    // DateTimeClickListener fills, and is shown in etPeriodTime.
                    remark = periodRecord?.time
                    selfPageVB.etPeriodTime.setText(remark ?: "")
                    periodType = it.periodRecord.periodType
                    tags = it.periodRecord.periodTypeDate
                    periodInterval = it.periodRecord.frequency

                    // Must run after periodType and periodInterval are assigned above, because it
                    // reads both.
                    updateIntervalText()
                    selfPageVB.etPeriodType.setText(PeriodRecordFormatterKt.formatCycle(it.periodRecord, false))

                    startDate  = it.periodRecord.periodStartDate
                    endDate = it.periodRecord.periodEndDate
                    selfPageVB.etPeriodStartDate.setText(RecordDateTimeFormatter.instance.dateFormat.format(Date(startDate)))

                    // Here the end text is chosen by the record's own helpers, whereas
                    // EndTypeClickListener decides by the range of endDate.
                    if (it.periodRecord.isEndByForever) {
                        selfPageVB.etPeriodEndDate.setText(getString(StringRes.period_record_end_by_forever))
                    } else if (it.periodRecord.isEndByTimes) {
                        selfPageVB.etPeriodEndDate.setText(getString(StringRes.period_record_end_times, endDate))
                    } else {
                        selfPageVB.etPeriodEndDate.setText(getString(StringRes.period_record_end_date,
                            RecordDateTimeFormatter.instance.dateFormat.format(Date(endDate))))
                    }

                    selfPageVB.etPeriodMoney.setText(it.periodRecord.money.formatMoney(true))
                    selfPageVB.etPeriodRemark.setText(it.periodRecord.remark)
                    // If the book is gone, a deleted label is shown, yet bookId is still taken
                    // from the record and saved with it.
                    selfPageVB.etPeriodBook.setText(it.book?.name ?: getStringById(StringRes2.delete_already))
                    bookId = it.periodRecord.bookId
                    recordLiveData?.removeObservers(this)
                } else {
                    toastLong(getString(StringRes.period_record_invalid))
                    finish()
                }
            })
        } else {
            // In add mode this renders the defaults, type 0 with interval 1, as the day-interval
            // string with "1".
            updateIntervalText()
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // Read first, because isEditMode and everything below depend on it.
        periodRecord = intent.getParcelableExtra<PeriodRecord>("KEY_PERIOD")

        selfPageVB.tilPeriodMoney.prefixText = AppSettings.currencySymbol
        selfPageVB.tilPeriodFee.prefixText = AppSettings.currencySymbol
        // All of these fields are filled through the click listeners attached at the end of this
        // method, not by typing.
        selfPageVB.etPeriodType.disableInput()
        selfPageVB.etPeriodStartDate.disableInput()
        selfPageVB.etPeriodEndDate.disableInput()
        selfPageVB.etPeriodCategory.disableInput()
        selfPageVB.etPeriodTransferFromAsset.disableInput()
        selfPageVB.etPeriodTransferToAsset.disableInput()
        selfPageVB.etPeriodBook.disableInput()
        selfPageVB.etPeriodAsset.disableInput()
        selfPageVB.etPeriodMoney.disableInput()
        selfPageVB.etPeriodFee.disableInput()
        selfPageVB.etPeriodRemark.disableInput()
        selfPageVB.etPeriodFrequency.disableInput()
        // With assets off, neither the asset row nor the common/transfer tabs are shown.
        if (!AppSettings.isAssetEnable2()) {
            //隐藏资产账户入口
            selfPageVB.layoutPeriodAsset.makeGone()
            selfPageVB.tabPeriod.makeGone()
        } else {
            //显示资产账户入口
            val tabEntities = ArrayList<CustomTabEntity>()
            val common = getString(StringRes.period_record_common)
            tabEntities.add(TabTitleItem(common))
            val transfer = getString(StringRes.period_record_transfer)
            tabEntities.add(TabTitleItem(transfer))
            selfPageVB.tabPeriod.setTabData(tabEntities)
            selfPageVB.tabPeriod.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Tab 0 is the common layout and any other tab is the transfer layout;
                    // reselecting a tab changes nothing.
                    if (position == 0) {
                        showNormalMode()
                    } else {
                        showTransferMode()
                    }
                }

                override fun onTabReselect(position: Int) {
                }

            })
        }

        // When time recording is on, the field shows the current remark text and opens a date-time
        // picker; otherwise the whole time row is hidden.
        if (AppSettings.isRecordTime()) {
            selfPageVB.etPeriodTime.disableInput()
            selfPageVB.etPeriodTime.setText(remark ?: "")
            selfPageVB.etPeriodTime.setOnClickListener(DateTimeClickListener(this))
        } else {
            selfPageVB.tilPeriodTime.makeGone()
        }
        //仅单账本的情况隐藏，选择账本按钮
        if (AppSettings.isSingleBook()) {
            selfPageVB.layoutPeriodBook.makeGone()
        }

        if (isEditMode()) {
            setToolbarTitle(StringRes.period_record_edit)
            // The layout follows the stored record type, where 2 is a transfer. Both show methods
            // hide the tabs in edit mode, so the type can't be switched.
            if (periodRecord!!.recordType == 2) {
                showTransferMode()
            } else {
                showNormalMode()
            }
        } else {
            setToolbarTitle(StringRes.period_record_add)
            showNormalMode()
            // New records show the default start date and the current book's name.
            selfPageVB.etPeriodStartDate.setText(RecordDateTimeFormatter.instance.dateFormat.format(Date(startDate)))
            selfPageVB.etPeriodBook.setText(AppSettings.getCurrentBookName2())
        }

        // ActionClickListener codes: 0 saves, 1 opens the frequency picker, 2 opens the start-date
        // picker and 3 launches the book picker. So etPeriodType and etPeriodFrequency both open
        // the same frequency picker.
        selfPageVB.etPeriodType.setOnClickListener(ActionClickListener(1, this))
        selfPageVB.etPeriodStartDate.setOnClickListener(ActionClickListener(2, this))
        selfPageVB.etPeriodEndDate.setOnClickListener(EndTypeClickListener(this))
        selfPageVB.etPeriodFrequency.setOnClickListener(FrequencyClickListener(this))
        selfPageVB.etPeriodCategory.setOnClickListener(CategoryClickListener(this))
        selfPageVB.etPeriodBook.setOnClickListener(ActionClickListener(3, this))
        selfPageVB.etPeriodAsset.setOnClickListener(AddButtonClickListener(this))
        selfPageVB.etPeriodTransferFromAsset.setOnClickListener(AssetClickListener(this))
        selfPageVB.etPeriodTransferToAsset.setOnClickListener(AssetClickListener2(this))
        selfPageVB.etPeriodMoney.setOnClickListener(MoneyClickListener(this))
        selfPageVB.etPeriodFee.setOnClickListener(FeeClickListener(this))
        selfPageVB.etPeriodRemark.setOnClickListener(RemarkClickListener(this))
        selfPageVB.btnSavePeriodRecord.setOnClickListener(ActionClickListener(0, this))

    }

    /**
     * Shows the transfer assets and the fee and hides category and asset; the fee is read only by
     * the transfer save path.
     */
    fun showTransferMode() {
        selfPageVB.llPeriodTransferInfo.makeVisible()
        selfPageVB.tilPeriodFee.makeVisible()
        selfPageVB.llPeriodCategoryAndType.makeGone()
        selfPageVB.layoutPeriodAsset.makeGone()

        selfPageVB.tilPeriodMoney.hint = getString(StringRes.transfer_record_money_hint)
        if (isEditMode()) {
            selfPageVB.tabPeriod.makeGone()
        }
    }


    /**
     * The asset row is shown only when assets are enabled, so switching back to this layout
     * doesn't undo the hiding done in restoreState.
     */
    fun showNormalMode() {
        selfPageVB.llPeriodTransferInfo.makeGone()
        selfPageVB.tilPeriodFee.makeGone()
        selfPageVB.llPeriodCategoryAndType.makeVisible()
        if (AppSettings.isAssetEnable2()) {
            selfPageVB.layoutPeriodAsset.makeVisible()
        }

        selfPageVB.tilPeriodMoney.hint = getString(StringRes.money)
        if (isEditMode()) {
            selfPageVB.tabPeriod.makeGone()
        }
    }

    override fun createBinding(): ViewBinding {
        val container = getViewListRootView()
        // The binding is inflated without attaching, then added to the base's root container by
        // hand, and returned from inside also.
        PeriodAddActivityBinding.inflate(layoutInflater, container, false).also {
            container.addView(it.root)
            return it
        }
    }

    /**
     * Throws if read before createBinding has produced the binding.
     */
    val selfPageVB get() = viewBinding!! as PeriodAddActivityBinding

    private class DateTimeClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
        /**
         * The picker always opens at the current time. The chosen value is stored as formatted
         * text in both etPeriodTime and remark, so the save receives exactly the string shown.
         */
        override fun onClick(v: View) {
            val dateTimeDialog = DateTimePicker(activity)
            dateTimeDialog.selectedMillis = System.currentTimeMillis()
            dateTimeDialog.setOnDateTimeSelected { _, date: Long ->
                val text = RecordDateTimeFormatter.instance.dateTimeFormat.format(Date(date))
                activity.selfPageVB.etPeriodTime.setText(text)
                activity.remark = text
            }
            dateTimeDialog.showDialog()
        }
    }

    private class FrequencyClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // Seeded with the current interval and type. The result is a triple of type, interval
            // and label; a null result, as on cancel, leaves the state unchanged.
            val dialog = PeriodItemTypePicker(activity, activity.periodInterval, activity.periodType)
            dialog.setOnDismissListener { dialog ->
                val result = (dialog as PeriodItemTypePicker).selectedType
                if (result != null) {
                    activity.periodType = result.first
                    activity.periodInterval = result.second
                    activity.updateIntervalText()
                    // etPeriodType gets the picker's own label, while etPeriodFrequency is rebuilt
                    // by updateIntervalText.
                    activity.selfPageVB.etPeriodType.setText(result.third)
                }
            }
            dialog.showDialog()
        }


    }

    private class CategoryClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // Income and expense categories are loaded together as LiveData.
            val recordCategoryList = activity.viewModel.getRecordCategory(listOf(RecordTypeCategory.TYPE_INCOME, RecordTypeCategory.TYPE_EXPENSE))
            // The observer detaches on the first emission, so later database updates don't open
            // extra pickers.
            recordCategoryList.observe(activity, Observer { data ->
                recordCategoryList.removeObservers(activity)
                val categoryPicker = RecordCategoryPicker(activity, data, false)
                categoryPicker.setOnDismissListener { dialog ->
                    val result = (dialog as RecordCategoryPicker).selectedValue
                    if (result != null) {
                        activity.category = result
                        activity.selfPageVB.etPeriodCategory.setText(result.categoryName())

                        // Picking the default reimburse or advance-income category checks the box
                        // with the matching label; any other category unchecks it.
                        when (result.id) {
                            DefCategories.INCOME_REIMBURSE -> {
                                activity.selfPageVB.checkboxPeriodReimburseOrAi.text = activity.getString(StringRes.type_reimburse)
                                activity.selfPageVB.checkboxPeriodReimburseOrAi.isChecked = true
                            }
                            DefCategories.INCOME_ADVANCE -> {
                                activity.selfPageVB.checkboxPeriodReimburseOrAi.text = activity.getString(StringRes.type_advance_income)
                                activity.selfPageVB.checkboxPeriodReimburseOrAi.isChecked = true
                            }
                            else -> {
                                activity.selfPageVB.checkboxPeriodReimburseOrAi.isChecked = false
                            }
                        }
                    }
                }
                categoryPicker.showDialog()
            })
        }

    }

    private class AddButtonClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // The asset list follows the category's income or expense kind. With no category yet,
            // expense accounts are listed.
            val type = if (activity.category != null) RecordTypeCategory.isIncomeOrExpense(activity.category!!.type) else RecordTypeCategory.TYPE_EXPENSE
            val recordAssets = activity.viewModel.getAssetAccount(type)

            recordAssets.observe(activity, Observer { assets ->
                recordAssets.removeObservers(activity)
                val assetPicker = RecordAssetPickerDialog(activity, assets, false)
                assetPicker.setOnDismissListener { dialog ->
                    val value = (dialog as RecordAssetPickerDialog).selectedValue
                    if (value != null) {
                        activity.asset = value
                        activity.selfPageVB.etPeriodAsset.setText(activity.asset!!.name)
                    }
                }
                assetPicker.showDialog()
            })
        }


    }

    private class ActionClickListener(private val type: Int, private val activity: PeriodAddActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            when (type) {
                1 -> {
                    FrequencyClickListener(activity).onClick(v)
                }
                2 -> {
                    showDatePicker(activity, true)
                }
                3 -> {
                    val pickerIntent = Intent(activity, BookPickerActivity::class.java)
                    pickerIntent.putExtra(BookPickerActivity.KEY_BOOK_ID, activity.bookId)
                    activity.bookPickerLauncher.launch(pickerIntent)
                }
                0 -> {
                    // Amounts of zero or less are rejected before any other check.
                    val moneyValue = activity.selfPageVB.etPeriodMoney.text.toString().formatStorageAmount()
                    if (moneyValue <= 0) {
                        activity.toastLong(activity.getString(StringRes.money_zero_message))
                        return
                    }
                    val remarkText = activity.selfPageVB.etPeriodRemark.text.toString().trim { it <= ' ' }
                    // In edit mode the tabs are hidden, so the stored type decides; in add mode
                    // any tab other than 0 means transfer.
                    val isTransfer = if (activity.isEditMode()) {
                        activity.periodRecord!!.recordType == 2
                    } else {
                        activity.selfPageVB.tabPeriod.currentTab != 0
                    }

                    if (isTransfer) { //转账
                        val fromAsset = activity.transferFromAsset
                        val toAsset = activity.transferToAsset
                        // A transfer needs both a source and a destination; the category and the
                        // single asset are ignored on this path.
                        if (fromAsset == null || toAsset == null) {
                            activity.toastLong(activity.getString(StringRes.please_select_an_asset_account))
                            return
                        }
                        // The fee is read only for transfers.
                        val fee = activity.selfPageVB.etPeriodFee.text.toString().formatStorageAmount()
                        activity.viewModel.saveTransferPeriodRecord(activity.periodRecord, activity.bookId,
                            fromAsset, toAsset, moneyValue, fee, remarkText, activity.remark,
                            activity.periodType, activity.periodInterval, activity.tags,
                            activity.startDate, activity.endDate)
                        return
                    }

                    //添加到账户的时候需要 对 资产账户及收支选择 进行判断
                    val oldCategory = activity.category
                    val oldAsset = activity.asset
                    if (oldCategory == null) {
                        activity.toastLong(activity.getString(StringRes.please_select_category))
                        return
                    }
                    // The asset is required only when assets are enabled; otherwise oldAsset may
                    // be null and is passed on as null.
                    if (AppSettings.isAssetEnable2() && oldAsset == null) {
                        activity.toastLong(activity.getString(StringRes.please_select_an_asset_account))
                        return
                    }

                    // The checkbox turns the category's type into a derived type. For example, an
                    // expense category or the income reimburse category with the box checked is
                    // saved as 3 (reimburse), and any other type, such as income, becomes 9
                    // (advance income).
                    var recordType = oldCategory.type
                    if (activity.selfPageVB.checkboxPeriodReimburseOrAi.isChecked) {
                        // 3: reimburse, 9: advance income
                        recordType = if (recordType == RecordTypeCategory.TYPE_EXPENSE || oldCategory.id == DefCategories.INCOME_REIMBURSE) 3 else 9
                    }
                    // The outcome arrives through viewModel.saveResult, observed in onDataReady.
                    activity.viewModel.savePeriodRecord(activity.periodRecord, activity.bookId,
                        recordType, oldCategory, oldAsset, moneyValue, remarkText, activity.remark,
                        activity.periodType, activity.periodInterval, activity.tags,
                        activity.startDate, activity.endDate)
                }
            }
        }

    }

    private class EndTypeClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // Seeded with the current endDate so the dialog can show the current end rule.
            val dialog = PeriodEndTypePickerDialog(activity, activity.endDate)
            dialog.setOnDismissListener { dialog ->
                val result = (dialog as PeriodEndTypePickerDialog).selectedType
                // A null result redraws the text from endDate by range. For example, -1 shows the
                // forever text, 12 shows the times text with 12, and a millis value shows the
                // formatted date.
                if (result == null) {
                    // Nothing selected: show the current end setting again
                    if (activity.endDate == -1L) {
                        activity.selfPageVB.etPeriodEndDate.setText(activity.getString(StringRes.period_record_end_by_forever))
                    } else if (activity.endDate <= 366) {
                        activity.selfPageVB.etPeriodEndDate.setText(activity.getString(StringRes.period_record_end_times,
                            activity.endDate))
                    } else {
                        activity.selfPageVB.etPeriodEndDate.setText(activity.getString(StringRes.period_record_end_date,
                            RecordDateTimeFormatter.instance.dateFormat.format(Date(activity.endDate))))
                    }
                } else {
                    val endType = result.second
                    val endData = result.third
                    // Choice 0 stores -1 and choice 1 stores the count from the dialog; both show
                    // the dialog's label. Choice 2 opens the end-date picker instead of setting
                    // endDate here.
                    when (result.first) {
                        0 -> {
                            activity.endDate = -1L
                            activity.selfPageVB.etPeriodEndDate.setText(endType)
                        }
                        1 -> {
                            // Choice 1 requires the dialog to supply a count in the third slot.
                            activity.endDate = endData!!
                            activity.selfPageVB.etPeriodEndDate.setText(endType)
                        }
                        2 -> {
                            showDatePicker(activity, false)
                        }
                    }
                }
            }
            dialog.showDialog()
        }



    }

    private class MoneyClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // The amount is passed as a non-negative value, so a stored negative opens as its
            // absolute value; the chosen value is formatted back into the field.
            var money = activity.selfPageVB.etPeriodMoney.text.toString().formatStorageAmount()
            if (money < 0.0) {
                money = -money
            }

            val dialog = AccountBookPriceDialog(activity, money)
            dialog.setOnDismissListener { dialog ->
                val result = (dialog as AccountBookPriceDialog).selectedValue
                activity.selfPageVB.etPeriodMoney.setText(result.formatMoney(true))
            }
            dialog.showDialog()
        }

    }

    private class FeeClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // Works like MoneyClickListener but reads and writes the fee field.
            var money = activity.selfPageVB.etPeriodFee.text.toString().formatStorageAmount()
            if (money < 0.0) {
                money = -money
            }

            val dialog = AccountBookPriceDialog(activity, money)
            dialog.setOnDismissListener { dialog ->
                val result = (dialog as AccountBookPriceDialog).selectedValue
                activity.selfPageVB.etPeriodFee.setText(result.formatMoney(true))
            }
            dialog.showDialog()
        }

    }

    private class RemarkClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // Seeded with the field's current text; whatever the dialog yields on dismissal
            // replaces that text.
            val remarkInput = AccountBookRemarkDialog(v.context, activity.selfPageVB.etPeriodRemark.text.toString())
            remarkInput.setOnDismissListener { dialog ->
                val result = (dialog as AccountBookRemarkDialog).selectedValue
                activity.selfPageVB.etPeriodRemark.setText(result)
            }
            remarkInput.showDialog()
        }

    }

    private class AssetClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // Transfer source accounts come from the expense account list, and the pick is stored
            // in transferFromAsset.
            val recordAssets = activity.viewModel.getAssetAccount(RecordTypeCategory.TYPE_EXPENSE)

            recordAssets.observe(activity, Observer { assets ->
                recordAssets.removeObservers(activity)
                val assetPicker = RecordTransferAssetPickerDialog(activity, assets, false)
                assetPicker.setOnDismissListener { dialog ->
                    val result = (dialog as RecordTransferAssetPickerDialog).selectedValue
                    if (result != null) {
                        activity.transferFromAsset = result
                        activity.selfPageVB.etPeriodTransferFromAsset.setText(activity.transferFromAsset!!.name)
                    }
                }
                assetPicker.showDialog()
            })
        }

    }

    private class AssetClickListener2(private val activity: PeriodAddActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // Works like AssetClickListener, except that the picker's last argument is true and
            // the pick is stored in transferToAsset.
            val recordAssets = activity.viewModel.getAssetAccount(RecordTypeCategory.TYPE_EXPENSE)

            recordAssets.observe(activity, Observer { assets ->
                recordAssets.removeObservers(activity)
                val assetPicker = RecordTransferAssetPickerDialog(activity, assets, true)
                assetPicker.setOnDismissListener { dialog ->
                    val result = (dialog as RecordTransferAssetPickerDialog).selectedValue
                    if (result != null) {
                        activity.transferToAsset = result
                        activity.selfPageVB.etPeriodTransferToAsset.setText(activity.transferToAsset!!.name)
                    }
                }
                assetPicker.showDialog()
            })
        }

    }
}
