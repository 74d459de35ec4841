package dalvivan.me.lightbookkeeping

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.database.forlist.TagSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.dsl.module

/** The membership check and the current book, as the tag page reads them. */
object VipHolder {
    fun isVip(): Boolean = UserSession.isVip()

    fun currentBookId(): Long = AppSettings.getCurrentBookId2().toLong()
}

/** The tag page's Koin module. */
val DefaultListItem = module {
    factory { TagViewModel(get<YiYuDatabase>().tagRepository()) }
}

/** The tag page's data: the tags as sections, and their writes. */
class TagViewModel(val repository: TagRepository) : ViewModel() {

    /** Emits each time the tag table changes. */
    val allSections: LiveData<List<Tag>> = repository.observeTags()

    fun deleteTag(tag: Tag) = launchIo { repository.upsertTags(listOf(tag.copy(status = Tag.STATUS_DELETED))) }

    /** A new tag (tag null) joins groupTag's section at its end; an old one takes the new name and colour. */
    fun saveTag(tag: Tag?, groupTag: Tag, name: String, color: String?) = launchIo {
        val saved = tag?.copy(name = name, color = color) ?: Tag(
            ViewFactory.generateId(), name, groupTag.id.takeUnless { it == "-1" },
            order = repository.allTags().size, color = color
        )
        repository.upsertTags(listOf(saved))
    }
}

fun ViewModel.launchIo(block: suspend () -> Unit) = viewModelScope.launch(Dispatchers.IO) { block() }

/** block's result as a LiveData; a failure goes to onError and emits nothing. */
fun <T> ViewModel.launchWithResult(block: suspend () -> T, onError: suspend (Throwable) -> Unit): LiveData<T> =
    liveData(viewModelScope.coroutineContext) {
        val result = try {
            block()
        } catch (e: Exception) {
            onError(e)
            return@liveData
        }
        emit(result)
    }

fun <T> ViewModel.loadAsLiveData(block: suspend () -> T): LiveData<T> =
    liveData(viewModelScope.coroutineContext) { emit(block()) }

fun Int.asStateList(): ColorStateList = ColorStateList.valueOf(this)

fun View.clickWithThrottle(intervalMs: Long, action: (View) -> Unit) = setOnThrottledClickListener(intervalMs, action)

/** The dialog's status bar is see-through, and the dialog goes with its owner. */
fun Dialog.observeTransparentStatusBarDuringLifecycle(owner: LifecycleOwner) {
    window?.statusBarColor = Color.TRANSPARENT
    bindLifecycle(owner)
}

/** The sheet's column: its title over its custom layout; a view looked up in it must be there. */
class SheetContent(val layout: LinearLayout) {
    fun <T : View> findViewById(id: Int): T = layout.findViewById<T>(id)!!
}

/** The sheet's column (made on first use). */
val BottomSheetDialog.contentLayout: SheetContent
    get() = SheetContent(findViewById(R.id.llSheetContent) ?: LinearLayout(context).also {
        it.id = R.id.llSheetContent
        it.orientation = LinearLayout.VERTICAL
        setContentView(it)
    })

fun BottomSheetDialog.setTitleText(text: CharSequence) {
    val column = contentLayout.layout
    val title = column.findViewById(R.id.tvTitleText) ?: TextView(context).also {
        it.id = R.id.tvTitleText
        val pad = dpToPx(context, 16)
        it.setPadding(pad, pad, pad, pad)
        it.textSize = 15f
        column.addView(it, 0)
    }
    title.text = text
}

fun BottomSheetDialog.setCustomLayout(layoutId: Int) {
    layoutInflater.inflate(layoutId, contentLayout.layout, true)
}

/** The context the sheet was made with (its own context wraps it in the sheet's theme). */
val BottomSheetDialog.ownerContext: Context
    get() = (context as? ContextWrapper)?.baseContext ?: context

/** A list's empty view: the empty placeholder over its text (textRes); a click runs action. */
class EmptyView @JvmOverloads constructor(context: Context, textRes: Int = R.string.record_list_empty) : LinearLayout(context) {
    var action: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = android.view.Gravity.CENTER
        addView(emptyView(context, R.drawable.file_empty_placeholder, textRes))
        setOnClickListener { action?.invoke() }
    }
}

fun BaseQuickAdapter<*, *>.attachToRecyclerView(empty: View?, header: View?, footer: View?, recyclerView: RecyclerView) {
    recyclerView.adapter = this
    empty?.let { setEmptyView(it) }
    header?.let { addHeaderView(it) }
    footer?.let { addFooterView(it) }
}

/**
 * The tag sections: a group's name (its header, the drag handle) with its add button over its
 * tags. A click on a tag goes to actionHandler, a long press on a section to longClickListener.
 * manage shows the add buttons and the hidden tags (dimmed); selected tags show checked.
 */
class TagAdapterHost(
    data: MutableList<TagSection>,
    private val selected: List<Tag>?,
    @Suppress("UNUSED_PARAMETER") unused: MutableList<Tag>,
    private val manage: Boolean,
) : BaseQuickAdapter<TagSection, BaseViewHolder>(R.layout.item_tag_section, data), DraggableModule {

    var actionHandler: ((Tag, TagSection) -> Unit)? = null

    var longClickListener: ((TagSection) -> Unit)? = null

    val tagSections: List<TagSection> get() = data

    init {
        addChildClickViewIds(R.id.llAddTag)
    }

    override fun convert(holder: BaseViewHolder, item: TagSection) {
        holder.setText(R.id.tvTagSectionName, item.tag.name)
        holder.setGone(R.id.llAddTag, !manage)
        holder.itemView.setOnLongClickListener { longClickListener?.invoke(item); true }
        val group = holder.getView<ChipGroup>(R.id.cgTags)
        group.removeAllViews()
        for (tag in item.child.orEmpty().filter { !it.isDeleted && (manage || !it.isHidden) }) {
            val chip = Chip(context)
            chip.text = tag.name
            chip.isCheckable = selected != null
            chip.isChecked = selected?.any { it.id == tag.id } == true
            if (tag.isHidden) chip.alpha = 0.4f
            chip.setOnClickListener { actionHandler?.invoke(tag, item) }
            group.addView(chip)
        }
    }
}

/** Adding or renaming a tag group: a name input; the group is saved on confirm. */
object TagGroupEditor {
    fun bind(builder: DialogBuilder, titleRes: Int, editedTag: Tag, @Suppress("UNUSED_PARAMETER") original: Tag?) {
        builder.dialog.title(titleRes)
        builder.dialog.input(prefill = editedTag.name) { _, text ->
            val name = text.toString().trim()
            if (name.isNotEmpty()) saveTags(builder.context, listOf(editedTag.copy(name = name)))
        }
        builder.dialog.positiveButton(R.string.confirm)
    }

    fun saveTags(context: Context, tags: List<Tag>) {
        (context as LifecycleOwner).lifecycleScope.launch {
            GlobalContext.get().get<YiYuDatabase>().tagRepository().upsertTags(tags)
        }
    }
}

/** Moving a tag to another group: the groups in a list; the tag moves to the one chosen. */
object TagGroupPicker {
    fun show(activity: androidx.appcompat.app.AppCompatActivity, tag: Tag) {
        activity.lifecycleScope.launch {
            val groups = GlobalContext.get().get<YiYuDatabase>().tagRepository().allTags()
                .filter { it.isGroup && !it.isDeleted }
            val names = listOf(activity.getString(R.string.record_tag_default_group_name)) + groups.map { it.name }
            MaterialDialog(activity).show {
                title(R.string.tag_change_group)
                listItems(items = names) { _, index, _ ->
                    TagGroupEditor.saveTags(activity, listOf(tag.copy(parentId = if (index == 0) null else groups[index - 1].id)))
                }
            }
        }
    }
}

object HelpDialogs {
    fun showTagManageHelp(context: Context) {
        MaterialDialog(context).show {
            title(R.string.tag_manager)
            message(R.string.tag_manage_help)
            positiveButton(R.string.confirm)
        }
    }
}

object AlertDialogHelper {
    /** A notice: title and message with a confirm button (its picture and help link, outside addresses, are left out). */
    fun show(
        context: Context, cancelable: Boolean, title: String, message: String,
        @Suppress("UNUSED_PARAMETER") imageUrl: String, @Suppress("UNUSED_PARAMETER") helpUrl: String
    ) {
        MaterialDialog(context).show {
            title(text = title)
            message(text = message)
            cancelable(cancelable)
            positiveButton(R.string.confirm)
        }
    }
}

object EditTextHelper {
    /** The field takes its text from the input dialog that a click opens, not from the keyboard. */
    fun setup(editText: EditText) {
        editText.isFocusable = false
        editText.isCursorVisible = false
    }
}

object InputDialogs {
    /** A text input over target's text; confirm writes the typed text back into target. */
    fun showTextInput(context: Context, title: CharSequence, target: TextView) {
        MaterialDialog(context).show {
            title(text = title.toString())
            input(prefill = target.text) { _, text -> target.text = text.toString() }
            positiveButton(R.string.confirm)
        }
    }
}

/** A colour choice from a few plain colours; the choice goes to onPicked as "#RRGGBB". */
class ColorPickerDialog(private val context: Context) {
    fun show(selected: String?, onPicked: (String) -> Unit) {
        val colors = intArrayOf(0xFFE57373.toInt(), 0xFFFFB74D.toInt(), 0xFF81C784.toInt(), 0xFF64B5F6.toInt(), 0xFFBA68C8.toInt(), 0xFF90A4AE.toInt())
        val initial = selected?.let { runCatching { Color.parseColor(it) }.getOrNull() }?.takeIf { it in colors }
        MaterialDialog(context).show {
            colorChooser(colors, initialSelection = initial) { _, color -> onPicked(String.format("#%06X", 0xFFFFFF and color)) }
            positiveButton(R.string.confirm)
        }
    }
}
