/*
 * Builds the screen for adding a record category or editing one: its name, icon, icon color and an
 * original-icon flag. parseIntent reads the intent extras to choose add or edit mode and sets the
 * title and save actions. It also wires a two-pane icon chooser: navigation on one side, grouped
 * icons on the other. initView sets up the name watcher and the color row, and observeViewModel
 * lets the view model push an icon, parent or color into the same fields. The in-progress choice
 * lives in iconName, iconColor and customIconName, which setIcon resets together. Saving goes
 * through saveOrUpdateCategory: it stores a picked custom image first, then saveCategory validates
 * the name and adds or updates through the view model.
 */
package dalvivan.me.bookkeeping.ui.category.addedit

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.launch
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.isTopLevel
import com.chad.library.adapter.base.BaseQuickAdapter
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.CategoryAddEditBinding
import dalvivan.me.lightbookkeeping.CategoryAddListAdapter
import dalvivan.me.lightbookkeeping.CategoryChooser
import dalvivan.me.lightbookkeeping.CategoryHeaderDecoration
import dalvivan.me.lightbookkeeping.CategoryItemAdapter
import dalvivan.me.lightbookkeeping.CategoryNaviAdapter
import dalvivan.me.lightbookkeeping.CategoryScrollListener
import dalvivan.me.lightbookkeeping.CategoryViewModel
import dalvivan.me.lightbookkeeping.ClockUtils
import dalvivan.me.lightbookkeeping.ColorAdapter
import dalvivan.me.lightbookkeeping.ColorItem
import dalvivan.me.lightbookkeeping.SyncStates
import dalvivan.me.lightbookkeeping.DimensionUtils
import dalvivan.me.lightbookkeeping.CustomIconFiles
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.addCategory
import dalvivan.me.lightbookkeeping.loadCategoryIcons
import dalvivan.me.lightbookkeeping.registerPermissionLauncher
import dalvivan.me.lightbookkeeping.searchIcon
import dalvivan.me.lightbookkeeping.updateCategory
import dalvivan.me.lightbookkeeping.PermissionLauncher
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.RecordGrouper
import dalvivan.me.lightbookkeeping.ScreenLifecycleObserver
import dalvivan.me.lightbookkeeping.SnackbarHolder
import dalvivan.me.lightbookkeeping.TextWatcherAdapter
import dalvivan.me.lightbookkeeping.TextWatcherBridge
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.debounceClick
import dalvivan.me.lightbookkeeping.gone
import dalvivan.me.lightbookkeeping.setVisible
import dalvivan.me.lightbookkeeping.textString
import org.koin.android.ext.android.inject

class AddEditCategoryActivity : BaseActivity5<CategoryAddEditBinding>() {

    /**
     * 名称是否由用户手动输入
     */
    private var nameEditedManually = false

    /**
     * Icon the category will be saved with. It is set by setIcon, seeded from the edited category,
     * and replaced by the custom file path just before saving. A null value is saved as an empty
     * string.
     */
    private var iconName: String? = null

    private var permissionRequested = false

    /**
     * Comes from the intent or from parentLiveData. When it is non-null, a new category is passed
     * to addCategory under this parent and the title becomes the child variant.
     */
    private var parentCategory: RecordCategory? = null

    /**
     * Toggled by tvOriginIcon and passed unchanged to addCategory or updateCategory.
     */
    private var originalIcon: Boolean = false

    /**
     * Path of an image picked from storage. While it is non-blank, saving first calls
     * CustomIconFiles.saveCustomIcon with it. Any later setIcon call clears it.
     */
    private var customIconName: String? = null

    /**
     * Non-null means edit mode: fields are prefilled, saving updates instead of adds, and
     * tvSaveCategory is hidden.
     */
    private var editCategory: RecordCategory? = null

    /**
     * 名称是否正在根据所选图标自动填入
     */
    private var settingNameFromIcon = false

    /**
     * Color string applied as the icon tint. Null means no tint. It is reset whenever a new icon
     * is set.
     */
    private var iconColor: String? = null

    /**
     * Returned as-is by features().
     */
    private val pageFeatures: List<Module> = listOf(SyncStates.ADD_CATEGORY)

    private val viewModel: CategoryViewModel by inject()

    private val lifecycleObserver by lazy { ScreenLifecycleObserver() }

    private val addListAdapter = CategoryAddListAdapter(R.layout.category_add_list_item, ArrayList())

    private val colorItems = arrayListOf<ColorItem>()

    /**
     * Receives the Uris chosen after the storage permission request and passes the first one to
     * CustomIconFiles.copyFromUri. On success the resulting path becomes the icon; on failure the
     * message is shown as a toast.
     */
    private val permissionLauncher: PermissionLauncher = registerPermissionLauncher { result: List<Uri> ->
        lifecycleScope.launch {
            CustomIconFiles.copyFromUri(result.first(), { path ->
                setIcon(path)
                // Must come after setIcon, because setIcon clears customIconName; reversing the
                // two lines would drop the picked file from the save.
                customIconName = path
            }, { message ->
                ToastUtils.show(this@AddEditCategoryActivity, message)
            })
        }
    }

    /**
     * An explicit icon wins over the selection's iconName. A null or blank result leaves all state
     * unchanged. A valid icon replaces iconName and clears both the color and the custom path, so
     * the new icon starts untinted.
     */
    private fun setIcon(icon: String? = null, selection: CategoryChooser.Selection? = null) {
        val newIcon = icon ?: selection?.iconName
        if (newIcon != null && !newIcon.isBlank()) {
            //设置图标名称
            iconName = newIcon
            //设置颜色
            iconColor = null
            //设置自定义图标名称
            customIconName = null
            //显示原始图标按钮
            binding.tvOriginIcon.setVisible(!RecordCategory.isCustomIcon(newIcon))
            //加载图标
            AmountFormatter.loadIcon(
                this,
                binding.ivCategory,
                newIcon,
                selection?.customName ?: binding.etInputCategoryName.textString()
            )
            // Removes any tint from an earlier color pick, keeping the view in line with iconColor
            // = null.
            binding.ivCategory.clearColorFilter()
            // Only chooser selections that carry a custom name can fill in the name field.
            if (selection?.customName != null) {
                // 用户已手动输入名称时不覆盖
                if (nameEditedManually && !binding.etInputCategoryName.textString().isBlank()) {
                    return
                }
                // The flag is raised before setText so the name watcher treats this change as
                // automatic and leaves nameEditedManually false.
                settingNameFromIcon = true
                binding.etInputCategoryName.setText(selection.customName)
            }
        }
    }

    private fun saveCategory(type: Int, bookId: Long) {
        val name = binding.etInputCategoryName.textString().trim()
        val icon = iconName
        if (name.isBlank()) {
            ToastUtils.show(this, getString(R.string.category_name_not_be_empty))
            return
        }
        //中文及其他非 ASCII 字符按 2 个长度计算，总长度不超过 16
        val nameLength = name.trim().sumOf { (if (it in '\u4e00'..'\u9fa5' || it.code >= 128) 2 else 1).toInt() }
        if (nameLength > 16) {
            ToastUtils.show(this, getString(R.string.error_input_name_length_over_range))
            return
        }
        // Builds a new RecordCategory from the edited one, so the changes below are made on a
        // separate object rather than on editCategory.
        val category = editCategory?.let { RecordCategory(it.id, it.name, it.icon, it.type, it.sort, it.parentCatId, it.colorFill, it.bindAssetId, it.accountBookId) }
        if (category == null) {
            // Add mode: the category is created in the given type and book, with an empty string
            // when no icon was chosen.
            viewModel.addCategory(parentCategory, type, name, bookId, icon ?: "", iconColor, originalIcon)
            return
        }
        //原来（旧）的名字
        val originalName = category.name
        //原来（旧）的图标
        val originalIconName = category.icon
        // Only name, icon and color are overwritten. Id, sort, parent, asset binding and book are
        // carried over from the copy.
        category.name = name
        category.icon = icon ?: ""
        category.colorFill = iconColor
        viewModel.updateCategory(category, originalName, originalIconName, originalIcon)
    }

    /**
     * On API 33 and above, the class-typed getParcelableExtra overload is used; below that, the
     * deprecated untyped one.
     */
    @Suppress("DEPRECATION")
    override fun parseIntent() {
        val sdkInt = Build.VERSION.SDK_INT
        //父分类
        parentCategory = if (sdkInt >= 33) {
            intent.getParcelableExtra("KEY_ADD_CATEGORY", RecordCategory::class.java)
        } else {
            intent.getParcelableExtra("KEY_ADD_CATEGORY")
        }
        editCategory = if (sdkInt >= 33) {
            intent.getParcelableExtra("KEY_EDIT_CATEGORY", RecordCategory::class.java)
        } else {
            intent.getParcelableExtra("KEY_EDIT_CATEGORY")
        }
        // Adding a child: shows the parent's name in tvParentCategoryName.
        if (editCategory == null && parentCategory != null) {
            binding.llTopParentCatInfo.gone()
            binding.tvParentCategoryName.text = parentCategory!!.name
        }
        // Defaults of 0 and 1 apply only when the extras are absent. In edit mode both are
        // replaced by the category's own type and accountBookId.
        var type = intent.getIntExtra("KEY_RECORD_TYPE", 0)
        var bookId = intent.getLongExtra("KEY_BOOK_ID", 1L)
        val category = editCategory
        if (category != null) {
            AmountFormatter.showIcon(binding.ivCategory, this, category)
            binding.etInputCategoryName.setText(category.name)
            type = category.type
            bookId = category.accountBookId.toLong()
            iconColor = category.colorFill
            iconName = category.icon
            binding.tvOriginIcon.setVisible(!RecordCategory.isCustomIcon(category.icon))
            originalIcon = false // record_category holds no extra info (the original-icon flag)
            if (originalIcon) {
                binding.tvOriginIcon.setBackgroundResource(R.drawable.ripple_bg_round_large_white_translucent20)
            } else {
                binding.tvOriginIcon.background = null
            }
        }
        val current = editCategory
        // Four titles: add, add child, edit for a top-level category, and edit child.
        val titleRes = if (current == null) {
            if (parentCategory == null) R.string.category_add else R.string.category_add_child
        } else if (current.isTopLevel()) {
            R.string.category_edit
        } else {
            R.string.category_edit_child
        }
        // The title is the chosen string followed by the type label in parentheses. Only the
        // parenthesized part gets the 12dp AbsoluteSizeSpan, running from the original title
        // length to the new end.
        val title = SpannableStringBuilder().append(getString(titleRes))
        val sizeSpans = arrayOf<Any>(AbsoluteSizeSpan(DimensionUtils.dp(this, 12f)))
        val start = title.length
        if (start != -1) {
            title.append("(")
            title.append(RecordGrouper.typeLabel(type))
            title.append(")")
            title.setSpan(sizeSpans[0], start, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setToolbarTitle(title = title)
        // The toolbar action and tvSaveCategory both lead to saveOrUpdateCategory with the type
        // and book resolved above. The button's 800 ms debounce limits repeated taps.
        setRightText(R.string.save) {
            saveOrUpdateCategory(type, bookId)
        }
        binding.tvSaveCategory.setVisible(editCategory == null)
        binding.tvSaveCategory.debounceClick(800L) {
            saveOrUpdateCategory(type, bookId)
        }
        //原始图标
        binding.tvOriginIcon.debounceClick(800L) {
            originalIcon = !originalIcon
            if (originalIcon) {
                binding.tvOriginIcon.setBackgroundResource(R.drawable.ripple_bg_round_large_white_translucent20)
            } else {
                binding.tvOriginIcon.background = null
            }
        }
        //分类内容
        val categoryGroups = CategoryChooser.load(this, type == 1).toMutableList()
        val naviAdapter = CategoryNaviAdapter(R.layout.category_navi_item, categoryGroups)
        // -1 leaves no navigation entry highlighted at first.
        naviAdapter.selectedPosition = -1
        val itemAdapter = CategoryItemAdapter(R.layout.common_recyclerview_pure_layout, categoryGroups)
        binding.recyclerViewCategoryNavi.adapter = naviAdapter
        binding.recyclerViewCategoryItems.adapter = itemAdapter
        val headerDecoration = CategoryHeaderDecoration(this)
        // Headers are looked up by adapter position. getOrNull yields null for a position outside
        // the group list instead of throwing.
        headerDecoration.headerProvider = { position -> categoryGroups.getOrNull(position) }
        binding.recyclerViewCategoryItems.addItemDecoration(headerDecoration)
        val layoutManager = binding.recyclerViewCategoryItems.layoutManager as LinearLayoutManager
        naviAdapter.setOnItemClickListener { _, _, position ->
            naviAdapter.selectedPosition = position
            naviAdapter.notifyDataSetChanged()
            // Scrolls the item list so the group at the same index sits at the top edge.
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
        // 列表滚动时同步左侧导航的选中项
        binding.recyclerViewCategoryItems.addOnScrollListener(CategoryScrollListener(layoutManager, this, naviAdapter))
        itemAdapter.onItemSelected = { selection ->
            setIcon(selection = selection)
        }
        //图标
        binding.llDiyCategoryIcon.setOnClickListener {
            requestReadStoragePermission()
        }
        binding.llSearchCategoryIcon.setOnClickListener {
            // Searches using whatever name is currently typed. Results arrive through iconLiveData
            // in observeViewModel.
            viewModel.searchIcon(binding.etInputCategoryName.textString())
        }
        // The icon list is observed for this activity's lifecycle and replaces the add-list
        // adapter's contents on each emission.
        viewModel.loadCategoryIcons().observe(this) {
            addListAdapter.setList(it)
        }
    }

    override fun features(): List<Module> {
        return pageFeatures
    }

    /**
     * Chooses the storage permissions by API level. API 34+ asks for media images plus partial
     * user-selected access, API 33 asks for media images only, and older versions ask for external
     * storage read.
     */
    private fun requestReadStoragePermission() {
        val sdkInt = Build.VERSION.SDK_INT
        val permissions = if (sdkInt >= 34) {
            arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        } else if (sdkInt >= 33) {
            arrayOf("android.permission.READ_MEDIA_IMAGES")
        } else {
            arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        }
        permissionLauncher.launch(permissions)
        // The permission launch and the snackbar request receive the same permission list.
        SnackbarHolder.requestPermissions(this, permissions.toList())
    }

    /**
     * With a non-blank custom image, the category is saved only from the success callback of
     * saveCustomIcon, after iconName has been switched to that file. On failure only a toast
     * appears. Without a custom image, it saves directly.
     */
    private fun saveOrUpdateCategory(type: Int, bookId: Long) {
        val iconFile = customIconName
        if (iconFile != null && !iconFile.isBlank()) {
            // 先保存自定义图标，成功后再保存分类
            lifecycleScope.launch {
                // showLoading is paired with showLoading(false) after saveCustomIcon, inside the
                // same coroutine.
                showLoading()
                CustomIconFiles.saveCustomIcon(iconFile, {
                    iconName = iconFile
                    saveCategory(type, bookId)
                }, { message ->
                    ToastUtils.show(this@AddEditCategoryActivity, message)
                })
                showLoading(false)
            }
            return
        }
        saveCategory(type, bookId)
    }

    override fun observeViewModel() {
        // A pushed icon goes through setIcon, which also clears the color and the custom path.
        viewModel.iconLiveData.observe(this) {
            setIcon(it)
        }

        viewModel.parentLiveData.observe(this) {
            parentCategory = it
        }

        viewModel.colorLiveData.observe(this) {
            // A pushed color updates only the stored value. Unlike a tap in the color list, it
            // does not tint ivCategory.
            iconColor = it
        }
    }

    override fun initView(bundle: Bundle?) {
        lifecycle.addObserver(lifecycleObserver)
        initWindow()
        val nameWatcher = TextWatcherAdapter()
        binding.etInputCategoryName.addTextChangedListener(TextWatcherBridge(nameWatcher))
        // 区分用户手动输入与根据图标自动填入的名称
        nameWatcher.onTextChanged = {
            nameEditedManually = !settingNameFromIcon
            settingNameFromIcon = false
        }

        binding.recyclerViewCategoryColor.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // One ColorItem per entry in ColorItem.COLORS, shown in a horizontal row.
        val colors = ColorItem.COLORS.map { ColorItem(it) }.toTypedArray()
        val colorList = listOf(*colors).toMutableList()
        val colorAdapter: BaseQuickAdapter<ColorItem, BaseViewHolder> =
            ColorAdapter(R.layout.category_color_list_item, colorList)
        colorAdapter.setOnItemClickListener { _, _, position ->
            val color = colorAdapter.getItem(position).color
            iconColor = color
            // Color.parseColor throws IllegalArgumentException on an unrecognized string, so every
            // entry in COLORS must be in a format it accepts.
            binding.ivCategory.setColorFilter(Color.parseColor(color))
        }
        binding.recyclerViewCategoryColor.adapter = colorAdapter
        // Visibility follows ClockUtils.defaultValue. A tap only flips the view's selected state.
        binding.tvCategoryColorUnionTip.setVisible(ClockUtils.defaultValue)
        binding.tvCategoryColorUnionTip.setOnClickListener {
            it.isSelected = !it.isSelected
        }
    }

    /**
     * Inflates the layout into contentContainer, attaches it, then looks up each required child in
     * a fixed order. `id` always holds the last id tried, so when a lookup returns null the
     * exception below names that view.
     */
    override fun createBinding(): CategoryAddEditBinding {
        val container = contentContainer()
        val view = layoutInflater.inflate(R.layout.category_add_edit_activity, container, false)
        container.addView(view)
        // 依次查找必需的子视图，缺失时抛出异常
        var id = R.id.clCategoryInputLayout
        run {
            ViewFinder.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.etInputCategoryName
            val etInputCategoryName = ViewFinder.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = R.id.flUserCategoryIcon
            val flUserCategoryIcon = ViewFinder.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.ivCategory
            val ivCategory = ViewFinder.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.llDiyCategoryIcon
            val llDiyCategoryIcon = ViewFinder.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.llSearchCategoryIcon
            val llSearchCategoryIcon = ViewFinder.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.llTopParentCatInfo
            val llTopParentCatInfo = ViewFinder.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.recyclerViewCategoryColor
            val recyclerViewCategoryColor = ViewFinder.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.recyclerViewCategoryItems
            val recyclerViewCategoryItems = ViewFinder.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.recyclerViewCategoryNavi
            val recyclerViewCategoryNavi = ViewFinder.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.tvCategoryColorUnionTip
            val tvCategoryColorUnionTip = ViewFinder.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvOriginIcon
            val tvOriginIcon = ViewFinder.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvParentCatTitle
            // tvParentCatTitle must exist, but it is not passed into the binding.
            ViewFinder.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvParentCategoryName
            val tvParentCategoryName = ViewFinder.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvSaveCategory
            val tvSaveCategory = ViewFinder.findChildViewById<TextView>(view, id) ?: return@run
            return CategoryAddEditBinding(
                view as ConstraintLayout,
                etInputCategoryName,
                flUserCategoryIcon,
                ivCategory,
                llDiyCategoryIcon,
                llSearchCategoryIcon,
                llTopParentCatInfo,
                recyclerViewCategoryColor,
                recyclerViewCategoryItems,
                recyclerViewCategoryNavi,
                tvCategoryColorUnionTip,
                tvOriginIcon,
                tvParentCategoryName,
                tvSaveCategory
            )
        }
        // Reached only when a lookup returned null and exited run early.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
