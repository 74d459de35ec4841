/*
 * Shows one record passed in the "KEY_RECORD" extra and lets the user delete, copy, edit or move
 * it to another book. restoreState reads the record and wires the buttons, and initView fills the
 * views from it: the category, type chip, money, date, remark, asset chips, extra info and a
 * seven-day bar chart of the record's category. Delete, copy and migrate go through the injected
 * view model. onDataReady watches each result, closes the page on success and refreshes home
 * widgets when the record falls in the current month. The companion gives helper classes the
 * binding, the record and new copies built from it.
 */
package dalvivan.me.bookkeeping.ui.recorddetail

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.mikephil.charting.components.XAxis
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.database.forlist.extrainfo.AdvanceIncomeInfoKt.tdAdvanceIncomeInfo
import dalvivan.me.base.database.forlist.extrainfo.toReimbursedInfo
import dalvivan.me.base.widget.RecordWidgetService
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity
import dalvivan.me.lightbookkeeping.recordDetailModule
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.BarChartValueSelectedListener
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity
import dalvivan.me.lightbookkeeping.RecordDetailChoiceCallback as CopyRecordItemSelection
import com.afollestad.materialdialogs.ModalDialog
import dalvivan.me.lightbookkeeping.DialogUtils
import dalvivan.me.lightbookkeeping.IntHolder
import com.afollestad.materialdialogs.MaterialDialog
import dalvivan.me.lightbookkeeping.ChooseBookLauncher
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.RecordBarChartObserver
import dalvivan.me.lightbookkeeping.RecordDateTimeFormatter
import dalvivan.me.lightbookkeeping.RecordDetailActivityBinding
import dalvivan.me.lightbookkeeping.RecordDetailClickListener
import dalvivan.me.lightbookkeeping.RecordDetailLambda as RecordDetailSaveAction
import dalvivan.me.lightbookkeeping.RecordDetailViewModel
import dalvivan.me.lightbookkeeping.StatMenuClickListener
import dalvivan.me.lightbookkeeping.ViewClicksObservable
import dalvivan.me.lightbookkeeping.addUnderline
import dalvivan.me.lightbookkeeping.finishActivityAfterToast
import dalvivan.me.lightbookkeeping.formatAssetName
import dalvivan.me.lightbookkeeping.formatMoney
import dalvivan.me.lightbookkeeping.formatMoneyWithDecimals
import dalvivan.me.lightbookkeeping.generateId
import dalvivan.me.lightbookkeeping.getCategoryName
import dalvivan.me.lightbookkeeping.getRecordTypeName
import dalvivan.me.lightbookkeeping.isExpensePure
import dalvivan.me.lightbookkeeping.isFromImport
import dalvivan.me.lightbookkeeping.isInCurrentMonth
import dalvivan.me.lightbookkeeping.isIncomePure
import dalvivan.me.lightbookkeeping.isNoAsset
import dalvivan.me.lightbookkeeping.isRecordedByInstallment
import dalvivan.me.lightbookkeeping.isRecordedByPeriod
import dalvivan.me.lightbookkeeping.isUseAsset
import dalvivan.me.lightbookkeeping.loadCategoryIcon
import dalvivan.me.lightbookkeeping.makeGone
import dalvivan.me.lightbookkeeping.makeVisible
import dalvivan.me.lightbookkeeping.obtainAttrColor
import dalvivan.me.lightbookkeeping.recordDate
import dalvivan.me.lightbookkeeping.setVisible
import dalvivan.me.lightbookkeeping.showToast
import dalvivan.me.lightbookkeeping.throttleFirstClick
import dalvivan.me.lightbookkeeping.timeLabel
import dalvivan.me.lightbookkeeping.toastShortWithGravity
import dalvivan.me.lightbookkeeping.toastWithGravity
import org.koin.android.ext.android.inject

@Route(path = "/bkp/RDAct")
class RecordDetailActivity : BaseViewBindingActivity<RecordDetailActivityBinding>() {
    /**
     * Set only in restoreState from the intent extra; initView and every click handler read it, so
     * touching it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var record2Show: RecordWithProperty
    /**
     * Koin module list for the base class; the injected viewModel below has to be resolvable from
     * these modules.
     */
    override val items: List<Module> = listOf(recordDetailModule)
    var launchers: MutableList<androidx.activity.result.ActivityResultLauncher<Intent>>? = null
    val viewModel: RecordDetailViewModel by inject()
    @JvmField var assetLiveData: LiveData<Asset>? = null

    /**
     * Each observer reacts to one view model result: the success flag picks the branch, and data,
     * when present, is the affected record.
     */
    override fun onDataReady() {
        viewModel.loading.observe(this, Observer {
            showLoading(it, R.string.loading_tip_wait)
        })
        // This LiveData carries the delete result, so the success text here is the delete message.
        // On failure the page stays open and the message is shown.
        viewModel.recordLiveData.observe(this, Observer {
            if (it.success) {
                finishActivityAfterToast(getString(R.string.delete_success))
                val record = it.data
                // Widgets are refreshed only for a record in the current month. A returned record
                // dated in an earlier month skips the refresh.
                if (record != null && record.isInCurrentMonth) {
                    RecordWidgetService.updateWidgetsIfPresent()
                }
                finish()
            } else {
                showToast(getString(R.string.delete_failed_with_message, it.message))
            }
        })
        // On a successful copy, the new record is also broadcast through updateRecordRow before
        // the page closes.
        viewModel.copyResult.observe(this, Observer {
            if (it.success) {
                finishActivityAfterToast(getString(R.string.copy_success))
                val record = it.data
                if (record != null) {
                    if (record.isInCurrentMonth) {
                        RecordWidgetService.updateWidgetsIfPresent()
                    }
                    updateRecordRow(record)
                }
                finish()
            } else {
                showToast(getString(R.string.copy_failed, it.message))
            }
        })
        // Migration failure uses a long, centred toast so the error message stays readable;
        // success uses a short one.
        viewModel.migrateResult.observe(this, Observer {
            if (it.success) {
                toastShortWithGravity(getString(R.string.record_migrate_from_book_success), Gravity.CENTER)
                val record = it.data
                if (record != null && record.isInCurrentMonth) {
                    RecordWidgetService.updateWidgetsIfPresent()
                }
                finish()
            } else {
                toastWithGravity(getString(R.string.record_migrate_from_book_failed, it.message),
                    Toast.LENGTH_LONG, Gravity.CENTER)
            }
        })
    }

    /**
     * Status and navigation bars take the page's secondary background colour, and
     * autoDarkModeEnable adjusts their icon colour to it.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            statusBarColorInt(obtainAttrColor(R.attr.colorPageRootBgSecondary))
            navigationBarColorInt(obtainAttrColor(R.attr.colorPageRootBgSecondary))
            autoDarkModeEnable(true)
            init()
        }
    }

    override fun createBinding(): RecordDetailActivityBinding = RecordDetailActivityBinding.inflate(layoutInflater)

    /**
     * Requires record2Show to be set. All values come from the record and its joined names, and
     * the extra info cases can append more lines to the remark view after it has been filled.
     */
    override fun initView() {
        val record = record2Show.record
        val selfPageVB = binding

        selfPageVB.tvRecordSource.run {
            // The source label appears only for records made by a period rule, by installment or
            // by import. When it is visible, the checks below give import first place, so an
            // imported record always shows the import text.
            setVisible(record.isRecordedByPeriod || record.isRecordedByInstallment || record.isFromImport)

            if (visibility == View.VISIBLE) {
                addUnderline()
                if (record.isFromImport) {
                    text = getString(R.string.record_source_from_import)
                } else if (record.isRecordedByPeriod) {
                    text = getString(R.string.record_source_from_period)
                } else if (record.isRecordedByInstallment) {
                    text = getString(R.string.record_source_from_installment)
                }
                setOnClickListener(RecordDetailClickListener(this@RecordDetailActivity, record2Show))
            }
        }

        selfPageVB.ivRecordCategory.loadCategoryIcon(self, record2Show)
        selfPageVB.tvRecordCategoryName.text = record2Show.category.getCategoryName()
        selfPageVB.chipRecordType.text = record.getRecordTypeName()
        // A negative amount flips the meaning of the extra chip. An expense of -20 shows the
        // refund label, and an income of -20 shows the loss label. Positive amounts leave the chip
        // as laid out.
        if (record.isExpensePure) {
            selfPageVB.chipRecordType.setChipBackgroundColorResource(R.color.colorRecordReduce)
            if (record.money < 0) {
                selfPageVB.chipRecordReimbursedAsset.makeVisible()
                selfPageVB.chipRecordReimbursedAsset.text = getString(R.string.type_refund)
            }
        } else if (record.isIncomePure) {
            selfPageVB.chipRecordType.setChipBackgroundColorResource(R.color.colorRecordIncrease)
            if (record.money < 0) {
                selfPageVB.chipRecordReimbursedAsset.makeVisible()
                selfPageVB.chipRecordReimbursedAsset.text = getString(R.string.type_loss)
            }
        }
        // The second argument is false, so the money text here differs from the form formatMoney
        // gives when it is true.
        selfPageVB.tvRecordMoney.text = record.money.formatMoney(record, false)
        val dateText = "${record.recordDate} ${record.timeLabel}"
        selfPageVB.tvRecordDate.text = dateText
        // A blank remark hides the view. The extra info branches below may make it visible again
        // and append to its current text, which is then empty.
        if (record.remark.isBlank()) {
            selfPageVB.tvRecordRemark.makeGone()
        } else {
            selfPageVB.tvRecordRemark.text = record.remark
        }

        // Records with no asset, and type 9, show the single assetName chip only when isUseAsset
        // is true. All other records show the from-asset name, with the flag set from whether
        // fromAssetId is a real id and not -1.
        if (record.isNoAsset || record.type == 9) {
            selfPageVB.chipRecordAsset.setVisible(record.isUseAsset)
            selfPageVB.chipRecordAsset.text = record2Show.assetName.formatAssetName(record.isUseAsset)
        } else {
            selfPageVB.chipRecordAsset.text = record2Show.assetFromName.formatAssetName(record.fromAssetId != -1)
        }
        // Extra info is read only for types 1 and 3. Each parser may return null, in which case
        // nothing is added.
        record.extraInfo?.let {
            when (record.type) {
                1 -> {
                    tdAdvanceIncomeInfo(it)?.run {
                        // The plan date includes the time only when the app setting to record
                        // times is on. Otherwise it is formatted as a date alone.
                        val incomePlanDate = if (AppSettings.isRecordTime())
                            RecordDateTimeFormatter.instance.dateTimeFormat.format(Date(advanceIncomeDate))
                        else
                            RecordDateTimeFormatter.instance.dateFormat.format(Date(advanceIncomeDate))
                        // Builds the remark text as the existing remark, a newline, then a
                        // sentence with the plan date, the expected amount and the actual amount,
                        // both formatted with decimals.
                        val tip = StringBuilder().apply {
                            append(selfPageVB.tvRecordRemark.text)
                            append('\n')
                            append('在').append(incomePlanDate).append("创建的应收账款，原预计收入")
                                .append(advanceExpectMoney.formatMoneyWithDecimals(withDecimals = true))
                                .append("，实际收入").append(record.money.formatMoneyWithDecimals(withDecimals = true))
                        }.toString()
                        selfPageVB.tvRecordRemark.makeVisible()
                        selfPageVB.tvRecordRemark.text = tip
                    }
                }
                3 -> {
                    // For type 3 the reimbursed chip shows the to-asset name and the reimburse
                    // date. The link icon and both views are made visible only when parsing
                    // succeeds.
                    it.toReimbursedInfo()?.run {
                        selfPageVB.ivRecordAssetReimbursedLink.makeVisible()
                        selfPageVB.chipRecordReimbursedAsset.makeVisible()
                        selfPageVB.chipRecordReimbursedAsset.text = record2Show.assetToName.formatAssetName(record.toAssetId != -1)
                        selfPageVB.tvRecordReimbursedDate.makeVisible()
                        val reimburseDateText = if (AppSettings.isRecordTime())
                            RecordDateTimeFormatter.instance.dateTimeFormat.format(Date(reimburseDate))
                        else
                            RecordDateTimeFormatter.instance.dateFormat.format(Date(reimburseDate))
                        selfPageVB.tvRecordReimbursedDate.text = getString(R.string.record_reimburse_time, reimburseDateText)

                        val reimburseBillMoney = this.reimburseBillMoney
                        val reimburseActualMoney = this.reimburseActualMoney
                        // A multiple reimbursement needs both the bill and actual amounts, and a
                        // single one needs only the actual amount. If a needed amount is null the
                        // tip is null and the remark is left as it is.
                        val tip = if (isMultiple) {
                            if (reimburseBillMoney != null && reimburseActualMoney != null) {
                                getString(R.string.reimburse_multiple_display_info,
                                    reimburseBillMoney.formatMoneyWithDecimals(withDecimals = true),
                                    reimburseActualMoney.formatMoneyWithDecimals(withDecimals = true))
                            } else {
                                null
                            }
                        } else {
                            if (reimburseActualMoney != null) {
                                getString(R.string.reimburse_single_display_info,
                                    reimburseActualMoney.formatMoneyWithDecimals(withDecimals = true))
                            } else {
                                null
                            }
                        }
                        // Appends the tip on a new line after the current remark text. With a
                        // blank remark the text starts with the newline.
                        tip?.let {
                            val text = selfPageVB.tvRecordRemark.text.toString() + '\n' + tip
                            selfPageVB.tvRecordRemark.makeVisible()
                            selfPageVB.tvRecordRemark.text = text
                        }
                    }
                }
                else -> {}
            }
        }

        // 柱状图
        selfPageVB.barChartNearly7DaysCategory.run {
            // Scaling and dragging are off but touch stays on, so a bar can be selected and passed
            // to the listener without moving the chart.
            setOnChartValueSelectedListener(BarChartValueSelectedListener(this))
            setNoDataText(getString(R.string.record_empty_common))
            setNoDataTextColor(obtainAttrColor(R.attr.colorThemePrimary))
            setNoDataTextTypeface(Typeface.DEFAULT_BOLD)

            description.isEnabled = false
            setScaleEnabled(false)
            setDragEnabled(false)
            setTouchEnabled(true)

            xAxis.run {
                position = XAxis.XAxisPosition.BOTTOM
                textColor = obtainAttrColor(R.attr.colorTextSubDisplay1)
                textSize = 12f
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawLabels(true)
                // Granularity 1 with seven labels gives one x label per bar for the seven days.
                granularity = 1f
                labelCount = 7
            }

            axisRight.run {
                isEnabled = false
            }

            axisLeft.run {
                isEnabled = true
                // The left axis stays on only so its minimum can be pinned at 0, making bars start
                // from zero. Its line, grid and labels are hidden.
                axisMinimum = 0f
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawLabels(false)
            }

            val padding = 12f
            setExtraOffsets(padding, padding, padding, padding)
            legend.isEnabled = false
            selfPageVB.tvBarChartStatTitle.text =
                getString(R.string.record_detail_category_stat_chart_description, record2Show.category.getCategoryName())

            // Shared selection state for the stat menu, starting at index 0. The menu listener
            // holds the same holder, so later choices are kept there.
            val selectionState = IntHolder()
            selectionState.element = 0
            selfPageVB.ivBarChartStatMenu.setOnClickListener(
                StatMenuClickListener(this@RecordDetailActivity, selectionState))
            // Requests the seven-day stat for this record's category with a null second argument.
            // Results arrive through categoryStats, observed on the next line, which fills the
            // chart.
            viewModel.getCategoryNearly7DaysStat(record2Show.record.recordCatId, null)
            viewModel.categoryStats.observe(this@RecordDetailActivity,
                RecordBarChartObserver<Any>(this@RecordDetailActivity))
        }
    }

    override fun restoreState(bundle: Bundle?) {
        val selfPageVB = binding
        selfPageVB.ivTitleBack.setOnClickListener {
            finish()
        }
        // Without the extra the page shows a load error and returns before wiring the copy, edit
        // and migrate actions. Only the back button is left working.
        intent.getParcelableExtra<RecordWithProperty>("KEY_RECORD")?.let {
            record2Show = it
        } ?: run {
            showToast(getString(R.string.error_page_load))
            return
        }
        // 确认删除
        addDisposable(throttleFirstClick(ViewClicksObservable(selfPageVB.layoutBottomEditPane.tvRecordDelete)) {
            // Deletion runs only after the positive button in the confirmation dialog. The click
            // is throttled, so repeated taps open at most one dialog per window.
            MaterialDialog(this@RecordDetailActivity, ModalDialog).show {
                DialogUtils.attachContext(this, this@RecordDetailActivity.self)
                title(res = R.string.warning)
                message(res = R.string.delete_confirm)
                negativeButton(res = R.string.cancel)
                positiveButton(res = R.string.delete) {
                    viewModel.deleteRecord(record2Show.record)
                }
            }
        })

        // 复制记录
        addDisposable(throttleFirstClick(ViewClicksObservable(selfPageVB.layoutBottomEditPane.tvRecordCopy)) {
            // Type 3 records, the ones shown with reimbursement info, cannot be copied. Other
            // types open a list of copy operations whose choice is handled with
            // RecordDetailSaveAction.
            if (record2Show.record.type != 3) {
                val listener = RecordDetailSaveAction(this@RecordDetailActivity)
                MaterialDialog(this@RecordDetailActivity, ModalDialog).show {
                    DialogUtils.attachContext(this, this@RecordDetailActivity.self)
                    DialogUtils.addItemList(this,
                        res = R.array.copy_record_operate,
                        selection = CopyRecordItemSelection(this@RecordDetailActivity, listener))
                }
            } else {
                showToast(getString(R.string.record_type_reimburse_can_not_copy))
            }
        })

        selfPageVB.fabEditRecord.setOnClickListener {
            val extras = arrayOf<Pair<String, Any?>>("KEY_RECORD" to record2Show)
            val editIntent = Intent(this, NewRecordActivity::class.java)
            // 按参数类型写入跳转参数
            for (extra in extras) {
                // Each extra is written by its runtime type. The record is Parcelable, so it takes
                // the Parcelable branch. Because Parcelable is tested before Serializable, a value
                // that is both is stored as a Parcelable.
                when (val value = extra.second) {
                    is Int -> editIntent.putExtra(extra.first, value)
                    is String -> editIntent.putExtra(extra.first, value)
                    is Double -> editIntent.putExtra(extra.first, value)
                    is Float -> editIntent.putExtra(extra.first, value)
                    is Long -> editIntent.putExtra(extra.first, value)
                    is Char -> editIntent.putExtra(extra.first, value)
                    is Boolean -> editIntent.putExtra(extra.first, value)
                    is Parcelable -> editIntent.putExtras(Bundle().apply { putParcelable(extra.first, value) })
                    is Serializable -> editIntent.putExtras(Bundle().apply { putSerializable(extra.first, value) })
                    is ArrayList<*> -> editIntent.putExtras(Bundle().apply {
                        @Suppress("UNCHECKED_CAST")
                        putParcelableArrayList(extra.first, value as ArrayList<out Parcelable>)
                    })
                }
            }
            startActivity(editIntent)
            // The detail page closes as the edit page opens, so returning from the edit does not
            // land back on a possibly stale detail view.
            finish()
        }

        selfPageVB.ivRecordMigrateFromBook.run {
            // Moving a record between books is offered only when more than one book is in use.
            setVisible(!AppSettings.isSingleBook())
            setOnClickListener {
                MaterialDialog(this@RecordDetailActivity, ModalDialog).show {
                    DialogUtils.attachContext(this, this@RecordDetailActivity.self)
                    title(res = R.string.transfer_plain_text)
                    message(text = getString(R.string.record_migrate_from_book, record2Show.category.getCategoryName()))
                    negativeButton(res = R.string.cancel)
                    positiveButton(res = R.string.record_migrate_from_book_start,
                        click = ChooseBookLauncher(this@RecordDetailActivity))
                }
            }
        }
    }

    /**
     * Handles the book picker result. It migrates only on RESULT_OK with a returned book whose id
     * differs from the record's current book, so choosing the same book does nothing.
     */
    val editLauncher = registerActivityResult {
        val resultCode = it.resultCode
        val data = it.data
        if (resultCode == Activity.RESULT_OK && data != null) {
            val book = data.getParcelableExtra<AccountBook>("KEY_BOOK")
            if (book != null && book.id != record2Show.record.accountBookId) {
                viewModel.migrateRecordWithTargetBook(record2Show.record, book.id)
            }
        }
    }

    /**
     * Posts the record under the "SAVE_UPDATE_RECORD" key, so any screen observing that key can
     * refresh its row.
     */
    private fun updateRecordRow(targetRecord: Record) {
        LiveEventBus.get<Record>("SAVE_UPDATE_RECORD").post(targetRecord)
    }

    /**
     * Builds a new record from the shown one with a new id from generateId, the new timestamp and
     * its year, month and day. The other arguments are fixed values passed to Record.copy.
     */
    fun buildNewRecord(needCopy: Boolean): Record {
        // A copy is dated now. Otherwise the new record is placed 1 ms after the original, for
        // example 1700000000000 becomes 1700000000001, so it sorts right after it.
        val newDate = if (needCopy) {
            Date().time
        } else {
            record2Show.record.recordDateTime + 1L
        }
        val newTime = generateId()
        val c = Calendar.getInstance()
        c.timeInMillis = newDate
        val year = c[Calendar.YEAR]
        // Calendar.MONTH counts from 0, so March reads as 2 and is stored as 3.
        val month = c[Calendar.MONTH] + 1
        val day = c[Calendar.DATE]

        return Record.copy(record2Show.record,
                newTime, 0, 0, 0.0, "",
                year, month, day,
                newDate, 0, 0, 0, 0, 0, false, 0,
                -1L, null, null, 458270)
    }

    companion object {
        const val PLACEHOLDER_CODE = 0x00
        const val REQUEST_CODE = 0x01

        /** The helpers' reads of the page: its binding, its record and a new copy of it. */
        @JvmStatic
        fun getBinding(activity: RecordDetailActivity): RecordDetailActivityBinding = activity.binding

        /**
         * Lets helpers read the record. It throws if called before restoreState has set it.
         */
        @JvmStatic
        fun requireRecord(activity: RecordDetailActivity): RecordWithProperty = activity.record2Show

        /**
         * Static entry point for helpers, delegating to the instance method with the same needCopy
         * meaning.
         */
        @JvmStatic
        fun buildNewRecord(activity: RecordDetailActivity, needCopy: Boolean): Record = activity.buildNewRecord(needCopy)
    }
}
