package dalvivan.me.bookkeeping.ui.newrecord.transfer

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.isCreditAsset
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.AssetPicker
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity
import dalvivan.me.lightbookkeeping.NewRecordModules
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.TransferActivityBinding
import dalvivan.me.lightbookkeeping.TransferUpdateErrorCoroutine
import dalvivan.me.lightbookkeeping.TransferViewModel
import dalvivan.me.lightbookkeeping.UpdateTransferContinuation
import dalvivan.me.lightbookkeeping.UserSession
import dalvivan.me.lightbookkeeping.disableInput
import dalvivan.me.lightbookkeeping.getDisplayName
import dalvivan.me.lightbookkeeping.parseDoubleOrNull
import dalvivan.me.lightbookkeeping.toastLong
import dalvivan.me.lightbookkeeping.toastShort
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.module.Module
import java.util.Calendar
import java.util.UUID

/**
 * The transfer page (/bkp/TAct): money from one asset to another, with an optional fee. The credit
 * card's repay opens it with the card as "KEY_ASSET" (the asset to transfer into); a transfer to
 * edit comes as "TRANSFER_RECORD" (with its fee record as "TRANSFER_FEE_RECORD", shown but not
 * editable, as the update moves the transfer alone), and with "ADD_RECORD_COPY" it is saved as a
 * new transfer instead. The keypad's OK saves and leaves, its "again" saves and clears the amount
 * and the remark for the next one.
 */
@Route(path = "/bkp/TAct")
class TransferActivity : BaseViewBindingActivity<TransferActivityBinding>() {

    override val items: List<Module> = listOf(NewRecordModules.RECORD_MODULE)

    private val viewModel: TransferViewModel by viewModel()

    @JvmField var fromAsset: Asset? = null
    @JvmField var toAsset: Asset? = null
    @JvmField var oldFromAsset: Asset? = null
    @JvmField var oldToAsset: Asset? = null
    @JvmField var editRecord: Record? = null
    @JvmField var isNewRecord = false
    @JvmField var finishAfterSave = true
    @JvmField var selectedBookId = AppSettings.getCurrentBookId2()
    @JvmField var recordTime = System.currentTimeMillis()

    override fun createBinding(): TransferActivityBinding = TransferActivityBinding.inflate(layoutInflater)

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.ivTitleBack.setOnClickListener { finish() }
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<Asset>("KEY_ASSET")?.let { setTo(it) }
        @Suppress("DEPRECATION")
        val record = intent.getParcelableExtra<Record>("TRANSFER_RECORD") ?: return
        editRecord = record
        isNewRecord = intent.getBooleanExtra("ADD_RECORD_COPY", false)
        selectedBookId = record.accountBookId
        if (!isNewRecord) recordTime = record.recordDateTime
        binding.keyboard.setMoneyValue(record.money.toString())
        binding.etRemark.setText(record.remark)
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<Record>("TRANSFER_FEE_RECORD")?.let {
            binding.layoutTransfer.aetTransferFee.setText(it.money.toString())
        }
        if (!isNewRecord) binding.layoutTransfer.aetTransferFee.disableInput()
        viewModel.getAsset(record.fromAssetId).observe(this) { asset ->
            if (asset != null && oldFromAsset == null) {
                oldFromAsset = asset
                if (fromAsset == null) setFrom(asset)
            }
        }
        viewModel.getAsset(record.toAssetId).observe(this) { asset ->
            if (asset != null && oldToAsset == null) {
                oldToAsset = asset
                if (toAsset == null) setTo(asset)
            }
        }
    }

    override fun initView() {
        binding.layoutTransfer.llTransferFrom.setOnClickListener { pick(true) }
        binding.layoutTransfer.llTransferTo.setOnClickListener { pick(false) }
        binding.keyboard.onEquationChanged = { binding.tvMoney.text = it }
        binding.keyboard.onBooleanChanged = { save(it) }
        binding.keyboard.continuesButton?.setOnClickListener { save(false) }
    }

    override fun onDataReady() {
        viewModel.transferResult.observe(this) { result ->
            if (!result.success) {
                toastLong(getString(R.string.save_failed_with_message, result.message))
            } else if (finishAfterSave) {
                toastShort(getString(if (editRecord != null && !isNewRecord) R.string.edit_success else R.string.save_success))
                finish()
            } else {
                // The page stays for the next transfer: amount back to "0", remark cleared, and
                // the time one step on so that the two records keep their order.
                toastShort(getString(R.string.save_success))
                binding.keyboard.setMoneyValue("0")
                binding.etRemark.setText("")
                recordTime += 1
            }
        }
    }

    private fun pick(source: Boolean) {
        AssetPicker.pickAsset(this) { asset ->
            // The list's first entry is "no asset" (id -1), which a transfer can't use.
            if (asset.id != -1) {
                if (source) setFrom(asset) else setTo(asset)
            }
        }
    }

    private fun setFrom(asset: Asset) {
        fromAsset = asset
        binding.layoutTransfer.tvTransferFrom.text = asset.getDisplayName()
    }

    private fun setTo(asset: Asset) {
        toAsset = asset
        binding.layoutTransfer.tvTransferTo.text = asset.getDisplayName()
    }

    /** Checks the source, the target, then the amount; the first that fails is shown. */
    fun save(finish: Boolean) {
        finishAfterSave = finish
        val from = fromAsset
        val to = toAsset
        if (from == null) {
            toastShort(getString(if (editRecord == null) R.string.transfer_from_asset_non_repayment else R.string.transfer_from_asset_non))
            return
        }
        if (to == null) {
            toastShort(getString(R.string.transfer_to_asset_non))
            return
        }
        if (from.id == to.id) {
            toastShort(getString(R.string.transfer_from_and_to_can_not_same))
            return
        }
        val amount = binding.keyboard.currentValue()
        if (amount == null || amount <= 0.0) {
            toastShort(getString(R.string.transfer_money_must_over_zero))
            return
        }
        // A blank remark on a transfer into a credit card is a repayment.
        var remark = binding.etRemark.text.toString().trim()
        if (remark.isBlank() && to.isCreditAsset) {
            remark = getString(R.string.type_repayment)
        }
        val fee = binding.layoutTransfer.aetTransferFee.text.toString().parseDoubleOrNull() ?: 0.0
        // A fee is a VIP feature.
        if (fee != 0.0 && !UserSession.isVipUser) {
            ARouter.getInstance().build(if (UserSession.isLoggedIn) "/us/VCAct" else "/us/AAct")
                .withBoolean("KEY_VIP_CHARGE", true).navigation()
            return
        }
        val day = Calendar.getInstance().apply { timeInMillis = recordTime }
        val old = editRecord
        val id = if (old == null || isNewRecord) UUID.randomUUID().toString() else old.recordId
        val record = Record(id, 2, 0, amount, remark, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
            day.get(Calendar.DAY_OF_MONTH), recordTime, 0, 0, from.id, to.id, selectedBookId, false,
            old?.importPlatformId ?: 0, old?.periodId ?: -1L, old?.installmentInfo, if (isNewRecord) null else old?.extraInfo)
        if (old == null || isNewRecord) {
            viewModel.saveTransfer(from, to, record, null, fee)
        } else {
            viewModel.go(UpdateTransferContinuation(viewModel, oldFromAsset ?: from, oldToAsset ?: to, from, to, old, record),
                TransferUpdateErrorCoroutine(viewModel, null), false)
        }
    }
}
