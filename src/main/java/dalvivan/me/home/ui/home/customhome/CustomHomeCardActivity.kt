/*
 * Lets the user customize the home page while watching a live preview of the top summary card, the
 * bill-list row style and the dynamic cards. A single config object, loaded once into
 * homeCardConfig, is changed in place by every click handler and written back with
 * CustomHome.saveCustomHome straight after each change. Every change to the top card or the
 * dynamic cards also posts CUSTOM_HOME_TOP_CARD_CHANGE on LiveEventBus, and row-style changes post
 * UI_APPEARANCE_CHANGED through bindPreviewList. onInit sets up the title bar and the tip banner,
 * and setupViews copies the saved values into the views and wires their handlers. onBackPressed
 * pushes the bill period to the view model only if it changed, and starts any pending task before
 * leaving.
 */
package dalvivan.me.home.ui.home.customhome

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.base.database.entities.BillImage
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.database.forlist.CategoryWithParent
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.home.R
import dalvivan.me.lightbookkeeping.BaseBindingActivity
import dalvivan.me.lightbookkeeping.CustomHome
import dalvivan.me.lightbookkeeping.CustomHomeBinding
import dalvivan.me.lightbookkeeping.CustomHomeViewModel
import dalvivan.me.lightbookkeeping.DialogBuilder
import dalvivan.me.lightbookkeeping.DynamicCardAdapter
import dalvivan.me.lightbookkeeping.CustomIconFiles
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.ListItemType
import dalvivan.me.lightbookkeeping.MultiTypeListAdapter
import dalvivan.me.lightbookkeeping.PendingTaskRunner
import dalvivan.me.lightbookkeeping.ScreenLifecycleObserver
import dalvivan.me.lightbookkeeping.SimpleItemDragListener
import dalvivan.me.lightbookkeeping.attachTo
import dalvivan.me.lightbookkeeping.clearImage
import dalvivan.me.lightbookkeeping.dpToPx
import dalvivan.me.lightbookkeeping.getColorFromAttr
import dalvivan.me.lightbookkeeping.getTopBillDisplayWayShowName
import dalvivan.me.lightbookkeeping.loadImage
import dalvivan.me.lightbookkeeping.setGone
import dalvivan.me.lightbookkeeping.setThrottleClick
import dalvivan.me.lightbookkeeping.setVisible
import dalvivan.me.lightbookkeeping.startActivity
import dalvivan.me.lightbookkeeping.toStoredImagePath
import org.koin.android.ext.android.inject
import dalvivan.me.settings.ui.settings.theme.ThemeSkinActivity as CustomAppearanceActivity

class CustomHomeCardActivity : BaseBindingActivity<CustomHomeBinding>() {
    /**
     * Set only when a bill display period is picked. onBackPressed reads it, so the view model's
     * top card is updated once on leaving rather than on every tap.
     */
    private var shouldSaveOnBack = false
    override val items = listOf<Module>(ListItemType.OVERLAY_ITEM)
    private val viewModel: CustomHomeViewModel by inject()
    /**
     * Created lazily and added to the lifecycle in onInit, so it sees the activity's lifecycle
     * events from then on.
     */
    private val lifecycleObserver by lazy {
        ScreenLifecycleObserver()
    }

    // Once the permission is granted, the picked image is copied and used as the top card background.
    private val permissionLauncher = registerPermission {
        // Runs only after the permission callback. copyFromUri copies the picked file and hands
        // the resulting path to onBackgroundPicked, which stores it and refreshes the preview.
        pickImage { imageFile ->
            lifecycleScope.launch {
                CustomIconFiles.copyFromUri(imageFile, { path -> onBackgroundPicked(path) }, { })
            }
        }
    }
    /**
     * Loaded once when the activity is built. Every handler changes this same instance and saves
     * it whole, so edits made on this screen build on one another instead of overwriting each
     * other.
     */
    private val homeCardConfig = CustomHome.loadCustomHome()

    /**
     * Inflates the layout straight into rootContainer with attachToRoot true, so the base class
     * needs no separate add step.
     */
    override fun createBinding() = CustomHomeBinding.inflate(layoutInflater, rootContainer, true)

    override fun onInit(savedInstanceState: Bundle?) {
        lifecycle.addObserver(lifecycleObserver)

        initTitleBar(R.string.custom_home_card_title)
        setPageBackground(R.attr.colorPageRootBgPrimary)
        setTitleTextColor(R.color.color_state_label)
        setActionTextColor(ContextCompat.getColorStateList(this, R.color.color_state_accent))
        setupTitleBar()
        initTitleBarWithAction(R.string.custom_home_app_theme) { view: View ->
            view.context.startActivity<CustomAppearanceActivity>()
        }

        // The tip shows only when the caller passes show_tip as true. Tapping it hides it and sets
        // the extra to false, so later reads of this intent see it as dismissed.
        val showTip = intent.getBooleanExtra("show_tip", false)
        binding.itemCustomHomeTip.setVisible(showTip)
        binding.itemCustomHomeTip.setOnClickListener {
            binding.itemCustomHomeTip.setVisible(false)
            intent.putExtra("show_tip", false)
        }

        // Hides the tip on any scroll event whose previous offset was below the top. The very
        // first scroll that starts at offset 0 leaves it visible.
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, oldScrollY: Int ->
            if (oldScrollY > 0) {
                binding.itemCustomHomeTip.setVisible(false)
            }
        }
    }

    override fun setupViews() {
        val currentHomeCardConfig = homeCardConfig

        // The preview shows zero amounts, run through the same formatter as real figures, so only
        // the labels and colors change as the user edits.
        binding.layoutHomeTopCard.surplusText.text = AmountFormatter.format(0.0)
        binding.layoutHomeTopCard.assetText.text = AmountFormatter.format(0.0)
        binding.layoutHomeTopCard.debtText.text = AmountFormatter.format(0.0)
        binding.layoutHomeTopCard.topCardContent.setPadding(0, 0, 0, dpToPx(8))

        loadBackgroundImage()

        // The content layout's own background is removed, so the image loaded into
        // ivHomeCardBgPreview is not covered by it.
        binding.layoutHomeTopCard.topCardContent.background = null

        // Taps within 800 ms are ignored, so a double tap does not launch the permission and
        // picker flow twice.
        binding.layoutHomeTopCard.root.setThrottleClick(800L) {
            permissionLauncher.launch()
        }
        updateTextColorLabel()
        updateTopCardTextColors()

        // Each tap cycles the text color auto → dark → light → auto. Going from light back to auto
        // leaves textColorDark false, so a later tap goes to dark again.
        binding.tvHomeTopCardTextColor.setOnClickListener {
            val topCard = currentHomeCardConfig.topCard
            when {
                topCard.textColorAuto -> {
                    topCard.textColorAuto = false
                    topCard.textColorDark = true
                }

                topCard.textColorDark -> topCard.textColorDark = false
                else -> topCard.textColorAuto = true
            }
            // The config is saved and the event posted before the label and colors are refreshed,
            // so the home page and this preview reflect the same stored state.
            CustomHome.saveCustomHome(currentHomeCardConfig)
            LiveEventBus.get<Any?>("CUSTOM_HOME_TOP_CARD_CHANGE").post(null)
            updateTextColorLabel()
            updateTopCardTextColors()
        }
        // Slots 1, 2 and 3 map to the surplus, asset and debt label views. The same slot number is
        // passed to showTypeDialog by both the label and its amount text.
        binding.layoutHomeTopCard.surplusLabel.text = currentHomeCardConfig.getTopBillDisplayWayShowName(this, 1)
        binding.layoutHomeTopCard.assetLabel.text = currentHomeCardConfig.getTopBillDisplayWayShowName(this, 2)
        binding.layoutHomeTopCard.debtLabel.text = currentHomeCardConfig.getTopBillDisplayWayShowName(this, 3)

        binding.layoutHomeTopCard.surplusLabel.setOnClickListener {
            showTypeDialog(1)
        }
        binding.layoutHomeTopCard.surplusText.setOnClickListener {
            showTypeDialog(1)
        }
        binding.layoutHomeTopCard.assetLabel.setOnClickListener {
            showTypeDialog(2)
        }
        binding.layoutHomeTopCard.assetText.setOnClickListener {
            showTypeDialog(2)
        }
        binding.layoutHomeTopCard.debtLabel.setOnClickListener {
            showTypeDialog(3)
        }
        binding.layoutHomeTopCard.debtText.setOnClickListener {
            showTypeDialog(3)
        }

        // Each option view is paired with the integer stored in the config. A view starts selected
        // only when its integer equals the saved value, so an unknown saved value leaves none
        // selected.
        val displayWayOptions = listOf(
            binding.tvDisplayWayMonth to 0,
            binding.tvDisplayWayYear to 1,
            binding.tvDisplayWayAll to 2,
            binding.tvDisplayWayNearly30Days to 3,
        )
        for ((view, way) in displayWayOptions) {
            view.isSelected = way == currentHomeCardConfig.billDisplayWay
        }
        bindOptionClicks(displayWayOptions) { way ->
            currentHomeCardConfig.billDisplayWay = way
            CustomHome.saveCustomHome(currentHomeCardConfig)
            // Only this group marks the page for the view-model update in onBackPressed; the
            // long-press and negative-page choices are just saved.
            shouldSaveOnBack = true
        }

        val longClickOptions = listOf(
            binding.tvLongClickAddIncome to 0,
            binding.tvLongClickAddSaving to 1,
            binding.tvLongClickTemplate to 2,
        )
        for ((view, action) in longClickOptions) {
            view.isSelected = action == currentHomeCardConfig.longClickAction
        }
        bindOptionClicks(longClickOptions) { action ->
            currentHomeCardConfig.longClickAction = action
            CustomHome.saveCustomHome(currentHomeCardConfig)
        }

        // The asset option is hidden when assets are disabled in settings, but it stays in
        // negPageOptions with its click handler bound.
        binding.tvNegPageAsset.setVisible(settings.isAssetEnable)

        val negPageOptions = listOf(
            binding.tvNegPageNone to 0,
            binding.tvNegPageCalendar to 1,
            binding.tvNegPageAsset to 2,
            binding.tvNegPageBank to 3,
        )
        for ((view, negPage) in negPageOptions) {
            view.isSelected = negPage == currentHomeCardConfig.negPage
        }
        bindOptionClicks(negPageOptions) { negPage ->
            currentHomeCardConfig.negPage = negPage
            CustomHome.saveCustomHome(currentHomeCardConfig)
        }

        val billImages = listOf(
            BillImage("https://z3.ax1x.com/2021/06/16/2L5yUU.png"),
            BillImage("https://z3.ax1x.com/2021/06/16/2L5yUU.png"),
            BillImage("https://z3.ax1x.com/2021/06/16/2L5yUU.png")
        )

        // Fixed sample record used only to render the preview row; none of it is written anywhere.
        val recordInfoForPreviewList = RecordInfo(
            // This schema's records hold no images or service charge.
            Record("", 0, 0, 66.00, "孤独的美食家", 2024, 6, 11, 1718109915762L, 1, 0, 0, 0, 0, false, 0, 0L, null, null),
            CategoryWithParent(
                RecordCategory(1, "晚餐", "record_cat_diy49", 0, 0, 1, null, 0, 0),
                RecordCategory(1, "饮食", "record_cat_ex1", 0, 0, -1, null, 0, 0)
            ),
            "支付宝",
            null,
            null,
            "日常账本",
            listOf(
                Tag("", "#开心", color = "#EE7785"),
                Tag("", "#美食", color = "#FFB681"),
                Tag("", "#最爱", color = "#FFB681")
            )
        )

        // The first bind only fills the preview; later binds tell the home page to refresh.
        var isFirstBind = true
        // Builds a new single-item adapter on every call, so the row is laid out again and
        // re-reads the style flags just saved. Every call after the first also tells other screens
        // that the appearance changed.
        fun bindPreviewList(recordInfo: RecordInfo) {
            val previewAdapter = MultiTypeListAdapter(listOf(recordInfo).toMutableList(), 4)
            binding.recyclerViewCustomRecordItem.layoutManager = WrapContentLinearLayoutManager(this)
            binding.recyclerViewCustomRecordItem.adapter = previewAdapter
            if (!isFirstBind) LiveEventBus.get<Any?>("UI_APPEARANCE_CHANGED").post(null)
            isFirstBind = false
        }
        bindPreviewList(recordInfoForPreviewList)
        // The time toggle exists only when record time is enabled. Otherwise it is hidden, and a
        // stored showTime of true is forced to false and saved. That rebind is not the first one,
        // so it also posts UI_APPEARANCE_CHANGED.
        if (settings.recordTimeEnable) {
            binding.tvShowTime.isSelected = currentHomeCardConfig.billListStyle.showTime
            binding.tvShowTime.setOnClickListener {
                val style = currentHomeCardConfig.billListStyle
                style.showTime = !style.showTime
                it.isSelected = style.showTime
                CustomHome.saveCustomHome(currentHomeCardConfig)
                bindPreviewList(recordInfoForPreviewList)
            }
        } else {
            binding.tvShowTime.setGone()
            if (currentHomeCardConfig.billListStyle.showTime) {
                currentHomeCardConfig.billListStyle.showTime = false
                CustomHome.saveCustomHome(currentHomeCardConfig)
                bindPreviewList(recordInfoForPreviewList)
            }
        }
        // This and the toggles that follow share one pattern: flip the flag, mirror it in the
        // view's selected state, save, then rebind the preview.
        binding.tvShowImage.isSelected = currentHomeCardConfig.billListStyle.showImage
        binding.tvShowImage.setOnClickListener {
            val style = currentHomeCardConfig.billListStyle
            style.showImage = !style.showImage
            it.isSelected = style.showImage
            CustomHome.saveCustomHome(currentHomeCardConfig)
            bindPreviewList(recordInfoForPreviewList)
        }
        binding.tvRemarkFirst.isSelected = currentHomeCardConfig.billListStyle.remarkFirst
        binding.tvRemarkFirst.setOnClickListener {
            val style = currentHomeCardConfig.billListStyle
            style.remarkFirst = !style.remarkFirst
            it.isSelected = style.remarkFirst
            CustomHome.saveCustomHome(currentHomeCardConfig)
            bindPreviewList(recordInfoForPreviewList)
        }
        binding.tvShowAssetDecor.isSelected = currentHomeCardConfig.billListStyle.showAssetDecorate
        binding.tvShowAssetDecor.setOnClickListener {
            val style = currentHomeCardConfig.billListStyle
            style.showAssetDecorate = !style.showAssetDecorate
            it.isSelected = style.showAssetDecorate
            CustomHome.saveCustomHome(currentHomeCardConfig)
            bindPreviewList(recordInfoForPreviewList)
        }
        binding.tvShowParentCategory.isSelected = currentHomeCardConfig.billListStyle.showParentCategory
        binding.tvShowParentCategory.setOnClickListener {
            val style = currentHomeCardConfig.billListStyle
            style.showParentCategory = !style.showParentCategory
            it.isSelected = style.showParentCategory
            CustomHome.saveCustomHome(currentHomeCardConfig)
            bindPreviewList(recordInfoForPreviewList)
        }

        binding.recyclerViewDynamicCard.layoutManager = WrapContentLinearLayoutManager(this)
        // Only these dynamic cards can be shown; every one of them is listed, saved order first.
        val supportedCards = listOf(0, 4, 6)
        // Reads the card list from storage again rather than from homeCardConfig, though drag and
        // click handlers below save through homeCardConfig.
        val savedCards = CustomHome.loadCustomHome().dynamicCard.cardsList.toMutableList()
        savedCards.removeAll { it !in supportedCards }
        // Saved ids keep their order and any missing supported ids are appended. For example,
        // saved [6, 2, 0] becomes [6, 0] after removeAll, supportedCards minus {6, 0} is [4], and
        // the result is [6, 0, 4].
        val cards = (savedCards + (supportedCards - savedCards.toSet())).toMutableList()
        val adapter = DynamicCardAdapter(R.layout.custom_home_dynamic_card_list_item, cards)
        adapter.attachTo(recyclerView = binding.recyclerViewDynamicCard)
        // Dragging is enabled on the adapter's draggable module; onDragEnd below persists the
        // order the drag leaves behind.
        adapter.draggableModule.isDragEnabled = true
        adapter.draggableModule.itemTouchHelperCallback.setDragMoveFlags(3)
        val draggableModule = adapter.draggableModule
        // This stores the adapter's current order in the page config as the card list, so the
        // saved order matches what was dragged.
        val onDragEnd = {
            val config = homeCardConfig
            config.dynamicCard.cardsList = adapter.data.toMutableList()
            CustomHome.saveCustomHome(config)
            LiveEventBus.get<Any?>("CUSTOM_HOME_TOP_CARD_CHANGE").post(null)
        }
        draggableModule.setOnItemDragListener(SimpleItemDragListener(null, onDragEnd))
        // Toggles the card id at the tapped position in the config's dynamic card set. It then
        // flips the row's selected state, so the view tracks the change without rebinding the
        // list.
        adapter.setOnItemClickListener { _, view, position ->
            val config = homeCardConfig
            config.dynamicCard.toggle(adapter.getItem(position))
            CustomHome.saveCustomHome(config)
            view.isSelected = !view.isSelected
            LiveEventBus.get<Any?>("CUSTOM_HOME_TOP_CARD_CHANGE").post(null)
        }
    }

    /**
     * A null or blank stored background clears the preview image. Any other value is loaded as
     * given, in the stored form produced by toStoredImagePath.
     */
    private fun loadBackgroundImage() {
        val cfg = homeCardConfig
        val imagePath = cfg.topCard.background
        if (!imagePath.isNullOrBlank()) {
            binding.ivHomeCardBgPreview.loadImage(cfg.topCard.background, null, null)
        } else {
            binding.ivHomeCardBgPreview.clearImage()
        }
    }

    /**
     * Checks auto before dark, the same order as updateTopCardTextColors, so the label always
     * names the color actually applied.
     */
    private fun updateTextColorLabel() {
        binding.tvHomeTopCardTextColor.text = buildString {
            append(getString(R.string.custom_home_top_card_text_color))
            append(": ")
            when {
                homeCardConfig.topCard.textColorAuto -> append(getString(R.string.custom_home_top_card_text_color_auto))
                homeCardConfig.topCard.textColorDark -> append(getString(R.string.custom_home_top_card_text_color_dark))
                else -> append(getString(R.string.custom_home_top_card_text_color_light))
            }
        }
    }

    /**
     * A blank path switches the text color back to auto. Any real image forces the light color by
     * clearing both auto and dark. The view model's cover image is updated only for a real image,
     * using the absolute path rather than the stored form.
     */
    private fun onBackgroundPicked(absolutePath: String) {
        val cfg = homeCardConfig
        cfg.topCard.background = absolutePath.toStoredImagePath()
        if (absolutePath.isBlank()) {
            cfg.topCard.textColorAuto = true
        } else {
            cfg.topCard.textColorAuto = false
            cfg.topCard.textColorDark = false
        }
        CustomHome.saveCustomHome(cfg)
        LiveEventBus.get<Any?>("CUSTOM_HOME_TOP_CARD_CHANGE").post(null)
        loadBackgroundImage()
        updateTextColorLabel()
        updateTopCardTextColors()
        if (absolutePath.isNotBlank()) viewModel.updateCoverImage(absolutePath)
    }

    /**
     * The which argument is the slot (1 to 3). Each option's number is the data item stored for
     * that slot. For example, choosing the third entry for slot 2 calls setCustomDataItem(3, 2),
     * saves, and relabels assetLabel.
     */
    private fun showTypeDialog(which: Int) {
        val options = listOf(
            getString(R.string.surplus) to 1,
            getString(R.string.type_expense) to 2,
            getString(R.string.type_income) to 3,
            getString(R.string.home_current_total_surplus) to 4,
            getString(R.string.home_top_card_total_asset) to 5,
            getString(R.string.home_top_card_total_asset_net) to 6,
            getString(R.string.home_top_card_total_debt) to 7,
        )
        DialogBuilder(this).show {
            setItems(options.map { it.first }) { index ->
                homeCardConfig.topCard.setCustomDataItem(options[index].second, which)
                CustomHome.saveCustomHome(homeCardConfig)
                LiveEventBus.get<Any?>("CUSTOM_HOME_TOP_CARD_CHANGE").post(null)
                val label = when (which) {
                    1 -> binding.layoutHomeTopCard.surplusLabel
                    2 -> binding.layoutHomeTopCard.assetLabel
                    else -> binding.layoutHomeTopCard.debtLabel
                }
                label.text = homeCardConfig.getTopBillDisplayWayShowName(this@CustomHomeCardActivity, which)
            }
        }
    }

    /**
     * Each click selects only the tapped view within its own group and then reports that view's
     * integer. Other groups are untouched because each call gets its own list.
     */
    private fun bindOptionClicks(options: List<Pair<TextView, Int>>, onSelected: (Int) -> Unit) {
        options.forEachIndexed { _, option ->
            option.first.setOnClickListener {
                options.forEach { (view, _) -> view.isSelected = view == option.first }
                onSelected(option.second)
            }
        }
    }

    /**
     * The status and navigation bars take the page background color. autoDarkModeEnable lets
     * ImmersionBar pick dark or light bar icons to suit that color.
     */
    override fun initStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColorInt(getColorFromAttr(R.attr.colorPageRootBgPrimary))
        immersionBar.navigationBarColorInt(getColorFromAttr(R.attr.colorPageRootBgPrimary))
        immersionBar.autoDarkModeEnable(true)
        immersionBar.init()
    }

    /**
     * Auto uses the theme's colorLabel attribute, dark uses colorDarkMedium and light uses white.
     * Only direct TextView children of the top card root are recolored; text views nested deeper
     * keep their color.
     */
    private fun updateTopCardTextColors() {
        val cfg = homeCardConfig
        val color = when {
            cfg.topCard.textColorAuto -> getColorFromAttr(R.attr.colorLabel)
            cfg.topCard.textColorDark -> getColor(R.color.colorDarkMedium)
            else -> getColor(R.color.colorWhite)
        }
        for (child in binding.layoutHomeTopCard.root.children) {
            if (child is TextView) {
                child.setTextColor(color)
            }
        }
    }

    override fun onBackPressed() {
        // Only the bill display period is sent here. The other options were already saved when
        // they were clicked.
        if (shouldSaveOnBack) viewModel.updateTopCard(homeCardConfig.billDisplayWay)
        if (PendingTaskRunner.hasPendingTask()) {
            // The pending task runs on the IO dispatcher, so back navigation is not held up while
            // it runs.
            lifecycleScope.launch(Dispatchers.IO) {
                PendingTaskRunner.runPendingTask()
            }
        }
        super.onBackPressed()
    }
}
