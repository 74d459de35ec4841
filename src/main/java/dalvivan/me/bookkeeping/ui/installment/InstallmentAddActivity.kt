/*
 * Collects the settings for a new installment plan, either shopping (installmentType 0) or
 * credit-bill (installmentType 1), and saves it through InstallmentViewModel. No field takes
 * typing: each one opens a picker or dialog, and after a value lands in its field the tip methods
 * read the current field texts plus calculateWay, chargeWay and remainderIn to redraw the
 * per-period, charge and remainder tips. The billed-plan button checks the inputs in a fixed
 * order, builds an Installment, previews its schedule in a bottom sheet and saves only after a
 * checkbox is ticked. onDataReady observes the view model's loading and save-result streams,
 * finishing the screen on success.
 */
package dalvivan.me.bookkeeping.ui.installment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Date
import kotlin.math.abs
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Installment
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.bookkeeping.ui.category.CategoryPickerActivity
import dalvivan.me.base.database.forlist.extrainfo.CreditInfoKt
import dalvivan.me.lightbookkeeping.AppHelpers
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.BaseBindingActivity
import dalvivan.me.lightbookkeeping.CommonUtils
import dalvivan.me.lightbookkeeping.InstallmentSettingDialogs
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.LayoutMode
import dalvivan.me.lightbookkeeping.DrawableResourceIds2
import dalvivan.me.lightbookkeeping.InstallmentAddBinding
import dalvivan.me.lightbookkeeping.InstallmentCalculator
import dalvivan.me.lightbookkeeping.InstallmentPlanAdapter
import dalvivan.me.lightbookkeeping.InstallmentViewModel
import dalvivan.me.lightbookkeeping.LayoutRes3
import dalvivan.me.lightbookkeeping.ListType
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.WhichButton
import dalvivan.me.lightbookkeeping.StringResources
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.ViewIdResources
import dalvivan.me.lightbookkeeping.clearText
import dalvivan.me.lightbookkeeping.createList
import dalvivan.me.lightbookkeeping.disableInput
import dalvivan.me.lightbookkeeping.finishActivityAfterToast
import dalvivan.me.lightbookkeeping.formatMoney
import dalvivan.me.lightbookkeeping.formatNumber
import dalvivan.me.lightbookkeeping.getTextContent
import dalvivan.me.lightbookkeeping.makeGone
import dalvivan.me.lightbookkeeping.makeVisible
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.customListAdapter
import com.jakewharton.rxbinding3.view.clicks
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import dalvivan.me.lightbookkeeping.parseDoubleOrNull
import dalvivan.me.lightbookkeeping.parseIntOrNull
import dalvivan.me.lightbookkeeping.throttleSubscribe
import dalvivan.me.lightbookkeeping.toLocalDate
import dalvivan.me.lightbookkeeping.toMillis
import dalvivan.me.lightbookkeeping.toastLong
import dalvivan.me.lightbookkeeping.totalMoney

/**
 * The mutable fields below are the form's state besides the field texts; the tip methods read
 * fields directly, so a dialog callback must write its text before calling them.
 */
class InstallmentAddActivity : BaseBindingActivity<ViewBinding>() {
    companion object {
        @JvmField
        val DUMMY_INT = 0

        /**
         * Casts the base class's binding with !!, so calling it before createBinding has run
         * throws NullPointerException; after that the cast holds because createBinding returns an
         * InstallmentAddBinding.
         */
        @JvmStatic
        fun InstallmentAddActivity.getBinding(): InstallmentAddBinding {
            return binding!! as InstallmentAddBinding
        }

        /**
         * Picks one of five texts for the charge tip: none for a zero charge, a lump-sum text when
         * calculateWay is 0, and otherwise a per-period split from InstallmentCalculator where a
         * zero second amount gives a one-figure text and a non-zero one gives two figures,
         * periodPrincipal and periodPrincipal + chargePerPeriod, with remainderIn 0 choosing the
         * "first" wording and any other value the "last" wording.
         */
        @JvmStatic
        fun InstallmentAddActivity.updateChargeTip(
            charge: Double,
        ) {
            // Periods come from the periods field, falling back to 1 when it is empty or not an
            // integer.
            val periods = getPeriods()
            // Exact comparison: only a charge that parsed to 0.0, or an empty field that defaulted
            // to it, shows the no-charge text.
            if (charge == 0.0) {
                getBinding().tvInstallmentChargeTip.text = getString(
                    StringResources.installment_charge_non_tip
                )
            } else if (calculateWay == 0) {
                getBinding().tvInstallmentChargeTip.text = getString(
                    StringResources.installment_charge_immediately_tip,
                    charge.formatMoney(keepDecimal = true)
                )
            } else {
                // roundedDivide yields the amount used for each period, and calculatePayment,
                // given that amount, yields the second figure that the tips add to it.
                val periodPrincipal = InstallmentCalculator.roundedDivide(
                    charge,
                    periods,
                    chargeWay
                )
                val chargePerPeriod = InstallmentCalculator.calculatePayment(
                    charge,
                    periods,
                    chargeWay,
                    periodPrincipal
                )
                // A zero second amount means one figure describes every period, so only
                // periodPrincipal is formatted.
                if (chargePerPeriod == 0.0) {
                    getBinding().tvInstallmentChargeTip.text = getString(
                        StringResources.installment_charge_tip,
                        periodPrincipal.formatMoney(keepDecimal = true)
                    )
                } else if (remainderIn == 0) {
                    getBinding().tvInstallmentChargeTip.text = getString(
                        StringResources.installment_charge_remainder_first_tip,
                        periodPrincipal.formatMoney(keepDecimal = true),
                        (periodPrincipal + chargePerPeriod).formatMoney(keepDecimal = true)
                    )
                } else {
                    getBinding().tvInstallmentChargeTip.text = getString(
                        StringResources.installment_charge_remainder_last_tip,
                        periodPrincipal.formatMoney(keepDecimal = true),
                        (periodPrincipal + chargePerPeriod).formatMoney(keepDecimal = true)
                    )
                }
            }
        }
    }

    /**
     * Same split as the spread-charge branch of updateChargeTip, applied to the principal and
     * written to tvInstallmentPerPeriodMoney; money is passed in so callers can hand over a
     * freshly parsed value, and a zero second amount again gives the one-figure text.
     */
    fun updatePerPeriodMoney(
        money: Double,
    ) {
        val periods = getPeriods()
        val periodPrincipal = InstallmentCalculator.roundedDivide(
            money,
            periods,
            chargeWay
        )
        val chargePerPeriod = InstallmentCalculator.calculatePayment(
            money,
            periods,
            chargeWay,
            periodPrincipal
        )
        if (chargePerPeriod == 0.0) {
            getBinding().tvInstallmentPerPeriodMoney.text = getString(
                StringResources.installment_principal_tip,
                periodPrincipal.formatMoney(keepDecimal = true)
            )
        } else if (remainderIn == 0) {
            getBinding().tvInstallmentPerPeriodMoney.text = getString(
                StringResources.installment_principal_remainder_first_tip,
                periodPrincipal.formatMoney(keepDecimal = true),
                (periodPrincipal + chargePerPeriod).formatMoney(keepDecimal = true)
            )
        } else {
            getBinding().tvInstallmentPerPeriodMoney.text = getString(
                StringResources.installment_principal_remainder_last_tip,
                periodPrincipal.formatMoney(keepDecimal = true),
                (periodPrincipal + chargePerPeriod).formatMoney(keepDecimal = true)
            )
        }
    }

    /**
     * Reads money and charge from their fields and asks calculatePayment with a null fourth
     * argument for a principal and a charge amount, then chooses among four texts by which of the
     * two is non-zero.
     */
    fun updateRemainderTip() {
        val periods = getPeriods()
        val periodPrincipal = InstallmentCalculator.calculatePayment(
            getInstallmentMoney(),
            periods,
            chargeWay, null
        )
        // Only calculateWay 1 contributes a charge amount; 0 or any other value counts as 0.0, so
        // a lump-sum charge never shows here.
        val periodCharge = if (calculateWay == 1) {
            InstallmentCalculator.calculatePayment(
                getChargeMoney(),
                periods,
                chargeWay, null
            )
        } else {
            0.0
        }
        // For example, a non-zero principal amount with calculateWay 0 lands in the principal-only
        // branch.
        if (periodPrincipal != 0.0 && periodCharge != 0.0) {
            getBinding().tvInstallmentRemainderTip.text = getString(
                StringResources.installment_remainder_principal_charge_tip,
                periodPrincipal.formatMoney(keepDecimal = true),
                periodCharge.formatMoney(keepDecimal = true)
            )
        } else if (periodPrincipal != 0.0) {
            getBinding().tvInstallmentRemainderTip.text = getString(
                StringResources.installment_remainder_principal_tip,
                periodPrincipal.formatMoney(keepDecimal = true)
            )
        } else if (periodCharge != 0.0) {
            getBinding().tvInstallmentRemainderTip.text = getString(
                StringResources.installment_remainder_charge_tip,
                periodCharge.formatMoney(keepDecimal = true)
            )
        } else {
            getBinding().tvInstallmentRemainderTip.text = getString(
                StringResources.installment_remainder_non_tip
            )
        }
    }

    /**
     * Shows the usage notice in a modal dialog; cancelable sets both back-press and outside-touch
     * dismissal, so the first-use call with false can only be closed with the confirm button.
     */
    fun showUseTip(cancelable: Boolean) {
        MaterialDialog(this, ModalDialog).apply {
            title(StringResources.notice)
            message(StringResources.installment_use_tip)
            cancelable(cancelable)
            cancelOnTouchOutside(cancelable)
            positiveButton(StringResources.confirm_instruction)
            // The extra action is added only to the tip the user can dismiss (it closes the tip
            // when this activity pauses); the other tip is closed when this activity is destroyed.
            if (cancelable) {
                lifecycleOwner(this@InstallmentAddActivity)
            } else {
                this@InstallmentAddActivity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) dismiss()
                })
            }
        }.show()
    }

    // 0: shopping installment, 1: bill installment
    var installmentType = 0
    /**
     * Set from the KEY_ASSET extra in restoreState; while null the save button stops at the asset
     * check.
     */
    var asset: Asset? = null
    /**
     * Required only for shopping plans; cleared whenever the book changes and filled by
     * onActivityResult.
     */
    var category: RecordCategory? = null
    /**
     * Starts at the current book and is replaced by bookPicker; it scopes the category and asset
     * pickers and is stored in the saved Installment.
     */
    var bookId: Int = AppSettings.getCurrentBookId2()

    // 1 spreads the charge over the periods, 0 charges it at once
    var calculateWay = 1
    /**
     * Passed to every InstallmentCalculator call and stored in the Installment; the charge-way
     * dialog changes it and redraws all three tips.
     */
    var chargeWay: Int = 0
    /**
     * The remainder dialog only stores the new position; tips show it from their next redraw.
     */
    var remainderIn = 0
    /**
     * -1 means no bill date was passed; a bill plan cannot be saved without one, since its first
     * repayment day is derived from it.
     */
    var billDate = -1L

    /**
     * Ignores cancelled results and results without data; a returned book also clears the
     * category, because that category was picked with the previous bookId.
     */
    val bookPicker = registerActivityResult { activityResult ->
        val d = activityResult.data
        if (activityResult.resultCode != RESULT_OK || d == null) return@registerActivityResult
        val data = d.getParcelableExtra<AccountBook>("KEY_BOOK")
        if (data != null) {
            bookId = data.id
            getBinding().aetInstallmentBook.setText(data.name)

            category = null
            getBinding().aetInstallmentCategory.clearText()
        }
    }

    /**
     * Copy-on-write list that backs the items override.
     */
    val itemList = createList<Module>(ListType.COPY_ON_WRITE)
    /**
     * Created on first access, which onDataReady makes; ViewModelProvider scopes it to this
     * activity so it outlives configuration changes.
     */
    val viewModel: InstallmentViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this)[InstallmentViewModel::class.java]
    }

    /**
     * Empty or unparseable text counts as 0.0, which the save path rejects as a non-positive
     * amount.
     */
    fun getInstallmentMoney() = getBinding().aetInstallmentMoney
        .getTextContent()
        .parseDoubleOrNull()
        ?: 0.0

    /**
     * An empty charge field counts as 0.0, a plan with no charge.
     */
    fun getChargeMoney() = getBinding().aetInstallmentCharge
        .getTextContent()
        .parseDoubleOrNull()
        ?: 0.0

    fun getPeriods() = getBinding().aetInstallmentPeriods
        .getTextContent()
        .parseIntOrNull()
        ?: 1

    /**
     * The items override returns itemList itself rather than a copy.
     */
    override val items: List<Module>
        get() = itemList

    /**
     * Inflates the form into the page container, attaches it, then looks up each required view by
     * hand to build the binding.
     */
    override fun createBinding(): ViewBinding {
        val rootView = getPageContainer()
        val view = layoutInflater.inflate(LayoutRes3.installment_add_activity, rootView, false)
        rootView.addView(view)
        // Every child view is required; the first missing id is reported
        var id = ViewIdResources.aetInstallmentAsset
        // A successful pass returns from createBinding inside the run block; any failed lookup
        // leaves run early with id still holding the missing view's id.
        run {
            val aetInstallmentAsset = view.findViewById<AppCompatEditText>(id) ?: return@run
            id = ViewIdResources.aetInstallmentBook
            val aetInstallmentBook = view.findViewById<AppCompatEditText>(id) ?: return@run
            id = ViewIdResources.aetInstallmentCalculateWay
            val aetInstallmentCalculateWay = view.findViewById<AppCompatEditText>(id) ?: return@run
            id = ViewIdResources.aetInstallmentCategory
            val aetInstallmentCategory = view.findViewById<AppCompatEditText>(id) ?: return@run
            id = ViewIdResources.aetInstallmentCharge
            val aetInstallmentCharge = view.findViewById<AppCompatEditText>(id) ?: return@run
            id = ViewIdResources.aetInstallmentChargeWay
            val aetInstallmentChargeWay = view.findViewById<AppCompatEditText>(id) ?: return@run
            id = ViewIdResources.aetInstallmentMoney
            val aetInstallmentMoney = view.findViewById<AppCompatEditText>(id) ?: return@run
            id = ViewIdResources.aetInstallmentName
            val aetInstallmentName = view.findViewById<AppCompatEditText>(id) ?: return@run
            id = ViewIdResources.aetInstallmentPeriods
            val aetInstallmentPeriods = view.findViewById<AppCompatEditText>(id) ?: return@run
            id = ViewIdResources.aetInstallmentRemainderIn
            val aetInstallmentRemainderIn = view.findViewById<AppCompatEditText>(id) ?: return@run
            id = ViewIdResources.aetInstallmentStartDate
            val aetInstallmentStartDate = view.findViewById<AppCompatEditText>(id) ?: return@run
            id = ViewIdResources.btnBilledPlan
            val btnBilledPlan = view.findViewById<MaterialButton>(id) ?: return@run
            id = ViewIdResources.llInstallmentShopping
            val llInstallmentShopping = view.findViewById<LinearLayout>(id) ?: return@run
            id = ViewIdResources.tilInstallmentAsset
            val tilInstallmentAsset = view.findViewById<TextInputLayout>(id) ?: return@run
            id = ViewIdResources.tilInstallmentBook
            val tilInstallmentBook = view.findViewById<TextInputLayout>(id) ?: return@run
            id = ViewIdResources.tilInstallmentCalculateWay
            val tilInstallmentCalculateWay = view.findViewById<TextInputLayout>(id) ?: return@run
            id = ViewIdResources.tilInstallmentCharge
            val tilInstallmentCharge = view.findViewById<TextInputLayout>(id) ?: return@run
            id = ViewIdResources.tilInstallmentMoney
            val tilInstallmentMoney = view.findViewById<TextInputLayout>(id) ?: return@run
            id = ViewIdResources.tilInstallmentStartDate
            val tilInstallmentStartDate = view.findViewById<TextInputLayout>(id) ?: return@run
            id = ViewIdResources.tvInstallmentChargeTip
            val tvInstallmentChargeTip = view.findViewById<TextView>(id) ?: return@run
            id = ViewIdResources.tvInstallmentPerPeriodMoney
            val tvInstallmentPerPeriodMoney = view.findViewById<TextView>(id) ?: return@run
            id = ViewIdResources.tvInstallmentRemainderTip
            val tvInstallmentRemainderTip = view.findViewById<TextView>(id) ?: return@run
            // The layout root is cast to SmartRefreshLayout, so a layout with another root type
            // throws ClassCastException here.
            return InstallmentAddBinding(
                view as SmartRefreshLayout,
                aetInstallmentAsset,
                aetInstallmentBook,
                aetInstallmentCalculateWay,
                aetInstallmentCategory,
                aetInstallmentCharge,
                aetInstallmentChargeWay,
                aetInstallmentMoney,
                aetInstallmentName,
                aetInstallmentPeriods,
                aetInstallmentRemainderIn,
                aetInstallmentStartDate,
                btnBilledPlan,
                llInstallmentShopping,
                tilInstallmentAsset,
                tilInstallmentBook,
                tilInstallmentCalculateWay,
                tilInstallmentCharge,
                tilInstallmentMoney,
                tilInstallmentStartDate,
                tvInstallmentChargeTip,
                tvInstallmentPerPeriodMoney,
                tvInstallmentRemainderTip
            )
        }
        // Reached only after a failed lookup; getResourceName gives the full package:type/name
        // form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs setup in order: currency prefixes, type-dependent title and visibility, first-use
     * notice, values from the intent, input locking, and then every click handler.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        getBinding().tilInstallmentMoney.prefixText = AppSettings.currencySymbol
        getBinding().tilInstallmentCharge.prefixText = AppSettings.currencySymbol

        // Missing extra means a shopping plan (0).
        installmentType = intent.getIntExtra(
            "KEY_INSTALLMENT_TYPE",
            0
        )
        // Only shopping plans get the info icon that reopens the usage notice.
        if (installmentType == 0) {
            setTitleText(StringResources.installment_event_add_shopping)
            setRightIcon(DrawableResourceIds2.icon_info_tip) {
                showUseTip(true)
            }
        } else {
            setTitleText(StringResources.installment_event_add_bill)
        }

        // Bill plans hide the start date and shopping-only block because their start date comes
        // from billDate.
        getBinding().tilInstallmentStartDate.makeVisible(installmentType != 1)
        getBinding().llInstallmentShopping.makeVisible(installmentType != 1)

        // The flag is cleared as soon as the notice is shown, so the blocking notice appears on a
        // single first visit.
        if (appPreferences.installmentFirstUse) {
            showUseTip(false)
            appPreferences.installmentFirstUse = false
        }

        // Only a present extra replaces asset; without it the field stays null.
        intent.getParcelableExtra<Asset>("KEY_ASSET")?.let {
            asset = it
        }
        // With an incoming asset, its name fills the field, a credit bill day becomes helper text
        // when extraInfo parses as credit info, and the bill amount (default 0.0) prefills the
        // money field before the principal and remainder tips are drawn.
        asset?.let {
            getBinding().aetInstallmentAsset.setText(it.name)
            val credit = CreditInfoKt.toCreditInfo(it.extraInfo)
            if (credit != null) {
                getBinding().tilInstallmentAsset.helperText = getString(StringResources.asset_credit_bill_out_day) + " " + CreditInfoKt.realBillDay(credit)
            }
            val billMoney = intent.getDoubleExtra("KEY_INSTALLMENT_BILL_MONEY", 0.0)
            getBinding().aetInstallmentMoney
                .setText(billMoney.formatNumber(true))
            updatePerPeriodMoney(billMoney)
            updateRemainderTip()
        }

        billDate = intent.getLongExtra("KEY_INSTALLMENT_BILL_DATE", -1L)

        // Every value field rejects typing; values arrive only through the dialogs and pickers
        // wired below.
        getBinding().aetInstallmentCategory.disableInput()
        getBinding().aetInstallmentName.disableInput()
        getBinding().aetInstallmentAsset.disableInput()
        getBinding().aetInstallmentMoney.disableInput()
        getBinding().aetInstallmentPeriods.disableInput()
        getBinding().aetInstallmentStartDate.disableInput()
        getBinding().aetInstallmentCharge.disableInput()
        getBinding().aetInstallmentChargeWay.disableInput()
        getBinding().aetInstallmentRemainderIn.disableInput()
        getBinding().aetInstallmentCalculateWay.disableInput()

        // With a single book the selector is hidden and bookId keeps the current book.
        if (AppSettings.isSingleBook()) {
            getBinding().tilInstallmentBook.makeGone()
        } else {
            getBinding().aetInstallmentBook.disableInput()
            getBinding().aetInstallmentBook.setText(AppSettings.getCurrentBookName2())
            getBinding().aetInstallmentBook.setOnClickListener {
                bookPicker.launch(Intent(this, AccountBookSelectorActivity::class.java))
            }
        }

        // The picker's choice returns through onActivityResult; the current time and bookId go to
        // CategoryPickerActivity.open.
        getBinding().aetInstallmentCategory.setOnClickListener {
            CategoryPickerActivity.open(
                activity = this,
                dateInMillis = System.currentTimeMillis(),
                bookId = bookId,
            )
        }

        getBinding().aetInstallmentName.setOnClickListener {
            InstallmentSettingDialogs.showInstallmentNameSetting(
                this,
                getBinding().aetInstallmentName
            )
        }

        getBinding().aetInstallmentAsset.setOnClickListener {
            SelectAssetActivity.openWithResultCallback(
                this,
                bookId
            )
        }

        // replaceOnClickListener swaps the dialog's confirm action: the text is written to the
        // field before the tips are redrawn, and the parsed input (0.0 if unparseable) feeds
        // updatePerPeriodMoney.
        getBinding().aetInstallmentMoney.setOnClickListener {
            InstallmentSettingDialogs.showInstallmentPrincipalSetting(
                this,
                getBinding().aetInstallmentMoney
            ) {
                replaceOnClickListener { view, dialog ->
                    val input = CommonUtils.getTextContent(view)
                    getBinding().aetInstallmentMoney.setText(input)
                    dialog.dismiss()

                    updatePerPeriodMoney(input.parseDoubleOrNull() ?: 0.0)
                    updateRemainderTip()
                }
            }
        }

        // The periods text is written first because both tip methods read it back through
        // getPeriods.
        getBinding().aetInstallmentPeriods.setOnClickListener {
            InstallmentSettingDialogs.showInstallmentPeriodSetting(
                this,
                getBinding().aetInstallmentPeriods
            ) {
                replaceOnClickListener { view, dialog ->
                    CommonUtils.getTextContent(view).let {
                        getBinding().aetInstallmentPeriods.setText(it)
                        updatePerPeriodMoney(getInstallmentMoney())
                        updateRemainderTip()
                    }
                    dialog.dismiss()
                }
            }
        }

        // The new way changes whether the charge is lump-sum or spread, so the charge and
        // remainder tips are redrawn; the principal tip does not use it.
        getBinding().aetInstallmentCalculateWay.setOnClickListener {
            InstallmentSettingDialogs.showInstallmentCalculateWaySetting(
                this,
                getBinding().aetInstallmentCalculateWay,
                calculateWay
            ) { way ->
                calculateWay = way
                updateChargeTip(getChargeMoney())
                updateRemainderTip()
            }
        }

        getBinding().tilInstallmentCalculateWay.setEndIconOnClickListener {
            showUseTip(true)
        }

        getBinding().aetInstallmentStartDate.setOnClickListener {
            InstallmentSettingDialogs.showInstallmentStartDateSetting(
                this,
                getBinding().aetInstallmentStartDate
            )
        }

        getBinding().tilInstallmentStartDate.setEndIconOnClickListener {
            showUseTip(true)
        }

        // The charge text is stored before updateRemainderTip, which reads it back from the field;
        // updateChargeTip gets the parsed value directly.
        getBinding().aetInstallmentCharge.setOnClickListener {
            InstallmentSettingDialogs.showInstallmentChargeSetting(
                this,
                getBinding().aetInstallmentCharge
            ) {
                replaceOnClickListener { view, dialog ->
                    val charge = CommonUtils.getTextContent(view)
                    getBinding().aetInstallmentCharge.setText(charge)

                    updateChargeTip(charge.parseDoubleOrNull() ?: 0.0)
                    dialog.dismiss()

                    updateRemainderTip()
                }
            }
        }

        getBinding().aetInstallmentChargeWay.setOnClickListener {
            InstallmentSettingDialogs.showInstallmentChargeWaySetting(
                this,
                getBinding().aetInstallmentChargeWay,
                chargeWay
            ) { o ->
                chargeWay = o
                // All tips are redrawn for the new chargeWay.
                updateChargeTip(getChargeMoney())
                updatePerPeriodMoney(getInstallmentMoney())
                updateRemainderTip()
            }
        }

        // Only stores the position; remainderIn 0 selects the "first" tip wording.
        getBinding().aetInstallmentRemainderIn.setOnClickListener {
            InstallmentSettingDialogs.showInstallmentRemainderInSetting(
                this,
                getBinding().aetInstallmentRemainderIn
            ) { position ->
                remainderIn = position
            }
        }

        // Each click runs the checks and preview through throttleSubscribe; the subscription is
        // handed to addDisposable.
        val billedPlanButton = getBinding().btnBilledPlan
        addDisposable(billedPlanButton.clicks().throttleSubscribe {
            // A local copy lets the null check below smart-cast asset for the rest of the block.
            val asset = asset
            // Checks run in this order, and each failure shows its message through
            // AppHelpers.setInstallmentText and stops: category (shopping only), asset, money,
            // start date, then bill amount.
            if (installmentType == 0 && category == null) {
                AppHelpers.setInstallmentText(
                    this,
                    StringResources.installment_category_input_error,
                    "getString(R.string.insta\u2026ent_category_input_error)",
                    this
                )
                return@throttleSubscribe
            }
            if (asset == null) {
                AppHelpers.setInstallmentText(
                    this,
                    StringResources.installment_asset_input_error,
                    "getString(R.string.installment_asset_input_error)",
                    this
                )
                return@throttleSubscribe
            }
            // A blank name defaults to the category text for shopping plans or to a name formatted
            // from the asset for bill plans.
            var name = getBinding().aetInstallmentName
                .getTextContent()
            if (name.isBlank()) {
                name = if (installmentType == 0) {
                    getBinding().aetInstallmentCategory
                        .getTextContent()
                } else {
                    getString(StringResources.installment_bill_default_event_name, asset.name)
                }
            }
            val totalMoney = getInstallmentMoney()
            // Zero covers an empty or unparseable money field as well as an explicit 0.
            if (totalMoney <= 0.0) {
                AppHelpers.setInstallmentText(
                    this,
                    StringResources.installment_money_input_error,
                    "getString(R.string.installment_money_input_error)",
                    this
                )
                return@throttleSubscribe
            }
            val charge = getChargeMoney()
            // For example, a billDate on the 10th yields a first repayment at the start of the
            // 11th.
            val startDate = if (installmentType == 1) {
                if (billDate == -1L) {
                    AppHelpers.setInstallmentText(
                        this,
                        StringResources.installment_bill_date,
                        "getString(R.string.installment_bill_date)",
                        this
                    )
                    return@throttleSubscribe
                }
                // 如果是账单，则使用账单日的下一天作为首期还款日
                Date(billDate).toLocalDate().plusDays(1L).toMillis(startOfDay = true)
            } else {
                // 购物分期需要设置第一次还款日
                getBinding().aetInstallmentStartDate.tag as? Long
                    ?: run {
                        AppHelpers.setInstallmentText(
                            this,
                            StringResources.installment_start_date_input_error,
                            "getString(R.string.insta\u2026t_start_date_input_error)",
                            this
                        )
                        return@throttleSubscribe
                    }
            }
            if (installmentType == 1) {
                // Compares against the absolute balance, so with a balance of -500 a total of 600
                // is rejected and 500 passes.
                if (totalMoney > abs(asset.balance)) {
                    AppHelpers.setInstallmentText(
                        this,
                        StringResources.installment_bill_money_input_error,
                        "getString(R.string.insta\u2026t_bill_money_input_error)",
                        this
                    )
                    return@throttleSubscribe
                }
            }

            // startDate fills two positions, id starts at 0L, and a missing category (bill plans)
            // is stored as -1.
            val installment = Installment(
                0L,
                name,
                category?.id ?: -1,
                totalMoney,
                getPeriods(),
                charge,
                calculateWay,
                remainderIn,
                chargeWay,
                startDate,
                asset.id,
                1,
                startDate,
                null,
                bookId,
                System.currentTimeMillis(),
            )
            // The preview builds per-period amounts and then the full schedule from the same
            // Installment that will be saved, so the user confirms exactly what is stored.
            MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                title(null, name)
                message(StringResources.installment_save_tip)
                val periodMoney = InstallmentCalculator.buildPeriodAmounts(installment)
                val installmentList = InstallmentCalculator.buildSchedule(
                    installment,
                    periodMoney
                )
                val creditPlanAdapter = InstallmentPlanAdapter(installmentList, true)
                val header = LayoutInflater.from(this@InstallmentAddActivity).inflate(
                    LayoutRes3.installment_credit_plan_layout_header,
                    view,
                    false
                )
                // The header ids are required; a header layout without them throws at the !!.
                header.findViewById<TextView>(ViewIdResources.tvInstallmentTotal)!!.text = installment.totalMoney().formatMoney(keepDecimal = true)
                header.findViewById<TextView>(ViewIdResources.tvMoneyPrincipal)!!.text = installment.principalMoney.formatMoney(keepDecimal = true)
                header.findViewById<TextView>(ViewIdResources.tvMoneyCharge)!!.text = installment.chargeMoney.formatMoney(keepDecimal = true)
                creditPlanAdapter.addHeaderView(header)
                customListAdapter(creditPlanAdapter, null)
                // Save stays disabled until the checkbox is ticked, and unticking disables it
                // again.
                checkBoxPrompt(StringResources.installment_save_tip2, null, false) { checked ->
                    setActionButtonEnabled(WhichButton.POSITIVE, checked)
                }
                setActionButtonEnabled(WhichButton.POSITIVE, false)
                negativeButton(StringResources.cancel)
                positiveButton(StringResources.save, null) {
                    // The result arrives through installmentsLiveData, observed in onDataReady.
                    viewModel.saveInstallment(installment, name, asset)
                }
                show()
            }
        })
    }

    /**
     * Observers are tied to this activity's lifecycle, so they stop when it is destroyed.
     */
    override fun onDataReady() {
        viewModel.loading.observe(this) {
            showLoading(it, StringResources.loading_tip_wait)
        }

        // The pair is (success, message): success finishes the screen after a toast, and failure
        // shows the message and keeps the form for another try.
        viewModel.installmentsLiveData.observe(this) { (s, m) ->
            if (s) {
                finishActivityAfterToast(
                    getString(StringResources.save_success)
                )
            } else {
                toastLong(
                    getString(StringResources.save_failed_with_message, m)
                )
            }
        }
    }

    /** The category picker's choice (KEY_CATEGORY) fills the category field. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any successful result carrying KEY_CATEGORY fills the
        // category.
        val picked = data?.getParcelableExtra<RecordCategory>("KEY_CATEGORY")
        if (resultCode == RESULT_OK && picked != null) {
            category = picked
            getBinding().aetInstallmentCategory.setText(picked.name)
        }
    }
}
