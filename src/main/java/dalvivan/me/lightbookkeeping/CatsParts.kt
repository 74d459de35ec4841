package dalvivan.me.lightbookkeeping

import android.util.Log
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

/** True for a parent row of the category tree (item type 0). */
fun isParentNode(node: CategoryNode): Boolean = node.itemType == 0

fun logDebug(msg: String) {
    Log.d("YiYu", msg)
}

fun Fragment.getThemeColor(attr: Int): Int = themeColor(attr)

/** Shows a message where a page's loading view would: the loading dialog closes, a toast tells. */
fun Fragment.showLoading(message: String) {
    showLoading(false, 0)
    showToast(message)
}

/** An error of the category list, as a long toast (as DatabasePagerFragment shows one). */
fun BaseBindingFragment<*>.showError(message: String) = showLongToast(message)

/** The corner radius, in dp, of the category screens' dialogs. */
fun dialogStyle(): Float = dialogStyle

fun MaterialDialog.style(cornerRadiusDp: Float): MaterialDialog = applyStyle(cornerRadiusDp)

fun <T> ResultUtils.successResult(data: T): ResultBoolean<T> = ResultBoolean(true, "", data)

fun <T> ResultUtils.errorResultWithDefault(e: Throwable): ResultBoolean<T> =
    ResultBoolean(false, e.message ?: "An unknown error occurred", null as T)

fun dalvivan.me.base.database.entities.RecordCategory.isParentCategory(): Boolean = parentCatId == -1

/**
 * The colour row's custom colour: a chooser with the row's fixed colours and any ARGB; the chosen
 * colour goes to onColor as "#RRGGBB".
 */
fun showCategoryColorChooser(activity: androidx.appcompat.app.AppCompatActivity, onColor: (String) -> Unit) {
    val presets = intArrayOf(0xFFE42C64.toInt(), 0xFFFCBE32.toInt(), 0xFF7A57D1.toInt(), 0xFF5BE7C4.toInt())
    val dialog = MaterialDialog(activity)
        .title(R.string.category_edit_color_diy)
        .colorChooser(presets, allowCustomArgb = true) { _, color -> onColor(String.format("#%06X", color and 0xFFFFFF)) }
        .negativeButton(R.string.cancel)
        .positiveButton(R.string.select)
        .lifecycleOwner(activity)
    dialog.show()
}
