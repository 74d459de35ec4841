/*
 * Lets the user add a borrowing, lending, repayment or receipt record to an existing debt, or edit
 * the debt itself, depending on the record-type extra. restoreState reads the debt from the
 * intent, locks fields, and sets hints, colours and the save action for that type. saveDebt checks
 * the entered amount and runs a SaveDebtAction. In edit mode, the save button's own listener
 * writes the edited fields back into the debt. onDataReady reacts to the view model's loading and
 * result states. Each date field keeps its epoch-millisecond value in its view tag, and the save
 * paths read that tag instead of parsing the displayed text.
 */
package dalvivan.me.bookkeeping.ui.debt.additional

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import java.util.Date
import kotlin.jvm.internal.Ref
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import dalvivan.me.base.database.forlist.extrainfo.toLoanInfo
import dalvivan.me.base.widget.RecordWidgetService
import dalvivan.me.lightbookkeeping.AssetPicker
import dalvivan.me.lightbookkeeping.BaseBindingActivity
import dalvivan.me.lightbookkeeping.DateTimePicker
import dalvivan.me.lightbookkeeping.DebtAdditionalActivityBinding
import dalvivan.me.lightbookkeeping.DebtAssetSelectionHandler
import dalvivan.me.lightbookkeeping.DebtCompletionHandler
import dalvivan.me.lightbookkeeping.DebtViewModel
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.RecordDateTimeFormatter
import dalvivan.me.lightbookkeeping.SaveDebtAction
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.SyncType
import dalvivan.me.lightbookkeeping.UpdateDebtContinuation
import dalvivan.me.lightbookkeeping.disableInput
import dalvivan.me.lightbookkeeping.AppUtils.formatMoney
import dalvivan.me.lightbookkeeping.getBackgroundTintAttr
import dalvivan.me.lightbookkeeping.getTextContent
import dalvivan.me.lightbookkeeping.gone
import dalvivan.me.lightbookkeeping.toastLong
import dalvivan.me.lightbookkeeping.toastMoneyInputTooHuge
import dalvivan.me.lightbookkeeping.toastShort
import dalvivan.me.lightbookkeeping.visible
import org.koin.android.ext.android.inject

class DebtAdditionalActivity : BaseBindingActivity<ViewBinding>() {
    /**
     * saveDebt treats null as "no asset chosen" and asks for confirmation before saving without
     * one.
     */
    @JvmField var asset: Asset? = null
    /**
     * Assigned only in restoreState when the intent carries KEY_ASSET. setDefaults, the interest
     * focus listener, updateMoneyHelper and the edit branch all read it, and none of them is wired
     * up unless that assignment happened.
     */
    lateinit var existDebt: Asset
    override val items: List<Module> = listOf(SyncType.RECORD_STORE)
    val debtViewModel: DebtViewModel by inject()

    /**
     * Casts the base binding to this page's type; it throws if the binding is still null.
     * createBinding is what produces this concrete type.
     */
    val selfPageVB: DebtAdditionalActivityBinding
        get() = binding!! as DebtAdditionalActivityBinding

    /**
     * The amount is wrapped in a Ref.DoubleRef so that SaveDebtAction receives a mutable holder
     * and reads its element, not a copied double.
     */
    private fun saveDebt(isIncrease: Boolean) {
        val money = Ref.DoubleRef()
        // Empty or non-numeric text becomes 0.0, so it fails the positive-amount check below for
        // additions.
        val inputMoney = selfPageVB.aetDebtMoney.getTextContent().toDoubleOrNull() ?: 0.0
        money.element = inputMoney
        // Only additions (types 5 and 6) require a positive amount; repayments and receipts pass 0
        // or a negative value on to the next check.
        if (isIncrease && inputMoney <= 0.0) {
            toastShort(getString(R.string.money_input_must_over_zero))
        } else if (inputMoney > 88888888) {
            toastMoneyInputTooHuge()
        } else {
            val remark: String = selfPageVB.aetDebtRemark.getTextContent()
            // The tag holds epoch millis placed by setDefaults, restoreState or the date picker;
            // the cast throws if the tag is not a Long.
            val date: Long = selfPageVB.aetDebtDate.tag as Long
            // One action object is built and then either invoked at once or from the dialog's
            // confirm button; cancelling simply drops it.
            val save = SaveDebtAction(this, isIncrease, money, remark, date)
            if (asset == null) {
                // no asset chosen yet: ask before saving without one
                MaterialDialog(this, ModalDialog).apply {
                    title(R.string.tip)
                    message(R.string.debt_save_asset_non)
                    negativeButton(R.string.cancel)
                    positiveButton(R.string.confirm) {
                        save()
                    }
                }.show()
            } else {
                save()
            }
        }
    }

    /**
     * Shows the debt's name in a read-only bind-to field and fills the date with the current time.
     * The text and the tag come from two separate clock reads, so they can differ by a few
     * milliseconds.
     */
    private fun setDefaults() {
        selfPageVB.aetDebBindTo.disableInput()
        selfPageVB.aetDebBindTo.setText(existDebt.name)
        val date = Date().time
        selfPageVB.aetDebtDate.setText(RecordDateTimeFormatter.instance.dateTimeFormat.format(Date(date)))
        selfPageVB.aetDebtDate.tag = System.currentTimeMillis()
    }

    /**
     * Both observers follow the activity lifecycle. On success the page toasts, refreshes any
     * home-screen record widgets and closes. On failure it stays open with the error message so
     * the user can retry.
     */
    override fun onDataReady() {
        debtViewModel.loading.observe(this) {
            showLoading(it, R.string.loading_tip_wait)
        }
        debtViewModel.result.observe(this) { result ->
            if (result.success) {
                toastShort(getString(R.string.save_success))
                RecordWidgetService.updateWidgetsIfPresent()
                finish()
            } else {
                toastLong(getString(R.string.save_failed_with_message, result.message))
            }
        }
    }

    /**
     * Used only for repayment and receipt (types 7 and 8). Each time the interest field gains
     * focus, any amount above the remaining balance moves into it. For example, with balance 100
     * and amount 130, interest becomes 30 and the amount is reset to 100. A later focus sees
     * amount equal to balance, so nothing changes. Any interest already typed is overwritten
     * whenever a split happens.
     */
    private fun setupInterestField(interestHint: String?) {
        selfPageVB.tilDebtInterest.visible()
        selfPageVB.tilDebtInterest.hint = interestHint
        selfPageVB.aetDebtInterest.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val money = selfPageVB.aetDebtMoney.getTextContent().toDoubleOrNull() ?: 0.0
                // the part above the remaining balance counts as interest
                if (money > existDebt.balance) {
                    val overMoney = money - existDebt.balance
                    selfPageVB.aetDebtInterest.setText(formatMoney(overMoney, true))
                    selfPageVB.aetDebtMoney.setText(formatMoney(existDebt.balance, true))
                }
            }
        }
    }

    /**
     * Chooses between two helper texts by an exact double comparison of the remaining balance with
     * zero.
     */
    private fun updateMoneyHelper() {
        if (existDebt.balance == 0.0) {
            selfPageVB.tilDebtMoney.helperText = getString(R.string.debt_money_as_interest)
        } else {
            selfPageVB.tilDebtMoney.helperText = getString(R.string.debt_money_over_as_interest)
        }
    }

    /**
     * Inflates the page layout and attaches it to the base activity's root view.
     */
    override fun createBinding(): ViewBinding =
        DebtAdditionalActivityBinding.inflate(layoutInflater, getViewListRootView(), true)

    override fun initListener() {
        // The picker callback sets the display text and the tag together, keeping the value
        // saveDebt reads in step with what is shown.
        selfPageVB.aetDebtDate.setOnClickListener {
            val picker = DateTimePicker(this)
            picker.setOnDateTimeSelected { dateTimeText, dateTime ->
                selfPageVB.aetDebtDate.setText(dateTimeText)
                selfPageVB.aetDebtDate.tag = dateTime
            }
            picker.showDialog()
        }
        selfPageVB.aetDebtAsset.setOnClickListener {
            // The picked asset is handled by DebtAssetSelectionHandler with this activity passed
            // in.
            AssetPicker.pickAsset(this, onAssetSelected = DebtAssetSelectionHandler(this))
        }
    }

    /**
     * If the KEY_ASSET extra is missing, nothing here runs: no title, no defaults and no save
     * listener are set.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        val myExistDebt = intent.getParcelableExtra<Asset>("KEY_ASSET")
        if (myExistDebt != null) {
            existDebt = myExistDebt
            selfPageVB.aetDebtEndDate.disableInput()
            selfPageVB.aetDebtDate.disableInput()
            selfPageVB.aetDebtAsset.disableInput()
            // Seeds both date tags with a Long so the casts in the save paths succeed before any
            // date is picked.
            selfPageVB.aetDebtEndDate.tag = System.currentTimeMillis()
            selfPageVB.aetDebtDate.tag = System.currentTimeMillis()
            // 5..8 add a record to the debt, any other type edits the debt itself
            when (intent.getIntExtra("KEY_RECORD_TYPE", -1)) {
                // Types 5 and 6 both save with isIncrease true; they differ only in title, hints
                // and button colour.
                5 -> {
                    setPageTitle(R.string.debt_in_additional)
                    selfPageVB.tilDebtBindTo.hint = getString(R.string.debt_bind_to)
                    selfPageVB.tilDebtMoney.hint = getString(R.string.debt_in_money)
                    selfPageVB.tilDebtAsset.hint = getString(R.string.debt_in_asset)
                    selfPageVB.tilDebtDate.hint = getString(R.string.debt_start_date)
                    selfPageVB.btnSaveDebt.backgroundTintList = getBackgroundTintAttr(this, R.attr.colorRecordIncrease)
                    setDefaults()
                    selfPageVB.btnSaveDebt.setOnClickListener {
                        saveDebt(true)
                    }
                }
                6 -> {
                    setPageTitle(R.string.debt_out_additional)
                    selfPageVB.tilDebtBindTo.hint = getString(R.string.debt_bind_to)
                    selfPageVB.tilDebtMoney.hint = getString(R.string.debt_out_money)
                    selfPageVB.tilDebtAsset.hint = getString(R.string.debt_out_asset)
                    selfPageVB.tilDebtDate.hint = getString(R.string.debt_start_date)
                    selfPageVB.btnSaveDebt.backgroundTintList = getBackgroundTintAttr(this, R.attr.colorRecordReduce)
                    setDefaults()
                    selfPageVB.btnSaveDebt.setOnClickListener {
                        saveDebt(true)
                    }
                }
                // Types 7 and 8 prefill the amount with the full remaining balance and save with
                // isIncrease false, so the positive-amount check is skipped.
                7 -> {
                    setPageTitle(R.string.debt_in_repayment)
                    selfPageVB.tilDebtBindTo.hint = getString(R.string.debt_bind_to)
                    selfPageVB.tilDebtMoney.hint = getString(R.string.debt_out_repayment_money)
                    selfPageVB.tilDebtAsset.hint = getString(R.string.debt_out_repayment_asset)
                    selfPageVB.tilDebtDate.hint = getString(R.string.debt_end_date)
                    selfPageVB.btnSaveDebt.backgroundTintList = getBackgroundTintAttr(this, R.attr.colorRecordReduce)
                    // The interest listener reacts only to focus changes, so the setText calls
                    // below do not trigger a split.
                    setupInterestField(getString(R.string.debt_interest_out))
                    setDefaults()
                    updateMoneyHelper()
                    selfPageVB.aetDebtMoney.setText(formatMoney(existDebt.balance, true))
                    selfPageVB.btnSaveDebt.setOnClickListener {
                        saveDebt(false)
                    }
                }
                8 -> {
                    setPageTitle(R.string.debt_out_receipt)
                    selfPageVB.tilDebtBindTo.hint = getString(R.string.debt_bind_to)
                    selfPageVB.tilDebtMoney.hint = getString(R.string.debt_in_receipt_money)
                    selfPageVB.tilDebtAsset.hint = getString(R.string.debt_in_receipt_asset)
                    selfPageVB.tilDebtDate.hint = getString(R.string.debt_in_receipt_date)
                    selfPageVB.btnSaveDebt.backgroundTintList = getBackgroundTintAttr(this, R.attr.colorRecordIncrease)
                    setupInterestField(getString(R.string.debt_interest_in))
                    setDefaults()
                    updateMoneyHelper()
                    selfPageVB.aetDebtMoney.setText(formatMoney(existDebt.balance, true))
                    selfPageVB.btnSaveDebt.setOnClickListener {
                        saveDebt(false)
                    }
                }
                else -> {
                    // Edit mode hides the amount and asset fields and shows the end date and the
                    // count-in switch instead.
                    setPageTitle(R.string.debt_edit)
                    selfPageVB.tilDebtBindTo.hint = getString(R.string.debt_person_name)
                    selfPageVB.tilDebtMoney.gone()
                    selfPageVB.tilDebtAsset.gone()
                    selfPageVB.tilDebtEndDate.visible()
                    selfPageVB.tilDebtDate.hint = getString(R.string.debt_start_date)
                    selfPageVB.llDebtCountIn.visible()
                    // The switch shows the inverse of isEffectiveAsset, and the save handler
                    // inverts it again, so an untouched switch keeps the stored value.
                    selfPageVB.switchDebtCountIn.isChecked = !existDebt.isEffectiveAsset
                    // Subtypes other than 100 and 99 keep the label the layout already has.
                    when (existDebt.subType) {
                        100 -> {
                            selfPageVB.tvDebtCountIn.text = getString(R.string.debt_in_count_in)
                        }
                        99 -> {
                            selfPageVB.tvDebtCountIn.text = getString(R.string.debt_out_count_in)
                        }
                    }
                    selfPageVB.aetDebBindTo.setText(existDebt.name)
                    selfPageVB.aetDebtRemark.setText(existDebt.remark ?: "")
                    // If the stored loan info does not parse, no save listener is set in this
                    // branch, though the end-date picker below still works.
                    val loanInfo = existDebt.loanInfo.toLoanInfo()
                    if (loanInfo != null) {
                        selfPageVB.aetDebtDate.setText(RecordDateTimeFormatter.instance.dateTimeFormat.format(Date(loanInfo.startDate)))
                        selfPageVB.aetDebtDate.tag = loanInfo.startDate
                        // An end date of -1 leaves the text blank and stores -1 in the tag, which
                        // the save handler reads as "no end date".
                        if (loanInfo.endDate != -1L) {
                            selfPageVB.aetDebtEndDate.setText(RecordDateTimeFormatter.instance.dateTimeFormat.format(Date(loanInfo.endDate)))
                            selfPageVB.aetDebtEndDate.tag = loanInfo.endDate
                        } else {
                            selfPageVB.aetDebtEndDate.tag = -1L
                        }
                        // Checks run in order: the name must be non-blank, the start must not be
                        // in the future, and a set end must not precede the start. For example,
                        // start 1000 and end 900 is rejected before anything changes.
                        selfPageVB.btnSaveDebt.setOnClickListener {
                            val name: String = selfPageVB.aetDebBindTo.getTextContent()
                            if (name.isBlank()) {
                                toastShort(getString(R.string.debt_save_person_name_empty))
                                return@setOnClickListener
                            }
                            val start: Long = selfPageVB.aetDebtDate.tag as Long
                            if (start > System.currentTimeMillis()) {
                                toastShort(getString(R.string.debt_start_date_over_current_date))
                                return@setOnClickListener
                            }
                            loanInfo.startDate = start
                            val end: Long = selfPageVB.aetDebtEndDate.tag as Long
                            // -1 means the debt has no end date
                            if (-1L != end) {
                                if (end < start) {
                                    toastShort(getString(R.string.debt_end_date_over_start_date))
                                    return@setOnClickListener
                                }
                                loanInfo.endDate = end
                            }
                            // The debt is the same object as existDebt and is changed in place.
                            // Its createDate follows the edited start date, and the loan info is
                            // written back as JSON.
                            val debt = existDebt
                            debt.name = name
                            debt.remark = selfPageVB.aetDebtRemark.getTextContent()
                            debt.createDate = start
                            debt.isEffectiveAsset = !selfPageVB.switchDebtCountIn.isChecked
                            debt.loanInfo = loanInfo.toJson()
                            val viewModel = debtViewModel
                            // Runs UpdateDebtContinuation through the view model;
                            // DebtCompletionHandler receives the outcome, which reaches the result
                            // observer set in onDataReady.
                            viewModel.execute(
                                { UpdateDebtContinuation(viewModel, debt)() },
                                DebtCompletionHandler(viewModel),
                                true
                            )
                        }
                    }
                    // The end-date picker updates text and tag together, as the start-date picker
                    // does.
                    selfPageVB.aetDebtEndDate.setOnClickListener {
                        val picker = DateTimePicker(this)
                        picker.setOnDateTimeSelected { dateTimeText, dateTime ->
                            selfPageVB.aetDebtEndDate.setText(dateTimeText)
                            selfPageVB.aetDebtEndDate.tag = dateTime
                        }
                        picker.showDialog()
                    }
                }
            }
        }
    }
}
