/*
 * Lists bookkeeping templates for one record type and lets the user create or edit them in
 * bottom-sheet dialogs. initView reads the record type from the arguments and observes the DAO
 * query for the current book. Each emission goes into one TemplateListAdapter, which is built on
 * the first emission and fed diffs after that. Picker callbacks in the dialogs write the chosen
 * category and assets into fragment fields, which saveNewTemplate and updateTemplate read when the
 * positive button is tapped; they validate input, build a TemplateRecord and pass it to the view
 * model. The saveResult observer clears those fields and dismisses the dialog on success, and
 * cancel clears them directly. Record type 2 takes the transfer path, which uses two assets and a
 * fee.
 */
package dalvivan.me.lightbookkeeping

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.helper.widget.Layer
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.textfield.TextInputLayout
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.forlist.TemplateWithProperty
import dalvivan.me.base.view.TintSwitch
import org.koin.android.ext.android.inject
import org.koin.core.module.Module

class TemplateFragment : BaseBindingFragment<ViewBinding>() {

    /**
     * Holds a single Koin module, exposed through the modules override via getItems.
     */
    private val items: List<Module> = listOf(SyncStates.TEMPLATE)

    /**
     * Injected lazily by Koin; this fragment uses its templateDao, loading, saveResult and
     * statusResult members.
     */
    val viewModel: TemplateViewModel by inject()

    /**
     * Stays 0 until initView reads it from the arguments; the value 2 switches every dialog and
     * save path to transfer mode.
     */
    private var recordType = 0
    /**
     * Optional asset for non-transfer templates; when it is null the save paths store -1 as the
     * asset id.
     */
    private var selectedAsset: Asset? = null
    /**
     * Required by saveNewTemplate for non-transfer types. It is set by the CategoryDialog callback
     * or by the edit prefill, and cleared on cancel or after a successful save.
     */
    private var category: RecordCategory? = null
    /**
     * Holds the open dialog so the saveResult observer can dismiss it. Because the dialogs use
     * noAutoDismiss, a tap on the positive button alone never closes them.
     */
    private var dialog: MaterialDialog? = null

    /**
     * These view references point into the custom view of the most recently built dialog, so that
     * asynchronous picker callbacks update the dialog that is currently visible.
     */
    private var categoryIcon: ImageView? = null
    private var categoryNameText: TextView? = null
    private var assetNameText: TextView? = null

    /* 转账 start */
    private var fromAsset: Asset? = null
    /**
     * Both fromAsset and toAsset must be non-null before a transfer template can be saved or
     * updated.
     */
    private var toAsset: Asset? = null
    /**
     * Assigned in showTransferDialog and updated by pickTransferAsset after the user picks an
     * asset.
     */
    private var transferFromIcon: ImageView? = null
    private var transferFromText: TextView? = null
    private var transferToIcon: ImageView? = null
    private var transferToText: TextView? = null
    /* 转账 end */

    private var adapter: TemplateListAdapter? = null

    /**
     * newInstance stores the record type under KEY_RECORD_TYPE, and initView reads it from there.
     * A fragment created without these arguments only shows the error page.
     */
    companion object {
        private const val KEY_RECORD_TYPE = "KEY_RECORD_TYPE"
        @JvmStatic
        fun newInstance(recordType: Int): TemplateFragment {
            val fragment = TemplateFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_RECORD_TYPE, recordType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Recomputed on each access, but it always returns the same single-element list.
     */
    override val modules: List<Module> get() = getItems()

    fun getItems(): List<Module> {
        return items
    }

    /**
     * Returns the concrete binding typed as ViewBinding, so the rest of this class casts binding
     * back to CommonRecyclerViewWithFabBinding before using its views.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return CommonRecyclerViewWithFabBinding.inflate(inflater, parent, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        //设置固定的padding
        val padding = fragmentContext.getDimenIntPixels(R.dimen.yi_yu_global_item_gap_compact_page)
        (binding as CommonRecyclerViewWithFabBinding).recyclerViewCommonWithFab.setPadding(
            padding,
            dpToPxInt(4, fragmentContext),
            padding,
            padding
        )
        // Returning here skips both the list observer and the FAB listener, so the page stays
        // inert except for the error message.
        if (arguments == null) {
            showPageError(getString(R.string.error_page_load))
            return
        }
        // Reads the value that newInstance put into the bundle.
        recordType = requireArguments().get(KEY_RECORD_TYPE) as Int
        // The query is filtered by the record type and the current book id, and it is observed
        // with the fragment as lifecycle owner.
        viewModel.templateDao.getTemplatesByType(
            recordType, AppSettings.getCurrentBookId2()
        ).observe(this) {
            logInfo(
                message = "模板记录（类型：${recordType}）：$it"
            )
            // Null emissions are ignored. An empty list still passes, so the adapter is created
            // and the empty view can appear.
            if (it != null) {
                //空数据也要刷新
                if (adapter == null) {
                    // The first non-null emission builds the adapter from a mutable copy. Later
                    // emissions are passed to setDiffNewData instead, so the adapter and its
                    // listeners are set up only once.
                    val items = it.toMutableList()
                    adapter = TemplateListAdapter(items).apply {
                        val emptyView = AssetTabViews.createEmptyView(
                            fragmentContext,
                            imageRes = R.drawable.file_empty_placeholder,
                            textRes = R.string.template_list_empty
                        )
                        // Connects the adapter to the recycler view together with the placeholder
                        // that is shown when the list is empty.
                        attachAnimationAdapter(
                            emptyView = emptyView,
                            recyclerView = (binding as CommonRecyclerViewWithFabBinding).recyclerViewCommonWithFab
                        )
                        // Must be set before setDiffNewData is called at the update step, because
                        // that call diffs through this callback.
                        setDiffCallback(TemplateDiffCallback())
                        // Both the click and long-click listeners receive the adapter and this
                        // fragment. They can reopen showTemplateDialog with an existing template.
                        setOnItemClickListener(
                            TemplateDetailClickListener(
                                this,
                                this@TemplateFragment
                            )
                        )
                        setOnItemLongClickListener(
                            TemplateLongClickListener(
                                this,
                                this@TemplateFragment
                            )
                        )
                    }
                } else {
                    // Every later emission, including an empty one, replaces the list through a
                    // diff.
                    adapter?.setDiffNewData(it.toMutableList())
                }
            }
        }
        (binding as CommonRecyclerViewWithFabBinding).fabCommon.setOnClickListener {
            // Passing null opens the dialog in create mode.
            showTemplateDialog(null)
        }
    }

    override fun onViewReady() = observeData()

    fun observeData() {
        // Treats a null loading value as not loading.
        viewModel.loading.observe(this) {
            showLoading(it == true, R.string.loading_tip_wait)
        }
        // A failed save shows the message and leaves the dialog, its inputs and the picked fields
        // as they are, so the user can correct them and tap again.
        viewModel.saveResult.observe(this) {
            if (it.success) {
                showMessage(getString(R.string.save_success))
                /* 置空 */
                category = null
                fromAsset = null
                toAsset = null
                selectedAsset = null
                dialog?.dismiss()
                dialog = null
            } else {
                showMessage(getString(R.string.save_failed_with_message, it.message))
            }
        }
        // Reports the outcome of deletes; the view model triggers them and this fragment only
        // shows the messages.
        viewModel.statusResult.observe(this) {
            if (it.success) {
                showMessage(getString(R.string.delete_success))
            } else {
                showMessage(getString(R.string.delete_failed_with_message, it.message))
            }
        }
    }

    /**
     * Type 2 is the only record type handled as a transfer; any other value takes the
     * category-based dialog.
     */
    val isTransfer: Boolean
        get() = recordType == 2

    /**
     * Passing null creates a new template; a non-null property opens the edit form prefilled from
     * it. Transfer types are handed to showTransferDialog.
     */
    fun showTemplateDialog(property: TemplateWithProperty?) {
        if (isTransfer) {
            showTransferDialog(property)
        } else {
            dialog = MaterialDialog(fragmentContext, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                // This local shadows the field, so the cancel lambda dismisses this exact dialog
                // even if the field is reassigned later.
                val dialog = this
                if (property == null) {
                    title(R.string.template_add)
                } else {
                    title(R.string.template_edit)
                }
                customView(
                    R.layout.template_add_or_edit_dialog,
                    horizontalPadding = true
                )
                // The buttons do not close the dialog on their own. This keeps it open when
                // validation fails, and it closes only on cancel or on a successful saveResult.
                noAutoDismiss()

                val customView = getCustomView()
                /* 选择分类 */
                categoryIcon = customView.findViewById(R.id.ivTemplateCatIcon)!!
                categoryNameText = customView.findViewById(R.id.tvTemplateCatName)!!
                categoryNameText?.addUnderline()
                // Opens CategoryDialog filtered by recordType and the current book. The callback
                // stores the category and updates the icon and name shown in this dialog.
                val layerCat = customView.findViewById<Layer>(R.id.layerTemplateCat)!!
                layerCat.setOnClickListener {
                    CategoryDialog.show(CategoryDialog, requireActivity() as AppCompatActivity, null, -1, recordType, false, AppSettings.getCurrentBookId2(), { category ->
                        this@TemplateFragment.category = category
                        categoryIcon?.loadCategoryIcon(fragmentContext, category.iconName())
                        categoryNameText?.text = category.displayName()
                    }, 0)
                }
                /* 选择资产 */
                val assetTipText = customView.findViewById<TextView>(R.id.tvTemplateAssetTip)!!
                assetNameText = customView.findViewById(R.id.tvTemplateAsset)!!
                // When assets are disabled the row is hidden and nothing in this dialog sets
                // selectedAsset. The edit prefill below still copies property.asset into it, so an
                // existing asset id is kept on save.
                if (AppSettings.isAssetEnable2()) {
                    assetNameText?.addUnderline()
                    assetNameText?.setOnClickListener {
                        AssetPicker.pick(
                            fragment = this@TemplateFragment,
                            multiSelect = false
                        ) { asset ->
                            selectedAsset = asset
                            assetNameText?.text = asset.name
                        }
                    }
                } else {
                    assetTipText.makeGone()
                    assetNameText?.makeGone()
                }
                val etMoney: AppCompatEditText = customView.findViewById(R.id.aetTemplateMoney)!!
                val etRemark: AppCompatEditText = customView.findViewById(R.id.aetTemplateRemark)!!
                // Only with negative support enabled does the keyboard allow a sign, so input like
                // "-12.5" can be entered.
                if (AppSettings.isNegativeSupport()) {
                    etMoney.inputType = InputType.TYPE_CLASS_NUMBER or
                            InputType.TYPE_NUMBER_FLAG_DECIMAL or
                            InputType.TYPE_NUMBER_FLAG_SIGNED
                } else {
                    etMoney.inputType = InputType.TYPE_CLASS_NUMBER or
                            InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                val switchAutoUse: TintSwitch = customView.findViewById(R.id.switchAutoUse)!!
                /* 数据填充 */
                if (property != null) {
                    /* 编辑状态 */
                    selectedAsset = property.asset
                    // Copies the template's category and asset into the fields that the save path
                    // reads, so saving without picking again keeps them.
                    category = property.category
                    // This local shadows the field only to keep the following lines short.
                    val category = property.category
                    categoryIcon?.loadCategoryIcon(fragmentContext, category.iconName())
                    categoryNameText?.text = category.displayName()
                    // If the template has no asset, the asset label keeps whatever the layout
                    // shows by default.
                    if (property.asset != null) {
                        assetNameText?.text = property.asset?.name
                    }
                    etMoney.setText(property.template.money.formatMoney(true))
                    etRemark.setText(property.template.remark)
                    switchAutoUse.isChecked = property.template.autoSave
                }
                // Clears all picker fields so a later dialog does not inherit them. The dialog
                // field is not nulled here, only dismissed.
                negativeButton(R.string.cancel) {
                    /* 置空 */
                    category = null
                    fromAsset = null
                    toAsset = null
                    selectedAsset = null
                    dialog.dismiss()
                }
                positiveButton(
                    text = if (property == null) getString(R.string.create) else
                        getString(R.string.save)
                ) {
                    // Non-transfer forms pass a fee of 0.0. saveNewTemplate writes 0.0 itself and
                    // updateTemplate leaves the existing fee unchanged.
                    if (property == null) {
                        /* 新增 */
                        saveNewTemplate(
                            etMoney.getTextContent(),
                            0.0,
                            etRemark.getTextContent(),
                            switchAutoUse.isChecked
                        )
                    } else {
                        /* 编辑 */
                        updateTemplate(
                            etMoney.getTextContent(),
                            0.0,
                            etRemark.getTextContent(),
                            switchAutoUse.isChecked,
                            property.template
                        )
                    }
                }
                show()
            }
        }
    }

    /**
     * 展示转账模板的对话框
     */
    fun showTransferDialog(property: TemplateWithProperty?) {
        // Builds the transfer form from the same pieces as the other dialog, but with two asset
        // rows and a fee field. It also uses scrollable content instead of horizontal padding.
        dialog = MaterialDialog(fragmentContext, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            val dialog = this
            if (property == null) {
                title(R.string.template_add)
            } else {
                title(R.string.template_edit)
            }
            customView(
                R.layout.template_add_or_edit_transfer_dialog,
                scrollable = true
            )
            noAutoDismiss()

            val customView = getCustomView()
            val llTransferFrom = customView.findViewById<LinearLayout>(R.id.llTransferFrom)!!
            val llTransferTo = customView.findViewById<LinearLayout>(R.id.llTransferTo)!!
            val tilTransferFee = customView.findViewById<TextInputLayout>(R.id.tilTransferFee)!!
            // One tint is applied to both asset rows and to the fee box so they look the same.
            val bgColor = fragmentContext.getBackgroundTintAttr(
                R.attr.colorItemBgOnPagePrimaryLayer2
            )
            llTransferFrom.backgroundTintList = bgColor
            llTransferTo.backgroundTintList = bgColor
            /* 手续费 */
            tilTransferFee.setBoxBackgroundColorStateList(bgColor)

            // Each row opens the asset picker; the boolean says which side the picked asset fills.
            llTransferFrom.setOnClickListener {
                pickTransferAsset(true)
            }
            llTransferTo.setOnClickListener {
                pickTransferAsset(false)
            }
            // Stored in fields so that pickTransferAsset can update them once the picker returns.
            transferFromIcon = customView.findViewById(R.id.ivTransferFrom)!!
            transferFromText = customView.findViewById(R.id.tvTransferFrom)!!
            transferToIcon = customView.findViewById(R.id.ivTransferTo)!!
            transferToText = customView.findViewById(R.id.tvTransferTo)!!
            val etDollar = customView.findViewById<AppCompatEditText>(R.id.aetTemplateMoney)!!
            val etFee = customView.findViewById<AppCompatEditText>(R.id.aetTransferFee)!!
            val etRemark: AppCompatEditText = customView.findViewById(R.id.aetTemplateRemark)!!
            val switchAutoUse: TintSwitch = customView.findViewById(R.id.switchAutoUse)!!
            /* 数据填充 */
            if (property != null) {
                /* 编辑状态 */
                val asset = property.asset
                val asset2 = property.asset2
                // If an asset is missing, its field becomes null and the label shows the
                // delete_already text. Saving without picking a new asset then fails the
                // both-assets check.
                fromAsset = asset
                toAsset = asset2
                if (asset != null) {
                    transferFromIcon?.setImageResource(
                        fragmentContext.assetIcon(asset.icon)
                    )
                    transferFromText?.text = asset.name
                } else {
                    transferFromText?.text = fragmentContext.getString(
                        R.string.delete_already
                    )
                }
                if (asset2 != null) {
                    transferToIcon?.setImageResource(
                        fragmentContext.assetIcon(asset2.icon)
                    )
                    transferToText?.text = asset2.name
                } else {
                    transferToText?.text = fragmentContext.getString(
                        R.string.delete_already
                    )
                }
                etDollar.setText(property.template.money.formatMoney(true))
                // A fee of 0.0 leaves the fee field blank. A fee of 3.5 shows it formatted with
                // formatMoney(true).
                if (property.template.fee != 0.0) {
                    etFee.setText(property.template.fee.formatMoney(true))
                }
                etRemark.setText(property.template.remark)
                switchAutoUse.isChecked = property.template.autoSave
            }
            // Clears only the transfer fields; category and selectedAsset are not used in this
            // form.
            negativeButton(R.string.cancel) {
                /* 置空 */
                fromAsset = null
                toAsset = null
                dialog.dismiss()
            }
            // A blank or unparsable fee becomes 0.0, and with that value the VIP fee check in the
            // save paths is skipped.
            positiveButton(
                text = if (property == null) getString(R.string.create) else
                    getString(R.string.save)
            ) {
                if (property == null) {
                    /* 新增 */
                    saveNewTemplate(
                        etDollar.getTextContent(),
                        etFee.getTextContent().parseDoubleOrNull() ?: 0.0,
                        etRemark.getTextContent(),
                        switchAutoUse.isChecked
                    )
                } else {
                    /* 编辑 */
                    updateTemplate(
                        etDollar.getTextContent(),
                        etFee.getTextContent().parseDoubleOrNull() ?: 0.0,
                        etRemark.getTextContent(),
                        switchAutoUse.isChecked,
                        property.template
                    )
                }
            }
            show()
        }
    }

    /**
     * isFrom picks which field and which pair of views receive the chosen asset. The same asset
     * may be chosen for both sides.
     */
    private fun pickTransferAsset(isFrom: Boolean) {
        AssetPicker.pick(fragment = this, multiSelect = false) { asset ->
            if (isFrom) {
                fromAsset = asset
                transferFromIcon?.setImageResource(
                    fragmentContext.assetIcon(asset.icon)
                )
                transferFromText?.text = asset.name
            } else {
                toAsset = asset
                transferToIcon?.setImageResource(
                    fragmentContext.assetIcon(asset.icon)
                )
                transferToText?.text = asset.name
            }
        }
    }

    /**
     * The checks run in a fixed order: money parse, then category for non-transfer types, then
     * both transfer assets, then positive transfer money, then the VIP fee rule. The first failure
     * shows a message and returns, leaving the dialog open.
     */
    private fun saveNewTemplate(moneyText: String, fee: Double, remark: String, autoSave: Boolean) {
        val money = moneyText.parseDoubleOrNull() ?: run {
            showMessage(getString(R.string.money_input_error))
            return
        }
        // Written as recordType != 2, which is the same condition as !isTransfer.
        if (recordType != 2 && category == null) {
            showMessage(getString(R.string.template_category_non_error))
            return
        }
        if (isTransfer && (fromAsset == null || toAsset == null)) {
            showMessage(getString(R.string.template_transfer_asset_not_settle))
            return
        }
        // Only transfers need a positive amount. For example, 0 or -5 is rejected for a transfer,
        // while a non-transfer template may store zero or a negative value.
        if (isTransfer && money <= 0.0) {
            showMessage(getString(R.string.template_transfer_money_error))
            return
        }
        // The category id is null for transfers. Otherwise the check above guarantees that
        // category is non-null before it is dereferenced.
        val template = TemplateRecord(
            0,
            recordType,
            remark,
            money,
            0.0,
            if (isTransfer) null else category!!.id,
            -1,
            -1,
            0,
            autoSave,
            1,
            System.currentTimeMillis()
        )
        // Transfers take both asset ids and the fee. Other types take the optional asset,
        // defaulting to -1.
        if (isTransfer) {
            template.assetId = fromAsset!!.id
            template.assetId2 = toAsset!!.id
            template.fee = fee
        } else {
            template.assetId = selectedAsset?.id ?: -1
        }
        // A transfer with a nonzero fee is allowed only for a logged-in user who has the VIP flag,
        // or whose vipType is not -1 and whose vipExpireDate is later than
        // System.currentTimeMillis(). For example, vipType 1 with an expired date is rejected.
        if (template.isTransferTemplate() && template.fee != 0.0) {
            val user = UserSession.currentUser
            if (user != null
                && UserSession.isLoggedIn
                && UserSession.currentUser != null
                && (user.hasVipFlag()
                        || (user.vipType != -1
                        && user.vipExpireDate > System.currentTimeMillis()))
            ) {
                //仅VIP用户允许转账模板有手续费
            } else {
                showMessage(getString(R.string.template_transfer_fee_non_vip_use))
                return
            }
        }
        // false marks a new template; the outcome arrives through the saveResult observer.
        viewModel.saveOrUpdateTemplate(template, false)
    }

    /**
     * Runs the same checks as saveNewTemplate except the category check. It works on
     * template.copy() and overwrites only the fields the form controls.
     */
    private fun updateTemplate(
        moneyText: String,
        fee: Double,
        remark: String,
        autoSave: Boolean,
        template: TemplateRecord
    ) {
        val money = moneyText.parseDoubleOrNull() ?: run {
            showMessage(getString(R.string.money_input_error))
            return
        }
        if (isTransfer && (fromAsset == null || toAsset == null)) {
            showMessage(getString(R.string.template_transfer_asset_not_settle))
            return
        }
        if (isTransfer && money <= 0.0) {
            showMessage(getString(R.string.template_transfer_money_error))
            return
        }
        val newTemplate = template.copy()
        newTemplate.type = recordType
        newTemplate.remark = remark
        newTemplate.money = money
        newTemplate.autoSave = autoSave
        if (isTransfer) {
            // Switching to transfer clears the category id, because transfers have none.
            newTemplate.recordCatId = null
            newTemplate.assetId = fromAsset!!.id
            newTemplate.assetId2 = toAsset!!.id
            newTemplate.fee = fee
        } else {
            newTemplate.recordCatId = category!!.id
            newTemplate.assetId = selectedAsset?.id ?: -1
        }
        // The same VIP rule as for new templates, applied to the edited values.
        if (newTemplate.isTransferTemplate() && newTemplate.fee != 0.0) {
            val user = UserSession.currentUser
            if (user != null
                && UserSession.isLoggedIn
                && UserSession.currentUser != null
                && (user.hasVipFlag()
                        || (user.vipType != -1
                        && user.vipExpireDate > System.currentTimeMillis()))
            ) {
                //仅VIP用户允许转账模板有手续费
            } else {
                showMessage(getString(R.string.template_transfer_fee_non_vip_use))
                return
            }
        }
        // true marks an update of an existing template; the result is reported through saveResult.
        viewModel.saveOrUpdateTemplate(newTemplate, true)
    }

}
