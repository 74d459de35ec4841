package dalvivan.me.lightbookkeeping

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.snackbar.Snackbar
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.RecordCategory

/** The add/edit category screen's icon library: RecordCategories' preset icons, one group per classify header. */
object CategoryChooser {
    /** A chosen preset: its icon and the name that goes with it. */
    class Selection(val iconName: String?, val customName: String?)

    /** The groups in RecordCategories' order (its one set serves both record types). */
    @JvmStatic
    fun load(context: Context, @Suppress("UNUSED_PARAMETER") income: Boolean): List<CategoryNaviItem> {
        val groups = mutableListOf<CategoryNaviItem>()
        for (item in RecordCategories.INSTANCE.loadCategories(context)) {
            if (item.income) groups += CategoryNaviItem(item.classify, mutableListOf())
            else groups.lastOrNull()?.items?.add(item)
        }
        return groups
    }
}

/** A group of the icon library: its name (the left navigation) and its presets. */
class CategoryNaviItem(val name: String, val items: MutableList<CategoryIconItem>)

/** The icon library's groups, each a grid of its presets; a tapped preset goes to onItemSelected. */
class CategoryItemAdapter(layoutResId: Int, data: MutableList<CategoryNaviItem>) :
    BaseQuickAdapter<CategoryNaviItem, BaseViewHolder>(layoutResId, data) {
    var onItemSelected: ((CategoryChooser.Selection) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: CategoryNaviItem) {
        val grid = holder.itemView as RecyclerView
        grid.layoutManager = GridLayoutManager(context, 5)
        val icons = CategoryIconGridAdapter(item.items)
        icons.setOnItemClickListener { _, _, position ->
            val preset = item.items[position]
            onItemSelected?.invoke(CategoryChooser.Selection(preset.categoryIcon, preset.categoryName))
        }
        grid.adapter = icons
    }
}

/** The icon names that the add/edit screen keeps (CategoryViewModel.loadCategoryIcons). */
class CategoryAddListAdapter(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.ivIcon).setImageResource(UiUtilsKt.obtainImageResIDByName(context, item))
    }
}

/** Draws each group's name above its grid (headerProvider gives the group of a position). */
class CategoryHeaderDecoration(context: Context) : RecyclerView.ItemDecoration() {
    var headerProvider: (Int) -> CategoryNaviItem? = { null }
    private val height = DimensionUtils.dp(context, 28f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = DimensionUtils.sp(context, 13f) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val name = headerProvider(parent.getChildAdapterPosition(child))?.name ?: continue
            c.drawText(name, child.left.toFloat(), (child.top - height / 3).toFloat(), paint)
        }
    }
}

/** Keeps the navigation's selection on the first group shown while the icon list scrolls. */
class CategoryScrollListener(
    private val layoutManager: LinearLayoutManager,
    @Suppress("UNUSED_PARAMETER") activity: ComponentActivity,
    private val naviAdapter: CategoryNaviAdapter,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first != RecyclerView.NO_POSITION && first != naviAdapter.selectedPosition) {
            naviAdapter.selectedPosition = first
            naviAdapter.notifyDataSetChanged()
        }
    }
}

/** A colour of the colour row. */
class ColorItem(val color: String) {
    companion object {
        /** The category colours (as the add screen's colour row). */
        @JvmField
        val COLORS = listOf("#E42C64", "#FCBE32", "#7A57D1", "#5BE7C4")
    }
}

/** The colour row: one dot per colour. */
class ColorAdapter(layoutResId: Int, data: MutableList<ColorItem>) :
    BaseQuickAdapter<ColorItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: ColorItem) {
        holder.getView<ImageView>(R.id.ivColor).setColorFilter(android.graphics.Color.parseColor(item.color))
    }
}

/** Asks for the permissions, then (all granted) for images; the chosen images' Uris go to onResult. */
class PermissionLauncher(activity: ComponentActivity, onResult: (List<Uri>) -> Unit) {
    private val images = activity.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) onResult(uris)
    }
    private val permissions = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.all { it }) images.launch("image/*")
    }

    fun launch(names: Array<String>) = permissions.launch(names)
}

fun ComponentActivity.registerPermissionLauncher(onResult: (List<Uri>) -> Unit) = PermissionLauncher(this, onResult)

/** Tells why the permissions are asked for. */
object SnackbarHolder {
    @JvmStatic
    fun requestPermissions(activity: ComponentActivity, permissions: List<String>) {
        val root = activity.findViewById<View>(android.R.id.content) ?: return
        Snackbar.make(root, activity.getString(R.string.category_icon_permission_tip, permissions.size), Snackbar.LENGTH_SHORT).show()
    }
}

/** The add/edit screen's lifecycle observer (added in initView). */
class ScreenLifecycleObserver : DefaultLifecycleObserver

/** A text watcher whose change callback is set later. */
class TextWatcherAdapter {
    var onTextChanged: ((CharSequence?) -> Unit)? = null
}

/** Hands a TextView's changes to a TextWatcherAdapter. */
class TextWatcherBridge(private val adapter: TextWatcherAdapter) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        adapter.onTextChanged?.invoke(s)
    }
    override fun afterTextChanged(s: Editable?) {}
}

/** A click listener that ignores clicks within intervalMs of the last one it ran. */
fun View.debounceClick(intervalMs: Long, action: (View) -> Unit) = setOnThrottledClickListener(intervalMs, action)

fun TextView.textString(): String = text?.toString() ?: ""

/** Adds a category (a child of parent, or a parent) through SaveCategoryAction; the result goes to categories. */
fun CategoryViewModel.addCategory(parent: RecordCategory?, type: Int, name: String, bookId: Long, icon: String,
                                  color: String?, @Suppress("UNUSED_PARAMETER") originalIcon: Boolean) =
    go(SaveCategoryAction(this, name, icon, type, color, bookId.toInt(), parent, null), { categories.value = ResultBoolean(false, it.message ?: "", null) })

/** Saves the edited category; the result goes to categories. */
fun CategoryViewModel.updateCategory(category: RecordCategory, @Suppress("UNUSED_PARAMETER") originalName: String?,
                                     @Suppress("UNUSED_PARAMETER") originalIcon: String?, @Suppress("UNUSED_PARAMETER") original: Boolean) =
    go({
        categoryRepository.updateCategory(category)
        categories.value = ResultBoolean(true, "", category)
    }, { categories.value = ResultBoolean(false, it.message ?: "", null) })

/** The preset whose name is name (else the first whose name contains it) gives its icon to iconLiveData. */
fun CategoryViewModel.searchIcon(name: String) {
    val presets = RecordCategories.INSTANCE.loadCategories(YiYuApp.getInstance()).filter { !it.income }
    val found = presets.firstOrNull { it.categoryName == name } ?: presets.firstOrNull { name.isNotBlank() && it.categoryName.contains(name) }
    if (found != null) iconLiveData.value = found.categoryIcon
}

/** The preset icons' names. */
fun CategoryViewModel.loadCategoryIcons(): LiveData<List<String>> =
    MutableLiveData(RecordCategories.INSTANCE.loadCategories(YiYuApp.getInstance()).filter { !it.income }.map { it.categoryIcon })

/** Custom category icons: an image the user chose is copied into the app's files and held by its path. */
object CustomIconFiles {
    private fun dir(): java.io.File = java.io.File(YiYuApp.getInstance().filesDir, "category_icons").apply { mkdirs() }

    /** Copies the image at uri to a new file; its path goes to onPath, a failure's message to onError. */
    suspend fun copyFromUri(uri: Uri, onPath: (String) -> Unit, onError: (String) -> Unit) {
        val copied = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            runCatching {
                val file = java.io.File(dir(), java.util.UUID.randomUUID().toString() + ".png")
                YiYuApp.getInstance().contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                file.path
            }
        }
        copied.fold(onPath) { onError(it.message ?: it.toString()) }
    }

    /** A custom icon is kept where copyFromUri put it: onDone once its file is there, else onError. */
    suspend fun saveCustomIcon(path: String, onDone: () -> Unit, onError: (String) -> Unit) {
        val exists = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { java.io.File(path).isFile }
        if (exists) onDone() else onError(YiYuApp.getInstance().getString(R.string.category_icon_missing))
    }
}
