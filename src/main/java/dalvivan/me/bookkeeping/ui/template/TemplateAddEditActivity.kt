/*
 * Screen for adding or editing a bookkeeping template. It reads the book id, template type, an
 * optional template and an optional record from the intent, then switches the layout between
 * transfer mode (type 2) and expense/income mode. It fills the rows from the template, the record,
 * or both, and wires the throttled click handlers. bindTemplateInfo and bindTransferInfo both
 * delegate their shared rows to bindInfo. The mutable fields hold the current category, assets and
 * tag names, and the callbacks constructed with this activity receive it. Every view access
 * force-unwraps binding, so these methods expect createBinding to have produced it.
 */
package dalvivan.me.bookkeeping.ui.template

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.button.MaterialButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.core.TagTexts
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.CategoryNames
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.base.database.forlist.TemplateInfo
import dalvivan.me.base.database.forlist.assetFromId
import dalvivan.me.base.database.forlist.assetId2
import dalvivan.me.base.database.forlist.autoUse
import dalvivan.me.base.database.forlist.notIncludeInBudget
import dalvivan.me.base.database.forlist.notIncludeInExpenseAndIncome
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer
import dalvivan.me.lightbookkeeping.ActivityStateObserver
import dalvivan.me.lightbookkeeping.AmountClickListener2
import dalvivan.me.lightbookkeeping.AssetByIdLoader
import dalvivan.me.lightbookkeeping.AssetLoadedObserver
import dalvivan.me.lightbookkeeping.AssetSelectedCallback
import dalvivan.me.lightbookkeeping.AssetSelector
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.BookSettings
import dalvivan.me.lightbookkeeping.CategoryCallback
import dalvivan.me.lightbookkeeping.CategoryClick
import dalvivan.me.lightbookkeeping.DefaultPageOption
import dalvivan.me.lightbookkeeping.DependencyScopes
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.ExpenseIncomeTypeClick
import dalvivan.me.lightbookkeeping.FeeClick
import dalvivan.me.lightbookkeeping.FromAssetLoadedObserver
import dalvivan.me.lightbookkeeping.LayoutIds
import dalvivan.me.lightbookkeeping.LiveDataLoaders
import dalvivan.me.lightbookkeeping.MoneyClick
import dalvivan.me.lightbookkeeping.MoneyFormatter
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.RecordHelper
import dalvivan.me.lightbookkeeping.RecordTypes
import dalvivan.me.lightbookkeeping.RemarkClick
import dalvivan.me.lightbookkeeping.SaveTemplateClick
import dalvivan.me.lightbookkeeping.StatusObserver
import dalvivan.me.lightbookkeeping.StringRes
import dalvivan.me.lightbookkeeping.TagClick
import dalvivan.me.lightbookkeeping.TemplateAddBinding
import dalvivan.me.lightbookkeeping.TemplateAddEditCallbacks
import dalvivan.me.lightbookkeeping.TemplateViewModel2
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.TransferFromClick
import dalvivan.me.lightbookkeeping.TransferToClick
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.ViewUtils

/**
 * Registered with ARouter under this path, so navigation by path string resolves to this activity
 * and passes its inputs as intent extras.
 */
@Route(path = "/bkp/TAEct")
class TemplateAddEditActivity : BaseActivity5<TemplateAddBinding>() {

    /**
     * Names of the tags currently bound, rebuilt by bindInfo from the template's tags or else the
     * record's. It stays null when neither source has tags.
     */
    var tagNames: ArrayList<String>? = null
    /**
     * Set by bindTemplateInfo from the template only. When binding from a record it becomes null,
     * and the record's asset is loaded asynchronously instead.
     */
    var asset: Asset? = null
    /**
     * Set by bindTransferInfo from the template's second asset. It is null when binding from a
     * record.
     */
    var toAsset: Asset? = null
    /**
     * Set by bindTransferInfo from the template's first asset.
     */
    var fromAsset: Asset? = null
    /**
     * Category taken from the template, or else from the record, in bindTemplateInfo.
     */
    var category: RecordCategory? = null
    /**
     * Read from the KEY_TEMPLATE_TYPE extra in initViews, defaulting to 0. The value 2 switches
     * the screen to transfer layout, and it also picks the category kind in showCategorySelector.
     */
    var templateType: Int = 0

    /**
     * Page-level Koin modules for this activity; only the default option is supplied.
     */
    override val pageOptions: List<Module> = listOf(DefaultPageOption)

    /**
     * Resolved once, on first access, from the dependency scope tied to this activity.
     * SYNCHRONIZED guards that single creation.
     */
    val viewModel: TemplateViewModel2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyScopes.scopeOf(this).get(TemplateViewModel2::class, null, null)
    }

    // Shows the category picker; 0 lists expense categories, 1 income ones
    fun showCategorySelector(bookId: Long) {
        val templateType = templateType
        // Worked mapping: types 0, 3 and 16 give categoryType 0, and any other value gives 1. So 1
        // and 9 give 1, and 2 would too, although transfer mode hides the category group.
        RecordHelper.showCategorySelector(
            this,
            categoryType = if (templateType != 0 && templateType != 16 && templateType != 3) 1 else 0,
            bookId = bookId,
            selectedCategory = category,
            callback = CategoryCallback(this, 0),
        )
    }

    /**
     * Only the given book's assets are offered. isToAsset is handed to the callback so the chosen
     * asset can be routed to the right slot.
     */
    fun showAssetSelector(bookId: Long, isToAsset: Boolean) {
        AssetSelector.show(
            this,
            bookIds = listOf(bookId),
            callback = AssetSelectedCallback(isToAsset, this),
        )
    }

    /**
     * Binds a non-transfer template or record. The template wins whenever it has a template
     * object, and the record is the fallback. If neither yields a type, only a toast is shown and
     * no row is touched.
     */
    fun bindTemplateInfo(
        templateInfo: TemplateInfo? = null,
        recordWithProperty: RecordInfo? = null,
    ) {
        val type = if (templateInfo == null || templateInfo.template == null) {
            val record = recordWithProperty?.record
            record?.type
        } else {
            templateInfo.template?.type
        }
        if (type == null) {
            ToastUtils.show(this, getString(StringRes.error_data_load))
            return
        }
        binding!!.itemTemplateExpenseIncomeType.setDescription(RecordTypes.typeName(type))
        // Same precedence as the type: the template's category if it has one, otherwise the
        // record's.
        val category = templateInfo?.getCategory() ?: recordWithProperty?.category
        binding!!.itemTemplateCategory.setDescription(CategoryNames.displayName(category))
        bindInfo(templateInfo, recordWithProperty)
        binding!!.itemTemplateAsset.setDescription(
            templateInfo?.getAsset()?.name ?: recordWithProperty?.assetName
        )
        this.category = templateInfo?.getCategory() ?: recordWithProperty?.category
        // Only a template supplies an asset object here. A record carries just an id, which is
        // looked up below.
        asset = templateInfo?.getAsset()

        val record = recordWithProperty?.record
        if (record != null) {
            // The record's asset is fetched by id through the view model. AssetLoadedObserver
            // receives the result once this activity is at least started.
            LiveDataLoaders.load(viewModel, AssetByIdLoader(viewModel, record.assetId, null))
                .observe(this, AssetLoadedObserver(this, 10))
        }

        val template = templateInfo?.template
        // A non-null template decides this flag even if a record is also passed. With neither, the
        // switch is set off.
        val notIncludeInBudget = if (template != null) {
            template.notIncludeInBudget
        } else {
            recordWithProperty?.record?.notIncludeInBudget ?: false
        }
        binding!!.itemTemplateNotIncludeInBudget.isSwitchChecked = (notIncludeInBudget)
        // Same precedence as the budget flag: the template's value, then the record's, then false.
        val excludeExpenseAndIncome = if (template != null) {
            template.notIncludeInExpenseAndIncome
        } else {
            recordWithProperty?.record?.notIncludeInExpenseAndIncome ?: false
        }
        binding!!.itemTemplateNotIncludeInExpenseAndIncome.isSwitchChecked = (
            excludeExpenseAndIncome
        )
    }

    /**
     * Binds a transfer template or record. The template's names and fee take precedence, then the
     * record's names and the separately passed fee.
     */
    fun bindTransferInfo(
        templateInfo: TemplateInfo? = null,
        recordWithProperty: RecordInfo? = null,
        transferFee: Double? = null,
    ) {
        val fromAssetName =
            templateInfo?.getAsset()?.name ?: recordWithProperty?.assetFromName
        binding!!.itemTemplateAsset.setDescription(fromAssetName)
        val toAssetName =
            templateInfo?.getAsset2()?.name ?: recordWithProperty?.assetToName
        binding!!.itemTemplateAsset2.setDescription(toAssetName)
        val template = templateInfo?.template
        // Example: with a template, its fee is used even when transferFee is given. Without one,
        // transferFee is used, and a null result leaves the fee description null rather than
        // formatting it.
        val fee = (if (template != null) template.fee else transferFee)
            ?.let { MoneyFormatter.format(it, 7, false, false) }
        binding!!.itemTemplateFee.setDescription(fee)
        bindInfo(templateInfo, recordWithProperty)
        // Both transfer assets come only from a template. For a record they become null and are
        // resolved by the two loads below.
        fromAsset = templateInfo?.getAsset()
        toAsset = templateInfo?.getAsset2()
        // The record's source asset is loaded by its from-asset id and delivered to
        // FromAssetLoadedObserver.
        recordWithProperty?.record?.let { record ->
            LiveDataLoaders.load(viewModel, AssetByIdLoader(viewModel, record.assetFromId, null))
                .observe(this, FromAssetLoadedObserver(this, 3))
        }
        // The record's destination asset is loaded by its second asset id, and its result goes to
        // a TemplateAddEditCallbacks instance.
        recordWithProperty?.record?.let { record ->
            LiveDataLoaders.load(viewModel, AssetByIdLoader(viewModel, record.assetId2, null))
                .observe(this, TemplateAddEditCallbacks(this, 0))
        }
    }

    override fun observeViewModel() {
        // Status and type changes from the view model are forwarded to observers built with this
        // activity and fixed selector codes.
        viewModel.statusLiveData.observe(this, StatusObserver(this, 0))
        viewModel.typeLiveData.observe(this, ActivityStateObserver(this, 13))
    }

    override fun setupToolbar(savedInstanceState: Bundle?) {
        // Adds a help icon to the toolbar whose click is handled by a TemplateAddEditCallbacks
        // instance.
        addToolbarIcon(DrawableIds.ic_question_help, TemplateAddEditCallbacks(this, 1))
    }

    override fun initViews() {
        // Falls back to the current book when the caller passes no book id.
        val bookId =
            intent.getLongExtra("KEY_BOOK_ID", BookSettings.currentBookId())
        templateType = intent.getIntExtra("KEY_TEMPLATE_TYPE", 0)
        // Transfer layout: the category group is hidden, the asset row becomes the source account,
        // and the second asset and fee rows are shown. Each row gets an 800 ms throttled click
        // handler.
        if (templateType == 2) {
            ViewUtils.gone(binding!!.itemTemplateCategoryGroup)
            binding!!.itemTemplateAsset.setTitle(getString(StringRes.transfer_from))
            ViewUtils.visible(binding!!.itemTemplateAsset2)
            binding!!.itemTemplateMoney.setTitle(getString(StringRes.transfer_record_money_hint))
            ViewUtils.visible(binding!!.itemTemplateFee)

            ViewUtils.setThrottledClickListener(
                binding!!.itemTemplateAsset, 800L, TransferFromClick(this, bookId)
            )
            ViewUtils.setThrottledClickListener(
                binding!!.itemTemplateAsset2, 800L, TransferToClick(this, bookId)
            )
            ViewUtils.setThrottledClickListener(binding!!.itemTemplateFee, 800L, FeeClick(this, 0))
        } else {
            // Expense/income layout: the category group is shown and the fee row hidden. The type
            // row starts with the name of the requested type until a template or record rebinds
            // it.
            ViewUtils.visible(binding!!.itemTemplateCategoryGroup)
            binding!!.itemTemplateAsset.setTitle(getString(StringRes.asset_account_short))
            binding!!.itemTemplateMoney.setTitle(getString(StringRes.money))
            ViewUtils.gone(binding!!.itemTemplateFee)
            binding!!.itemTemplateExpenseIncomeType.setDescription(RecordTypes.typeName(templateType))

            ViewUtils.setThrottledClickListener(
                binding!!.itemTemplateExpenseIncomeType, 800L, ExpenseIncomeTypeClick(this, bookId)
            )
            ViewUtils.setThrottledClickListener(
                binding!!.itemTemplateCategory, 800L, CategoryClick(this, bookId)
            )
            ViewUtils.setThrottledClickListener(
                binding!!.itemTemplateAsset, 800L, AmountClickListener2(this, bookId, 1)
            )
        }
        // Header label per type: 0, 3 and 16 read as expense, 1 and 9 as income, and 2 as
        // transfer. Any other value leaves the text untouched.
        when (templateType) {
            0 -> binding!!.tvTemplateType.setText(getString(StringRes.template_expense))
            1 -> binding!!.tvTemplateType.setText(getString(StringRes.template_income))
            2 -> binding!!.tvTemplateType.setText(getString(StringRes.template_transfer))
            3 -> binding!!.tvTemplateType.setText(getString(StringRes.template_expense))
            9 -> binding!!.tvTemplateType.setText(getString(StringRes.template_income))
            16 -> binding!!.tvTemplateType.setText(getString(StringRes.template_expense))
        }

        // From API 33 the typed getParcelableExtra is used. Older releases use the deprecated
        // untyped form and a nullable cast, so an absent extra yields null.
        val sdkInt = Build.VERSION.SDK_INT
        @Suppress("DEPRECATION")
        val templateInfo = (
            if (sdkInt >= 33) intent.getParcelableExtra("KEY_TEMPLATE", TemplateInfo::class.java)
            else intent.getParcelableExtra<Parcelable>("KEY_TEMPLATE")
            ) as TemplateInfo?
        if (templateInfo == null) {
            // With no template the screen is in add mode. Its rows keep the defaults set above
            // unless a record is also passed.
            setToolbarTitle(StringRes.template_add)
        } else {
            setToolbarTitle(StringRes.template_edit)
            // The template's own type decides which binder runs, independent of the
            // KEY_TEMPLATE_TYPE extra that shaped the layout.
            if (RecordHelper.isTransfer(templateInfo.template)) {
                bindTransferInfo(templateInfo = templateInfo)
            } else {
                bindTemplateInfo(templateInfo = templateInfo)
            }
        }

        // The record is bound after the template. If both extras are present, the record's binder
        // runs last and replaces every value it sets, including the asset fields, which it sets
        // from a null template.
        @Suppress("DEPRECATION")
        val recordWithProperty = (
            if (sdkInt >= 33) intent.getParcelableExtra("KEY_RECORD_WITH_PROPERTY", RecordInfo::class.java)
            else intent.getParcelableExtra<Parcelable>("KEY_RECORD_WITH_PROPERTY")
            ) as RecordInfo?
        if (recordWithProperty != null) {
            // A non-transfer record goes through bindTemplateInfo, and any other record goes
            // through bindTransferInfo.
            if (RecordTypes.isNotTransfer(recordWithProperty.record)) {
                bindTemplateInfo(recordWithProperty = recordWithProperty)
            } else {
                bindTransferInfo(
                    recordWithProperty = recordWithProperty,
                    transferFee = intent.getDoubleExtra("TRANSFER_FEE", 0.0),
                )
            }
        }
        // The money, remark, tag and save rows are wired in both layouts, all with the same 800 ms
        // throttle.
        ViewUtils.setThrottledClickListener(binding!!.itemTemplateMoney, 800L, MoneyClick(this, 7))
        ViewUtils.setThrottledClickListener(binding!!.itemTemplateRemark, 800L, RemarkClick(this, 6))
        ViewUtils.setThrottledClickListener(binding!!.itemTemplateTag, 800L, TagClick(this, 6))
        // The save handler receives the template from the intent, null in add mode, together with
        // the resolved book id.
        ViewUtils.setThrottledClickListener(
            binding!!.btnSaveTemplate, 800L, SaveTemplateClick(this, templateInfo, bookId)
        )
    }

    /**
     * Fills the rows common to both layouts: money, remark, auto-use and tags. The template is
     * preferred for each, and the record is the fallback.
     */
    fun bindInfo(templateInfo: TemplateInfo?, recordInfo: RecordInfo?) {
        val template = templateInfo?.template
        // A template's money is used whenever the template exists. The record's money is consulted
        // only when there is no template.
        val money = if (template != null) template.money else recordInfo?.record?.money
        val moneyDesc = money?.let { MoneyFormatter.format(it, 7, false, false) }
        binding!!.itemTemplateMoney.setDescription(moneyDesc)
        // Unlike money, the remark falls back to the record whenever the template's remark is
        // null, even if the template exists.
        val remark =
            if (templateInfo == null || templateInfo.template == null || templateInfo.template?.remark == null) {
                recordInfo?.record?.remark
            } else {
                templateInfo.template!!.remark!!
            }
        binding!!.itemTemplateRemark.setRemark(remark)
        // Auto-use exists only on templates, so a record alone always leaves the switch off.
        val autoUse =
            templateInfo != null && templateInfo.template != null && templateInfo.template!!.autoUse
        binding!!.itemTemplateAutoUse.isSwitchChecked = (autoUse)

        // Template tags win even when the template list is empty but non-null. The record's tags
        // are used only when the template's are null.
        val tagItems = templateInfo?.tags ?: recordInfo?.tags
        val tagNames = tagItems?.let { TagTexts.joinNames(it, false) }
        binding!!.itemTemplateTag.setDescription(tagNames)
        this.tagNames = tagItems?.map { it.name }?.toCollection(ArrayList())
    }

    // Inflates the layout into the content container and binds every required child view
    override fun createBinding(): TemplateAddBinding {
        val layoutInflater = layoutInflater
        val group = contentContainer()
        val view = layoutInflater.inflate(LayoutIds.template_add_activity, group, false)
        group.addView(view)
        // id always holds the last view looked up. If a lookup fails, the code after the nested
        // checks uses it to name the first missing view.
        var id = ViewIds.btnSaveTemplate
        val button = ViewFinder.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = ViewIds.itemTemplateAsset
            val itemAsset = ViewFinder.findChildViewById<CompositeItem>(view, id)
            if (itemAsset != null) {
                id = ViewIds.itemTemplateAsset2
                val itemAsset2 = ViewFinder.findChildViewById<CompositeItem>(view, id)
                if (itemAsset2 != null) {
                    id = ViewIds.itemTemplateAutoUse
                    val itemAutoUse = ViewFinder.findChildViewById<CompositeItem>(view, id)
                    if (itemAutoUse != null) {
                        id = ViewIds.itemTemplateCategory
                        val itemCategory = ViewFinder.findChildViewById<CompositeItem>(view, id)
                        if (itemCategory != null) {
                            id = ViewIds.itemTemplateCategoryGroup
                            val categoryGroup =
                                ViewFinder.findChildViewById<CompositeItemGroupContainer>(view, id)
                            if (categoryGroup != null) {
                                id = ViewIds.itemTemplateExpenseIncomeType
                                val itemType = ViewFinder.findChildViewById<CompositeItem>(view, id)
                                if (itemType != null) {
                                    id = ViewIds.itemTemplateFee
                                    val itemFee = ViewFinder.findChildViewById<CompositeItem>(view, id)
                                    if (itemFee != null) {
                                        id = ViewIds.itemTemplateMoney
                                        val itemMoney =
                                            ViewFinder.findChildViewById<CompositeItem>(view, id)
                                        if (itemMoney != null) {
                                            id = ViewIds.itemTemplateNotIncludeInBudget
                                            val itemNotIncludeInBudget =
                                                ViewFinder.findChildViewById<CompositeItem>(view, id)
                                            if (itemNotIncludeInBudget != null) {
                                                id = ViewIds.itemTemplateNotIncludeInExpenseAndIncome
                                                val itemNotIncludeInExpenseAndIncome =
                                                    ViewFinder.findChildViewById<CompositeItem>(view, id)
                                                if (itemNotIncludeInExpenseAndIncome != null) {
                                                    id = ViewIds.itemTemplateRemark
                                                    val itemRemark =
                                                        ViewFinder.findChildViewById<CompositeItem>(view, id)
                                                    if (itemRemark != null) {
                                                        id = ViewIds.itemTemplateTag
                                                        val itemTag =
                                                            ViewFinder.findChildViewById<CompositeItem>(view, id)
                                                        if (itemTag != null) {
                                                            id = ViewIds.tvTemplateType
                                                            val tvType =
                                                                ViewFinder.findChildViewById<DecorationLeftTextView>(
                                                                    view,
                                                                    id
                                                                )
                                                            if (tvType != null) {
                                                                // The inflated root must be a SmartRefreshLayout.
                                                                // Any other root type makes this cast throw
                                                                // ClassCastException.
                                                                return TemplateAddBinding(
                                                                    view as SmartRefreshLayout,
                                                                    button, itemAsset, itemAsset2,
                                                                    itemAutoUse, itemCategory,
                                                                    categoryGroup, itemType, itemFee,
                                                                    itemMoney, itemNotIncludeInBudget,
                                                                    itemNotIncludeInExpenseAndIncome,
                                                                    itemRemark, itemTag, tvType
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
                        }
                    }
                }
            }
        }
        // Reached only when one of the required lookups returned null. The exception message
        // carries that view's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
