package dalvivan.me.lightbookkeeping

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.base.database.forlist.categoryNameOrTypeName
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import java.io.File

private fun <T : View> View.req(id: Int): T = findViewById<T>(id)!!

/** Views of layout/custom_home_top_card: the home top card's three slots (label over amount). */
class HomeTopCardBinding(private val root: GridLayout) : ViewBinding {
    @JvmField val topCardContent: GridLayout = root
    @JvmField val surplusLabel: TextView = root.req(R.id.surplusLabel)
    @JvmField val assetLabel: TextView = root.req(R.id.assetLabel)
    @JvmField val debtLabel: TextView = root.req(R.id.debtLabel)
    @JvmField val surplusText: TextView = root.req(R.id.surplusText)
    @JvmField val assetText: TextView = root.req(R.id.assetText)
    @JvmField val debtText: TextView = root.req(R.id.debtText)

    override fun getRoot(): GridLayout = root
}

/** Views of layout/custom_home_card_activity (CustomHomeCardActivity). */
class CustomHomeBinding(private val root: NestedScrollView) : ViewBinding {
    @JvmField val scrollView: NestedScrollView = root
    @JvmField val itemCustomHomeTip: TextView = root.req(R.id.itemCustomHomeTip)
    @JvmField val ivHomeCardBgPreview: ImageView = root.req(R.id.ivHomeCardBgPreview)
    @JvmField val layoutHomeTopCard = HomeTopCardBinding(root.req(R.id.layoutHomeTopCard))
    @JvmField val tvHomeTopCardTextColor: TextView = root.req(R.id.tvHomeTopCardTextColor)
    @JvmField val tvDisplayWayMonth: TextView = root.req(R.id.tvDisplayWayMonth)
    @JvmField val tvDisplayWayYear: TextView = root.req(R.id.tvDisplayWayYear)
    @JvmField val tvDisplayWayAll: TextView = root.req(R.id.tvDisplayWayAll)
    @JvmField val tvDisplayWayNearly30Days: TextView = root.req(R.id.tvDisplayWayNearly30Days)
    @JvmField val tvLongClickAddIncome: TextView = root.req(R.id.tvLongClickAddIncome)
    @JvmField val tvLongClickAddSaving: TextView = root.req(R.id.tvLongClickAddSaving)
    @JvmField val tvLongClickTemplate: TextView = root.req(R.id.tvLongClickTemplate)
    @JvmField val tvNegPageNone: TextView = root.req(R.id.tvNegPageNone)
    @JvmField val tvNegPageCalendar: TextView = root.req(R.id.tvNegPageCalendar)
    @JvmField val tvNegPageAsset: TextView = root.req(R.id.tvNegPageAsset)
    @JvmField val tvNegPageBank: TextView = root.req(R.id.tvNegPageBank)
    @JvmField val recyclerViewCustomRecordItem: RecyclerView = root.req(R.id.recyclerViewCustomRecordItem)
    @JvmField val tvShowTime: TextView = root.req(R.id.tvShowTime)
    @JvmField val tvShowImage: TextView = root.req(R.id.tvShowImage)
    @JvmField val tvRemarkFirst: TextView = root.req(R.id.tvRemarkFirst)
    @JvmField val tvShowAssetDecor: TextView = root.req(R.id.tvShowAssetDecor)
    @JvmField val tvShowParentCategory: TextView = root.req(R.id.tvShowParentCategory)
    @JvmField val recyclerViewDynamicCard: RecyclerView = root.req(R.id.recyclerViewDynamicCard)

    override fun getRoot(): NestedScrollView = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): CustomHomeBinding {
            val root = inflater.inflate(R.layout.custom_home_card_activity, parent, false) as NestedScrollView
            if (attachToParent) parent.addView(root)
            return CustomHomeBinding(root)
        }
    }
}

/** The custom home card page's Koin module. */
object ListItemType {
    @JvmField
    val OVERLAY_ITEM: Module = module {
        viewModel { CustomHomeViewModel() }
    }
}

/** Tells the Home tab what the custom home card page changed; the choices themselves are in CustomHome. */
class CustomHomeViewModel : ViewModel() {
    /** The last background image the user picked (its full path). */
    var coverImagePath: String? = null
        private set

    fun updateCoverImage(path: String) {
        coverImagePath = path
        LiveEventBus.get<Any?>("CUSTOM_HOME_TOP_CARD_CHANGE").post(null)
    }

    /** The top card's display way changed: the Home tab shows its card again. */
    fun updateTopCard(@Suppress("UNUSED_PARAMETER") displayWay: Int) {
        LiveEventBus.get<Any?>("CUSTOM_HOME_TOP_CARD_CHANGE").post(null)
    }
}

/** The record list's preview on the custom home card page: rows drawn with the saved list style. */
class MultiTypeListAdapter(data: MutableList<RecordInfo>, val itemType: Int) :
    BaseQuickAdapter<RecordInfo, BaseViewHolder>(R.layout.common_record_item_layout, data) {
    override fun convert(holder: BaseViewHolder, item: RecordInfo) {
        val style = CustomHome.loadCustomHome().billListStyle
        val record = item.record
        item.category?.let { AmountFormatter.loadCategoryIcon(holder.getView(R.id.ivRecordCategory), context, it) }
        val remark = record.remark ?: ""
        val category = item.categoryNameOrTypeName()
        // Remark first: the remark takes the title's place and the category goes below.
        val remarkOnTop = style.remarkFirst && remark.isNotBlank()
        holder.setText(R.id.tvCategoryOrAssets, if (remarkOnTop) remark else category)
        val subtitle = if (remarkOnTop) category else remark
        val time = if (style.showTime) CoroutineUtils.getRecordTimeText(record) + " " else ""
        holder.setText(R.id.tvRecordRemark, time + subtitle)
        holder.setText(R.id.tvRecordMoney, AmountFormatter.format(record.money))
        holder.setText(R.id.tvAssetOrType, if (style.showAssetDecorate) item.assetName ?: "" else "")
    }
}

/** The dynamic cards of the custom home card page; a card is selected while Home shows it. */
class DynamicCardAdapter(layoutResId: Int, data: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data), DraggableModule {
    override fun convert(holder: BaseViewHolder, item: Int) {
        val names = context.resources.getStringArray(R.array.custom_home_dynamic_cards)
        holder.setText(R.id.tvDynamicCardName, names.getOrNull(item) ?: item.toString())
        holder.itemView.isSelected = CustomHome.loadCustomHome().dynamicCard.cardsList.contains(item)
    }
}

/** Runs onStart when a drag starts and onDragEnd when it ends. */
class SimpleItemDragListener(private val onStart: (() -> Unit)? = null, private val onDragEnd: () -> Unit) : OnItemDragListener {
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        onStart?.invoke()
    }

    override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {}

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) = onDragEnd()
}

/** Work left to run when a page closes. Nothing in this build queues any, so there is none to run. */
object PendingTaskRunner {
    private val tasks = ArrayList<suspend () -> Unit>()

    fun hasPendingTask(): Boolean = synchronized(tasks) { tasks.isNotEmpty() }

    suspend fun runPendingTask() {
        val pending = synchronized(tasks) { tasks.toList().also { tasks.clear() } }
        pending.forEach { it() }
    }
}

/**
 * Asks for the permission to read images; once granted, onGranted runs, where pickImage lets the
 * user choose one image. Both launchers are registered at construction (before the page starts).
 */
class ImagePermissionLauncher(activity: ComponentActivity, private val onGranted: ImagePermissionLauncher.() -> Unit) {
    private var onPicked: ((Uri) -> Unit)? = null
    private val images = activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) onPicked?.invoke(uri)
    }
    private val permissions = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.all { it }) onGranted()
    }

    fun pickImage(onPicked: (Uri) -> Unit) {
        this.onPicked = onPicked
        images.launch("image/*")
    }

    fun launch() = permissions.launch(
        arrayOf(if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)
    )
}

fun BaseQuickAdapter<*, *>.attachTo(recyclerView: RecyclerView) {
    recyclerView.adapter = this
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setThrottleClick(intervalMs: Long, action: (View) -> Unit) = ViewUtils.setThrottleClickListener(this, intervalMs, action)

inline fun <reified T : Activity> Context.startActivity() = startActivity(Intent(this, T::class.java))

/** An image under the app's files is stored by its path below the files folder, so a restored backup finds it. */
fun String.toStoredImagePath(): String = removePrefix(YiYuApp.getInstance().filesDir.path + File.separator)

fun ImageView.clearImage() = setImageDrawable(null)

/** Loads a stored image path (see toStoredImagePath) or a full path into this view. */
fun ImageView.loadImage(path: String?, placeholder: Drawable?, error: Drawable?) {
    val file = File(path ?: return).let { if (it.isAbsolute) it else File(YiYuApp.getInstance().filesDir, path) }
    Glide.with(this).load(file).placeholder(placeholder).error(error).into(this)
}

/** The names of the top card's data types 1 to 7 (CustomHome.TopCard.getCardStyleAt). */
private val TOP_CARD_TYPE_NAMES = intArrayOf(
    R.string.surplus, R.string.type_expense, R.string.type_income, R.string.home_current_total_surplus,
    R.string.home_top_card_total_asset, R.string.home_top_card_total_asset_net, R.string.home_top_card_total_debt,
)

/** The name of the data that top card slot (1 to 3) shows. */
fun CustomHome.getTopBillDisplayWayShowName(context: Context, slot: Int): String =
    context.getString(TOP_CARD_TYPE_NAMES[topCard.getCardStyleAt(slot) - 1])
