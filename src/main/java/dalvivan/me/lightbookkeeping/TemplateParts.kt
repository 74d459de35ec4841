package dalvivan.me.lightbookkeeping

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import dalvivan.me.base.database.entities.CategoryNames
import dalvivan.me.base.database.entities.RecordCategory
import android.widget.Toast
import androidx.viewbinding.ViewBinding

/** The template list page's helpers on the base fragment: its host, binding, messages, loading. */
val BaseBindingFragment<*>.fragmentContext: Context get() = mContext

val <VB : ViewBinding> BaseBindingFragment<VB>.binding: VB get() = _binding!!

fun BaseBindingFragment<*>.showMessage(message: String?) {
    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
}

/** The page shows only the message in place of its content. */
fun BaseBindingFragment<*>.showPageError(message: String) {
    val root = _binding?.root as? ViewGroup ?: return
    root.removeAllViews()
    root.addView(TextView(mContext).apply { text = message })
}

fun BaseBindingFragment<*>.showLoading(show: Boolean, tipResId: Int) = mContext.showLoading(show, tipResId)

fun Context.getDimenIntPixels(dimenRes: Int): Int = UiUtils.getDimenIntPixels(this, dimenRes)

fun dpToPxInt(dp: Int, context: Context): Int = UiUtils.dpToPxInt(dp, context)

/** The drawable of an asset's icon name. */
fun Context.assetIcon(icon: String?): Int = iconResource(icon)

fun RecordCategory?.iconName(): String = this?.icon ?: ""

fun RecordCategory?.displayName(): String = CategoryNames.displayName(this)

fun ImageView.loadCategoryIcon(context: Context, iconName: String) =
    setImageResource(UiUtilsKt.obtainImageResIDByName(context, iconName))

/** Type 2 is a transfer template. */
fun TemplateRecord.isTransferTemplate(): Boolean = type == 2

fun TemplateRecord.copy(): TemplateRecord =
    TemplateRecord(id, type, remark, money, fee, recordCatId, assetId, assetId2, usedTimes, autoSave, bookId, createDate)
