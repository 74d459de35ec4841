/*
 * Shows the user's asset accounts in a RecyclerView, either as one flat list or grouped by asset
 * type, and lets them reorder, save, add and open accounts. lazyInit wires the view model
 * observers, header widgets and buttons, then asks the view model to load assets. The arrangement
 * setting chooses whether updateFlatList or updateGroupedList builds the active adapter; each one
 * takes its data from the other adapter and then clears that reference. Dragging or regrouping
 * switches the floating button to "save", and the save-result observer switches it back. The
 * newInstance arguments control the back button and whether the add-account sheet opens straight
 * away.
 */
package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.customListAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.bookkeeping.ui.assets.add.AddAssetActivity
import dalvivan.me.bookkeeping.ui.assets.credit.CreditDetailActivity
import dalvivan.me.bookkeeping.ui.assets.detail.AssetDetailActivity
import dalvivan.me.bookkeeping.ui.assets.hide.AssetHideActivity
import dalvivan.me.bookkeeping.ui.debt.DebtActivity
import dalvivan.me.bookkeeping.ui.debt.add.AddDebtActivity
import org.koin.android.ext.android.inject
import org.koin.core.module.Module
import com.chad.library.adapter.base.BaseQuickAdapter
import dalvivan.me.base.database.entities.isCreditAsset
import dalvivan.me.lightbookkeeping.UiUtils.dpToPxInt
import kotlin.Pair

class AssetManageFragment : LazyInitFragment<AssetManageFragmentBinding>() {

  override val modules: List<Module> = listOf(databaseModule)

  /**
   * At most one of these two adapters stays non-null after an update, because each update function
   * clears the other one once its own adapter is ready.
   */
  internal var groupedAdapter: AssetClassifyAdapter? = null
  internal var flatAdapter: AssetListAdapter? = null
  /**
   * Throws a NullPointerException if read before the binding is inflated or after it has been
   * cleared.
   */
  val selfVB: AssetManageFragmentBinding get() = _binding!!
  private fun getStringById(id: Int) = getString(id)

  private val viewModel: AssetManageViewModel by inject()

  override fun inflateBinding(
      inflater: LayoutInflater,
      container: ViewGroup?
  ): AssetManageFragmentBinding {
    return AssetManageFragmentBinding.inflate(inflater, container, false)
  }

  /**
   * The failure counter is a local captured by the observer lambda, so it persists across
   * emissions. After a first failure the save button stays up so the user can retry. A second
   * failure restores the add button and resets the count to 0. A success does not reset the count.
   */
  override fun onViewReady() {
    viewModel.loading.observe(this) { showLoading(it, StringResources.loading_tip_wait) }
    var saveFailCount = 0
    viewModel.saveResult.observe(this) {
      if (it.success) {
        showToast(getString(StringResources.save_success))
        showSaveFab()
      } else {
        showToast(getString(StringResources.save_failed_with_message, it.message))
        saveFailCount++
        if (saveFailCount > 1) {
          showSaveFab()
          saveFailCount = 0
        }
      }
    }
  }

  /**
   * Runs once for each adapter, when it is created. It attaches the empty-state view and a header
   * row that opens the hidden-accounts page.
   */
  private fun <T> setupAdapter(adapter: BaseQuickAdapter<T, BaseViewHolder>) {
    val emptyView = AssetTabViews.createEmptyView(mContext, DrawableResourceIds2.asset_empty_placeholder, StringResources.asset_list_empty)
    adapter.attachAnimationAdapter(emptyView = emptyView, rv = selfVB.recyclerViewAsset)

    val headerView = AssetTabViews.createHintView(selfVB.recyclerViewAsset, StringResources.asset_account_hide)
    adapter.addHeaderView(headerView)
    adapter.headerLayout?.setOnClickListener {
      val intent = Intent(mContext, AssetHideActivity::class.java)
      startActivity(intent)
    }
  }

  /**
   * With no argument, the list comes from flattening the grouped adapter in group order; for
   * example groups [A:[a1,a2], B:[b1]] give [a1,a2,b1]. If the grouped adapter exists but holds no
   * data, the list is empty. If neither an argument nor a grouped adapter exists, nothing happens.
   */
  fun updateFlatList(assetList: List<Asset>? = null) {
    val list = assetList
      ?: groupedAdapter?.let { adapter -> adapter.data?.flatMap { it.assetList }?.toList() ?: ArrayList() }
    if (list != null) {
      // The first call builds and configures the adapter. Later calls hand a fresh mutable copy to
      // setDiffNewData, so the adapter never shares the caller's list.
      if (flatAdapter == null) {
        val adapter = AssetListAdapter(list)
        setupAdapter(adapter)
        adapter.setDiffCallback(EmptyStateHandler())
        adapter.draggableModule.run {
          isDragEnabled = true
          // Dropping a dragged item brings up the save button so the new order can be persisted.
          setOnItemDragListener(DragFeedbackCallback(afterDropBlock = { showAddFab() }))
        }
        adapter.setOnItemClickListener { _, _, position ->
          openAssetDetail(adapter.data[position])
        }
        flatAdapter = adapter
      } else {
        flatAdapter!!.setDiffNewData(list.toMutableList())
      }
      // Free classify adapter if exists
      if (groupedAdapter != null) {
        groupedAdapter = null
      }
    }
  }

  /**
   * Assets are bucketed by type in a LinkedHashMap, so groups follow the order in which each type
   * first appears, not the numeric order. For example types [2,1,2,3] give groups 2:[a,c], 1:[b],
   * 3:[d]. With no argument, the flat adapter's data is used, and nothing happens if that is
   * absent too.
   */
  fun updateGroupedList(assetList: List<Asset>? = null) {
    val data = assetList
      ?: flatAdapter?.data
    if (data != null) {
      val tmpMap = LinkedHashMap<Int, ArrayList<Asset>>()
      for (asset in data) {
        val list = tmpMap.getOrPut(asset.type) { ArrayList() }
        list.add(asset)
      }
      val groupedList = ArrayList<AssetClassifyItem>(tmpMap.size)
      for ((type, dataList) in tmpMap) {
        groupedList.add(AssetClassifyItem(type, dataList.toList()))
      }
      val groupedData = groupedList.toList()
      if (groupedAdapter == null) {
        groupedAdapter = AssetClassifyAdapter(groupedData.toMutableList())
        setupAdapter(groupedAdapter!!)
        groupedAdapter!!.setDiffCallback(ItemDiffCallback())
        groupedAdapter!!.draggableModule.run {
          isDragEnabled = true
          setOnItemDragListener(DragFeedbackCallback(afterDropBlock = { showAddFab() }))
        }
        // Moving an asset between groups counts as an unsaved change, just as a drag does.
        groupedAdapter!!.onClassifyChanged = {
          showAddFab()
        }
        groupedAdapter!!.onAssetSelected = { _, item ->
          openAssetDetail(item)
        }
      } else {
        groupedAdapter!!.setDiffNewData(groupedData.toMutableList())
      }
      // Free list adapter if exists
      if (flatAdapter != null) {
        flatAdapter = null
      }
    }
  }

  /**
   * Makes the save button visible and hides the add button, marking the list as having an unsaved
   * order.
   */
  private fun showAddFab() {
    selfVB.fabSaveAssetList.visible()
    selfVB.fabAddAsset.gone()
  }

  /**
   * Restores the add button and hides the save button once there is no pending order to save.
   */
  private fun showSaveFab() {
    selfVB.fabAddAsset.visible()
    selfVB.fabSaveAssetList.gone()
  }

  /**
   * Credit assets open the credit detail page and all others open the general detail page; both
   * receive the asset under the same key.
   */
  private fun openAssetDetail(asset: Asset) {
    if (asset.isCreditAsset) {
      startActivity<CreditDetailActivity>("KEY_ASSET" to asset)
    } else {
      startActivity<AssetDetailActivity>("KEY_ASSET" to asset)
    }
  }

  // Puts each supported value type into the intent extras before starting the page
  private inline fun <reified T : Activity> startActivity(vararg params: Pair<String, Any?>) {
    // A null value, or a value of any type not listed below, matches no branch and is silently
    // left out of the intent.
    val intent = Intent(mContext, T::class.java)
    for (param in params) {
      when (val value = param.second) {
        is Int -> intent.putExtra(param.first, value)
        is String -> intent.putExtra(param.first, value)
        is Double -> intent.putExtra(param.first, value)
        is Float -> intent.putExtra(param.first, value)
        is Long -> intent.putExtra(param.first, value)
        is Char -> intent.putExtra(param.first, value)
        is Boolean -> intent.putExtra(param.first, value)
        is Parcelable -> {
          // Each Parcelable gets its own Bundle, which is merged into the intent's extras under
          // the given key.
          val bundle = Bundle()
          bundle.putParcelable(param.first, value)
          intent.putExtras(bundle)
        }
        is ArrayList<*> -> {
          val bundle = Bundle()
          // Assumes every element of the list is Parcelable; the cast is not checked.
          @Suppress("UNCHECKED_CAST")
          bundle.putParcelableArrayList(param.first, value as ArrayList<out Parcelable>)
          intent.putExtras(bundle)
        }
      }
    }
    startActivity(intent)
  }

  override fun lazyInit() {
    // Without arguments the page only shows a load error and skips all of the wiring below.
    val arguments = arguments ?: return showErrorMessage(getString(StringResources.error_page_load))
    viewModel.assetList.observe(this, OwnerObserver(this))
    viewModel.assetSummary.observe(this, StateObserver(this))
    // The observers are attached first, then the load is started.
    viewModel.loadAssets()
    selfVB.ivQuestionHelp.setOnClickListener {
      val title = getString(StringResources.asset_account)
      ARouter.getInstance()
        .build("/base/NWAct")
        .withString("KEY_WEB_TITLE", title)
        .withString("KEY_WEB_URL", "https://guide.example/features/asset")
        .navigation()
    }
    selfVB.ivListArrangeMenu.setOnClickListener {
      val popup = PopupHelper(mContext)
      popup.inflateContentView(LayoutResources.asset_list_arrangement_popup)
      popup.setAnchor(selfVB.ivListArrangeMenu)
      popup.setOnClickListener(ViewIdResources.tvAssetArrangeList) {
        // Mode 1 is the flat list and mode 2 is the grouped one. Choosing the current mode does
        // nothing. Otherwise the mode is stored, the new adapter is built from the old one's data,
        // and it is put on the RecyclerView.
        if (AppSettings.getAssetArrangeMode2() == 1) return@setOnClickListener
        AppSettings.setAssetArrangeMode2(1)
        updateFlatList()
        selfVB.recyclerViewAsset.adapter = flatAdapter
      }
      popup.setOnClickListener(ViewIdResources.tvAssetArrangeClassify) {
        if (AppSettings.getAssetArrangeMode2() == 2) return@setOnClickListener
        AppSettings.setAssetArrangeMode2(2)
        updateGroupedList()
        selfVB.recyclerViewAsset.adapter = groupedAdapter
      }
      popup.show()
    }
    // Both flags are read with a non-null cast, so the arguments must carry them, as newInstance
    // does. When opened from home, the back button is hidden and the layout transition does not
    // animate parent views.
    if (arguments["KEY_FROM_HOME"] as Boolean) {
      selfVB.root.layoutTransition.setAnimateParentHierarchy(false)
      selfVB.ivTitleBack.gone()
    } else {
      selfVB.ivTitleBack.run {
        setOnClickListener { mContext.finish() }
        visible()
      }
    }
    // AppBarLayout
    AssetTabViews.bindAppBarLayout(
      selfVB.appBarLayoutAssetHeader,
      onScroll = { distance -> selfVB.tvAssetSummaryInfo.alpha = distance },
      onStateChange = { shouldElevate ->
        val elevation = if (shouldElevate) 0f else mContext.resources.getDimension(R.dimen.yi_yu_global_elevation_page_title)
        selfVB.llAssetManagePageTitle.elevation = elevation
        selfVB.tvAssetSummaryInfo.elevation = elevation
      }
    )
    // Pull-to-refresh reloads from the view model, reusing the same observers.
    selfVB.srlAssetListLayout.setOnRefreshListener {
      viewModel.loadAssets()
    }
    if (arguments["KEY_SHOW_ADD_ASSET_DIRECT"] as Boolean) {
      // When true, dismissing the sheet also finishes the host activity.
      showAddAssetSheet(finishPageAfterSelect = true)
    }
    selfVB.fabAddAsset.setOnClickListener { showAddAssetSheet(finishPageAfterSelect = false) }
    selfVB.fabSaveAssetList.setOnClickListener {
      // Collects the current on-screen order from the adapter that matches the mode. If the mode
      // is neither 1 nor 2, nothing is saved. In grouped mode with no data, an empty list is
      // saved.
      val list = when (AppSettings.getAssetArrangeMode2()) {
        1 -> flatAdapter?.data
        2 -> groupedAdapter?.data?.flatMap { it.assetList }?.toList() ?: ArrayList()
        else -> null
      }
      if (list != null) {
        viewModel.saveAssets(list)
      }
    }
    selfVB.layoutDebtSummary.layerDebtIn.setOnClickListener {
      // Sub type 100 here and 99 below are the same values the add sheet pairs with debt_in and
      // debt_out.
      startActivity<DebtActivity>("KEY_ASSET_SUB_TYPE" to 100)
    }
    selfVB.layoutDebtSummary.layerDebtOut.setOnClickListener {
      startActivity<DebtActivity>("KEY_ASSET_SUB_TYPE" to 99)
    }
    // Spacing starts from the stored debt setting. The event bus key is observed afterwards for
    // later changes to the same setting.
    updateHeaderSpacing(AppSettings.isDebtSystemEnable2())
    LiveEventBus.get("DEBT_ENABLE_CHANGED", Boolean::class.java)
      .observe(this, DebtEnableObserver(this))
  }

  /**
   * Builds a fixed section list in which each header row is followed by the items sharing its
   * assetTypeId. The type-4 debt section is added only when the debt system is enabled. Items
   * without a colour pass null, which startActivity drops from the intent.
   */
  private fun showAddAssetSheet(finishPageAfterSelect: Boolean) {
    val dialog = MaterialDialog(mContext, BottomSheet(LayoutMode.WRAP_CONTENT))
    dialog.title(StringResources.asset_add)
    val sectionList = ArrayList<AssetAddSection>()
    sectionList.add(AssetAddSection(isHeader = true, assetTypeId = 1))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 1, assetIcon = "asset_cash", assetName = getStringById(StringResources.asset_account_cash), assetColor = "#FFCE2D"))
    sectionList.add(AssetAddSection(isHeader = true, assetTypeId = 2))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 2, assetIcon = "asset_ali", assetName = getStringById(StringResources.asset_account_ali), assetColor = "#5A9EF7"))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 2, assetIcon = "asset_wx", assetName = getStringById(StringResources.asset_account_wx), assetColor = "#00C785"))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 2, assetIcon = "asset_qq", assetName = getStringById(StringResources.asset_account_qq), assetColor = "#5B8CFF"))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 2, assetIcon = "asset_other", assetName = getStringById(StringResources.asset_account_other)))
    sectionList.add(AssetAddSection(isHeader = true, assetTypeId = 3))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 3, assetIcon = "bank_default", assetName = getStringById(StringResources.asset_account_bank_card), assetIsBank = true))
    sectionList.add(AssetAddSection(isHeader = true, assetTypeId = 6))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 6, assetIcon = "asset_credit_card", assetName = getStringById(StringResources.asset_account_credit_card), assetIsBank = true, assetColor = "#4170E5"))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 6, assetIcon = "asset_credit_huabei", assetName = getStringById(StringResources.asset_account_credit_huabei), assetColor = "#6296F6"))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 6, assetIcon = "asset_credit_jd_baitiao", assetName = getStringById(StringResources.asset_account_credit_baitiao), assetColor = "#D81E06"))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 6, assetIcon = "asset_credit_meituan", assetName = getStringById(StringResources.asset_account_credit_meituan), assetColor = "#FBC23C"))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 6, assetIcon = "asset_other", assetName = getStringById(StringResources.asset_account_other)))
    sectionList.add(AssetAddSection(isHeader = true, assetTypeId = 5))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 5, assetIcon = "asset_meal_card", assetName = getStringById(StringResources.asset_meal_card), assetColor = "#6DBB58"))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 5, assetIcon = "bank_default", assetName = getStringById(StringResources.asset_school_card), assetColor = "#6296F6"))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 5, assetIcon = "asset_traffic_card", assetName = getStringById(StringResources.asset_traffic_card), assetColor = "#00EFDB"))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 5, assetIcon = "asset_vip_card", assetName = getStringById(StringResources.asset_vip_card), assetColor = "#F8E71C"))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 5, assetIcon = "asset_phone_charge_card", assetName = getStringById(StringResources.asset_phone_charge_card), assetColor = "#76D8DD"))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 5, assetIcon = "asset_other", assetName = getStringById(StringResources.asset_account_other)))
    sectionList.add(AssetAddSection(isHeader = true, assetTypeId = 7))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 7, assetIcon = "asset_financial_stock", assetName = getStringById(StringResources.asset_account_stock), assetColor = "#698FE7"))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 7, assetIcon = "asset_financial_fund", assetName = getStringById(StringResources.asset_account_fund), assetColor = "#9571E9"))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 7, assetIcon = "asset_financial_currency", assetName = getStringById(StringResources.asset_account_currency), assetColor = "#5AB8FD"))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 7, assetIcon = "asset_other", assetName = getStringById(StringResources.asset_account_other)))
    sectionList.add(AssetAddSection(isHeader = true, assetTypeId = 0))
    sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 0, assetIcon = "asset_other", assetName = getStringById(StringResources.asset_account_other)))
    if (AppSettings.isDebtSystemEnable2()) {
      sectionList.add(AssetAddSection(isHeader = true, assetTypeId = 4))
      sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 4, assetSubTypeId = 99, assetIcon = "record_type_debt_out", assetName = getStringById(StringResources.debt_out)))
      sectionList.add(AssetAddSection(isHeader = false, assetTypeId = 4, assetSubTypeId = 100, assetIcon = "record_type_debt_in", assetName = getStringById(StringResources.debt_in)))
    }
    val addAdapter = AssetAddAdapter(sectionList)
    addAdapter.setOnItemClickListener { adapter, _, position ->
      // Section header rows are not clickable
      if (adapter.getItemViewType(position) == -99) return@setOnItemClickListener
      val data = addAdapter.data[position]
      // Debt entries go to the debt editor with only their sub type; every other entry opens the
      // asset editor prefilled from the row.
      if (data.assetTypeId == 4) {
        startActivity<AddDebtActivity>("KEY_ASSET_SUB_TYPE" to data.assetSubTypeId)
      } else {
        startActivity<AddAssetActivity>(
          "KEY_ASSET_TYPE" to data.assetTypeId,
          "KEY_ASSET_NAME" to data.assetName,
          "KEY_ASSET_ICON" to data.assetIcon,
          "KEY_ASSET_COLOR" to data.assetColor,
          "KEY_ASSET_COUNT" to (flatAdapter?.data?.size ?: groupedAdapter?.data?.flatMap { it.assetList }?.size ?: 0),
          "KEY_ASSET_IS_BANK" to data.assetIsBank)
      }
      dialog.dismiss()
    }
    dialog.customListAdapter(addAdapter, null)
    dialog.applyStyle(dialogStyle)
    dialog.show()
    // Fires on any dismissal, whether by picking an item or by closing the sheet, so with the flag
    // set the page finishes either way.
    dialog.onDismiss { if (finishPageAfterSelect) mContext.finish() }
  }

  internal fun updateHeaderSpacing(showDebtSummary: Boolean) {
    // Pads the header by 12dp on the left, top and right. The bottom padding is 56dp when the debt
    // summary is shown and 16dp when it is not, and the summary's visibility follows the same
    // flag.
    val horizontal = dpToPxInt(12, mContext)
    val bottom = dpToPxInt(if (showDebtSummary) 56 else 16, mContext)
    selfVB.layoutAssetManageHeader.root.setPadding(
      horizontal,
      horizontal,
      horizontal,
      bottom
    )
    selfVB.layoutDebtSummary.root.setVisible(showDebtSummary)
  }

  companion object {
    /**
     * Stores both flags in the arguments, where lazyInit reads them back; showAddAssetDirect
     * defaults to false.
     */
    fun newInstance(fromHome: Boolean, showAddAssetDirect: Boolean = false): AssetManageFragment {
      val fragment = AssetManageFragment()
      val bundle = Bundle()
      bundle.putBoolean("KEY_FROM_HOME", fromHome)
      bundle.putBoolean("KEY_SHOW_ADD_ASSET_DIRECT", showAddAssetDirect)
      fragment.arguments = bundle
      return fragment
    }
  }
}
