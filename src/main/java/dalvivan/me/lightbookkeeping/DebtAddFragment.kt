/*
 * Collects a new debt record (person name, amount, start date, optional end date and optional
 * linked asset) and saves it through DebtViewModel. initView reads an asset sub type from the
 * arguments, which picks one of two label sets and save-button colours. It also wires the pickers
 * and the save click. The two date views show formatted text, but their tags hold the epoch millis
 * that the save path actually reads. The save click checks the fields in a fixed order before
 * calling viewModel.save, while onViewReady observes the result and leaves the screen on success.
 */
package dalvivan.me.lightbookkeeping

import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.jakewharton.rxbinding3.view.clicks
import java.util.Date
import dalvivan.me.base.database.entities.Asset
import org.koin.android.ext.android.inject

class DebtAddFragment : BaseBindingFragment<DebtAddFragmentBinding>() {
    /**
     * Holds a single entry and is exposed only through getDebtTypes; nothing else in this fragment
     * reads it.
     */
    private val debtTypes: List<DebtTypeEntry> = listOf(
        RecordDebtType.TYPE_AMEND,
    )
    val viewModel by inject<DebtViewModel>()
    /**
     * Unwraps _binding with !!, so any access before the binding is inflated, or after it is
     * cleared, throws NullPointerException.
     */
    private val selfVB: DebtAddFragmentBinding get() = _binding!!

    /**
     * Null means no asset is linked. Only the asset picker sets it; it is passed to save and reset
     * to null after a successful save.
     */
    var selectedAsset: Asset? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DebtAddFragmentBinding {
        return DebtAddFragmentBinding.inflate(inflater, container, false)
    }

    fun getDebtTypes(): List<DebtTypeEntry> = debtTypes

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so subType is null only when the arguments
        // bundle itself is absent.
        val subType = arguments?.getInt("KEY_ASSET_SUB_TYPE")

        if (subType != null) {
            // Only exactly 100 takes the "in" labels and the increase colour. Every other value,
            // including 0 from a missing key, takes the "out" branch.
            if (subType == 100) {
                selfVB.debtAsset.text = getString(R.string.debt_in_asset)
                selfVB.chipDebtAddAssetComponent.text = getString(R.string.debt_in_asset)
                // The span covers the whole hint at 14 dip (the true flag), so the hint keeps a
                // fixed size whatever the field's text size is.
                val spannableString = SpannableString(getString(R.string.debt_in_money)).apply {
                    setSpan(
                        AbsoluteSizeSpan(14, true),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                selfVB.etDebtMoney.hint = SpannedString(spannableString)
                selfVB.tvDebtCountIn.text =
                    getString(R.string.debt_in_count_in)
                selfVB.btnSaveDebt.backgroundTintList = hostActivity().getBackgroundTintAttr(
                    R.attr.colorRecordIncrease
                )
            } else {
                selfVB.debtAsset.text = getString(R.string.debt_out_asset)
                selfVB.chipDebtAddAssetComponent.text = getString(R.string.debt_out_asset)
                val spannableString = SpannableString(getString(R.string.debt_out_money)).apply {
                    setSpan(
                        AbsoluteSizeSpan(14, true),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                selfVB.etDebtMoney.hint = SpannedString(spannableString)
                selfVB.tvDebtCountIn.text =
                    getString(R.string.debt_out_count_in)
                selfVB.btnSaveDebt.backgroundTintList = hostActivity().getBackgroundTintAttr(
                    R.attr.colorRecordReduce
                )
            }

            selfVB.etDebtMoney.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(0, 0, 3))

            selfVB.chipDebtAddAssetComponent.setOnClickListener { showAssetPicker() }
            selfVB.tvDebtAsset.setOnClickListener { showAssetPicker() }

            selfVB.tvDebtStartDate.text =
                RecordDateTimeFormatter.instance.dateTimeFormat.format(Date(System.currentTimeMillis()))
            // The tag is the value that save reads. It comes from a second currentTimeMillis call,
            // so it can be slightly later than the time shown in the text.
            selfVB.tvDebtStartDate.tag = System.currentTimeMillis()
            selfVB.llDebtComponentStartDate.setOnClickListener {
                // The cast relies on the tag always holding a Long, which both this initial
                // assignment and the picker callback guarantee.
                val selectedDate = selfVB.tvDebtStartDate.tag as Long
                DateTimePicker(hostActivity())
                    .apply {
                        selectedMillis = selectedDate
                        setOnDateTimeSelected { dateTimeText, selectedTime ->
                            selfVB.tvDebtStartDate.text = dateTimeText
                            selfVB.tvDebtStartDate.tag = selectedTime
                        }
                    }.showDialog()
            }
            selfVB.chipDebtAddEndDateComponent.setOnClickListener {
                // Pressing the chip always resets the end date to now, so an end date picked
                // earlier and then closed is not restored.
                selfVB.chipDebtAddEndDateComponent.makeGone()
                selfVB.llDebtComponentEndDate.makeVisible()
                selfVB.tvDebtEndDate.text =
                    RecordDateTimeFormatter.instance.dateTimeFormat.format(Date(System.currentTimeMillis()))
                selfVB.tvDebtEndDate.tag = System.currentTimeMillis()
            }
            // Closing only swaps visibility and leaves the old tag and text in place. Save ignores
            // them because it reads the end date only while this row is visible.
            selfVB.ivCloseDebtEndDateComponent.setOnClickListener {
                selfVB.chipDebtAddEndDateComponent.makeVisible()
                selfVB.llDebtComponentEndDate.makeGone()
            }
            selfVB.llDebtComponentEndDate.setOnClickListener {
                DateTimePicker(hostActivity())
                    .apply {
                        selectedMillis = selfVB.tvDebtEndDate.tag as Long
                        // Only the end-date picker sets unlimitedMaxDate; the start-date picker
                        // keeps its default.
                        unlimitedMaxDate = true
                        setOnDateTimeSelected { dateTimeText, selectedTimestamp ->
                            selfVB.tvDebtEndDate.text = dateTimeText
                            selfVB.tvDebtEndDate.tag = selectedTimestamp
                        }
                    }.showDialog()
            }
            // The abbreviation shows the first character of the person's name
            selfVB.etDebtPeopleName.textWatcher {
                afterTextChanged { editable ->
                    var abbreviation = editable?.firstOrNull()?.toString() ?: ""
                    if (abbreviation.isBlank()) {
                        abbreviation = getString(R.string.debt_abbreviation)
                    }
                    selfVB.tvDebtPeopleAbbreviation.text = abbreviation
                }
            }

            compositeDisposable.add(
                selfVB.btnSaveDebt.clicks()
                    .subscribeClick {
                        // The checks run in order (name, amount, start date, end date), and each
                        // failure shows one message and stops there.
                        val personName = selfVB.etDebtPeopleName.getTextContent()
                        if (personName.isBlank()) {
                            showMessage(getString(R.string.debt_save_person_name_empty))
                        } else {
                            // Empty or non-numeric input parses to 0.0, which the check below
                            // rejects, so "" and "abc" both show the must-be-over-zero message.
                            val money = selfVB.etDebtMoney.getTextContent().toDoubleOrNull() ?: 0.0
                            if (money <= 0.0) {
                                showMessage(getString(R.string.money_input_must_over_zero))
                            } else {
                                val startDate = selfVB.tvDebtStartDate.tag as Long
                                // A start date later than the moment of the click is rejected; any
                                // past or current time is accepted.
                                if (startDate > System.currentTimeMillis()) {
                                    showMessage(getString(R.string.debt_start_date_over_current_date))
                                } else {
                                    // -1L means there is no end date. It stays -1 when the
                                    // end-date row is hidden or its text is blank.
                                    var endDate = -1L
                                    if (selfVB.llDebtComponentEndDate.visibility == View.VISIBLE) {
                                        if (!selfVB.tvDebtEndDate.text.toString().isBlank()) {
                                            endDate = selfVB.tvDebtEndDate.tag as Long
                                        }
                                        // Only an end date strictly earlier than the start date is
                                        // rejected; an equal time passes. The labelled return
                                        // aborts this click without saving.
                                        if (-1L != endDate && endDate < startDate) {
                                            showMessage(getString(R.string.debt_end_date_over_start_date))
                                            return@subscribeClick
                                        }
                                    }
                                    logDebugWithDefaultTag(msg = "end date: $endDate")
                                    // The save call is deferred in a lambda so the same call can
                                    // run either immediately or from the dialog's confirm button.
                                    val action = {
                                        viewModel.save(
                                            subType,
                                            personName,
                                            startDate,
                                            endDate,
                                            money,
                                            selectedAsset
                                        )
                                    }
                                    // With no asset, Cancel simply closes the dialog and nothing
                                    // is saved; Confirm saves with a null asset.
                                    if (selectedAsset == null) {
                                        // Ask before saving a debt that is not linked to an asset
                                        MaterialDialog(hostActivity(), ModalDialog).apply {
                                            title(R.string.tip)
                                            message(R.string.debt_save_asset_non)
                                            negativeButton(R.string.cancel)
                                            positiveButton(R.string.confirm, click = { action() })
                                        }.show()
                                    } else {
                                        action()
                                    }
                                }
                            }
                        }
                    }
            )
        } else {
            // Without arguments, none of the listeners above are wired, so the form cannot be
            // saved.
            showError(getString(R.string.error_page_load))
        }
    }

    override fun onViewReady() {
        // Uses the fragment as lifecycle owner, so updates arrive only while it is at least
        // started.
        viewModel.loading.observe(this) { showLoading(it, -1) }
        viewModel.saveResult.observe(this) {
            if (it.success) {
                showMessage(getString(R.string.save_success))
                // On success the asset selection is cleared before leaving. On failure the form
                // stays filled in and the error text includes the result message.
                selectedAsset = null
                hostActivity().onBackPressed()
            } else {
                showError(getString(R.string.save_failed_with_message, it.message))
            }
        }
    }

    private fun showAssetPicker() {
        AssetPicker.show(
            target = this,
            callback = object : AssetPickerCallback {
                override fun onCancelled(isManaged: Boolean) {
                    // The "not related" label appears only for an unmanaged cancel with nothing
                    // chosen yet, so a previously picked asset keeps its name.
                    if (!isManaged && selectedAsset == null) {
                        selfVB.tvDebtAsset.text =
                            getString(R.string.debt_not_relate_fund_accounts)
                    }
                }

                override fun onAssetSelected(asset: Asset?) {
                    // A null asset is ignored, which leaves any earlier selection and its label
                    // unchanged.
                    asset?.let {
                        selectedAsset = it
                        selfVB.tvDebtAsset.text = asset.getDisplayName()
                    }
                }

                // Picking a category leaves selectedAsset and the label untouched.
                override fun onCategorySelected(category: AssetCategory) {
                }
            }
        )
    }
}
