/*
 * Shows the detail screen for one asset and the actions the user can take on it. restoreState
 * reads the Asset from the launching intent and adds a menu button that opens a popup with info,
 * edit, credit, balance, move and delete entries. initView observes that asset by id and the view
 * model's record list, passing refreshed assets to onAssetRefreshed and records, as tree nodes, to
 * showTreeItems. Subclasses query through submitQuery, and onDataReady turns the view model's
 * result streams into toasts or closes the screen. initView reads asset.id, so restoreState must
 * already have assigned asset, or the lateinit access throws.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.Serializable
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.bookkeeping.ui.assets.add.AddAssetActivity
import dalvivan.me.base.database.entities.isCreditCard
import kotlin.Pair
import org.koin.android.ext.android.inject
import org.koin.core.module.Module

abstract class AssetBaseActivity : BaseActivity() {
    /**
     * Injected lazily by Koin on first access, so subclasses share this one instance for queries
     * and results.
     */
    val viewModel: AssetDetailViewModel by inject()
    /**
     * Assigned only in restoreState when the intent carries a Parcelable under KEY_ASSET, and left
     * unassigned otherwise.
     */
    lateinit var asset: Asset
    private val treeItems = listOf(databaseModule)
    /**
     * -1 means no selection, and while it stays -1 the record observer renders nothing.
     */
    var selectedIndex = -1
    /**
     * Holds the most recent Record posted on the SAVE_UPDATE_RECORD bus channel by
     * observeRecordUpdate.
     */
    var lastRecord: Record? = null
    var isEditing: Boolean = false
    abstract fun onAssetRefreshed(asset: Asset)
    open fun onModifyCredit() {}
    abstract fun showTreeItems(items: List<AssetRecordInfoNode>)
    open fun onBalanceAdjust() {}

    override fun initView() {
        // Null emissions, such as when no asset has this id, are skipped rather than passed to
        // onAssetRefreshed.
        viewModel.assetDao.observeById(asset.id).observe(this) {
            logWarningWithDefaultTag(message = "REFRESH-COMPLETE: $it")
            it?.let(this::onAssetRefreshed)
        }
        viewModel.records.observe(this) { data ->
            logInfoWithDefaultTag(message = "子节点数据：$data")
            // Loading is hidden on every emission, even when the guard below skips rendering,
            // which ends the spinner started by submitQuery.
            showLoading(false)
            // Null or empty data, or no selected index, leaves the current tree untouched.
            if (null != data && data.isNotEmpty() && this.selectedIndex != -1) {
                // Only the final record is flagged isLast, so with 3 records just index 2 gets
                // true.
                data
                    .mapIndexed { index, recordWithProperty ->
                        AssetRecordInfoNode(
                            recordWithProperty,
                            isLast = index == data.size - 1//是否是子节点的末尾
                        )
                    }
                    .let(this::showTreeItems)
            }
        }
        observeRecordUpdate()
    }

    /**
     * Open so a subclass can replace how saved-record events are collected.
     */
    open fun observeRecordUpdate() {
        LiveEventBus.get("SAVE_UPDATE_RECORD", Record::class.java).observe(this) {
            lastRecord = it
        }
    }

    /**
     * Returns the module list built once in treeItems, which holds only databaseModule.
     */
    override val items: List<Module> get() = treeItems

    fun startAddAssetActivity() {
        val params = arrayOf<Pair<String, Any>>(
            "KEY_ASSET" to asset,
            "KEY_ASSET_IS_BANK" to (asset.icon.contains("bank") || asset.icon == "asset_credit_card")
        )
        val intent = Intent(this, AddAssetActivity::class.java)
        // Put each value into the intent by its runtime type
        for (param in params) {
            // Branches are tried in order, so a value that is both Parcelable and Serializable is
            // stored as Parcelable, and a type matching no branch is not added.
            when (val value = param.second) {
                is Int -> intent.putExtra(param.first, value)
                is String -> intent.putExtra(param.first, value)
                is Double -> intent.putExtra(param.first, value)
                is Float -> intent.putExtra(param.first, value)
                is Long -> intent.putExtra(param.first, value)
                is Char -> intent.putExtra(param.first, value)
                is Boolean -> intent.putExtra(param.first, value)
                is Parcelable -> {
                    // Each value gets its own Bundle that putExtras merges into the intent, so
                    // earlier keys are kept.
                    val bundle = Bundle()
                    bundle.putParcelable(param.first, value)
                    intent.putExtras(bundle)
                }
                is Serializable -> {
                    val bundle = Bundle()
                    bundle.putSerializable(param.first, value)
                    intent.putExtras(bundle)
                }
                is ArrayList<*> -> {
                    val bundle = Bundle()
                    @Suppress("UNCHECKED_CAST")
                    bundle.putParcelableArrayList(param.first, value as ArrayList<out Parcelable>)
                    intent.putExtras(bundle)
                }
            }
        }
        startActivity(intent)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // When the extra is missing, no menu is added and only an error toast is shown.
        intent.getParcelableExtra<Asset>("KEY_ASSET")?.let {
            asset = it
            addMenuAction(DrawableResourceIds.menu_vertical_dot) { anchor ->
                PopupHelper(this).apply {
                    setAnchor(anchor)
                    inflateContentView(LayoutRes.asset_detail_info_view_popup)
                    setOnClickListener(R.id.tvAssetInfo) {
                        // show() runs before getCustomView so the dialog's inflated view is
                        // present when its fields are filled in.
                        MaterialDialog(this@AssetBaseActivity, ModalDialog).apply {
                            applyDialogStyle(getDialogTheme())
                            customView(LayoutRes.asset_info_dialog, horizontalPadding = true)
                            show()
                            getCustomView().apply {
                                val tvAssetName: TextView = findViewById(R.id.tvAssetName)!!
                                val tvInitMoney: TextView = findViewById(R.id.tvInitMoney)!!
                                val tvCountInAsset: TextView = findViewById(R.id.tvCountInAsset)!!
                                val tvDefaultUse: TextView = findViewById(R.id.tvDefaultUse)!!
                                val tvAssetUsedTimes: TextView = findViewById(R.id.tvAssetUsedTimes)!!
                                val tvAssetCreateDate: TextView = findViewById(R.id.tvAssetCreateDate)!!
                                val tvRemark: TextView = findViewById(R.id.tvAssetRemark)!!
                                val tvRemarkTitle: TextView = findViewById(R.id.assetRemark)!!

                                //设置备注
                                asset.remark.let {
                                    // A null or blank remark hides both its label and its value
                                    // instead of showing an empty row.
                                    if (it == null || it.isBlank()) {
                                        tvRemarkTitle.makeGone()
                                        tvRemark.makeGone()
                                    } else {
                                        tvRemarkTitle.makeVisible()
                                        tvRemark.makeVisible()
                                        tvRemark.text = it
                                    }
                                }

                                val tvTitle: TextView = findViewById(R.id.tvInitMoneyOrTotalBalance)!!
                                // Credit cards relabel the initial-money field as a total amount;
                                // other assets keep the layout's default title.
                                if (asset.isCreditCard) {
                                    tvTitle.text = getString(R.string.asset_credit_total_amount)
                                }

                                tvAssetName.text = asset.name
                                tvInitMoney.text = asset.initMoney.formatMoney()
                                tvCountInAsset.text = asset.isEffectiveAsset.toYesNo()
                                tvDefaultUse.text = asset.isDefault.toYesNo()
                                tvAssetUsedTimes.text = asset.usedTimes.toString()
                                tvAssetCreateDate.text = DateHelper.getInstance().formatDateTime(asset.createDate)
                            }
                        }
                    }
                    setOnClickListener(R.id.tvAssetEdit) {
                        startAddAssetActivity()
                    }
                    setOnClickListener(R.id.tvModifyCredit) {
                        onModifyCredit()
                    }
                    setOnClickListener(R.id.tvAssetBalanceAdjust) {
                        onBalanceAdjust()
                    }
                    setOnClickListener(R.id.tvAssetMove) {
                        // The confirm action is built first and handed to the move action, which
                        // receives it for the move step after the positive button.
                        val assetMoveConfirm = MoveAssetConfirmAction(this@AssetBaseActivity)
                        MaterialDialog(this@AssetBaseActivity, ModalDialog)
                            .applyDialogStyle(getDialogTheme())
                            .title(res = R.string.tip)
                            .message(R.string.asset_move_instruct)
                            .negativeButton(R.string.cancel)
                            .positiveButton(R.string.asset_move_record, click = AssetMoveAction(this@AssetBaseActivity, assetMoveConfirm))
                            .show()
                    }
                    setOnClickListener(R.id.tvAssetDelete) {
                        MaterialDialog(this@AssetBaseActivity, ModalDialog).show {
                            applyDialogStyle(getDialogTheme())
                            title(R.string.warning)
                            message(R.string.asset_delete_confirm)
                            // The checkbox toggle handler receives this dialog, since delete
                            // starts disabled.
                            checkBoxPrompt(R.string.second_confirm, isCheckedDefault = false, onToggle = SecondConfirmAction(this))
                            // Delete stays disabled when the dialog opens, so a single tap on it
                            // cannot delete before the checkbox is used.
                            setActionButtonEnabled(WhichButton.POSITIVE, false)
                            negativeButton(R.string.cancel)
                            positiveButton(R.string.delete, click = AssetDialogAction(this@AssetBaseActivity))
                        }
                    }
                    // The credit-limit entry is shown only for credit-card assets.
                    setViewVisible(R.id.tvModifyCredit, asset.isCreditCard)
                    show()
                }
            }
            setMenuIconColor(ColorRes.colorTextDisplayPrimary)
        } ?: toastShort(getString(R.string.error_page_load))
    }

    fun navigateToNewRecord() {
        // Opens the new-record route with both flags false, date -1 and this asset's id as an Int
        // under KEY_ASSET, unlike the Parcelable passed under the same key to the edit screen.
        with(ARouter.getInstance().build("/bkp/NRAct")) {
            withBoolean("KEY_PARA_DIRECT_TO_NEW_RECORD", false)
            withBoolean("KEY_PARA_RECORD_CONTINUES", false)
            withLong("KEY_PARA_DATE_TO_NEW_RECORD", -1)
            withInt("KEY_ASSET", asset.id)
            withTransition(AnimRes.slide_in_bottom, AnimRes.slide_out_bottom)
            navigation()
        }
    }

    override fun onDataReady() {
        // -1 is passed with each loading state to showLoading.
        viewModel.loading.observe(this) { showLoading(it, -1) }
        viewModel.voidResult.observe(this) {
            if (it.success) {
                // A successful delete shows a toast and finishes, since the asset no longer
                // exists.
                finishActivityAfterToast(getString(R.string.delete_success))
            } else {
                toastLong(getString(R.string.delete_failed_with_message, it.message))
            }
        }
        viewModel.balanceResult.observe(this) {
            if (it.success) {
                toastShort(getString(R.string.asset_balance_adjust_finished))
            } else {
                toastLong(getString(R.string.asset_balance_adjust_failed, it.message))
            }
        }
        viewModel.countResult.observe(this) {
            if (it.success) {
                // A result of 2 matches the "no records to move" message and keeps the screen
                // open; any other successful value reports success and finishes.
                if (it.data != 2) {
                    toastShort(getString(R.string.asset_move_success))
                    finish()
                } else {
                    toastShort(getString(R.string.asset_move_records_empty))
                }
            } else {
                toastLong(getString(R.string.asset_move_failed, it.message))
            }
        }
    }

    /**
     * Setting recordQuery triggers a new load, and loading stays shown until the records observer
     * receives data.
     */
    fun submitQuery(recordQuery: RecordQuery) {
        showLoading(true)
        viewModel.recordQuery.value = recordQuery
    }
}
