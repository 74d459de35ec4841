/*
 * Shows one debt asset, loaded by the id passed in the intent, and keeps its title, summary, dates
 * and record list in step with the database through LiveData. It also sends the user on to
 * DebtAdditionalActivity to add to, repay, receive or edit the debt. Each emission from the asset
 * observer in initView is stored in the debt field. The action dialog, launchAdditional and the
 * delete and edit listeners wired in restoreState all read that field, so each of them first
 * checks whether it is set. onDataReady registers two DeleteResultObserver instances on the view
 * model's delete results: one closes the page after a successful delete and the other leaves it
 * open.
 */
package dalvivan.me.bookkeeping.ui.debt.detail

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import java.io.Serializable
import java.util.Date
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.forlist.extrainfo.toLoanInfo
import dalvivan.me.base.widget.RecordWidgetService
import dalvivan.me.bookkeeping.ui.debt.additional.DebtAdditionalActivity
import dalvivan.me.lightbookkeeping.AppHelpers
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity
import dalvivan.me.lightbookkeeping.DebtDetailActivityBinding
import dalvivan.me.lightbookkeeping.DebtDetailClickListener
import dalvivan.me.lightbookkeeping.DebtDetailInvokeAction
import dalvivan.me.lightbookkeeping.DebtListObserver
import dalvivan.me.lightbookkeeping.DebtViewModel
import dalvivan.me.lightbookkeeping.ForceFinishClickListener
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.RecordDateTimeFormatter
import dalvivan.me.lightbookkeeping.RecordListAdapter
import dalvivan.me.lightbookkeeping.ResultBoolean
import dalvivan.me.lightbookkeeping.DebtEditLayoutBinding
import dalvivan.me.lightbookkeeping.RecordStoreModule
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.DebtSummaryComponentBinding
import dalvivan.me.base.database.entities.isFinishedDebt as isFinished
import dalvivan.me.base.database.entities.isDebtIn as isRepaymentDebt
import dalvivan.me.lightbookkeeping.makeGone
import dalvivan.me.lightbookkeeping.makeVisible
import dalvivan.me.lightbookkeeping.getAttrColor as obtainAttrColor
import dalvivan.me.lightbookkeeping.toastLong
import dalvivan.me.lightbookkeeping.toastShort
import org.koin.android.ext.android.inject

/**
 * Registers the activity under this ARouter path so it can be opened by its route string.
 */
@Route(path = "/bkp/DDAct")
class DebtDetailActivity : BaseViewBindingActivity<ViewBinding>() {
    /**
     * Koin resolves the view model lazily, on first access to this property.
     */
    val debtViewModel: DebtViewModel by inject()
    /**
     * Set only when the observed asset is non-null, so reading it earlier throws
     * UninitializedPropertyAccessException. That is why every user action checks isInitialized
     * first.
     */
    lateinit var debt: Asset
    @JvmField
    var debtAdapter: RecordListAdapter? = null
    /**
     * Koin modules this page hands to its base class.
     */
    override val items: List<Module> = listOf(RecordStoreModule.RECORD_STORE)

    companion object {
        // Flag for the DeleteResultObserver that closes the page after a successful delete.
        private const val DEFAULT_INDEX = 0
        const val CLASS_INIT_TRIGGER = 0

        // Static entry point for Java callers; it throws if the binding is null or is not a
        // DebtDetailActivityBinding.
        @JvmStatic
        fun getSelfPageVB(activity: DebtDetailActivity): DebtDetailActivityBinding = activity.getBinding(activity)
    }

    /**
     * Both observers are bound to this activity's lifecycle. Flag DEFAULT_INDEX (0) is used for
     * deleteResult and flag 1 for deleteResultKeepOpen.
     */
    override fun onDataReady() {
        debtViewModel.deleteResult.observe(
            this, DebtDetailActivity.DeleteResultObserver(
                DEFAULT_INDEX,
                this
            )
        )
        debtViewModel.deleteResultKeepOpen.observe(
            this, DeleteResultObserver(
                1,
                this
            )
        )
    }

    /**
     * Handles both delete-result streams; _flag chooses whether a successful delete also closes
     * the host.
     */
    class DeleteResultObserver(private val _flag: Int, private val host: DebtDetailActivity) :
        Observer<Any> {
        /**
         * The value is cast to ResultBoolean, so any other type throws ClassCastException. A flag
         * other than 0 or 1 does nothing at all.
         */
        override fun onChanged(value: Any) {
            when (_flag) {
                DEFAULT_INDEX -> {
                    val dd: ResultBoolean<*> = value as ResultBoolean<*>
                    if (dd.success) {
                        host.toastShort(host.getString(R.string.delete_success))
                        // Widgets are refreshed only after a successful delete, before the page
                        // finishes.
                        RecordWidgetService.updateWidgetsIfPresent()
                        host.finish()
                    } else {
                        // On failure the message from the result is put into the string and shown
                        // as a long toast, and the page stays open.
                        host.toastLong(
                            host.getString(
                                R.string.delete_failed_with_message,
                                dd.message
                            )
                        )
                    }
                }
                // Same toasts and widget refresh as flag 0, but the page is never finished, so the
                // user stays on the detail screen.
                1 -> {
                    val dd: ResultBoolean<*> = value as ResultBoolean<*>
                    if (dd.success) {
                        host.toastShort(host.getString(R.string.delete_success))
                        RecordWidgetService.updateWidgetsIfPresent()
                    } else {
                        host.toastLong(
                            host.getString(
                                R.string.delete_failed_with_message,
                                dd.message
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Both bar colors are read from theme attributes at runtime, so they follow the active theme.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarColorInt(
                obtainAttrColor(
                    R.attr.colorItemBgOnPageSecondaryLayer1
                )
            )
            navigationBarColorInt(
                obtainAttrColor(
                    R.attr.colorPageRootBgSecondary
                )
            )
            // Lets ImmersionBar switch the bar icons to dark when the bar color is light.
            autoDarkModeEnable(true)
            // Applies all the settings above, so it must come after them.
            init()
        }
    }

    /**
     * For a finished debt the user must confirm before the action goes ahead; an unfinished debt
     * goes straight to launchAdditional. Example: debtType 7 on a finished debt with status 3
     * shows the force-finish message, then launches on confirm. A type outside 5–8 gets a dialog
     * with a title but no message.
     */
    fun showActionDialog(debtType: Int) {
        if (!this::debt.isInitialized) {
            toastShort(getString(R.string.wait))
            return
        }
        if (debt.isFinished) {
            val dialog = MaterialDialog(this, ModalDialog)
            dialog.title(R.string.tip)
            // 5 and 6 add to the debt, 7 and 8 repay or receive it
            when (debtType) {
                5, 6 -> {
                    dialog.message(R.string.debt_finished_continue_additional)
                }
                7, 8 -> {
                    // Status 3 picks the force-finish variant of the continue message.
                    if (debt.status == 3) {
                        dialog.message(R.string.debt_finished_continue_repayment_or_receipt_force)
                    } else {
                        dialog.message(R.string.debt_finished_continue_repayment_or_receipt)
                    }
                }
            }
            dialog.negativeButton(R.string.cancel)
            // Confirm passes the same debtType on; cancel just closes the dialog and launches
            // nothing.
            dialog.positiveButton(R.string.confirm) {
                launchAdditional(debtType)
            }
            dialog.show()
        } else {
            launchAdditional(debtType)
        }
    }

    override fun createBinding(): ViewBinding {
        return DebtDetailActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // -999 is the default when KEY_ASSET is missing. In that case the page toasts and returns
        // without observing anything or showing loading.
        val id: Int = intent.getIntExtra("KEY_ASSET", -999)
        if (-999 == id) {
            toastShort(getString(R.string.debt_error))
            return
        }
        // Loading stays on until the first emission and is hidden even if that emission is null.
        showLoading(true)
        // The observer runs again on every change to the asset, so texts and click listeners are
        // rebuilt from the latest value each time.
        debtViewModel.assetDao.observeById(id).observe(this, object : Observer<Asset?> {
            override fun onChanged(value: Asset?) {
                val activity = this@DebtDetailActivity
                activity.showLoading(false)
                // A null emission leaves the previous debt and views as they were.
                if (value == null) {
                    return
                }
                debt = value
                // The direction of the debt decides the labels and the listener codes: 0 and 1 for
                // one direction, 2 and 3 for the other.
                if (value.isRepaymentDebt) {
                    getBinding(activity).tvTitle.text = getString(
                        R.string.debt_in_prefix,
                        getDebt(activity).name
                    )
                    getLayoutDebtEdit(activity).tvDebtAdditional.text = getString(R.string.debt_in_additional)
                    getLayoutDebtEdit(activity).tvDebtGiveOrReturn.text = getString(R.string.debt_in_repayment)
                    getLayoutDebtEdit(activity).tvDebtAdditional.setOnClickListener(
                        DebtDetailClickListener(
                            0,
                            activity
                        )
                    )
                    getLayoutDebtEdit(activity).tvDebtGiveOrReturn.setOnClickListener(
                        DebtDetailClickListener(
                            1,
                            activity
                        )
                    )
                    getLayoutDebtSummary(activity).payedMoney.text = getString(R.string.debt_repayment_money)
                } else {
                    getBinding(activity).tvTitle.text = getString(
                        R.string.debt_out_prefix,
                        getDebt(
                            activity
                        ).name
                    )
                    getLayoutDebtEdit(activity).tvDebtAdditional.text = getString(R.string.debt_out_additional)
                    getLayoutDebtEdit(activity).tvDebtGiveOrReturn.text = getString(R.string.debt_out_receipt)
                    getLayoutDebtEdit(activity).tvDebtAdditional.setOnClickListener(
                        DebtDetailClickListener(
                            2,
                            activity
                        )
                    )
                    getLayoutDebtEdit(activity).tvDebtGiveOrReturn.setOnClickListener(
                        DebtDetailClickListener(
                            3,
                            activity
                        )
                    )
                    getLayoutDebtSummary(activity).payedMoney.text = getString(R.string.debt_receipt_money)
                }
                // Uses the first character of the name, or the fallback string when the name is
                // empty.
                getBinding(activity).tvDebtPeopleAbbreviation.text =
                    getDebt(activity).name.firstOrNull()?.toString()
                        ?: getString(R.string.debt_abbreviation)
                // If loanInfo cannot be turned into loan data, the summary, the dates and the
                // record list are not touched.
                val data = value.loanInfo.toLoanInfo()
                if (data != null) {
                    val totalDebtMoney = data.totalDebtMoney
                    val remainder = value.balance
                    AppHelpers.setRecordText(
                        getLayoutDebtSummary(activity).tvSurplusDebt,
                        remainder
                    )
                    // Paid amount is total minus remaining balance; for example, total 1000 with
                    // balance 250 shows 750.
                    AppHelpers.setRecordText(
                        getLayoutDebtSummary(activity).tvPayedMoney,
                        totalDebtMoney - remainder
                    )
                    AppHelpers.setRecordText(
                        getLayoutDebtSummary(activity).tvTotalDebtMoney,
                        totalDebtMoney
                    )
                    // The mark text is reset on every emission, then changed for force-finished
                    // debts or hidden for other finished ones.
                    getLayoutDebtSummary(activity).tvForceFinishMark.text = getString(R.string.debt_force_finish)
                    if (value.isFinished) {
                        getLayoutDebtSummary(activity).btnDebtState.text = getString(R.string.debt_finished)
                        // The toast appears on every emission while the debt is finished, not just
                        // once.
                        activity.toastShort(getString(R.string.debt_finished_tip))
                        if (value.status == 3) {
                            getLayoutDebtSummary(activity).tvForceFinishMark.makeVisible()
                            getLayoutDebtSummary(activity).tvForceFinishMark.text =
                                getString(R.string.debt_force_finish_tip)
                        } else {
                            getLayoutDebtSummary(activity).tvForceFinishMark.makeGone()
                        }
                    } else {
                        getLayoutDebtSummary(activity).btnDebtState.text = getString(R.string.debt_active)
                        // While the debt is active, the mark is shown and a click hands the
                        // current asset value to ForceFinishClickListener.
                        getLayoutDebtSummary(activity).tvForceFinishMark.makeVisible()
                        getLayoutDebtSummary(activity).tvForceFinishMark.setOnClickListener(
                            ForceFinishClickListener(
                                activity,
                                value
                            )
                        )
                    }
                    val startDate = data.startDate
                    getLayoutDebtSummary(activity).tvDebtStartDate.text =
                        RecordDateTimeFormatter.instance.dateFormat.format(Date(startDate))
                    // An endDate of -1 shows the not-settled text instead of a date.
                    getLayoutDebtSummary(activity).tvDebtEndDate.text =
                        if (data.endDate == -1L) getString(R.string.not_settle) else
                            RecordDateTimeFormatter.instance.dateFormat.format(Date(data.endDate))
                    getLayoutDebtSummary(activity).layerDebtEndDate.setOnClickListener(
                        DebtDetailClickListener(
                            4,
                            activity
                        )
                    )
                    // Loads the records linked to this asset id and hands them to DebtListObserver
                    // on this activity's lifecycle.
                    activity.debtViewModel.recordDao.getRecordsWithPropertyByAsset(activity.debt.id)
                        .observe(activity, DebtListObserver<Any>(activity))
                }
            }
        })
    }

    /**
     * Sets up the list and the delete and edit buttons; the bundle is not read.
     */
    override fun restoreState(bundle: Bundle?) {
        // The RecyclerView itself never scrolls vertically.
        val manager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        getBinding(this).recyclerViewDebtDetail.layoutManager = manager
        getBinding(this).ivDebtDelete.setOnClickListener {
            if (!this::debt.isInitialized) {
                toastShort(getString(R.string.wait))
            } else {
                val dialog = MaterialDialog(this, ModalDialog)
                with(dialog) {
                    // Binding the dialog to the activity's lifecycle dismisses it when the
                    // activity is destroyed.
                    lifecycleOwner(this@DebtDetailActivity)
                    title(R.string.tip)
                    message(R.string.debt_delete_confirm)
                    checkBoxPrompt(R.string.second_confirm, isCheckedDefault = false) { checked ->
                        setActionButtonEnabled(WhichButton.POSITIVE, checked)
                    }
                    // deleting stays disabled until the second confirmation is checked
                    setActionButtonEnabled(WhichButton.POSITIVE, false)
                    negativeButton(R.string.cancel)
                    // The click action is cast to the function type that positiveButton expects.
                    positiveButton(R.string.delete, click = DebtDetailInvokeAction(this@DebtDetailActivity) as (MaterialDialog) -> Unit)
                    show()
                }
            }
        }
        getLayoutDebtSummary(this).btnDebtEdit.setOnClickListener {
            if (!this::debt.isInitialized) {
                toastShort(getString(R.string.wait))
                return@setOnClickListener
            }
            // -1 is the record type used for editing, separate from the action codes 5–8.
            launchAdditional(-1)
        }
    }

    /**
     * Needs debt to be set; every caller checks this first. Each value goes in through the first
     * matching type branch, so debt travels as Parcelable or Serializable and debtType as Int. A
     * value matching no branch is silently left out.
     */
    fun launchAdditional(debtType: Int) {
        val pairs = arrayOf<Pair<String, Any>>("KEY_ASSET" to debt, "KEY_RECORD_TYPE" to debtType)
        val intent = Intent(this, DebtAdditionalActivity::class.java)
        for (pair in pairs) {
            when (val second = pair.second) {
                is Int -> intent.putExtra(pair.first, second)
                is String -> intent.putExtra(pair.first, second)
                is Double -> intent.putExtra(pair.first, second)
                is Float -> intent.putExtra(pair.first, second)
                is Long -> intent.putExtra(pair.first, second)
                is Char -> intent.putExtra(pair.first, second)
                is Boolean -> intent.putExtra(pair.first, second)
                is Parcelable -> {
                    // Each object value gets its own Bundle, which is merged into the intent's
                    // extras.
                    val bundle = Bundle()
                    bundle.putParcelable(pair.first, second)
                    intent.putExtras(bundle)
                }
                is Serializable -> {
                    val bundle = Bundle()
                    bundle.putSerializable(pair.first, second)
                    intent.putExtras(bundle)
                }
                is ArrayList<*> -> {
                    val bundle = Bundle()
                    @Suppress("UNCHECKED_CAST")
                    bundle.putParcelableArrayList(pair.first, second as ArrayList<out Parcelable>)
                    intent.putExtras(bundle)
                }
            }
        }
        startActivity(intent)
    }

    private fun getBinding(activity: DebtDetailActivity): DebtDetailActivityBinding {
        // The !! throws if the binding has not been created yet, and the cast throws if
        // createBinding returns another binding type.
        return activity.binding!! as DebtDetailActivityBinding
    }

    private fun getLayoutDebtEdit(activity: DebtDetailActivity): DebtEditLayoutBinding {
        return (activity.binding!! as DebtDetailActivityBinding).layoutDebtEditLayout
    }

    private fun getLayoutDebtSummary(activity: DebtDetailActivity): DebtSummaryComponentBinding {
        return (activity.binding!! as DebtDetailActivityBinding).layoutDebtSummaryComponent
    }

    /**
     * Throws if debt is not set yet; it is only called after the observer has assigned it.
     */
    private fun getDebt(activity: DebtDetailActivity): Asset {
        return activity.debt
    }
}
