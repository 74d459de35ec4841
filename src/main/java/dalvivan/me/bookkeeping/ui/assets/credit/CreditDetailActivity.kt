/*
 * Shows one credit asset: a header with its arrears, usable amount, credit total and bill and
 * repayment days, and below it a year of bill periods as an expandable list whose periods load
 * their own records on demand. initView first calls onAssetRefreshed, which reads billDay and
 * billDayCountIn from the asset's credit info; refreshBillPeriods then builds twelve periods for
 * requestedDisplayYear and posts their range to viewModel.periodSelection. Clicking an unloaded
 * period stores selectedIndex and queries its records, which showTreeItems then inserts under the
 * item at that index. After each list change, the differ listener reloads the period touched by a
 * saved or opened record and then clears that state. Dialogs modify the credit line, adjust the
 * balance and start an installment.
 */
package dalvivan.me.bookkeeping.ui.assets.credit

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding3.widget.textChanges
import com.jeremyliao.liveeventbus.LiveEventBus
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.toCreditInfo
import dalvivan.me.base.database.forlist.extrainfo.realBillDay
import dalvivan.me.base.database.forlist.extrainfo.realRepaymentDay
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.bookkeeping.ui.newrecord.transfer.TransferActivity
import dalvivan.me.lightbookkeeping.AssetBaseActivity
import dalvivan.me.lightbookkeeping.AssetRecordInfoNode
import dalvivan.me.lightbookkeeping.BillDayInfo
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import dalvivan.me.lightbookkeeping.CalendarUtils
import dalvivan.me.lightbookkeeping.CreditAdapter
import dalvivan.me.lightbookkeeping.CreditAssetPeriodSummaryWrapper
import dalvivan.me.lightbookkeeping.CreditDetailActivityBinding
import dalvivan.me.lightbookkeeping.CreditDiffCallback
import dalvivan.me.lightbookkeeping.CreditSummaryObserver
import dalvivan.me.lightbookkeeping.CreditSummaryQueryParam
import com.chad.library.adapter.base.diff.BrvahAsyncDifferConfig
import com.chad.library.adapter.base.diff.ListChangeListener
import dalvivan.me.lightbookkeeping.DatePeriod
import dalvivan.me.lightbookkeeping.InstallmentTipClickListener
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import dalvivan.me.lightbookkeeping.InstallmentPeriodClickListener
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.RecordPosAndPeriod
import com.alibaba.android.arouter.launcher.ARouter as Router
import dalvivan.me.lightbookkeeping.SurplusTipClickListener
import dalvivan.me.lightbookkeeping.TreeNode2
import dalvivan.me.lightbookkeeping.UserSession
import dalvivan.me.lightbookkeeping.attachAnimationAdapter
import dalvivan.me.lightbookkeeping.buildQueryParam
import dalvivan.me.lightbookkeeping.calcSurplusAmount
import dalvivan.me.lightbookkeeping.calcUsable
import dalvivan.me.lightbookkeeping.createEmptyView
import com.afollestad.materialdialogs.list.customListAdapter as customListView
import com.afollestad.materialdialogs.customview.customView
import dalvivan.me.lightbookkeeping.formatAmount
import dalvivan.me.lightbookkeeping.formatMoney
import com.afollestad.materialdialogs.customview.getCustomView
import dalvivan.me.lightbookkeeping.getIconRes
import dalvivan.me.lightbookkeeping.inflate
import com.afollestad.materialdialogs.input.input
import dalvivan.me.base.database.entities.isDebtType
import dalvivan.me.lightbookkeeping.isInPeriod
import dalvivan.me.lightbookkeeping.isLifetimeVip
import dalvivan.me.lightbookkeeping.logDebugWithDefaultTag
import dalvivan.me.lightbookkeeping.makeGone
import dalvivan.me.lightbookkeeping.makeVisible
import dalvivan.me.lightbookkeeping.navigateToRecord
import dalvivan.me.lightbookkeeping.normalizeBalance
import dalvivan.me.lightbookkeeping.parseAmount
import dalvivan.me.lightbookkeeping.resolveAttrColor
import dalvivan.me.lightbookkeeping.runCatchingQuietly
import dalvivan.me.lightbookkeeping.setToolbarTitle
import dalvivan.me.lightbookkeeping.showLoading
import dalvivan.me.lightbookkeeping.toastLong
import dalvivan.me.lightbookkeeping.toastMoneyInputError
import dalvivan.me.lightbookkeeping.toastShort
import dalvivan.me.lightbookkeeping.getItemType
import dalvivan.me.lightbookkeeping.onRecordSaved
import dalvivan.me.lightbookkeeping.queryChildRecords
import dalvivan.me.lightbookkeeping.setStatusColor
import java.io.Serializable
import java.time.LocalDate

class CreditDetailActivity : AssetBaseActivity() {

    /**
     * Year whose bill periods refreshBillPeriods builds; it starts at the current year and is
     * replaced by the year switcher.
     */
    private var requestedDisplayYear = CalendarUtils.year()

    /**
     * Tree adapter for the main list, holding period wrappers (item type 123) and record nodes
     * under them (item type 321).
     */
    @JvmField val adapter = CreditAdapter()
    /**
     * Set when a non-debt record is opened from inside a period: it holds the parent's position
     * and period, so the list listener can reload that period on the next list change; cleared
     * after every change.
     */
    private var deletedRecordPos: RecordPosAndPeriod? = null
    /**
     * Bill day from the credit info; -1 means the asset has none and stops initView, while 1 and
     * -2 choose calendar-month periods in refreshBillPeriods.
     */
    private var billDay = -1
    /**
     * Whether the bill day itself closes its period; it shifts each period end by one day in
     * refreshBillPeriods.
     */
    private var billDayCountIn = true
    /**
     * Set when a period query is posted; nothing in this class clears it.
     */
    var isLoading = false

    /**
     * The periods of the displayed year in order, replaced on each refresh; the list listener
     * takes its first start and last end as the shown range.
     */
    @JvmField var periods = mutableListOf<DatePeriod>()

    /**
     * Cast of the base binding made by createBinding; it throws if read before the binding exists.
     */
    private val selfPageVB: CreditDetailActivityBinding
        get() = binding!! as CreditDetailActivityBinding

    /**
     * Shows each assetResult from the view model as a success toast, or as a failure toast that
     * includes its message.
     */
    override fun onDataReady() {
        super.onDataReady()
        viewModel.assetResult.observe(this, Observer {
            if (it.success) {
                toastShort(getString(R.string.edit_success))
            } else {
                toastLong(getString(R.string.edit_failed, it.message))
            }
        })
    }

    /**
     * A saved record goes to onRecordSaved. A bill-day update keeps the old bill day when the
     * event carries none, but always takes the new count-in flag, then rebuilds and re-queries the
     * periods.
     */
    override fun observeRecordUpdate() {
        LiveEventBus.get("SAVE_UPDATE_RECORD", Record::class.java)
            .observe(this, Observer { onRecordSaved(it) })
        LiveEventBus.get("BILL_DAY_UPDATED", BillDayInfo::class.java)
            .observe(this, Observer {
                billDay = it.billDay ?: billDay
                billDayCountIn = it.isBillDayCountIn
                refreshBillPeriods()
            })
    }

    /**
     * Receives the record nodes loaded for the period at selectedIndex; it returns if that index
     * no longer fits the list. A period with no children yet gets them added at index 0 and is
     * expanded with payload 110; one that already has children passes the new nodes to expandNode
     * instead.
     */
    override fun showTreeItems(wrap2ChildNode: List<AssetRecordInfoNode>) {
        if (selectedIndex >= adapter.items.size) {
            return
        }
        val parent = adapter.getItem(selectedIndex)
        val children = parent.children
        val nonInstallmentPeriod: Boolean = children.isNullOrEmpty()
        if (nonInstallmentPeriod) {
            adapter.addChildren(parent, 0, wrap2ChildNode)
            adapter.expandItem(selectedIndex, parentPayload = 110)
        } else {
            adapter.expandNode(parent, wrap2ChildNode)
        }
    }

    /**
     * Opens a dialog with three linked fields: credit total, current arrears and usable amount.
     * Editing the total or the arrears recomputes usable with calcUsable, and editing usable
     * recomputes the arrears, so no edit changes more than one other field. A field that fails to
     * parse counts as 0.0. Only the total and the arrears are sent on confirm, because usable is
     * derived from them and the installment.
     */
    override fun onModifyCredit() {
        // 三个输入框联动时，由代码 setText 触发的那次回调需要跳过
        var manuallyUpdate = false
        var creditTotalAmount: Double = asset.initMoney
        var currentArrears: Double = asset.balance
        val creditInfo = asset.creditInfo.toCreditInfo()
        val installment = creditInfo?.installment ?: 0.0
        // Starting usable amount, from the same helper that fills the page header.
        var surplusAmount: Double = calcSurplusAmount(asset, installment)

        val dialog = MaterialDialog(this, ModalDialog).apply {
            title(R.string.asset_modify_credit)
            // The message shows only when an installment is outstanding, because that amount takes
            // part in the usable figure.
            if (installment != 0.0) {
                val message = getString(
                    R.string.asset_modify_credit_include_installment_message,
                    installment.formatMoney(smartRound = true)
                )
                message(text = message)
            }
            customView(
                viewRes = R.layout.asset_credit_modify_dialog_layout,
                horizontalPadding = true
            )
            val view = getCustomView()
            val aetCreditAmount = view.findViewById<AppCompatEditText>(R.id.aetCreditAmount)!!
            val aetCurrentArrears = view.findViewById<AppCompatEditText>(R.id.aetCurrentArrears)!!
            val aetUsableAmount = view.findViewById<AppCompatEditText>(R.id.aetUsableAmount)!!

            aetCreditAmount.setText(
                creditTotalAmount.formatAmount(useHalfUp = true)
            )
            aetCurrentArrears.setText(currentArrears.formatAmount(useHalfUp = true))
            aetUsableAmount.setText(surplusAmount.formatAmount(useHalfUp = true))

            // The manuallyUpdate flag is shared by all three fields, so the next emission from any
            // of them clears it, not only the field that was set.
            addDisposable(aetCreditAmount.textChanges().subscribe {
                if (manuallyUpdate) {
                    manuallyUpdate = false
                } else {
                    creditTotalAmount = it.toString().parseAmount() ?: 0.0
                    surplusAmount = calcUsable(
                        creditTotalAmount, currentArrears, installment
                    )
                    manuallyUpdate = true
                    aetUsableAmount.setText(
                        surplusAmount.formatAmount(useHalfUp = true)
                    )
                }
            })

            addDisposable(aetCurrentArrears.textChanges().subscribe {
                if (manuallyUpdate) {
                    manuallyUpdate = false
                } else {
                    currentArrears = it.toString().parseAmount() ?: 0.0
                    surplusAmount = calcUsable(
                        creditTotalAmount, currentArrears, installment
                    )
                    manuallyUpdate = true
                    aetUsableAmount.setText(
                        surplusAmount.formatAmount(useHalfUp = true)
                    )
                }
            })

            addDisposable(aetUsableAmount.textChanges().subscribe {
                if (manuallyUpdate) {
                    manuallyUpdate = false
                } else {
                    surplusAmount = it.toString().parseAmount() ?: 0.0
                    // Reverses the usable formula: with total 10000, usable 6000 and installment
                    // 1000, arrears become -(10000 - 6000 - 1000) = -3000, so a debt is stored as
                    // a negative number.
                    currentArrears = -(creditTotalAmount - surplusAmount - installment)
                    manuallyUpdate = true
                    aetCurrentArrears.setText(
                        currentArrears.formatAmount(useHalfUp = true)
                    )
                }
            })

            negativeButton(R.string.cancel)
            // Sends the last values held in the two variables, not a fresh read of the fields.
            positiveButton(R.string.confirm) {
                viewModel.modifyCreditAsset(
                    asset, creditTotalAmount, currentArrears
                )
            }
        }
        dialog.show()
    }

    /**
     * Copies the new asset into the header and stores its bill day and count-in flag for
     * refreshBillPeriods. The toolbar title is set only when it differs from the asset name.
     */
    override fun onAssetRefreshed(newAsset: Asset) {
        asset = newAsset
        if (title != newAsset.name) {
            setToolbarTitle(title = asset.name)
        }

        selfPageVB.ivCreditAssetIcon.setImageResource(
            getIconRes(this, asset.icon)
        )

        // A zero or negative normalized balance is labelled as a loan and a positive one as an
        // excess deposit; the amount is shown as it is in both cases.
        val balance = normalizeBalance(asset.balance)
        if (balance <= 0.0) {
            selfPageVB.currentArrears.text = getString(R.string.asset_credit_loan)
        } else {
            selfPageVB.currentArrears.text = getString(R.string.asset_credit_excess_deposit)
        }
        selfPageVB.tvCreditCurrentArrears.text = balance.formatMoney(smartRound = true)
        val creditInfo = asset.creditInfo.toCreditInfo()
        val installment = creditInfo?.installment ?: 0.0
        val surplusAmount = calcSurplusAmount(asset, installment)

        selfPageVB.tvSurplusAmount.text = surplusAmount.formatMoney(smartRound = true)
        // With an outstanding installment, the tip icon, the tip text and both click listeners are
        // set. Otherwise they are hidden and the listeners removed, so a refresh after the
        // installment ends leaves no stale handlers.
        if (installment != 0.0) {
            selfPageVB.llSurplusAmount.setOnClickListener(
                SurplusTipClickListener(this, surplusAmount, balance, installment)
            )
            selfPageVB.ivSurplusTip.makeVisible()
            selfPageVB.tvAssetInstallmentIngTip.makeVisible()
            selfPageVB.tvAssetInstallmentIngTip.text = getString(
                R.string.installment_credit_asset_detail_tip_info,
                installment.formatMoney(smartRound = true)
            )
            selfPageVB.tvAssetInstallmentIngTip.setOnClickListener(InstallmentTipClickListener(this))
        } else {
            selfPageVB.ivSurplusTip.makeGone()
            selfPageVB.tvAssetInstallmentIngTip.makeGone()
            selfPageVB.llSurplusAmount.setOnClickListener(null)
            selfPageVB.tvAssetInstallmentIngTip.setOnClickListener(null)
        }

        selfPageVB.tvCreditAssetTotalAmount.text = asset.initMoney.formatMoney(smartRound = true)
        // With no credit info, both day fields read as not settled and billDay falls back to -1.
        val billInfo = asset.creditInfo.toCreditInfo()
        if (billInfo != null) {
            selfPageVB.tvCreditAssetBillDay.text = billInfo.realBillDay()
            selfPageVB.tvCreditAssetRepaymentDay.text = billInfo.realRepaymentDay()
        } else {
            selfPageVB.tvCreditAssetBillDay.text = getString(R.string.not_settle)
            selfPageVB.tvCreditAssetRepaymentDay.text = getString(R.string.not_settle)
        }
        // Falls back to -1 and true, so an asset without credit info is caught by the -1 check in
        // initView.
        billDay = billInfo?.billDay ?: -1
        billDayCountIn = billInfo?.billDayCountIn ?: true
    }

    /**
     * Takes the status and navigation bar colors from theme attributes and lets the bar library
     * switch icon darkness.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarColorInt(resolveAttrColor(R.attr.colorPageRootBgSecondary))
            navigationBarColorInt(resolveAttrColor(R.attr.colorItemBgOnPageSecondaryLayer1))
            autoDarkModeEnable(true)
            init()
        }
    }

    override fun createBinding(): ViewBinding {
        // Inflates into the title root view and attaches it there; selfPageVB relies on this
        // binding type.
        return CreditDetailActivityBinding.inflate(layoutInflater, getTitleRootView(), true)
    }

    /**
     * Builds twelve periods for requestedDisplayYear, stores them in periods, and posts their
     * overall range with the bill settings as the summary query. When bill day is 1 without
     * count-in, or -2 with count-in, each period is one calendar month. Every other case except -2
     * without count-in uses periods that end on a fixed day of each month. The remaining case
     * yields no periods and shows a load error.
     */
    private fun refreshBillPeriods() {
        val billDay = billDay
        val shouldCross = billDayCountIn
        val year: Int = requestedDisplayYear
        val periodList = mutableListOf<DatePeriod>()
        if (billDay == 1 && !shouldCross || billDay == -2 && shouldCross) {
            // 账单周期为自然月
            for (month in 1..12) {
                val periodStart = LocalDate.of(year, month, 1)
                // A month's last day comes from the next month's first day minus one, so months of
                // 28 to 31 days all work.
                val periodEnd = periodStart.plusMonths(1).minusDays(1)
                val period = CreditAssetPeriodSummaryWrapper.createPeriod(periodStart, periodEnd)
                periodList.add(period)
            }
        } else if (billDay != -2 || shouldCross) {
            // With bill day 15 and count-in, the March period runs from the 16th of February to
            // the 15th of March; without count-in it ends on the 14th and starts on the 15th.
            val day = if (shouldCross) billDay else billDay - 1
            for (month in 1..12) {
                val periodEnd = LocalDate.of(year, month, day)
                // In this case the January period starts in December of the year before, so the
                // queried range reaches back into the prior year.
                val periodStart = periodEnd.minusMonths(1).plusDays(1)
                val period = CreditAssetPeriodSummaryWrapper.createPeriod(periodStart, periodEnd)
                periodList.add(period)
            }
        }
        logDebugWithDefaultTag(msg = "信用账单周期：$periodList")
        periods = periodList
        // Only reached when bill day is -2 without count-in; the earlier periods are still
        // replaced by the empty list.
        if (periodList.isEmpty()) {
            toastShort(getString(R.string.error_page_load))
            return
        }
        val rangeStart = periods.first().periodStart
        val rangeEnd = periods.last().periodEnd
        logDebugWithDefaultTag(msg = "START OF CREDIT ACCOUNT CYCLE RANGE：$rangeStart")
        logDebugWithDefaultTag(msg = "END OF CREDIT ACCOUNT CYCLE RANGE：$rangeEnd")

        val selection = CreditSummaryQueryParam(
            billDay, shouldCross, rangeStart, rangeEnd
        )
        // The loading state is shown before the selection is posted, so it is visible while the
        // summaries load.
        isLoading = true
        showLoading(true)
        viewModel.periodSelection.value = selection
    }

    /**
     * Shows an explanation first and opens the input only after it is confirmed, which is why the
     * input dialog is held in a lambda. The input is prefilled with a minus sign, takes signed
     * decimals up to 12 characters, and is passed to adjustBalance; an unparsable entry only shows
     * an error toast.
     */
    override fun onBalanceAdjust() {
        val executeAdjust = {
            MaterialDialog(this).show {
                title(R.string.asset_balance_adjust_credit_title)
                input(
                    hintRes = R.string.asset_balance_adjust_credit,
                    prefill = "-",
                    inputType = (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL),
                    maxLength = 12
                ) { _, text ->
                    val balance = text.toString().parseAmount()
                    if (balance != null) {
                        viewModel.adjustBalance(asset, balance)
                    } else {
                        toastMoneyInputError()
                    }
                }
                negativeButton(R.string.cancel)
                positiveButton(R.string.confirm)
            }
        }
        MaterialDialog(this, ModalDialog).apply {
            message(R.string.asset_balance_adjust_credit_tip)
            positiveButton(R.string.confirm_instruction) {
                executeAdjust()
            }
        }.show()
    }

    /**
     * onAssetRefreshed runs first because it sets billDay. Without a bill day the page stops here
     * after a toast, so the periods, year switcher, header and list handlers are never set up. The
     * view model gets the asset before the first period selection is posted.
     */
    override fun initView() {
        super.initView()
        onAssetRefreshed(asset)
        if (-1 == billDay) {
            toastLong(getString(R.string.asset_credit_bill_day_error))
            return
        }

        viewModel.asset = asset
        refreshBillPeriods()

        // Each year switch updates requestedDisplayYear and rebuilds and re-queries the periods
        // for it.
        selfPageVB.yearSwitchView.apply {
            darkMode = true
            currentYear = CalendarUtils.year()
            updateYearText()
            setOnYearSwitchedListener {
                requestedDisplayYear = it
                refreshBillPeriods()
            }
        }

        viewModel.creditPeriodSummaries.observe(this, CreditSummaryObserver(this))

        selfPageVB.recyclerViewPeriodBill.run {
            layoutManager = WrapContentLinearLayoutManager(this@CreditDetailActivity)
        }
        // Header with repay and installment buttons; it is attached with the empty view in
        // attachAnimationAdapter below.
        val header = selfPageVB.recyclerViewPeriodBill.inflate(R.layout.credit_list_header)
        header.findViewById<MaterialButton>(R.id.btnRepay)!!.setOnClickListener {
            // Repay opens the transfer screen with this asset under KEY_ASSET. The loop puts each
            // extra by its runtime type; Parcelable is checked before Serializable, so an object
            // that is both goes in as Parcelable.
            val extras = arrayOf<Pair<String, Any?>>("KEY_ASSET" to asset)
            val intent = Intent(this, TransferActivity::class.java)
            for (extra in extras) {
                when (val value = extra.second) {
                    is Int -> intent.putExtra(extra.first, value)
                    is String -> intent.putExtra(extra.first, value)
                    is Double -> intent.putExtra(extra.first, value)
                    is Float -> intent.putExtra(extra.first, value)
                    is Long -> intent.putExtra(extra.first, value)
                    is Char -> intent.putExtra(extra.first, value)
                    is Boolean -> intent.putExtra(extra.first, value)
                    is Parcelable -> {
                        val bundle = Bundle()
                        bundle.putParcelable(extra.first, value)
                        intent.putExtras(bundle)
                    }
                    is Serializable -> {
                        val bundle = Bundle()
                        bundle.putSerializable(extra.first, value)
                        intent.putExtras(bundle)
                    }
                    is ArrayList<*> -> {
                        val bundle = Bundle()
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArrayList(extra.first, value as ArrayList<out Parcelable>)
                        intent.putExtras(bundle)
                    }
                }
            }
            startActivity(intent)
        }
        header.findViewById<MaterialButton>(R.id.btnInstallment)!!.setOnClickListener {
            // Counts as VIP only for a logged-in user who is a lifetime VIP, or whose vipType is
            // not -1 and whose expiry time is still ahead.
            val isVipUser = if (UserSession.currentUser != null && (UserSession.loggedIn && UserSession.currentUser != null)) {
                val user = UserSession.currentUser
                if (user != null) {
                    user.isLifetimeVip() || !(user.vipType == -1 || user.vipExpireDate <= System.currentTimeMillis())
                } else {
                    false
                }
            } else {
                false
            }
            when {
                isVipUser -> {
                    // A VIP with a zero or positive balance has no debt to split, so only an
                    // explanation is shown.
                    if (asset.balance >= 0.0) {
                        MaterialDialog(this, ModalDialog).apply {
                            title(R.string.tip)
                            message(R.string.asset_credit_installment_disable)
                            positiveButton(R.string.confirm_instruction)
                        }.show()
                    } else {
                        // Each period is rebuilt with an empty child list, so the sheet lists bare
                        // periods without records loaded in the main list.
                        val billPeriods = adapter.items
                            .filterIsInstance<CreditAssetPeriodSummaryWrapper>()
                            .map { CreditAssetPeriodSummaryWrapper(it.summary, it.period, ArrayList()) }
                        MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply dialog@{
                            title(R.string.installment_choose_bill_period)

                            val chooseBillPeriodAdapter = CreditAdapter().apply {
                                setData(billPeriods)
                                setOnItemClickListener(InstallmentPeriodClickListener(this@dialog, this@CreditDetailActivity, billPeriods))
                            }
                            customListView(chooseBillPeriodAdapter, null)
                        }.show()
                    }
                }
                // A logged-in non-VIP and a logged-out user are sent to different routes, both
                // with KEY_VIP_CHARGE set.
                UserSession.loggedIn && UserSession.currentUser != null ->
                    Router.getInstance().build("/us/VCAct").withBoolean("KEY_VIP_CHARGE", true).navigation()
                else -> Router.getInstance().build("/us/AAct").withBoolean("KEY_VIP_CHARGE", true).navigation()
            }
        }

        val emptyView: View = createEmptyView()
        adapter.attachAnimationAdapter(
            emptyView = emptyView,
            headerView = header,
            recyclerView = selfPageVB.recyclerViewPeriodBill
        )

        // position counts items without the header, while getItemType is given the position with
        // it. An unloaded period stores selectedIndex before querying, because showTreeItems
        // inserts the result at that index. A loaded period is toggled with the same payload 110
        // used when expanding.
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            // 类型判断使用含 header 的位置
            val adapterPosition = (if (adapter.hasHeader()) 1 else 0) + position
            if (quickAdapter.getItemType(adapterPosition) == 123) {
                // 账单周期
                val item = adapter.items[position] as CreditAssetPeriodSummaryWrapper
                val children = item.children
                val nonInstallmentPeriod = children.isNullOrEmpty()
                if (nonInstallmentPeriod) {
                    selectedIndex = position
                    queryChildRecords(buildQueryParam(item.period))
                } else {
                    adapter.toggleNode(position, true, true, 110)
                }
            } else if (quickAdapter.getItemType(adapterPosition) == 321) {
                // 周期下的记录
                val recordInfoItem = adapter.items[position] as AssetRecordInfoNode
                val recordWithProperty = recordInfoItem.recordUnderAsset
                navigateToRecord(recordWithProperty)
                // Opening a debt-type record closes this page. Any other record stores its parent
                // period in deletedRecordPos, so that period reloads when the list next changes.
                if (recordWithProperty.record.isDebtType()) {
                    finish()
                } else {
                    val parentPos = adapter.findParentPosition(position)
                    val parentItem = adapter.getItem(parentPos)
                    if (parentItem is CreditAssetPeriodSummaryWrapper) {
                        deletedRecordPos = RecordPosAndPeriod(parentPos, parentItem.period)
                    }
                }
            }
        }

        // The diff runs in place on the main thread: a period's loaded records are added to the
        // shown list while a diff on another thread would still read it.
        adapter.setDiffConfig(BrvahAsyncDifferConfig.Builder(CreditDiffCallback())
            .setMainThreadExecutor { it.run() }.setBackgroundThreadExecutor { it.run() }.build())
        // Runs after each list update. If lastRecord falls within the displayed year's range, the
        // period containing its date is found and its records reloaded. A record opened from a
        // period then reloads its old period, unless the saved record lies in that same period,
        // and only while that position still holds the same period. Both fields are cleared at the
        // end, so each triggers at most one reload.
        adapter.differ.addListListener(object : ListChangeListener<TreeNode2> {
            override fun onCurrentListChanged(previousList: List<TreeNode2>, currentList: List<TreeNode2>) {
                val lastRecord = lastRecord
                if (lastRecord != null) {
                    val recordDate = lastRecord.recordDateTime
                    val (rangeStart, rangeEnd) = periods.run {
                        first().periodStart to last().periodEnd
                    }
                    // Both bounds are inclusive, so a record dated on the first start or last end
                    // still counts.
                    if (rangeStart <= recordDate && rangeEnd >= recordDate) {
                        val period = currentList.firstOrNull {
                            it is CreditAssetPeriodSummaryWrapper && isInPeriod(recordDate, it.period)
                        }
                        if (period != null && period is CreditAssetPeriodSummaryWrapper) {
                            val parentPos = adapter.indexOf(period)
                            logDebugWithDefaultTag(msg = "动态修改 - 保存/编辑记录，之前所在父级的位置：$parentPos")
                            selectedIndex = parentPos
                            queryChildRecords(buildQueryParam(period.period))
                        }
                    }
                }

                deletedRecordPos?.let {
                    val savedRecord = this@CreditDetailActivity.lastRecord
                    if (savedRecord == null || !isInPeriod(savedRecord.recordDateTime, it.period)) {
                        logDebugWithDefaultTag(msg = "动态修改 - 删除记录，之前所在父级的信息：$deletedRecordPos")
                        // The stored position may be out of date after the list changes, so the
                        // index is checked and the period at it must still match.
                        if (-1 != it.parentPos && it.parentPos < currentList.size) {
                            val item = adapter.getItem(it.parentPos)
                            if (item is CreditAssetPeriodSummaryWrapper && item.period == it.period) {
                                selectedIndex = it.parentPos
                                queryChildRecords(buildQueryParam(it.period))
                            }
                        }
                    }
                }
                this@CreditDetailActivity.lastRecord = null
                deletedRecordPos = null
            }
        })
    }

    /**
     * Removes the differ's list listeners, which include the anonymous one that refers to this
     * activity; errors from the removal are ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        runCatchingQuietly {
            adapter.differ.clearAllListListener()
        }
    }

    /**
     * Sets the status color, then returns without wiring the click handlers if there is no asset.
     * The add button opens a new record, and the icon and both day fields open the asset screen.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        setStatusColor(R.attr.colorPageRootBgSecondary)
        if (asset == null) {
            return
        }
        selfPageVB.btnAddNewRecord.setOnClickListener {
            navigateToNewRecord()
        }
        selfPageVB.ivCreditAssetIcon.setOnClickListener {
            startAddAssetActivity()
        }
        selfPageVB.tvCreditAssetBillDay.setOnClickListener {
            startAddAssetActivity()
        }
        selfPageVB.tvCreditAssetRepaymentDay.setOnClickListener {
            startAddAssetActivity()
        }
    }
}
