/*
 * Screen for choosing the source and target assets of a transfer within one book. Setup reads the
 * book and an optional preselected asset from the arguments, then wires the pickers, the swap
 * control and the fee-or-discount field. Both picker callbacks and the swap control funnel into
 * selectAsset, which rejects picking the same asset on both sides. The view model's live data can
 * overwrite either side, and fromAsset and toAsset always mirror what the views show.
 */
package dalvivan.me.lightbookkeeping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.base.database.entities.Asset
import org.koin.android.ext.android.inject

class TransferFragment : BaseBindingFragment<FormBinding>() {

    private val viewModel: TransferViewModel by inject()
    /**
     * Returned as this fragment's module sections by getModules.
     */
    private val tabs = listOf(TransferTabs)
    /**
     * Replaced by the "KEY_BOOK_ID" argument in initView; it limits the picker to this single
     * book.
     */
    private var bookId : Long = TransactionBookUtils.getInitialBookId()
    private var fromAsset : Asset? = null
    private var toAsset : Asset? = null

    /**
     * 0 means the from side was last chosen, 1 the to side; the fee-or-discount field shows the
     * fee wording only when this is 1.
     */
    private var selectedIndex = 0
    /**
     * Makes the delayed auto-open of the from picker happen once per fragment instance, even if
     * initView runs again.
     */
    private var firstLaunch = true

    override fun getModules(): List<ModuleSectionItem<*>> {
        return tabs
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FormBinding {
        return FormBinding.bind(inflater.inflate(R.layout.transfer_fragment, container, false))
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            bookId = args.getLong("KEY_BOOK_ID")
            val assetId = args.getLong("KEY_ASSET_ID")
            // -1 means no preselected asset; a found asset is placed on the from side.
            if (assetId != -1L) {
                viewModel.getAccountById(assetId).observe(this) {
                    // The type check skips a null or non-Asset result.
                    if (it is Asset) {
                        selectedIndex = 0
                        selectAsset(it, selectedIndex)
                    }
                }
            }
            val hideTotal = args.getBoolean("KEY_HIDE_ASSET_MONEY_IN_PICKER")
            binding.layoutFrom.setOnClickListener {
                showSelectionDialog(0, hideTotal)
            }
            binding.layoutTo.setOnClickListener{
                showSelectionDialog(1, hideTotal)
            }
            binding.btnInfo.setOnClickListener{
                TextDisplayActivity.launch(activity, getHelperMessage())
            }
            // Swapping exchanges views and fields, then flips selectedIndex and re-selects that
            // side: with from=A, to=B, selectedIndex=0, the result is from=B, to=A,
            // selectedIndex=1, then selectAsset(A, 1).
            binding.layoutSwap.applyTextStyle()
            binding.layoutSwap.setOnClickListener {
                val tempAsset = fromAsset
                val isFromTemp = selectedIndex == 0
                setFromAsset(toAsset)
                setToAsset(tempAsset)
                // The setters only update views, so the fields have to be exchanged separately.
                fromAsset = toAsset
                toAsset = tempAsset
                if (!isFromTemp) {
                    selectedIndex = 0
                    fromAsset?.let { selectAsset(it, selectedIndex) }
                } else {
                    selectedIndex = 1
                    toAsset?.let { selectAsset(it, selectedIndex) }
                }
            }
            binding.tilFeeOrDiscount.setEndIconOnClickListener{
                if (Pro.isProUser()) {
                    binding.tilFeeOrDiscount.hint = if (selectedIndex == 1) {
                        getString(R.string.transfer_fee_input_hint)
                    } else {
                        getString(R.string.transfer_discount_input_hint)
                    }
                    binding.tilFeeOrDiscount.helperText = if (selectedIndex == 1) {
                        getString(R.string.transfer_fee_input_helper)
                    } else {
                        getString(R.string.transfer_discount_input_helper)
                    }
                } else {
                    AlertDialogHelper.show(baseActivity, true)
                }
            }
            // The 100 ms delay opens the from picker right after the view is set up.
            if (firstLaunch) {
                firstLaunch = false
                HandlerUtils.postDelayed(100L) {
                    showSelectionDialog(0, hideTotal)
                }
            }
        } else {
            // Without arguments no listeners are attached, so the form stays inert.
            showShortToast(getString(R.string.error_page_load))
        }
    }

    /**
     * The index (0 from, 1 to) is passed through so the picked asset lands on the matching side.
     */
    private fun showSelectionDialog(index: Int, hideTotal: Boolean) {
        AccountDialogs.showAccountSelector(
            fragment = this,
            bookIds = listOf(bookId),
            hideTotal = hideTotal,
            listener = {
                selectAsset(it, index)
            })
    }

    override fun onViewReady() {
        // A null value resets the view to its placeholder label and clears the field.
        viewModel.getFromAssetLiveData().observe(this) {
            setFromAsset(it)
            this.fromAsset = it
        }
        viewModel.getToAssetLiveData().observe(this) {
            setToAsset(it)
            this.toAsset = it
        }
    }

    private fun setFromAsset(asset: Asset?) {
        with(binding.tvTransferFrom) {
            text = asset?.name ?: getString(R.string.transfer_from)
        }
        // A missing asset or missing icon both fall back to the placeholder icon.
        if (asset?.icon == null) {
            binding.ivTransferFrom.setImageResource(KIcon.asset_no_use)
        } else {
            AmountFormatter.loadAssetIcon(binding.ivTransferFrom, requireContext(), asset.icon)
        }
    }

    private fun setToAsset(asset: Asset?) {
        with(binding.tvTransferTo) {
            text = asset?.name ?: getString(R.string.transfer_to)
        }
        if (asset?.icon == null) {
            binding.ivTransferTo.setImageResource(KIcon.asset_no_use)
        } else {
            AmountFormatter.loadAssetIcon(binding.ivTransferTo, requireContext(), asset.icon)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a change in pro status shows when the user comes back.
        if (Pro.isProUser()) {
            binding.tilFeeOrDiscount.setEndIconDrawable(KIcon.icon_info_tip)
            binding.tilFeeOrDiscount.setEndIconTintList(context?.resolveColor(R.color.colorLightGray))
        } else {
            binding.tilFeeOrDiscount.setEndIconDrawable(KIcon.app_yi_yu_vip)
            binding.tilFeeOrDiscount.setEndIconTintList(null)
        }
    }

    /**
     * Refuses an asset whose id already sits on the other side, showing a toast and leaving both
     * sides unchanged; with to=B, picking B for index 0 is rejected.
     */
    private fun selectAsset(assetWithBalance: Asset, index: Int) {
        if (index == 0) {
            if (toAsset != null && assetWithBalance.id == toAsset!!.id) {
                showLongToast(getString(R.string.transfer_from_and_to_can_not_same))
                return
            }
            setFromAsset(assetWithBalance)
            fromAsset = assetWithBalance
        } else {
            if (fromAsset != null && assetWithBalance.id == fromAsset!!.id) {
                showLongToast(getString(R.string.transfer_from_and_to_can_not_same))
                return
            }
            setToAsset(assetWithBalance)
            toAsset = assetWithBalance
        }
    }

    // Pro users get the input dialog, everyone else the upgrade prompt
    fun showFeeOrDiscountDialog(view: TextView) {
        if (Pro.isProUser()) {
            // The value entered in the dialog is written straight into the passed view.
            FeeOrDiscountDialog(requireContext()).show { view.text = it }
            return
        }
        AlertDialogHelper.show(requireContext(), false)
    }

    /**
     * The second line uses the field's current helper text, which the end-icon click sets from
     * selectedIndex.
     */
    private fun getHelperMessage(): String {
        return "* " + getString(R.string.transfer_fee_or_discount_input_hint) + "\n" +
                "* " + binding.tilFeeOrDiscount.helperText + " >"
    }
}
