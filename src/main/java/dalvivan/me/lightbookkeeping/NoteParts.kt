package dalvivan.me.lightbookkeeping

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Space
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import dalvivan.me.base.database.entities.Note

/** Notes are the same item by id, and the same content when all their fields match. */
class NoteDiffCallback : DiffUtil.ItemCallback<Note>() {
    override fun areItemsTheSame(oldItem: Note, newItem: Note): Boolean = oldItem.noteId == newItem.noteId

    override fun areContentsTheSame(oldItem: Note, newItem: Note): Boolean =
        oldItem.title == newItem.title && oldItem.content == newItem.content &&
            oldItem.updateTime == newItem.updateTime && oldItem.trashTime == newItem.trashTime
}

fun Fragment.showError(message: CharSequence?) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}

fun Fragment.showSuccess(message: CharSequence?) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/** Shows or hides the host's loading indicator; tipRes -1 keeps its default text. */
fun Fragment.setProgressVisible(visible: Boolean?, tipRes: Int) = showLoading(visible, tipRes)

fun logInfo(message: String) {
    Log.i("YI_YU_APP", message)
}

/** A small blank header that keeps the first item off the top edge. */
fun createPlaceholderView(context: Context): View = Space(context).apply {
    minimumHeight = DimensionUtils.dp(context, 8f)
}

fun RecyclerView.inflateSearchHeader(layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)
