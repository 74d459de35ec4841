/*
 * An Android screen that edits one AnnualFee value and hands it back to its caller as JSON under
 * the "annual_fee_json" extra. initView loads any incoming JSON into the annualFee field and wires
 * each row to a dialog. Each dialog callback replaces the field with a modified copy and then
 * calls updateViews, which derives row visibility and descriptions from freeType. submit checks
 * the fields that the chosen free type needs before returning RESULT_OK; delete returns a freshly
 * constructed AnnualFee instead. createBinding inflates the layout and builds the binding that the
 * other methods cast and use.
 */
package dalvivan.me.bookkeeping.ui.assets.add

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import dalvivan.me.base.core.formatAmount
import dalvivan.me.base.database.forlist.extrainfo.AssetExtraInfo.AnnualFee
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer
import com.google.gson.Gson
import dalvivan.me.lightbookkeeping.AnnualFeeSettingBinding
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.DialogHelper
import dalvivan.me.lightbookkeeping.addRightButton
import androidx.viewbinding.ViewBindings
import dalvivan.me.lightbookkeeping.JsonTypeToken
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.normalizeAmount
import dalvivan.me.lightbookkeeping.setThrottledClick
import dalvivan.me.lightbookkeeping.setVisible

class AnnualFeeSettingActivity : BaseActivity() {

    companion object {
        /**
         * Cursor used by the cycle-start dialog when a stored month or day is unset; for example
         * cycleStartMonth 0 gives -1, which fails takeIf, so the cursor falls back to 0.
         */
        internal const val DEFAULT_INDEX = 0
    }

    /**
     * The only state on this screen. Edits never mutate it but assign a copy, so every assignment
     * must be followed by updateViews or the rows go stale.
     */
    internal var annualFee: AnnualFee = AnnualFee()

    override fun initView() {
        setToolbarTitle(R.string.asset_annual_fee_setting)
        addRightButton(R.string.save) {
            submit()
        }

        // The extra is optional: a missing or blank string, a Gson exception caught by
        // runCatching, or a null parse result all leave the default AnnualFee in place.
        intent.getStringExtra("annual_fee_json")
            ?.takeIf { it.isNotBlank() }
            ?.let { json ->
                runCatching {
                    Gson().fromJson(json, JsonTypeToken(AnnualFee::class.java))
                }.getOrNull()?.let { parsed ->
                    annualFee = parsed
                }
            }

        // The cast holds because createBinding returns an AnnualFeeSettingBinding.
        with(binding as AnnualFeeSettingBinding) {
            // Every row passes the same 800L value to setThrottledClick before opening its dialog.
            itemFreeType.setThrottledClick(800L) {
                // The list position is the stored freeType: 0 forever free, 1 by count, 2 by
                // amount, 3 always charge, matching the branches in updateViews. Only freeType
                // changes in the copy, so an earlier freeCount or freeAmount survives a type
                // switch and reappears on switching back.
                DialogHelper.showItemChooseDialog(
                    context = this@AnnualFeeSettingActivity,
                    titleRes = R.string.asset_annual_fee_type_choose_title,
                    items = listOf(
                        getString(R.string.asset_annual_fee_forever_free),
                        getString(R.string.asset_annual_fee_by_count),
                        getString(R.string.asset_annual_fee_by_amount),
                        getString(R.string.asset_annual_fee_always_charge)
                    ),
                    selectedIndex = annualFee.freeType
                ) { index ->
                    annualFee = annualFee.copy(freeType = index)
                    updateViews()
                }
            }

            // originValue is empty when freeCount is 0 or below, so the dialog opens blank rather
            // than showing "0". Input "12" stores 12; non-numeric input stores 0, which submit
            // then rejects for type 1.
            itemFreeCount.setThrottledClick(800L) {
                DialogHelper.showNumberInputDialog(
                    activity = this@AnnualFeeSettingActivity,
                    titleRes = R.string.asset_annual_fee_free_count_title,
                    hintRes = R.string.asset_annual_fee_free_count_hint,
                    originValue = annualFee.freeCount.takeIf { it > 0 }?.toString().orEmpty()
                ) { input ->
                    annualFee = annualFee.copy(freeCount = input.toIntOrNull() ?: 0)
                    updateViews()
                }
            }

            // Same pattern as the count row but parsed as Double: "15.5" stores 15.5, and a stored
            // 15.0 reopens as "15.0".
            itemFreeAmount.setThrottledClick(800L) {
                DialogHelper.showNumberInputDialog(
                    activity = this@AnnualFeeSettingActivity,
                    titleRes = R.string.asset_annual_fee_free_amount_title,
                    originValue = annualFee.freeAmount.takeIf { it > 0 }?.toString().orEmpty()
                ) { input ->
                    annualFee = annualFee.copy(freeAmount = input.toDoubleOrNull() ?: 0.0)
                    updateViews()
                }
            }

            itemCycleStart.setThrottledClick(800L) {
                // The picker columns are zero-based while the stored month and day are one-based.
                // A stored month 3, day 15 opens at cursors 2 and 14, and picking cursors 0 and 0
                // stores month 1, day 1.
                DialogHelper.showBillDayDialog(
                    activity = this@AnnualFeeSettingActivity,
                    titleRes = R.string.asset_annual_fee_cycle_start_title,
                    firstColumnHintRes = R.string.asset_annual_fee_start_month_unit,
                    lastColumnHintRes = R.string.asset_annual_fee_payment_day,
                    originFirstCursor = (annualFee.cycleStartMonth - 1).takeIf { it >= 0 }
                        ?: DEFAULT_INDEX,
                    originLastCursor = (annualFee.cycleStartDay - 1).takeIf { it >= 0 }
                        ?: DEFAULT_INDEX
                ) { first, last ->
                    annualFee = annualFee.copy(
                        cycleStartMonth = first + 1,
                        cycleStartDay = last + 1
                    )
                    updateViews()
                }
            }

            // Fee amount uses the same blank-when-zero and 0.0-on-bad-input rules as the free
            // amount row.
            itemFeeAmount.setThrottledClick(800L) {
                DialogHelper.showNumberInputDialog(
                    activity = this@AnnualFeeSettingActivity,
                    titleRes = R.string.asset_annual_fee_amount_title,
                    originValue = annualFee.feeAmount.takeIf { it > 0 }?.toString().orEmpty()
                ) { input ->
                    annualFee = annualFee.copy(feeAmount = input.toDoubleOrNull() ?: 0.0)
                    updateViews()
                }
            }
            // The bottom button and the toolbar save action both go through submit, so both get
            // the same checks.
            btnSaveAnnualFee.setThrottledClick(800L) {
                submit()
            }
            tvDeleteAnnualFee.setThrottledClick(800L) {
                // On confirmation the field is reset and returned with RESULT_OK rather than a
                // cancel, so the caller receives default JSON. This path skips submit's checks.
                DialogHelper.showConfirmDialog(
                    context = this@AnnualFeeSettingActivity,
                    message = getString(R.string.asset_annual_fee_delete_confirm)
                ) {
                    annualFee = AnnualFee()
                    setResult(
                        RESULT_OK,
                        Intent().putExtra("annual_fee_json", annualFee.toJson())
                    )
                    finish()
                }
            }
        }
        // Runs once after parsing, so the first render shows the incoming values.
        updateViews()
    }

    /**
     * The count row shows only for type 1 and the amount row only for type 2. The fee title and
     * fee group are hidden only for type 0. Any freeType outside 1 to 3 gets the forever-free
     * description.
     */
    fun updateViews() = with(binding as AnnualFeeSettingBinding) {
        itemFreeType.setDescription(
            when (annualFee.freeType) {
                1 -> getString(R.string.asset_annual_fee_by_count)
                2 -> getString(R.string.asset_annual_fee_by_amount)
                3 -> getString(R.string.asset_annual_fee_always_charge)
                else -> getString(R.string.asset_annual_fee_forever_free)
            }
        )
        itemFreeCount.setVisible(annualFee.freeType == 1)
        itemFreeAmount.setVisible(annualFee.freeType == 2)
        val showFeeInfo = annualFee.freeType != 0
        tvAnnualFeeInfoTitle.setVisible(showFeeInfo)
        groupAnnualFeeInfo.setVisible(showFeeInfo)
        // A zero or negative count or amount shows an empty description rather than a formatted
        // zero.
        itemFreeCount.setDescription(
            annualFee.freeCount.takeIf { it > 0 }
                ?.let { getString(R.string.asset_annual_fee_count_value, it) }.orEmpty()
        )
        itemFreeAmount.setDescription(
            annualFee.freeAmount.takeIf { it > 0 }?.formatAmount(showSymbol = true).orEmpty()
        )
        // Unlike the other rows, cycle start has no greater-than-zero filter, so whatever month
        // and day are stored are formatted as they are.
        itemCycleStart.setDescription(
            getString(
                R.string.asset_annual_fee_cycle_start_value,
                annualFee.cycleStartMonth,
                annualFee.cycleStartDay
            )
        )
        itemFeeAmount.setDescription(
            annualFee.feeAmount.takeIf { it > 0 }?.formatAmount(showSymbol = true).orEmpty()
        )
    }

    /**
     * The branches run in order and the first match shows a toast and returns without a result.
     * For example, type 1 with freeCount 0 fails at the first branch, while type 1 with freeCount
     * 3 and feeAmount 0.0 fails at the third. Type 0 passes with no checks, and type 3 needs only
     * a fee amount. Amounts are compared after normalizeAmount.
     */
    fun submit() {
        when {
            annualFee.freeType == 1 && annualFee.freeCount <= 0 -> {
                ToastUtils.showToast(this, getString(R.string.asset_annual_fee_free_count_required))
                return
            }

            annualFee.freeType == 2 && annualFee.freeAmount.normalizeAmount() == 0.0 -> {
                ToastUtils.showToast(this, getString(R.string.asset_annual_fee_free_amount_required))
                return
            }

            annualFee.freeType != 0 && annualFee.feeAmount.normalizeAmount() == 0.0 -> {
                ToastUtils.showToast(this, getString(R.string.asset_annual_fee_amount_required))
                return
            }
        }
        // The whole object is serialized, including fields that the chosen type does not use.
        setResult(RESULT_OK, Intent().putExtra("annual_fee_json", annualFee.toJson()))
        finish()
    }

    /**
     * The view is inflated without attaching and then added to contentContainer explicitly. id is
     * updated before each lookup, so it always names the view being looked up.
     */
    override fun createBinding(): AnnualFeeSettingBinding {
        val container = contentContainer()
        val content = layoutInflater.inflate(
            R.layout.annual_fee_setting_activity,
            container,
            false
        )
        container.addView(content)
        // Every child view is required; the id of the first missing one is reported
        var id = R.id.btnSaveAnnualFee
        val btnSaveAnnualFee: MaterialButton? = ViewBindings.findChildViewById(content, id)
        if (btnSaveAnnualFee != null) {
            id = R.id.groupAnnualFeeInfo
            val groupAnnualFeeInfo: CompositeItemGroupContainer? = ViewBindings.findChildViewById(content, id)
            if (groupAnnualFeeInfo != null) {
                id = R.id.itemCycleStart
                val itemCycleStart: CompositeItem? = ViewBindings.findChildViewById(content, id)
                if (itemCycleStart != null) {
                    id = R.id.itemFeeAmount
                    val itemFeeAmount: CompositeItem? = ViewBindings.findChildViewById(content, id)
                    if (itemFeeAmount != null) {
                        id = R.id.itemFreeAmount
                        val itemFreeAmount: CompositeItem? = ViewBindings.findChildViewById(content, id)
                        if (itemFreeAmount != null) {
                            id = R.id.itemFreeCount
                            val itemFreeCount: CompositeItem? = ViewBindings.findChildViewById(content, id)
                            if (itemFreeCount != null) {
                                id = R.id.itemFreeType
                                val itemFreeType: CompositeItem? = ViewBindings.findChildViewById(content, id)
                                if (itemFreeType != null) {
                                    id = R.id.tvAnnualFeeInfoTitle
                                    val tvAnnualFeeInfoTitle: DecorationLeftTextView? =
                                        ViewBindings.findChildViewById(content, id)
                                    if (tvAnnualFeeInfoTitle != null) {
                                        id = R.id.tvDeleteAnnualFee
                                        val tvDeleteAnnualFee: TextView? = ViewBindings.findChildViewById(content, id)
                                        if (tvDeleteAnnualFee != null) {
                                            // The layout's root view must be a LinearLayout,
                                            // otherwise this cast throws.
                                            return AnnualFeeSettingBinding(
                                                content as LinearLayout,
                                                btnSaveAnnualFee,
                                                groupAnnualFeeInfo,
                                                itemCycleStart,
                                                itemFeeAmount,
                                                itemFreeAmount,
                                                itemFreeCount,
                                                itemFreeType,
                                                tvAnnualFeeInfoTitle,
                                                tvDeleteAnnualFee
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's id, so its resource
        // name appears in the message.
        val resourceName = content.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
