package dalvivan.me.lightbookkeeping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The new-record page's transfer tab: the source and target assets (picked from the asset list)
 * and an optional fee. Editing a transfer (KEY_RECORD) starts on its two assets, kept as well as
 * oldFromAsset and oldToAsset so the save can move the balances back. The page reads the picks
 * and saves through transferViewModel; the result comes back here and goes to the page.
 */
class RecordTransferFragment : Fragment() {
    @JvmField
    var fromAsset: Asset? = null

    @JvmField
    var toAsset: Asset? = null

    @JvmField
    var oldFromAsset: Asset? = null

    @JvmField
    var oldToAsset: Asset? = null

    @JvmField
    var binding: ViewBinding? = null

    private val viewModelLazy = viewModel<TransferViewModel>()

    val transferViewModel: TransferViewModel
        get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.record_transfer_fragment, container, false)
        val vb = TransferDetailBinding.bind(view)
        binding = vb
        vb.llTransferFrom.setOnClickListener { pick(true) }
        vb.llTransferTo.setOnClickListener { pick(false) }
        val record: Record? = arguments?.getParcelable("KEY_RECORD")
        if (record != null && record.type == 2) {
            // The edit's update moves the transfer alone, so the fee takes no input.
            vb.aetTransferFee.disableInput()
            transferViewModel.getAsset(record.fromAssetId).observe(viewLifecycleOwner) { asset ->
                if (asset != null && oldFromAsset == null) {
                    oldFromAsset = asset
                    if (fromAsset == null) setFrom(asset)
                }
            }
            transferViewModel.getAsset(record.toAssetId).observe(viewLifecycleOwner) { asset ->
                if (asset != null && oldToAsset == null) {
                    oldToAsset = asset
                    if (toAsset == null) setTo(asset)
                }
            }
        }
        transferViewModel.transferResult.observe(viewLifecycleOwner) { result ->
            val page = activity as? NewRecordActivity ?: return@observe
            if (result.success) {
                val saved = result.data ?: return@observe
                page.toastShort(page.getString(if (page.isEditMode) R.string.edit_success else R.string.save_success))
                page.onRecordSaved(saved)
            } else {
                page.toastLong(page.getString(R.string.save_failed_with_message, result.message))
            }
        }
        return view
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun pick(source: Boolean) {
        AssetPicker.show(this, object : AssetPickerCallback {
            override fun onCancelled(isManaged: Boolean) {}

            override fun onAssetSelected(asset: Asset?) {
                if (asset == null) return
                // The other end's asset is refused, as the transfer screen refuses it.
                if (asset.id == (if (source) toAsset else fromAsset)?.id) {
                    requireContext().toastLong(getString(R.string.transfer_from_and_to_can_not_same))
                    return
                }
                if (source) setFrom(asset) else setTo(asset)
            }

            override fun onCategorySelected(category: AssetCategory) {}
        })
    }

    private fun setFrom(asset: Asset) {
        fromAsset = asset
        (binding as? TransferDetailBinding)?.tvTransferFrom?.text = asset.getDisplayName()
    }

    private fun setTo(asset: Asset) {
        toAsset = asset
        (binding as? TransferDetailBinding)?.tvTransferTo?.text = asset.getDisplayName()
    }
}
