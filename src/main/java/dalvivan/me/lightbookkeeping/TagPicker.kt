package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.bookkeeping.ui.tag.picker.TagPickerAct
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** The tag dialogs that a screen hosts (TagPickerAct). */
object TagPicker {

    /**
     * Lists the tags in use (groups, hidden and deleted tags left out), those named in selected
     * ticked; the confirm button hands the ticked ones to onPicked, a dismissal without a choice
     * calls onDismiss. title, bookId and groups (null: the defaults, bits 2, 4 and 8 of mask)
     * leave the list as it is.
     */
    fun showPicker(
        activity: AppCompatActivity,
        title: String?,
        bookId: Long?,
        groups: List<Tag>?,
        selected: List<String>,
        onDismiss: () -> Unit,
        onPicked: (List<Tag>) -> Unit,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ) {
        activity.lifecycleScope.launch {
            val tags = GlobalContext.get().get<YiYuDatabase>().tagRepository().allTags()
                .filter { !it.isGroup && it.canUse() }
            var chosen = false
            MaterialDialog(activity).show {
                title(text = title ?: activity.getString(R.string.template_tag))
                listItemsMultiChoice(
                    items = tags.map { it.name },
                    initialSelection = tags.indices.filter { tags[it].name in selected }.toIntArray(),
                    allowEmptySelection = true,
                ) { _, indices, _ ->
                    chosen = true
                    onPicked(indices.map { tags[it] })
                }
                positiveButton(R.string.confirm)
                setOnDismissListener { if (!chosen) onDismiss() }
            }
        }
    }
}

/** Case 2: the tags picked in TagPickerAct go back to its caller under "KT". */
class TransferFeeListener(private val activity: TagPickerAct, @Suppress("UNUSED_PARAMETER") type: Int) : (List<Tag>) -> Unit {
    override fun invoke(tags: List<Tag>) {
        activity.setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("KT", ArrayList(tags)))
        activity.finish()
    }
}
