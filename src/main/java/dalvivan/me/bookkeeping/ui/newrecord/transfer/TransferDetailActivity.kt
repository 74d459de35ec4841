/*
 * Shows one transfer record handed over by the router under "KEY_RECORD", filling in the source
 * and target assets, amount, remark and an optional fee line, and offering delete and edit
 * actions. transfer2Show is filled by the router injection in applyTheme and is read by initView
 * and restoreState, so that injection must already have run. The asset and fee lookups set
 * assetDeleted and hasFee, which the edit button checks before it hands the same record to
 * NewRecordActivity. Deletion goes through the view model, whose loading and result LiveData are
 * observed in onDataReady.
 */
package dalvivan.me.bookkeeping.ui.newrecord.transfer

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding3.view.clicks
import java.io.Serializable
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.database.forlist.extrainfo.TransferFeeKt.toTransferFeeInfo
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity
import dalvivan.me.lightbookkeeping.DeleteTransferCoroutine
import dalvivan.me.lightbookkeeping.NewRecordModules
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.ResultBoolean as OperationResult
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.TransferDetailActivityBinding
import dalvivan.me.lightbookkeeping.TransferFeeCoroutine
import dalvivan.me.lightbookkeeping.TransferFeeErrorContinuation
import dalvivan.me.lightbookkeeping.TransferViewModel
import dalvivan.me.lightbookkeeping.deleteTransfer
import dalvivan.me.lightbookkeeping.buildTransferInfo
import dalvivan.me.lightbookkeeping.disableInput
import dalvivan.me.lightbookkeeping.executeWithErrorHandler
import dalvivan.me.lightbookkeeping.finishActivityAfterToast
import dalvivan.me.lightbookkeeping.formatAmount
import dalvivan.me.lightbookkeeping.makeInvisible as makeInVisible
import dalvivan.me.lightbookkeeping.obtainAttrColor
import dalvivan.me.lightbookkeeping.iconResource as obtainIconRes
import dalvivan.me.lightbookkeeping.setVisible
import dalvivan.me.lightbookkeeping.throttleFirstClick
import dalvivan.me.lightbookkeeping.toastLong
import dalvivan.me.lightbookkeeping.toastShort
import org.koin.android.ext.android.inject

@Route(path = "/bkp/TDAct")
class TransferDetailActivity : BaseViewBindingActivity<TransferDetailActivityBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Filled from the intent's parcelable extra by the generated injector. Being lateinit, it
     * throws if read before injection or when the extra was missing.
     */
    @Autowired(name = "KEY_RECORD")
    lateinit var transfer2Show: RecordWithProperty

    /**
     * Becomes true only when the fee record exists with a non-zero amount. It then blocks editing.
     */
    private var hasFee = false
    /**
     * Becomes true when either asset lookup yields null. It blocks editing before any other check.
     */
    private var assetDeleted = false

    /**
     * The only module list handed to the base class through items.
     */
    private val dataList = listOf<Module>(NewRecordModules.RECORD_MODULE)
    override val items: List<Module> get() {
        return dataList
    }

    private val viewModel: TransferViewModel by inject()

    /**
     * Throws if read while the base class holds no binding.
     */
    private val selfPageVB get() = binding!!

    private val contentView get() = selfPageVB.layoutTransfer

    override fun onDataReady() {
        viewModel.loading.observe(this) {
            showLoading(it, R.string.loading_tip_deleting)
        }
        // Carries the delete outcome. On success a toast is shown and the page finishes; on
        // failure the page stays open and the failure message is included in a short toast.
        viewModel.pendingTransfer.observe(this) { result ->
            if (result.success) {
                finishActivityAfterToast(getString(R.string.delete_success))
            } else {
                toastShort(getString(R.string.delete_failed_with_message, result.message))
            }
        }
    }

    override fun applyTheme() {
        super.applyTheme()
        // Populates transfer2Show from the intent extras.
        ARouter.getInstance().inject(this)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColorInt(this.obtainAttrColor(R.attr.colorPageRootBgSecondary))
            .navigationBarColorInt(this.obtainAttrColor(R.attr.colorPageRootBgSecondary))
            .autoDarkModeEnable(true)
            .init()
    }

    override fun createBinding(): TransferDetailActivityBinding {
        return TransferDetailActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        selfPageVB.ivDeleteTransfer.setOnClickListener {
            val dialog = MaterialDialog(this, ModalDialog)
            // Ties the dialog to this activity's lifecycle, so it is dismissed when the activity
            // is destroyed.
            dialog.lifecycleOwner(this)
            dialog.title(R.string.tip)
            dialog.message(R.string.transfer_delete_confirm)
            dialog.negativeButton(R.string.cancel)
            // Deletion runs only after the positive button is pressed, going through
            // executeWithErrorHandler with the delete coroutine's run as its second argument.
            dialog.positiveButton(R.string.delete, click = { viewModel.executeWithErrorHandler({ viewModel.deleteTransfer(transfer2Show.record) }, DeleteTransferCoroutine(viewModel)::run) })
            dialog.show()
        }

        // A null asset means it was deleted. The row then shows the "deleted" label and keeps its
        // default icon.
        viewModel.getAsset(transfer2Show.record.fromAssetId).observe(this) { asset ->
            if (asset != null) {
                contentView.ivTransferFrom.setImageResource(obtainIconRes(asset.icon))
                contentView.tvTransferFrom.text = asset.name
            } else {
                assetDeleted = true
                contentView.tvTransferFrom.text = getString(R.string.delete_already)
            }
        }
        viewModel.getAsset(transfer2Show.record.toAssetId).observe(this) { asset ->
            if (asset != null) {
                contentView.ivTransferTo.setImageResource(obtainIconRes(asset.icon))
                contentView.tvTransferTo.text = asset.name
            } else {
                assetDeleted = true
                contentView.tvTransferTo.text = getString(R.string.delete_already)
            }
        }

        // Each row toasts whatever text it currently shows, including the deleted label.
        contentView.llTransferFrom.setOnClickListener { toastShort(contentView.tvTransferFrom.text.toString()) }
        contentView.llTransferTo.setOnClickListener { toastShort(contentView.tvTransferTo.text.toString()) }

        // A null extraInfo, or one with no fee info, leaves fee as null, and the fee line is
        // hidden. The fee input layout is hidden in every case.
        val fee = transfer2Show.record.extraInfo?.let { toTransferFeeInfo(it) }
        selfPageVB.tvTransferFee.setVisible(fee != null)
        contentView.tilTransferFee.makeInVisible()
        if (fee != null) {
            // Shared by the fee lookup and its error continuation, so both success and failure
            // reach the single observer below.
            val feeRecordResult = MutableLiveData<OperationResult<Record>>()
            viewModel.executeWithErrorHandler(
                TransferFeeCoroutine(viewModel, fee.feeRecordId, feeRecordResult)::run,
                TransferFeeErrorContinuation(feeRecordResult)::invoke
            )
            feeRecordResult.observe(this) { data ->
                if (!data.success) {
                    selfPageVB.tvTransferFee.makeInVisible()
                    toastLong(data.message ?: "Unknown error occurred...")
                } else {
                    val feeRecord = data.data
                    // The fee info points to a fee record that no longer exists, so only that
                    // link is dropped from the transfer record.
                    if (feeRecord == null) {
                        selfPageVB.tvTransferFee.makeInVisible()
                        // Any error from this update is posted to feeRecordResult as well, so it
                        // ends up in the failure branch above.
                        viewModel.executeWithErrorHandler({ viewModel.transferRepository.updateRecord(transfer2Show.record) }, TransferFeeErrorContinuation(feeRecordResult)::invoke)
                    } else if (feeRecord.money == 0.0) {
                        selfPageVB.tvTransferFee.makeInVisible()
                    } else {
                        hasFee = true
                        selfPageVB.tvTransferFee.text = getString(R.string.transfer_have_fee, feeRecord.money.formatAmount())
                    }
                }
            }
        }
    }

    override fun restoreState(bundle: Bundle?) {
        selfPageVB.ivTitleBack.setOnClickListener { finish() }

        // Throttled clicks are registered as a disposable. The checks run in order: a deleted
        // asset first, then the asset setting, then the fee.
        addDisposable(selfPageVB.fabEditTransfer.clicks().throttleFirstClick {
            if (assetDeleted) {
                toastLong(getString(R.string.transfer_delete_forbidden))
            } else if (!AppSettings.isAssetEnable2()) {
                toastLong(getString(R.string.asset_disable_can_not_edit_transfer))
            } else if (hasFee) {
                toastLong(getString(R.string.transfer_have_fee_can_not_edit))
            } else {
                // The record is sent back under the same key the injector reads.
                val extras = arrayOf<Pair<String, Any?>>("KEY_RECORD" to transfer2Show)
                val intent = Intent(this, NewRecordActivity::class.java)
                for (extra in extras) {
                    // The first matching branch wins, so a value that is both Parcelable and
                    // Serializable goes in as a parcelable. A null value matches no branch and
                    // adds nothing.
                    when (val value = extra.second) {
                        is Int -> intent.putExtra(extra.first, value)
                        is String -> intent.putExtra(extra.first, value)
                        is Double -> intent.putExtra(extra.first, value)
                        is Float -> intent.putExtra(extra.first, value)
                        is Long -> intent.putExtra(extra.first, value)
                        is Char -> intent.putExtra(extra.first, value)
                        is Boolean -> intent.putExtra(extra.first, value)
                        is Parcelable -> {
                            val extraBundle = Bundle()
                            extraBundle.putParcelable(extra.first, value)
                            intent.putExtras(extraBundle)
                        }
                        is Serializable -> {
                            val extraBundle = Bundle()
                            extraBundle.putSerializable(extra.first, value)
                            intent.putExtras(extraBundle)
                        }
                        is ArrayList<*> -> {
                            val extraBundle = Bundle()
                            @Suppress("UNCHECKED_CAST")
                            extraBundle.putParcelableArrayList(extra.first, value as ArrayList<Parcelable>)
                            intent.putExtras(extraBundle)
                        }
                    }
                }
                startActivity(intent)
                // This detail page closes once the editor has been started.
                finish()
            }
        })
        // The fee field is display-only here.
        contentView.aetTransferFee.disableInput()

        selfPageVB.tvTransferInfo.text = transfer2Show.buildTransferInfo(transfer2Show.record)
        selfPageVB.tvTransferRemark.text = transfer2Show.record.remark
        // A blank remark, such as "  ", hides the remark view.
        selfPageVB.tvTransferRemark.setVisible(!transfer2Show.record.remark.isBlank())
        selfPageVB.tvTransferMoney.text = transfer2Show.record.money.formatAmount(withSymbol = true)
    }
}
